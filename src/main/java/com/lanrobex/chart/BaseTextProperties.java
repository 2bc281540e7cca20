/*
 * Declares a property resolver whose subclasses must report whether they form a text run.
 */
package com.lanrobex.chart;

public abstract class BaseTextProperties extends PropertyResolver {
	public abstract boolean isTextRun();
}
