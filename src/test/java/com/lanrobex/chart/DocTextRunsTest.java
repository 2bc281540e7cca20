package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A .doc text stream walked with its property pages: "Hello" (one byte a character at 0x200), two
 * character runs (0x200-0x202 bold, 0x202-0x205 plain) on a CHPX page at 0x400 and one paragraph
 * run on a PAPX page at 0x600.
 */
@RunWith(RobolectricTestRunner.class)
public class DocTextRunsTest {
	static final byte[] stream = new byte[0x800];
	static {
		System.arraycopy("Hello".getBytes(), 0, stream, 0x200, 5);
		// CHPX page: bounds, run offsets in words, crun; the bold run's operands at 0x400 + 0x1F0
		putInts(0x400, 0x200, 0x202, 0x205);
		stream[0x400 + 12] = (byte) 0xF8;
		stream[0x400 + 0x1F0] = 3;
		stream[0x400 + 0x1F1] = 0x35;
		stream[0x400 + 0x1F2] = 0x08;
		stream[0x400 + 0x1F3] = 1;
		stream[0x400 + 511] = 2;
		// PAPX page: bounds, one 13-byte entry, crun; its properties (2 * 2 - 1 bytes) at 0x600 + 0x100
		putInts(0x600, 0x200, 0x205);
		stream[0x600 + 8] = (byte) 0x80;
		stream[0x600 + 0x100] = 2;
		stream[0x600 + 0x101] = 7;
		stream[0x600 + 511] = 1;
	}

	static void putInts(int at, int... values) {
		for (int value : values) {
			for (int i = 0; i < 4; i++) {
				stream[at++] = (byte) (value >> 8 * i);
			}
		}
	}

	static RecordReader table(int... values) {
		byte[] data = new byte[values.length * 4];
		for (int i = 0; i < values.length; i++) {
			for (int b = 0; b < 4; b++) {
				data[i * 4 + b] = (byte) (values[i] >> 8 * b);
			}
		}
		return new RecordReader(data);
	}

	/**
	 * One piece: CPs 0 to 5 at 0x200, one byte a character (the compressed bit, offset doubled).
	 */
	static PlcTable pieces() throws IOException {
		return new PlcTable(table(16, 0, 5, 0x04000000, 0x4000));
	}

	static LineSource bins(int page) throws IOException {
		return new LineSource(table(0x200, 0x205, page), 12);
	}

	@Test
	public void aBinTableFindsThePageWhoseRangeHoldsAnOffset() throws Exception {
		LineSource bins = new LineSource(table(0x200, 0x300, 0x400, 2, 7), 20);
		assertEquals(0, bins.indexOf(0x2FF));
		assertEquals(1, bins.indexOf(0x300));
		assertEquals(7 * 512, (int) bins.pageTable.get(1));
		assertEquals(-1, bins.indexOf(0x400));
		assertEquals(-1, bins.indexOf(0x1FF));
	}

	@Test
	public void eachCharacterRunGivesItsOwnPropertiesAndARunWithoutAnyTheDefaults() throws Exception {
		PositionIterator runs = new PositionIterator(new RecordReader(stream), pieces(), bins(2), new ReaderContext());
		StoryContext story = new StoryContext();
		runs.seek(0);
		runs.advance();
		assertEquals(0x202, runs.position);
		assertTrue(((BoolProperty) runs.readRecord(story).properties.get(105)).booleanValue());
		runs.advance();
		assertEquals(0x205, runs.position);
		assertNull(runs.readRecord(story).properties.get(105));
	}

	@Test
	public void theTextIsReadWithTheRunsItCrossesAndItsParagraphsProperties() throws Exception {
		CharacterIterator text = new CharacterIterator(new RecordReader(stream), new ReaderContext(), pieces(), bins(2),
				bins(3), null);
		final int[] paragraph = new int[1];
		text.paragraphReader.page.parser = new PropertyPage.Parser() {
			public TextBlock parse(PropertyBuffer buffer, StoryContext context) throws IOException {
				paragraph[0] = buffer.readUnsignedShort();
				assertTrue(buffer.isAtEnd() == false && buffer.readByte() == 0 && buffer.isAtEnd());
				return new TextBlock();
			}

			public void parseInto(PropertyBuffer buffer, StoryContext context, DocumentState state) {
			}
		};
		text.seek(0);
		assertTrue(text.readTextBlock() != null);
		assertEquals(7, paragraph[0]);
		StringBuilder read = new StringBuilder();
		boolean[] bold = new boolean[5];
		for (int i = 0; i < 5; i++) {
			text.syncLine();
			bold[i] = text.getRange(new StoryContext()).properties.get(105) != null;
			assertTrue(text.hasPendingRun());
			read.append(text.readChar());
		}
		assertEquals("Hello", read.toString());
		assertTrue(bold[0] && bold[1]);
		assertFalse(bold[2] || bold[3] || bold[4]);
		assertFalse(text.hasPendingRun());
	}
}
