/*
 * Checks how CharProperties fill a paint and keep positions. setupPaint turns a run's size, style
 * and colour into a CharPaint at the current UnitConverter scale. applyBaseStyle lays a base style
 * over the paint. Positions given in pixels are kept in twips. The scale is shared static state,
 * so it is reset to 1 before each test.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CharPropertiesTest {

	@Before
	public void resetScale() {
		// Without this reset, a scale of 2 set by one test would carry into the next.
		UnitConverter.setScale(1f);
	}

	/**
	 * A content whose registry holds one font, for the paint setup to look up.
	 */
	static Content content() {
		PartRegistry registry = new PartRegistry(null, false);
		registry.fonts.add("serif");
		return new Content(registry);
	}

	@Test
	public void aReducedRunsPaintIsScaledKeepsItsBaseSizeAndTakesAForcedColour() {
		UnitConverter.setScale(2f);
		CharProperties run = new CharProperties();
		run.fontSize = 30;
		run.subscript = true;
		run.italic = true;
		run.color = 0xFF112233;
		CharPaint paint = new CharPaint();
		paint.useForcedColor = true;
		paint.forcedColor = 0xFF000000;
		run.setupPaint(content(), paint);
		// 30 half-points (15 pt) at scale 2 are 40 px, and a subscript takes 0.62 of it (24.8, kept as 24).
		assertEquals(24f, paint.getTextSize(), 0f);
		assertTrue(paint.reducedSize);
		assertEquals(30, paint.baseFontSize);
		assertEquals(0xFF000000, paint.getColor());
		// Italic is drawn as a skew of -0.25, and bold stays off because it was never set.
		assertEquals(-0.25f, paint.getTextSkewX(), 0f);
		assertFalse(paint.isFakeBoldText());
	}

	@Test
	public void aBaseStyleSetsOnlyWhatItOverridesAndOnlyForARunThatOverridesItsFont() {
		// The base overrides size and colour but not bold, so its bold must not reach the paint.
		CharProperties base = new CharProperties();
		base.fontSize = 15;
		base.bold = true;
		base.color = 0xFF0000FF;
		base.overrideSize = true;
		base.overrideColor = true;
		CharProperties run = new CharProperties();
		run.baseStyle = base;
		CharPaint paint = new CharPaint();
		paint.setTextSize(30f);
		run.applyBaseStyle(content(), paint);
		// The run has not set overrideFont, so the base style leaves the paint's 30 px untouched.
		assertEquals(30f, paint.getTextSize(), 0f);
		run.overrideFont = true;
		run.applyBaseStyle(content(), paint);
		// Once overrideFont is set, 15 half-points (7.5 pt) at scale 1 give 10 px.
		assertEquals(10f, paint.getTextSize(), 0f);
		assertEquals(0xFF0000FF, paint.getColor());
		assertFalse(paint.isFakeBoldText());
	}

	@Test
	public void aPositionIsKeptInTwipsWhateverTheScaleItWasSetAt() {
		CharProperties run = new CharProperties();
		assertFalse(run.hasBounds());
		UnitConverter.setScale(2f);
		// 40 px at scale 2 is 20 px at scale 1, i.e. 15 pt or 300 twips. Read back at scale 1, x
		// is 20 px and the y of 20 px becomes 10.
		run.setRaw(40, 20);
		assertEquals(300, run.rawX);
		assertEquals(40, run.getXPixels());
		UnitConverter.setScale(1f);
		assertEquals(20, run.getXPixels());
		assertEquals(10, run.getYPixels());
		assertTrue(run.hasBounds());
	}
}
