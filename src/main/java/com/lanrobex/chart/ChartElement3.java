package com.lanrobex.chart;

/**
 * A node of the model read from XML. setName records the element's name; the model's classes read
 * it as tagName or through name().
 */
public abstract class ChartElement3 {
	public String tagName;

	public void setName(String elementName) {
		this.tagName = elementName;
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
