/*
 * Holds a manual layout: one PositionType target, four FactorType modes and four DoubleValue4
 * numbers for x, y, w and h, filled from added children by class and then by tag name; each slot
 * keeps its last match and children keeps all of them.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ManualLayout3 extends ChartElement3 {

	public PositionType layoutTarget;

	public FactorType xMode;

	public FactorType yMode;

	public FactorType wMode;

	public FactorType hMode;

	public DoubleValue4 x;

	public DoubleValue4 y;

	public DoubleValue4 w;

	public DoubleValue4 h;

	public ExtensionList3 extensionList;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (PositionType.class.isInstance(child)) {
			this.layoutTarget = (PositionType) child;
		} else if (FactorType.class.isInstance(child)) {
			// All four modes share FactorType, so the tag decides the slot; for example, a
			// FactorType tagged yMode sets yMode and leaves xMode untouched.
			if ("xMode".equals(child.tagName)) {
				this.xMode = (FactorType) child;
			} else if ("yMode".equals(child.tagName)) {
				this.yMode = (FactorType) child;
			} else if ("wMode".equals(child.tagName)) {
				this.wMode = (FactorType) child;
			} else if ("hMode".equals(child.tagName)) {
				this.hMode = (FactorType) child;
			}
		} else if (DoubleValue4.class.isInstance(child)) {
			// The four DoubleValue4 slots are matched the same way; an unknown tag such as z sets
			// no field.
			if ("x".equals(child.tagName)) {
				this.x = (DoubleValue4) child;
			} else if ("y".equals(child.tagName)) {
				this.y = (DoubleValue4) child;
			} else if ("w".equals(child.tagName)) {
				this.w = (DoubleValue4) child;
			} else if ("h".equals(child.tagName)) {
				this.h = (DoubleValue4) child;
			}
		} else if (ExtensionList3.class.isInstance(child)) {
			this.extensionList = (ExtensionList3) child;
		}
	}

}
