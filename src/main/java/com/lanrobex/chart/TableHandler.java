package com.lanrobex.chart;

/**
 * Handles a table (w:tbl): its rows and cells are taken by this same handler, so a cell's content
 * is read as any other block content (paragraphs, nested tables, bookmarks, customXml, sdt).
 */
public final class TableHandler extends ContainerHandler
{
	public TableHandler(DocumentPart document)
	{
		super("tbl", document);
	}
	
	@Override
	protected final void initChildren()
	{
		super.initChildren();
		this.children.put("tr", this);
		this.children.put("tc", this);
	}
}
