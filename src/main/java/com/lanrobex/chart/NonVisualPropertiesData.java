package com.lanrobex.chart;

/**
 * A drawing object's non-visual properties (cNvPr): its id, name, description, title and hidden
 * flag, each as written.
 */
public class NonVisualPropertiesData extends ChartElement3 {
	public String id;
	public String objectName;
	public String descr;
	public String title;
	public String hidden;
}
