package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ValueSet extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();
	/**
	 * Every child is kept. NumberReference and StringReference children also set numRef or strRef,
	 * and the last of each wins.
	 */
	public final void addChild(ChartElement3 child) {
		this.children.add(child);
		if (NumberReference.class.isInstance(child)) {
			this.numRef = (NumberReference)child;
		} else if (StringReference.class.isInstance(child)) {
			this.strRef = (StringReference)child;
		}
	}
	@Nonnull
	public String formula;
	public NumberReference numRef;
	public StringReference strRef;
}
