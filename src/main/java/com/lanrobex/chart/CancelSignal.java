package com.lanrobex.chart;

/**
 * Handed to a picture decode: the screen density it draws for, and isCancelled, which the decode
 * asks between steps and stops when it says true.
 */
public abstract class CancelSignal {
	public final float dpi;

	protected CancelSignal(float dpi) {
		this.dpi = dpi;
	}

	public abstract boolean isCancelled();
}
