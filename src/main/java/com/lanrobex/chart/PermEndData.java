package com.lanrobex.chart;

/**
 * A w:permEnd (end of an editable range): id, as written.
 */
public class PermEndData extends ChartElement3 {
	public String id;
	public String displacedByCustomXml;
}
