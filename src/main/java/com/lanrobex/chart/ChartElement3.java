package com.lanrobex.chart;

/**
 * A node of the model read from XML. setName records the element's name; the model's classes read
 * it as elementName, name or tagName, which always hold the same, or through getName() or name().
 */
public abstract class ChartElement3 {
	public String tagName;

	public void setName(String elementName) {
		this.tagName = elementName;
	}

	/**
	 * Same as addChild.
	 */
	public void add(ChartElement3 child) {
		addChild(child);
	}

	public String name() {
		return tagName;
	}

	/**
	 * Takes a child node read inside this one. A leaf keeps none.
	 */
	public void addChild(ChartElement3 child) {
	}
}
