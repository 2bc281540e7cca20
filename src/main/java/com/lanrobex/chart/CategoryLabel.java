package com.lanrobex.chart;

import java.io.Serializable;

/**
 * A point of a chart's category or name data, shown by its text.
 */
public abstract class CategoryLabel implements Serializable {
	public abstract String getText();
}
