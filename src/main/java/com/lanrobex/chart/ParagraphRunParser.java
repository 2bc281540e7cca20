/*
 * Builds a LineBreak from an element whose only recognised child is rPr. startChild runs a
 * RunPropsParser that reports back through accept, which adds the RunProperties to the LineBreak.
 * finish then hands the LineBreak to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ParagraphRunParser extends ChartElement implements RunPropsParser.Listener {
	public static interface Listener {
		public void accept(LineBreak paragraphRun);
	}

	private Listener listener;

	private LineBreak paragraphRun;

	public ParagraphRunParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.paragraphRun = new LineBreak();
		this.paragraphRun.setName(tagname);
	}

	@Override
	protected final void finish(final ParseContext context) throws ParseException2 {
		super.finish(context);
		this.listener.accept(this.paragraphRun);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		// No attributes are read.
		super.startElement(name, attrs, context);
	}

	@Override
	public final void startChild(final ParseContext context, final String name, final Attributes attrs)
			throws SAXException {
		final String tagname = this.localName(name, context);
		if ("rPr".equals(tagname)) {
			this.startChild(new RunPropsParser(this, tagname), context, name, attrs);
		} else {
			// Every other child is skipped, so text or other content inside the element never
			// reaches the LineBreak.
			context.skipElement();
		}
	}

	@Override
	public final void accept(final RunProperties props) {
		this.paragraphRun.addChild(props);
	}
}
