package com.lanrobex.chart;

/**
 * DrawingML locks (graphicFrameLocks, picLocks...): each no* flag as written.
 */
public class LocksData extends ChartElement3 {
	public String noGrp;
	public String noSelect;
	public String noRot;
	public String noChangeAspect;
	public String noMove;
	public String noResize;
	public String noEditPoints;
	public String noAdjustHandles;
	public String noChangeArrowheads;
	public String noChangeShapeType;
	public String noCrop;
}
