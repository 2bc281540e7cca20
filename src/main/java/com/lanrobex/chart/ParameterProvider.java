package com.lanrobex.chart;

/**
 * Supplies the value of a named parameter, or null when it has none.
 */
interface ParameterProvider {
	String getValue(String paramName);
}
