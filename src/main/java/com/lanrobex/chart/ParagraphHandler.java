package com.lanrobex.chart;

import java.util.HashMap;

/**
 * Handles a paragraph (w:p) for the document: it goes down through the runs and the elements that
 * hold runs (hyperlinks, insertions and deletions, moves, smart tags, simple fields, customXml),
 * with this same handler, to the drawings and the bookmark and move-range marks among them.
 */
public final class ParagraphHandler extends ParentElement
{
	public ParagraphHandler(DocumentPart document)
	{
		super("p");
		
		this.children = new HashMap<String, ChartLeafElement>();
		for (String holder : new String[] { "r", "hyperlink", "ins", "del", "moveFrom", "moveTo", "smartTag", "fldSimple", "customXml" })
		{
			this.children.put(holder, this);
		}
		this.children.put("drawing", new DrawingHandler(document));
		this.children.put("bookmarkStart", new BookmarkStartHandler(document));
		this.children.put("bookmarkEnd", new BookmarkEndHandler(document));
		this.children.put("moveFromRangeStart", new MoveFromRangeStartHandler(document));
		this.children.put("moveFromRangeEnd", new MoveFromRangeEndHandler(document));
		this.children.put("moveToRangeStart", new MoveToRangeStartHandler(document));
		this.children.put("moveToRangeEnd", new MoveToRangeEndHandler(document));
	}
}
