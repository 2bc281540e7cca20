package com.lanrobex.chart;

/**
 * A tracked change of a run's properties (w:rPrChange): its author and date, as written, and the
 * run properties before the change.
 */
public class RunTextEffectsElement extends ChartElement3 {
	public String author;
	public String date;
	public RunPropertiesNode properties;
}
