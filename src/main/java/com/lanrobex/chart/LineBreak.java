/*
 * Represents a line break that may carry run properties; addChild stores every child and exposes a
 * RunProperties child through runProperties.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Line break within a paragraph, with optional run properties.
 */
@NotThreadSafe
public class LineBreak extends ChartElement3 {

	public RunProperties runProperties;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * runProperties stays null until a RunProperties child arrives, and a second one overwrites
	 * it.
	 */
	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (RunProperties.class.isInstance(child)) {
			this.runProperties = (RunProperties) child;
		}
	}

}
