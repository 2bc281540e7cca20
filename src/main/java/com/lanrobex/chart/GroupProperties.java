/*
 * Holds a private, initially empty list of child elements and declares no fields or methods of its
 * own.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Element whose children are only collected.
 */
@NotThreadSafe
public class GroupProperties extends ChartElement3 {


	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
}
