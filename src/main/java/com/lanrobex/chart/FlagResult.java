package com.lanrobex.chart;

/**
 * What a check gives back beside its result: value, and whether any operand changed a flag.
 */
public final class FlagResult {
	public boolean value;
	public boolean changed;
}
