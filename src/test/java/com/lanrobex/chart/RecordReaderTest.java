/*
 * Tests RecordReader, a little-endian reader over a byte array, and the tables built on it. The
 * reader tracks an offset and a stack of limits: pushLimit bounds reading until popLimit restores
 * the outer bound, and reading past the active limit throws EOFException. Other tests check
 * seeking, fixed-size string reads, and PLC-style tables whose byte size fixes the entry count.
 * The last test checks BitMasks extraction on negative shorts.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class RecordReaderTest {

	/**
	 * Each value is written as a little-endian short, so every argument becomes 2 bytes of the
	 * array.
	 */
	private static RecordReader reader(int... shorts) {
		ByteBuffer b = ByteBuffer.allocate(shorts.length * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (int s : shorts) {
			b.putShort((short) s);
		}
		return new RecordReader(b.array());
	}

	@Test
	public void readsLittleEndian() throws Exception {
		// -1 comes back as -1, so ShortBounds reads its fields as signed shorts.
		ShortBounds bounds = new ShortBounds(reader(1, -1, 0, 0));
		assertEquals(1, bounds.left);
		assertEquals(-1, bounds.top);
		RecordReader r = reader(0x0201, 0x0403);
		// The shorts 0x0201 and 0x0403 are stored as the bytes 01 02 03 04, which read back as the
		// int 0x04030201.
		assertEquals(0x04030201, r.readInt());
	}

	@Test(expected = EOFException.class)
	public void aPushedLimitStopsReading() throws Exception {
		RecordReader r = reader(1, 2, 3);
		// The limit allows exactly one short. The second read throws the EOFException the test
		// expects.
		r.pushLimit(r.offset + 2);
		r.readShort();
		assertTrue(r.isAtEnd());
		r.readShort();
	}

	@Test
	public void popLimitRestoresTheOuterLimitAndAnInnerOneCannotPassIt() throws Exception {
		RecordReader r = reader(1, 2, 3);
		// The inner limit of 6 lies past the outer limit of 4. After two shorts (4 bytes) the
		// reader is already at its end, so the inner limit was held to the outer one.
		r.pushLimit(4);
		r.pushLimit(6);
		r.readShort();
		r.readShort();
		assertTrue(r.isAtEnd());
		r.popLimit();
		r.popLimit();
		// Once both limits are popped, reading continues at offset 4 and gets the third short.
		assertEquals(3, r.readShort());
	}

	@Test
	public void seeksFromTheStartOrFromThePosition() throws Exception {
		RecordReader r = reader(1, 2, 3);
		// Seeking from the beginning by 4 goes to the third short. After that read the offset is
		// 6, and -4 from the current position goes back to the second short.
		r.seek(StreamCursor.PositionOrigin.begin, 4);
		assertEquals(3, r.readShort());
		r.seek(StreamCursor.PositionOrigin.current, -4);
		assertEquals(2, r.readShort());
		// The length argument counts bytes, so 4 bytes of UTF-16LE give two characters.
		assertEquals("AB", reader('A', 'B').readString(4, "UTF-16LE"));
	}

	@Test
	public void aPlcHasAsManyEntriesAsItsSizeHoldsAndEachCoversItsRange() throws Exception {
		// 3 CPs (0, 10, 20) and 2 TBKDs of 6 bytes: 4 + 2 * (4 + 6) = 24 bytes.
		RecordReader r = reader(0, 0, 10, 0, 20, 0, 1, 2, 3, 4, 5, 6);
		// The entry count is (24 - 4) / (4 + 6) = 2. Each entry covers [its CP, next CP): 9 falls
		// in the first, 10 in the second, and -1 and 20 fall outside both, since the last CP only
		// closes the range.
		BookmarkTable table = new BookmarkTable(r, 24);
		assertTrue(r.isAtEnd());
		assertEquals("itxbxs: 1, dcpDepend: 2, flag: 3", table.entryAt(9).toString());
		assertEquals("itxbxs: 4, dcpDepend: 5, flag: 6", table.entryAt(10).toString());
		assertNull(table.entryAt(-1));
		assertNull(table.entryAt(20));
	}

	@Test
	public void aTextboxTableShowsItsLastEntryAsTheReuseEntry() throws Exception {
		// 2 CPs and one FTXBXS of 22 bytes: cTxbx 7, cTxbxEdit 8, then zeros.
		RecordReader r = reader(0, 0, 5, 0, 7, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0);
		// 30 bytes give (30 - 4) / (4 + 22) = 1 entry, and that single entry is the one shown with
		// the reuse labels.
		String s = new TextboxTable(r, 30).toString();
		assertTrue(s, s.contains("iNextReuse: 7, cReusable: 8"));
	}

	@Test
	public void aBitFieldIsReadShiftedDownAndANegativeWordKeepsOnlyItsBits() throws Exception {
		// The value is masked and then shifted down by the mask's lowest set bit: 0x1234 & 0x0FF0
		// = 0x0230, and 0x0230 >> 4 = 0x23.
		assertEquals(0x23, BitMasks.of(0x0FF0).extract(0x1234));
		// The short 0xFFF1 is negative and sign-extends, but masking with 0xFFF0 and shifting by 4
		// leaves exactly 0xFFF with no sign bits above.
		assertEquals(0xFFF, BitMasks.of(0xFFF0).extract((short) 0xFFF1));
		assertEquals(1, BitMasks.of(0x0002).extract((short) 0x8003));
		// 0x0001 has no bit in common with the mask, so the field is 0.
		assertEquals(0, BitMasks.of(0x0002).extract(0x0001));
	}
}
