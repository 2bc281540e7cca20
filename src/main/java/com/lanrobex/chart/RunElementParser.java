/*
 * Builds one RunElement for a w:r element and reports it to the enclosing listener from finish,
 * once all children are done. startChild picks a child parser by local name, and each child parser
 * reports back through onInline, accept or onPict, all of which append to the same run, so its
 * children follow document order.
 */
package com.lanrobex.chart;

import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a run (w:r) into a RunElement: its properties, texts, breaks, special characters, symbols,
 * field characters, note references, rubies, VML pictures (w:pict) and drawings (w:drawing) in
 * document order, reported from finish. Objects and other content are skipped.
 */
public final class RunElementParser extends ContainerParser implements InlineListener, TextNodeParser.Listener, PictParser.Listener {

	/**
	 * All four text elements, including deleted and field-instruction text, are read by
	 * TextNodeParser and reach the run as TextElements.
	 */
	private static final List<String> TEXTS = Arrays.asList("t", "delText", "instrText", "delInstrText");

	private InlineListener listener;
	private RunElement run;

	public RunElementParser(InlineListener listener) {
		super("r");
		this.listener = listener;
		run = new RunElement();
		run.setName("r");
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String localName = localName(qName, context);
		// Attribute-only elements are tried first, so any name RunLeafParser knows becomes a leaf
		// of the run, even a property name such as sz found outside rPr.
		ChartElement3 leaf = RunLeafParser.newNode(localName);
		ChartLeafElement handler;
		if (leaf != null) {
			handler = new RunLeafParser(this, leaf, localName);
		} else if (TEXTS.contains(localName)) {
			handler = new TextNodeParser(this, localName);
		} else if ("rPr".equals(localName)) {
			handler = new RunPropertiesParser(this, new RunPropertiesNode(), localName);
		} else if ("pict".equals(localName)) {
			handler = new PictParser(this);
		} else if ("drawing".equals(localName)) {
			handler = new DrawingParser(this);
		} else if ("ruby".equals(localName)) {
			handler = new InlineContentParser(this, new BodyContent(), localName);
		} else {
			// Any other child goes to context.skip and adds nothing to the run.
			context.skip();
			return;
		}
		startChild(handler, context, qName, attributes);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onInline(run);
	}

	@Override
	public final void onInline(ChartElement3 node) {
		run.addChild(node);
	}

	@Override
	public final void accept(TextElement text) {
		run.addChild(text);
	}

	@Override
	public final void onPict(GroupDrawingElement pict) {
		run.addChild(pict);
	}
}
