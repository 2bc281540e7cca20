package com.lanrobex.chart;

/**
 * One attribute of a custom XML element (w:attr): its namespace uri, name and value, as written;
 * each stays null when absent. (name is the element's own name, so the attribute's name is
 * attrName.)
 */
public class CustomXmlProperty extends ChartElement3 {
	public String uri;
	public String attrName;
	public String val;
}
