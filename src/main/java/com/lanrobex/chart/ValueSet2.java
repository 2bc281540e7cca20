package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ValueSet2 extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * Same routing as ValueSet, except numRef holds a NumberLiteral. The latest child of each type
	 * wins.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (NumberLiteral.class.isInstance(child)) {
			this.numRef = (NumberLiteral)child;
		} else if (StringReference.class.isInstance(child)) {
			this.strRef = (StringReference)child;
		}
	}
	@Nonnull
	public String formula;
	public NumberLiteral numRef;
	public StringReference strRef;
}
