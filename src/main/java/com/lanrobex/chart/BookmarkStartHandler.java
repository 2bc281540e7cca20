/*
 * Starts a named bookmark on the document for each bookmarkStart element, and rejects the element
 * when it lacks an id or a name.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class BookmarkStartHandler extends ChartLeafElement
{
	protected WeakReference<DocumentPart> document;
	
	public BookmarkStartHandler(DocumentPart document)
	{
		super("bookmarkStart");
		
		if (document != null)
		{
			this.document = new WeakReference<DocumentPart>(document);
		}
	}
	
	@Override
	public final void startElement(
		String name,
		Attributes attrs,
		ParseContext parser) throws ParseException2
	{
		super.startElement(name, attrs, parser);
		
		String id = this.getAttribute(attrs, "id", parser);
		String bookmarkName = this.getAttribute(attrs, "name", parser);
		
		// Both attributes are required, and a missing one aborts with ParseException2 before the
		// document is touched.
		if (id == null || bookmarkName == null)
		{
			throw new ParseException2();
		}
		
		this.getAttribute(attrs, "colFirst", parser);
		this.getAttribute(attrs, "colLast", parser);
		
		// The document is read from its weak reference without a check, so it must be non-null and
		// still reachable here.
		this.document.get().startBookmark(id, bookmarkName);
	}
}
