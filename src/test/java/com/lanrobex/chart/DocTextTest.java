package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class DocTextTest {

	private static RecordReader pieceTable(int[] cps, int[] fcs) {
		ByteBuffer b = ByteBuffer.allocate(4 + cps.length * 4 + fcs.length * 8).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(cps.length * 4 + fcs.length * 8);
		for (int cp : cps) {
			b.putInt(cp);
		}
		for (int fc : fcs) {
			b.putShort((short) 0).putInt(fc).putShort((short) 0);
		}
		return new RecordReader(b.array());
	}

	private static String readAll(Cp1252Reader reader) {
		StringBuilder sb = new StringBuilder();
		while (!reader.isEnd()) {
			sb.append(reader.read());
			reader.advance();
		}
		return sb.toString();
	}

	@Test
	public void aCompressedPieceIsOneByteACharacterAtHalfItsOffset() throws Exception {
		PlcTable table = new PlcTable(pieceTable(new int[] { 0, 10, 25 }, new int[] { 0x40000000 | 2048, 4096 }));
		assertEquals(1024, table.entries[0].fileOffset);
		assertFalse(table.entries[0].wide);
		assertEquals(4096, table.entries[1].fileOffset);
		assertTrue(table.entries[1].wide);
		assertEquals(1, table.findIndex(12));
	}

	@Test(expected = InvalidFormatException.class)
	public void aPieceTableWithoutPiecesIsInvalid() throws Exception {
		new PlcTable(pieceTable(new int[] { 0 }, new int[0]));
	}

	@Test
	public void narrowTextMapsTheCp1252RangeAndWideTextIsUtf16() throws Exception {
		Cp1252Reader reader = new Cp1252Reader();
		reader.begin(new RecordReader(new byte[] { 'A', (byte) 0x80, (byte) 0x93, (byte) 0xE9 }), 0, false);
		reader.seek(0, 4);
		assertEquals("A\u20ac\u201c\u00e9", readAll(reader));
		reader.begin(new RecordReader(new byte[] { 0x2D, 0x4E, 'b', 0 }), 0, true);
		reader.seek(0, 2);
		assertEquals("\u4e2db", readAll(reader));
	}

	@Test
	public void aRunStopsAtItsPageEndAndGoesOnInTheNextPage() throws Exception {
		byte[] stream = new byte[600];
		for (int i = 0; i < stream.length; i++) {
			stream[i] = (byte) ('a' + i % 26);
		}
		Cp1252Reader reader = new Cp1252Reader();
		reader.begin(new RecordReader(stream), 0, false);
		reader.seek(510, 4);
		assertEquals("qr", readAll(reader));
		reader.beginWithCurrentMode(new RecordReader(stream), 1);
		assertEquals(1, reader.page);
		reader.setLimit(2);
		assertEquals("st", readAll(reader));
	}

	@Test(expected = IllegalStateException.class)
	public void aSeekPastTheLoadedPageFails() throws Exception {
		Cp1252Reader reader = new Cp1252Reader();
		reader.begin(new RecordReader(new byte[100]), 0, false);
		reader.seek(200, 1);
	}
}
