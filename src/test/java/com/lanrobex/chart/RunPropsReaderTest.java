/*
 * Runs under Robolectric and tests RunPropsReader on hand-built byte records. The bytes are a
 * 2-byte index, then opcodes as little-endian shorts, each followed by its operand. The reader
 * stores the opcodes it knows as numbered entries in a properties map and skips the others. Line
 * spacing is turned into a rule and a positive height. One opcode, instead of carrying properties,
 * points into a separate data stream that is passed as the second argument. readTableProps sends a
 * conditional-format block to its region's Property in a StyleLookup.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunPropsReaderTest {

	/**
	 * Each int is cut to a byte, so values above 0x7F can be written as plain numbers.
	 */
	private static RecordReader bytes(int... b) {
		byte[] a = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
			a[i] = (byte) b[i];
		}
		return new RecordReader(a);
	}

	@Test
	public void aParagraphUpxSkipsItsIstdAndReadsTheKnownSprmsOnly() throws Exception {
		// istd 5; sprmPJc 1; sprmPDxaLeft 720; sprmPDyaLine -300 not multiple; 0x2A0C unknown; sprmPFKeepFollow.
		RunProps p = new RunPropsReader(new ReaderContext()).readRunProps(bytes(5, 0, 0x61, 0x24, 1, 0x5E, 0x84, 0xD0,
				0x02, 0x12, 0x64, 0xD4, 0xFE, 0, 0, 0x0C, 0x2A, 1, 0x06, 0x24, 1), null);
		// Keys appear in ascending order, not the order in which the opcodes were read. The
		// unknown 0x2A0C and its one-byte operand leave no entry, and reading continues with the
		// next opcode.
		assertEquals("{200=Int(720), 205=Int(1), 206=Int(300), 208=Int(1), 222=Bool(true)}", p.properties.toString());
	}

	@Test
	public void aLineMultipleIsAutoAndAPositiveLineIsAtLeast() throws Exception {
		RunPropsReader reader = new RunPropsReader(new ReaderContext());
		// A multiple rule of 1 with height 360 gives rule 0. The earlier -300 gave rule 1 with its
		// magnitude 300, and a positive 300 with the multiple flag at 0 gives rule 2.
		assertEquals("{205=Int(0), 206=Int(360)}",
				reader.readRunProps(bytes(0, 0, 0x12, 0x64, 0x68, 0x01, 1, 0), null).properties.toString());
		assertEquals("{205=Int(2), 206=Int(300)}",
				reader.readRunProps(bytes(0, 0, 0x12, 0x64, 0x2C, 0x01, 0, 0), null).properties.toString());
	}

	@Test
	public void aHugePapxIsReadFromTheDataStream() throws Exception {
		byte[] data = new byte[16];
		data[8] = 3; // cb, then sprmPFPageBreakBefore 1
		data[10] = 0x07;
		data[11] = 0x24;
		data[12] = 1;
		// Opcode 0x6646 carries the offset 8 into the data stream. There a 2-byte count of 3 is
		// followed by 3 bytes, one opcode and its operand, which give key 224.
		RunProps p = new RunPropsReader(new ReaderContext()).readRunProps(bytes(0, 0, 0x46, 0x66, 8, 0, 0, 0),
				new RecordReader(data));
		assertEquals("{224=Bool(true)}", p.properties.toString());
	}

	@Test
	public void aConditionalFormatFillsItsRegionsSlotAndTheTablesOwnSprmsAreSkipped() throws Exception {
		TableStyle style = new TableStyle();
		// The lookup is built over the style's own format store, so the region's Property lands in
		// that style.
		StyleLookup lookup = new StyleLookup(style.formats);
		// sprmTCnf: size 8, first row (1), sprmPJc80 1, sprmCFBold 1; then sprmPFKeep outside it.
		new RunPropsReader(new ReaderContext()).readTableProps(bytes(0x6A, 0xD6, 8, 1, 0, 0x03, 0x24, 1, 0x35, 0x08, 1,
				0x05, 0x24, 1), null, null, lookup);
		PropertyStore.Property firstRow = style.formats.getBit0Property();
		// The block's jc value appears under key 208 in runProperties, and its bold flag under key
		// 105 in paragraphProperties.
		assertEquals("{208=Int(1)}", firstRow.runProperties.toString());
		assertEquals("{105=Bool(true)}", firstRow.paragraphProperties.toString());
		// The opcode after the block does not set the style's own formatting, so getFormatting
		// stays null.
		assertNull(style.getFormatting());
	}
}
