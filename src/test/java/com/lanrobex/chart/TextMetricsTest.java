/*
 * Compares TextMetrics.measureWidth under small caps with sums of per-character widths taken from
 * plain copies of its paint, one at full size and one at reduced size.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Text widths as TextMetrics measures them under each kind of caps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextMetricsTest {

	/**
	 * Sums getTextWidths one character at a time, so mixed strings can be built from characters
	 * measured at different sizes.
	 */
	private static float widths(Paint paint, String text) {
		float[] w = new float[text.length()];
		paint.getTextWidths(text, w);
		float sum = 0;
		for (float f : w) {
			sum += f;
		}
		return sum;
	}

	@Test
	public void smallCapsMeasureLowerCaseAsCapitalsAtSeventyTwoPercentAndCapitalsAtFullSize() {
		TextMetrics metrics = new TextMetrics();
		metrics.setFontSize(50);
		metrics.setCaps(RunFormat.Style.Small);
		Paint full = new Paint(metrics.getPaint());
		Paint small = new Paint(full);
		// 72% of the font size 50 is 36, the size at which small caps measures lower case as
		// capitals. Capitals keep size 50, so "Ab" equals A at full size plus B at 36.
		small.setTextSize(50 * 0.72f);
		assertEquals(widths(full, "AB"), metrics.measureWidth("AB"), 0.01f);
		assertEquals(widths(small, "AB"), metrics.measureWidth("ab"), 0.01f);
		assertEquals(widths(full, "A") + widths(small, "B"), metrics.measureWidth("Ab"), 0.01f);
	}
}
