/*
 * Base for handlers of elements that hold block-level content. On the first startElement it fills
 * the children map from local names to handlers, each bound to the weakly held document.
 * Subclasses extend initChildren to add names of their own.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public abstract class ContainerHandler extends ParentElement
{
	/**
	 * Stays null when the constructor gets a null document, and initChildren would then fail on
	 * get().
	 */
	protected WeakReference<DocumentPart> document;
	
	public ContainerHandler(String nodeName, DocumentPart document)
	{
		super(nodeName);
		if (document != null)
		{
			this.document = new WeakReference<DocumentPart>(document);
		}
	}
	
	/**
	 * Overrides must call super first, because it replaces the map with a new one and would drop
	 * entries added earlier. Putting an existing key again replaces that handler.
	 */
	protected void initChildren()
	{
		this.children = new HashMap<String, ChartLeafElement>();
		
		this.children.put(
			"customXml",
			new CustomXmlHandler(this.document.get()));
		
		this.children.put(
			"sdt",
			new StructuredDocTagHandler(this.document.get()));

		this.children.put("p", new ParagraphHandler(this.document.get()));

		this.children.put(
				"tbl", 
				new TableHandler(this.document.get())
				);

		this.children.put(
				"bookmarkStart",
				new BookmarkStartHandler(this.document.get()));
		
		this.children.put(
			"bookmarkEnd",
			new BookmarkEndHandler(this.document.get()));
		
		this.children.put(
			"moveToRangeStart",
			new MoveToRangeStartHandler(this.document.get()));
		
		this.children.put("moveToRangeEnd",
			new MoveToRangeEndHandler(this.document.get()));
		
		this.children.put("moveFromRangeStart",
			new MoveFromRangeStartHandler(this.document.get()));
		
		this.children.put("moveFromRangeEnd",
			new MoveFromRangeEndHandler(this.document.get()));
	}
	
	@Override
	public void startElement(
		String name,
		Attributes attrs,
		ParseContext parser) throws ParseException2
	{
		super.startElement(name, attrs, parser);
		
		// Building the map only once lets one handler instance be reused for many elements, with
		// the same child handlers each time.
		if (this.children == null)
		{
			this.initChildren();
		}
	}
}
