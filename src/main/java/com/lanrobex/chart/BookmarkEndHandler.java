/*
 * Ends a bookmark on the document when a bookmarkEnd element carrying an id is read.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class BookmarkEndHandler extends ChartLeafElement
{
	protected WeakReference<DocumentPart> document;
	
	public BookmarkEndHandler(DocumentPart document)
	{
		super("bookmarkEnd");
		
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
		// A missing id is ignored, not rejected, which differs from bookmarkStart.
		if (id != null)
		{
			this.document.get().endBookmark(id);
		}
	}
}
