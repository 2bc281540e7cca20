package com.lanrobex.chart;

/**
 * A drawing's wp:docPr: the id and name of the object in the document.
 */
public class DocProperties extends ChartElement3 {
	public String id;
	public String name;
}
