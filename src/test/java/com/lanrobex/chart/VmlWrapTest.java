/*
 * Feeds a VML style string and an optional w10:wrap to WrapBuilder and checks which ShapeTextBox
 * kind it builds, with what distances and frames.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A VML shape's style and w10:wrap read by WrapBuilder into its wrapping.
 */
public class VmlWrapTest {

	private static WrapSettings wrap(String type, String side) {
		WrapSettings wrap = new WrapSettings();
		wrap.type = type;
		wrap.side = side;
		return wrap;
	}

	@Test
	public void squareWrappingTakesTheStylesDistancesInTheirUnitsAndItsFrames() {
		// 0.5in gives 720 and 1cm gives 567, so distances are in twips. The right distance, which
		// the style does not give, comes out 180, and the two relative frames come from the
		// mso-position keys.
		ShapeTextBox.Square box = (ShapeTextBox.Square) new WrapBuilder(
				"position:absolute; margin-left:9pt;mso-position-horizontal-relative:page;"
						+ "mso-position-vertical-relative:line;mso-wrap-distance-left:0.5in;mso-wrap-distance-top:1cm",
				wrap("square", "largest"), null, false).build();
		assertSame(WrapSide.Largest, box.wrapSide.getValue());
		assertEquals(720, box.distanceLeft.getAmount());
		assertEquals(567, box.distanceTop.getAmount());
		assertEquals(180, box.distanceRight.getAmount());
		assertSame(HorizontalRelativeFrom.Page, box.getHorizontalPosition().getRelativeFrom().getValue());
		assertSame(VerticalRelativeFrom.Line, box.getVerticalPosition().getRelativeFrom().getValue());
	}

	@Test
	public void withoutWrapOrAnchorTheZIndexPutsTheShapeBehindOrOverTheText() {
		// With no wrap element, a negative z-index gives LineInTextBelow, relative to the column
		// when the style names no frame, and a positive one gives FloatOverText.
		ShapeTextBox behind = new WrapBuilder("z-index:-251658240", null, null, false).build();
		assertTrue(behind instanceof ShapeTextBox.LineInTextBelow);
		assertSame(HorizontalRelativeFrom.Column,
				((ShapeTextBox.LineInTextBelow) behind).getHorizontalPosition().getRelativeFrom().getValue());
		assertTrue(new WrapBuilder("z-index:5;mso-position-vertical-relative:text", null, null, false)
				.build() instanceof ShapeTextBox.FloatOverText);
	}
}
