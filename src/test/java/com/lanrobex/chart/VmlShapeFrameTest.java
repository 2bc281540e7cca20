/*
 * Builds ShapeData from attribute pairs and checks the frame ShapeLayout derives from it, in twips
 * at 20 per point.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A VML shape's frame read by ShapeLayout from its style and its own geometry attributes.
 */
public class VmlShapeFrameTest {

	private static ShapeData shape(ShapeData.ShapeKind kind, String... atts) {
		ShapeData data = new ShapeData(kind);
		// Attributes come as name, value pairs; an odd count would read past the end of the array.
		for (int i = 0; i < atts.length; i += 2) {
			data.attributes.put(atts[i], atts[i + 1]);
		}
		return data;
	}

	@Test
	public void aPolylineStandsAtItsLeastPointAndTakesItsCoordsizeAsItsSize() {
		// The least point is (2pt, 5pt), giving offsets 40 and 100, and coordsize 30pt by 40pt
		// gives 600 by 800; the style's place and size are not used.
		ShapeProperties2 frame = new ShapeLayout("left:50pt;top:60pt;width:1pt;height:1pt", null, null, true,
				shape(ShapeData.ShapeKind.CT_PolyLine, "points", "10pt,5pt,2pt,8pt", "coordsize", "30pt,40pt")).build();
		assertEquals(40, frame.getOffsetX().getAmount());
		assertEquals(100, frame.getOffsetY().getAmount());
		assertEquals(600, frame.getWidth().getAmount());
		assertEquals(800, frame.getHeight().getAmount());
	}

	@Test
	public void aGroupTakesItsStylesPlaceAndItsChildrensCoordinateSpace() {
		// The style's 36pt and 18pt give 720 and 360, coordorigin becomes the child offset, and a
		// coordsize with one value gives child width 1000 and height 0.
		ShapeProperties2 frame = new ShapeLayout("left:36pt;top:18pt;width:72pt;height:36pt", null, null, true,
				shape(ShapeData.ShapeKind.CT_Group, "coordorigin", "-10,20", "coordsize", "1000")).build();
		assertEquals(720, frame.getOffsetX().getAmount());
		assertEquals(360, frame.getOffsetY().getAmount());
		assertEquals(-10, frame.edit().childOffsetX.getAmount());
		assertEquals(20, frame.edit().childOffsetY.getAmount());
		assertEquals(1000, frame.getChildWidth().getAmount());
		assertEquals(0, frame.getChildHeight().getAmount());
	}
}
