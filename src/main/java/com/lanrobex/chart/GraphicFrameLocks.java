package com.lanrobex.chart;

/**
 * A graphic frame's a:graphicFrameLocks: which edits the frame forbids, each the attribute's text
 * as written (null when absent).
 */
public class GraphicFrameLocks extends ChartElement3 {
	public String noGrouping;
	public String noSelect;
	public String noChangeAspect;
	public String noMove;
	public String noResize;
}
