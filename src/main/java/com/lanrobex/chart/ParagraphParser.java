/*
 * Fills a Field2 from the id and type attributes and from its rPr, pPr and t children, then gives
 * it to the listener in finish. Each child parser is built with this object as its listener. It
 * reports back through one of the accept methods, which write into the same Field2 while the
 * element is still open.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a text field (a:fld): the id and type attributes, run and paragraph properties, and the
 * text from a "t" child. The listener is called from end, after all children.
 */
public final class ParagraphParser extends ChartElement implements NameElement.Listener, RunPropsParser.Listener,
		ParagraphPropertiesParser.ParagraphPropertiesListener {
	public static interface Listener {
		public void accept(Field2 paragraph);
	}

	private Listener listener;

	private Field2 paragraph;

	public ParagraphParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.paragraph = new Field2();
		this.paragraph.setName(tagname);
	}

	@Override
	protected final void finish(final ParseContext context) throws ParseException2 {
		super.finish(context);
		this.listener.accept(this.paragraph);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = null;
		rawValue = attrs.getValue("id");
		if (rawValue != null) {
			this.paragraph.guid = rawValue;
		}
		rawValue = attrs.getValue("type");
		if (rawValue != null) {
			this.paragraph.fieldType = rawValue;
		}
	}

	@Override
	public final void startChild(final ParseContext context, final String name, final Attributes attrs)
			throws SAXException {
		final String tagname = this.localName(name, context);
		if ("rPr".equals(tagname)) {
			this.startChild(new RunPropsParser(this, tagname), context, name, attrs);
		} else if ("pPr".equals(tagname)) {
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else if ("t".equals(tagname)) {
			this.startChild(new NameElement(this, -1000, tagname), context, name, attrs);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(final String value, final String name) {
		// Each "t" child assigns text, so with two t children the later value is kept. The name
		// argument is not used.
		this.paragraph.text = value;
	}

	@Override
	public final void accept(final ParagraphProperties3 props) {
		// Paragraph and run properties are both added as children of the Field2, in the order the
		// accept calls arrive.
		this.paragraph.addChild(props);
	}

	@Override
	public final void accept(final RunProperties props) {
		this.paragraph.addChild(props);
	}
}
