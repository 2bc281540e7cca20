package com.lanrobex.chart;

/**
 * A w:permStart (start of a range only some may edit): id, who may (ed, edGrp) and the table columns, as written.
 */
public class LayoutMarkerElement extends ChartElement3 {
	public String id;
	public String displacedByCustomXml;
	public String edGrp;
	public String ed;
	public String colFirst;
	public String colLast;
}
