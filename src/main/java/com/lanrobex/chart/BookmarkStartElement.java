package com.lanrobex.chart;

/**
 * A w:bookmarkStart: id, the bookmark's name and the table columns, as written.
 */
public class BookmarkStartElement extends ChartElement3 {
	public String id;
	/**
	 * The bookmark's name; the element's own name stays in elementName.
	 */
	public String name;
	public String colFirst;
	public String colLast;
	public String displacedByCustomXml;
}
