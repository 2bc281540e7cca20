package com.lanrobex.chart;

/**
 * Resolves a named parameter to its value, or null when it has none.
 */
interface Resolver {
	String resolve(String parameter);
}
