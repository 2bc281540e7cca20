/*
 * Holds a chart title's parts. addChild appends each child to children and assigns it, by runtime
 * type, to one of five single fields. A later child of the same type replaces an earlier one.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartTitle extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public SeriesNameRef layout;

	public ChartGroup text;

	public CategoryData overlay;

	public ChartFormula shapeProps;

	public ChartDataTable textProps;

	@Override
	public final void addChild(ChartElement3 element) {
		children.add(element);
		// Only the first matching branch runs, and other types are kept only in children.
		if (SeriesNameRef.class.isInstance(element)) {
			this.layout = (SeriesNameRef) element;
		} else if (ChartGroup.class.isInstance(element)) {
			this.text = (ChartGroup) element;
		} else if (CategoryData.class.isInstance(element)) {
			this.overlay = (CategoryData) element;
		} else if (ChartFormula.class.isInstance(element)) {
			this.shapeProps = (ChartFormula) element;
		} else if (ChartDataTable.class.isInstance(element)) {
			this.textProps = (ChartDataTable) element;
		}
	}

}
