package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads what holds table rows inside a table: a custom XML element (w:customXml) or a structured
 * document tag's content (w:sdtContent) into a TableBodyContainer of its rows, the containers around
 * rows and the marks, in document order; a structured document tag (w:sdt) into a FrameElement
 * holding its content. The node is reported from finish; customXmlPr, sdtPr and sdtEndPr are
 * skipped.
 */
public final class TableBodyParser extends MarkParser implements InlineListener, TableRowListener {

	private InlineListener listener;
	private ChartElement3 node;

	public TableBodyParser(InlineListener listener, ChartElement3 node, String tagName) {
		super(tagName);
		this.listener = listener;
		this.node = node;
		node.setName(tagName);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String localName = localName(qName, context);
		if (node instanceof FrameElement) {
			if ("sdtContent".equals(localName)) {
				startChild(new TableBodyParser(this, new TableBodyContainer(), localName), context, qName, attributes);
			} else {
				context.skip();
			}
		} else if ("tr".equals(localName)) {
			startChild(new TableRowParser(this), context, qName, attributes);
		} else if ("customXml".equals(localName)) {
			startChild(new TableBodyParser(this, new TableBodyContainer(), localName), context, qName, attributes);
		} else if ("sdt".equals(localName)) {
			startChild(new TableBodyParser(this, new FrameElement(), localName), context, qName, attributes);
		} else if (!WordContentParsers.startMark(this, this, localName, context, qName, attributes)) {
			context.skip();
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onInline(node);
	}

	@Override
	public final void onInline(ChartElement3 child) {
		node.addChild(child);
	}

	@Override
	public final void onRow(RowGroupElement row) {
		node.addChild(row);
	}

	@Override
	protected final ChartElement3 marks() {
		return node;
	}
}
