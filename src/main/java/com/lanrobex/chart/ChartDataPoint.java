/*
 * Builds one data-point record from its children: addChild appends every child to a private list,
 * then sorts it by runtime type, and for Index children also by tag name, into public fields.
 * errorBars collects every ErrorBars child in order; each other field holds the last matching
 * child.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

//Data Point; 轴单数据点
@NotThreadSafe
public class ChartDataPoint extends ChartElement3 {
	// children of generic information
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	@Override
	public final void addChild(ChartElement3 child) {
		children.add(child);
		// An Index tagged idx goes to index and one tagged order goes to order; an Index with any
		// other tag, or none, matches neither equals call and never reaches the later branches.
		if (Index.class.isInstance(child)) {
			if ("idx".equals(child.tagName)) {
				index = (Index) child;
			} else if ("order".equals(child.tagName)) {
				order = (Index) child;
			}
		} else if (ExplosionBar.class.isInstance(child)) {
			explosionBar = (ExplosionBar) child;
		} else if (ShapeProperties.class.isInstance(child)) {
			shape = (ShapeProperties) child;
		} else if (Forecast.class.isInstance(child)) {
			sourceLink = (Forecast) child;
		} else if (ErrorBars.class.isInstance(child)) {
			errorBars.add((ErrorBars) child);
		} else if (DataLabels.class.isInstance(child)) {
			marker = (DataLabels) child;
		} else if (Picture.class.isInstance(child)) {
			picture = (Picture) child;
		} else if (Bubble.class.isInstance(child)) {
			bubble = (Bubble) child;
		} else if (ExtensionList3.class.isInstance(child)) {
			extensions = (ExtensionList3) child;
		}
	}

	public Index index;

	public Index order;

	public ExplosionBar explosionBar;

	// Shape Properties; 形状栏
	public ShapeProperties shape = null;

	public Forecast sourceLink = null;

	// Error Bars; 误差线
	public List<ErrorBars> errorBars = new ArrayList<ErrorBars>();

	// Data Label; 数据标签
	public DataLabels marker = null;

	public Picture picture = null;

	public Bubble bubble = null;

	public ExtensionList3 extensions;
}
