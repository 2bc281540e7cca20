/*
 * Wraps a ChartPlot and exposes its parts through getters that all go through getTarget, so a
 * subclass that overrides getTarget redirects every getter. The getter names differ from what they
 * return: for example, getRunData yields the category axis and getTableData the title.
 */
package com.lanrobex.chart;

public class ModelWrapper extends ModelBase {

	public ModelWrapper(ChartPlot node) {
		super(node);
	}

	public ChartPlot getTarget() {
		return (ChartPlot)this.properties;
	}

	public final PropertyRegistry getParagraphData() {
		return getTarget().getFormat();
	}

	public final AxisSettings getRunData() {
		return getTarget().getCategoryAxis();
	}

	public final AxisSettings getStyleData() {
		return getTarget().getValueAxis();
	}

	public final SeriesList getTableData() {
		return getTarget().getTitle();
	}

	public final Angle getCharData() {
		return getTarget().getMargin();
	}

	public final PlotArea2 getShapeData() {
		return getTarget().getPlotArea();
	}

	public final ChartData getFrameData() {
		return getTarget().getLegend();
	}

	public final View3D getSectionData() {
		return getTarget().getView3d();
	}
}
