package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a DrawingML run (a:r) into a Run2 named after its tag: its rPr and the text of its t;
 * other children are skipped. The run is reported at the end tag.
 */
public final class RunParser extends ChartElement implements RunPropsParser.Listener, NameElement.Listener {
	public interface Listener {
		void accept(Run2 run);
	}

	private final Listener listener;
	private final Run2 run;

	public RunParser(Listener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.run = new Run2();
		run.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(run);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		String localName = localName(name, context);
		if ("rPr".equals(localName)) {
			startChild(new RunPropsParser(this, localName), context, name, attributes);
		} else if ("t".equals(localName)) {
			startChild(new NameElement(this, -1000, localName), context, name, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(RunProperties props) {
		run.runProperties = props;
	}

	@Override
	public final void accept(String text, String name) {
		run.text = text;
	}
}
