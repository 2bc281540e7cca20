package com.lanrobex.chart;

/**
 * Handler of an empty reference mark in a run (annotationRef...); it acts at the start tag.
 */
public abstract class ReferenceElement extends ChartLeafElement {

	public ReferenceElement(String name) {
		super(name);
	}
}
