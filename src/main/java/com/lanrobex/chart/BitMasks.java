package com.lanrobex.chart;

/**
 * Makes the bit fields the .doc readers declare.
 */
public final class BitMasks {
	private BitMasks() {
	}

	public static BitMask of(int mask) {
		return new BitMask(mask);
	}
}
