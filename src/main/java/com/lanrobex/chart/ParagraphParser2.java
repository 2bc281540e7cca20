/*
 * Parses a paragraph element into a Paragraph named after it. startChild creates a new sub-parser
 * for each pPr, r, br, fld or endParaRPr child, with this object as its listener, and skips any
 * other child. Each result returns through an accept overload and goes to the Paragraph through
 * addChild. The listener receives the Paragraph in finish, after super.finish, so it already holds
 * every child result.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ParagraphParser2 extends ChartElement implements RunParser.Listener, ParagraphRunParser.Listener, ParagraphParser.Listener, RunPropsParser.Listener, ParagraphPropertiesParser.ParagraphPropertiesListener {

	public interface ParagraphListener {
		void accept(Paragraph paragraph);
	}

	private ParagraphListener listener;
	private Paragraph paragraph;

	public ParagraphParser2(ParagraphListener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		paragraph = new Paragraph();
		paragraph.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		// The listener is called here and not in startElement, because runs, breaks and fields are
		// only added while the children are parsed.
		listener.accept(paragraph);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		final String localName = localName(name, context);

		if ("pPr".equals(localName)) {
			this.startChild(new ParagraphPropertiesParser(this, localName), context, name, attributes);
		} else if ("r".equals(localName)) {
			// Each r gets its own RunParser, so a paragraph with three runs sends three separate
			// results to addChild.
			this.startChild(new RunParser(this, localName), context, name, attributes);
		} else if ("br".equals(localName)) {
			this.startChild(new ParagraphRunParser(this, localName), context, name, attributes);
		} else if ("fld".equals(localName)) {
			this.startChild(new ParagraphParser(this, localName), context, name, attributes);
		} else if ("endParaRPr".equals(localName)) {
			this.startChild(new RunPropsParser(this, localName), context, name, attributes);
		} else {
			// Elements outside the five handled names go to context.skip() and leave the Paragraph
			// unchanged.
			context.skip();
		}
	}

	@Override
	public final void accept(ParagraphProperties3 properties) {
		paragraph.addChild(properties);
	}

	@Override
	public final void accept(Run2 run) {
		paragraph.addChild(run);
	}

	@Override
	public final void accept(LineBreak lineBreak) {
		paragraph.addChild(lineBreak);
	}

	@Override
	public final void accept(RunProperties properties) {
		paragraph.addChild(properties);
	}

	@Override
	public final void accept(Field2 field) {
		paragraph.addChild(field);
	}

}
