package com.lanrobex.chart;

import android.graphics.Paint;

/**
 * The paint a run's characters are drawn with, as CharProperties sets it up: with useForcedColor
 * every run takes forcedColor instead of its own colour; reducedSize marks superscript, subscript
 * or small caps text, whose unscaled font size is kept in baseFontSize.
 */
public class CharPaint extends Paint {
	public boolean useForcedColor;
	public int forcedColor;
	public boolean reducedSize;
	public int baseFontSize;
}
