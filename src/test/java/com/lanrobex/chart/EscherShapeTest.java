/*
 * Builds an escher shape container and an FSPA anchor byte by byte in little-endian order, then
 * checks what ShapePropertiesFactory and GeometryFactory derive from them. record writes an
 * eight-byte header (options, type, body length) before the body, and opt packs property id and
 * value pairs into such a record. shape wraps any number of records in one outer record, which
 * ShapeContainer reads from offset 0. anchor lays out the 26 bytes the FSPA takes here: a shape
 * id, four edges, the flags and a trailing zero int.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A .doc floating shape's escher records (read by ShapeContainer) and its FSPA (ShapeAnchor)
 * turned into shape properties and wrapping by ShapePropertiesFactory and GeometryFactory.
 */
@RunWith(RobolectricTestRunner.class)
public class EscherShapeTest {

	private static ByteBuffer buffer(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static byte[] record(int options, int type, byte[] body) {
		return buffer(8 + body.length).putShort((short) options).putShort((short) type).putInt(body.length).put(body)
				.array();
	}

	/** A property table of simple properties: id, value, id, value... */
	private static byte[] opt(int type, int... props) {
		// Each property is a two-byte id and a four-byte value, which is six bytes per pair of
		// varargs and so three bytes per element.
		ByteBuffer b = buffer(props.length * 3);
		for (int i = 0; i < props.length; i += 2) {
			b.putShort((short) props[i]).putInt(props[i + 1]);
		}
		// The property count, half the varargs, sits above the low four bits of the options, and 3
		// fills those bits.
		return record(props.length / 2 << 4 | 3, type, b.array());
	}

	private static ShapeContainer shape(byte[]... records) {
		int size = 0;
		for (byte[] r : records) {
			size += r.length;
		}
		ByteBuffer body = buffer(size);
		for (byte[] r : records) {
			body.put(r);
		}
		byte[] data = record(0xF, 0xF004, body.array());
		return new ShapeContainer(data, 0, data.length);
	}

	private static ShapeAnchor anchor(int left, int top, int right, int bottom, int flags, boolean hidden) {
		byte[] fspa = buffer(26).putInt(1025).putInt(left).putInt(top).putInt(right).putInt(bottom)
				.putShort((short) flags).putInt(0).array();
		return new ShapeAnchor(fspa, 0, hidden);
	}

	/**
	 * The wrapping kind and the wrapping side are stored as multiples of WR and WRK inside the
	 * anchor flags, and BELOW_TEXT is a separate bit.
	 */
	private static final int WR = 1 << 5, WRK = 1 << 9, BELOW_TEXT = 0x4000;

	@Test
	public void aFlippedShapeTurnsTheOtherWayAndTakesItsAnchorsAndWrapping() throws Exception {
		ShapeContainer shape = shape(
				record(0xCA2, 0xF00A, buffer(8).putInt(1025).putInt(0x40 | 0x200 | 0x800).array()),
				opt(0xF00B, 4, 30 << 16, 901, 114300),
				opt(0xF121, 912, 2, 914, 4),
				record(0, 0xF00F, buffer(16).putInt(10).putInt(20).putInt(110).putInt(60).array()));
		// Worked numbers: a rotation of 30 in 16.16 fixed point, flipped, comes out as 330 degrees
		// in 60000ths. Width 300 and height 100 are the anchor's 400-100 and 300-200. The child
		// size of 100 by 40 is the last record's 110-10 and 60-20. The 114300 EMU distance becomes
		// 180 twips at 635 EMU each.
		ShapeProperties2 p = new ShapePropertiesFactory(shape, anchor(100, 200, 400, 300, 1 * WR, false), true).build();
		assertEquals(60000 * 330, p.getRotation().intValue());
		assertTrue(p.getFlipHorizontal().booleanValue());
		assertEquals(100, p.getOffsetX().getAmount());
		assertEquals(200, p.getOffsetY().getAmount());
		assertEquals(300, p.getWidth().getAmount());
		assertEquals(100, p.getHeight().getAmount());
		assertEquals(100, p.getChildWidth().getAmount());
		assertEquals(40, p.getChildHeight().getAmount());
		ShapeTextBox.TopAndBottom box = (ShapeTextBox.TopAndBottom) p.getTextBox();
		assertEquals(180, box.distanceTop.getAmount());
		assertEquals(0, box.distanceBottom.getAmount());
		assertSame(HorizontalRelativeFrom.Page, box.getHorizontalPosition().getRelativeFrom().getValue());
		assertSame(VerticalRelativeFrom.Line, box.getVerticalPosition().getRelativeFrom().getValue());
	}

	@Test
	public void squareWrappingKeepsItsSidesAndDistancesAndPositionsDefaultToColumnAndParagraph() {
		ShapeContainer shape = shape(opt(0xF00B, 900, 12700));
		ShapeTextBox.Square box = (ShapeTextBox.Square) new GeometryFactory(shape.getOptions(),
				shape.getSecondaryOptions(), anchor(0, 0, 10, 10, 2 * WR | 1 * WRK, false)).build();
		assertSame(WrapSide.Left, box.wrapSide.getValue());
		assertEquals(20, box.distanceLeft.getAmount());
		assertEquals(180, box.distanceRight.getAmount());
		assertSame(HorizontalRelativeFrom.Column, box.getHorizontalPosition().getRelativeFrom().getValue());
		assertSame(VerticalRelativeFrom.Paragraph, box.getVerticalPosition().getRelativeFrom().getValue());
	}

	@Test
	public void aShapeWithoutWrappingLiesBehindOrOverTheTextUnlessItIsHidden() {
		assertTrue(new GeometryFactory(null, null, anchor(0, 0, 10, 10, 3 * WR | BELOW_TEXT, false))
				.build() instanceof ShapeTextBox.LineInTextBelow);
		assertTrue(new GeometryFactory(null, null, anchor(0, 0, 10, 10, 3 * WR, false))
				.build() instanceof ShapeTextBox.FloatOverText);
		assertTrue(new GeometryFactory(null, null, anchor(0, 0, 10, 10, 3 * WR | BELOW_TEXT, true))
				.build() instanceof ShapeTextBox.NoWrap);
		// Without an anchor no wrapping object is built at all.
		assertNull(new GeometryFactory(null, null, null).build());
	}
}
