package com.lanrobex.chart;

/**
 * The text-alignment flags of a metafile (TA_*). Left and top are 0; centre holds the right bit
 * and baseline the bottom bit, so a flag is set only when all its bits are.
 */
public final class TextAlignment {
	public enum Flag {
		TA_RIGHT(2), TA_CENTER(6), TA_BOTTOM(8), TA_BASELINE(24);

		private final int value;

		Flag(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}
}
