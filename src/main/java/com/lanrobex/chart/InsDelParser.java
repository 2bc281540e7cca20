package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a tracked change around content (ins, del, moveFrom or moveTo, as the tag name given): its
 * id, author and date, and the marks and nested changes inside it, in document order. It reports
 * the change from finish, with the runs and containers of runs inside it.
 */
public final class InsDelParser extends MarkParser implements InlineListener {

	private CustomXmlContent parent;
	private RevisionElement revision;

	public InsDelParser(CustomXmlContent parent, String tagName) {
		super(tagName);
		this.parent = parent;
		revision = new RevisionElement();
		revision.setName(tagName);
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		revision.id = getAttribute(attributes, "id", context);
		revision.author = getAttribute(attributes, "author", context);
		// w:date may be left out; BodyConverter keeps a change's date as text, so none is empty
		String date = getAttribute(attributes, "date", context);
		revision.date = date == null ? "" : date;
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		if (!WordContentParsers.startInline(this, this, localName(qName, context), context, qName, attributes)) {
			context.skip();
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		parent.onRevision(revision);
	}

	@Override
	public final void onInline(ChartElement3 node) {
		this.revision.addChild(node);
	}

	@Override
	protected final ChartElement3 marks() {
		return revision;
	}
}
