package com.lanrobex.chart;

/**
 * A bit field of a 16-bit word of the .doc format, given by its mask.
 */
public final class BitMask {
	private final int mask;
	private final int shift;

	public BitMask(int mask) {
		this.mask = mask;
		this.shift = Integer.numberOfTrailingZeros(mask);
	}

	/**
	 * The field's value in word, shifted down to bit 0 (0x0FF0 of 0x1234 gives 0x23).
	 */
	public final int extract(int word) {
		return (word & mask) >>> shift;
	}
}
