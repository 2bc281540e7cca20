package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Effect list element; its children are only collected.
 */
@NotThreadSafe
public class EffectList2 extends ChartElement3 {

	/**
	 * Private and created empty, so subclasses cannot reach it.
	 */
	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

}
