/*
 * Collects paragraph property sets into one ListStyle and hands it to the listener when the
 * element ends. startChild creates a ParagraphPropertiesParser for defPPr and for each of lvl1pPr
 * through lvl9pPr, each with this object as its listener. Every result comes back through accept
 * and is added to the same ListStyle, so finish delivers a ListStyle holding all of them.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ListStyleParser extends ChartElement implements ParagraphPropertiesParser.ParagraphPropertiesListener {
	public static interface Listener {
		public void accept(ListStyle listStyle);
	}

	private Listener listener;

	/**
	 * One ListStyle per parser, named after the tag; accept fills it and finish hands it over.
	 */
	private ListStyle listStyle;

	public ListStyleParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.listStyle = new ListStyle();
		this.listStyle.setName(tagname);
	}

	@Override
	protected final void finish(final ParseContext context) throws ParseException2 {
		super.finish(context);
		this.listener.accept(this.listStyle);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		// No attributes are read; only the superclass handling runs.
		super.startElement(name, attrs, context);
	}

	@Override
	public final void startChild(final ParseContext context, final String name, final Attributes attrs)
			throws SAXException {
		final String tagname = this.localName(name, context);
		// All ten recognised tags take the same path and differ only in the tag name passed to the
		// child parser. Any other child is skipped with its content; for example, "lvl10pPr" never
		// reaches the ListStyle.
		if ("defPPr".equals(tagname)) {
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else if ("lvl1pPr".equals(tagname)) {
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else if ("lvl2pPr".equals(tagname)) {
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else if ("lvl3pPr".equals(tagname)) {
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else if ("lvl4pPr".equals(tagname)) {
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else if ("lvl5pPr".equals(tagname)) {
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else if ("lvl6pPr".equals(tagname)) {
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else if ("lvl7pPr".equals(tagname)){
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else if ("lvl8pPr".equals(tagname)) {
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else if ("lvl9pPr".equals(tagname)) {
			this.startChild(new ParagraphPropertiesParser(this, tagname), context, name, attrs);
		} else {
			context.skipElement();
		}
	}

	/**
	 * No level is passed in here. Each set of properties arrives in document order, and the list
	 * style files it by its tag.
	 */
	@Override
	public final void accept(final ParagraphProperties3 props) {
		this.listStyle.addChild(props);
	}
}
