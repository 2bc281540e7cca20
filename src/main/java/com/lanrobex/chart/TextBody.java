/*
 * Stores the latest ChartFormula child in paragraphs and the latest AxisDisplayUnits child in
 * bodyProperties; addChild also appends every child, matched or not, to a private list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TextBody extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (ChartFormula.class.isInstance(child)) {
			this.paragraphs = (ChartFormula)child;
		} else if (AxisDisplayUnits.class.isInstance(child)) {
			this.bodyProperties = (AxisDisplayUnits)child;
		}
	}
	public ChartFormula paragraphs;
	public AxisDisplayUnits bodyProperties;
}
