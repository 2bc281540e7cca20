/*
 * Feeds hand-built operand bytes to ParagraphPropsReader and checks the properties it stores in
 * the returned ParagraphProps, keyed by number. read wraps the bytes in a ByteReader and reads
 * them against one StoryContext whose reader is the test's ReaderContext. The reader therefore
 * consults the authors, font ids and style ids set on the document and the paragraph properties
 * set on the story. Cases cover toggles relative to the style, skipping unknown operands, colour
 * refs and indices, highlight, shading, borders, revision marks, font and style indices, picture
 * offsets and level flags.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A .doc run's property operands (sprms) read by ParagraphPropsReader into a ParagraphProps.
 */
@RunWith(RobolectricTestRunner.class)
public class DocRunPropertiesTest {
	/**
	 * Shared by every read in a test, so a test fills its tables before calling read.
	 */
	final ReaderContext document = new ReaderContext();
	final StoryContext story = new StoryContext();
	{
		// Runs as an instance initializer, so the story is linked to the document in each fresh
		// test instance before any test method.
		story.reader = document;
	}

	static byte[] bytes(int... values) {
		byte[] data = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			// Only the low eight bits are kept, so 0xFF and 255 give the same byte and shifted
			// values such as dttm >> 8 wrap.
			data[i] = (byte) values[i];
		}
		return data;
	}

	ParagraphProps read(int... operands) throws Exception {
		// A fresh reader per call, so one read affects another in the same test only through
		// document and story.
		return new ParagraphPropsReader(document).readParagraph(new ByteReader(bytes(operands)), story);
	}

	@Test
	public void aToggleIsSetOnOrOffKeptAsTheStyleHasItOrTheStylesInverted() throws Exception {
		CharacterProperties style = new CharacterProperties();
		// The story's paragraph properties set 104 to true, and the second operand is read against
		// that value and comes out false.
		style.set(104, BoolProperty.TRUE);
		story.setParagraphProperties(style);
		// bold on, italic inverted from the style's, small caps as the style has it
		ParagraphProps run = read(0x35, 0x08, 0x01, 0x36, 0x08, 0x81, 0x3A, 0x08, 0x80);
		assertTrue(((BoolProperty) run.properties.get(105)).booleanValue());
		assertFalse(((BoolProperty) run.properties.get(104)).booleanValue());
		// 127 stays unset, so the operand that keeps the style's value stores nothing.
		assertNull(run.properties.get(127));
		assertFalse(((BoolProperty) read(0x35, 0x08, 0x00).properties.get(105)).booleanValue());
	}

	@Test
	public void anOperandOfNoKnownPropertyIsSkippedByTheSizeItsSprmGives() throws Exception {
		// an unknown one-byte, four-byte and variable-length operand, then the font size
		ParagraphProps run = read(0x7F, 0x08, 9, 0x7E, 0x68, 1, 2, 3, 4, 0x7D, 0xC8, 2, 7, 7, 0x43, 0x4A, 24, 0);
		assertEquals(24, ((Angle) run.properties.get(107)).intValue());
		assertEquals(1, run.properties.entries.size());
	}

	@Test
	public void aColourRefIsRedGreenBlueUnlessItsLastByteMarksItAutomatic() throws Exception {
		ParagraphProps run = read(0x70, 0x68, 0x33, 0x66, 0x99, 0x00, 0x77, 0x68, 1, 2, 3, 0xFF);
		// Bytes 33, 66 and 99 become 0xFF336699: red, green and blue in that order under an opaque
		// alpha, with the fourth byte 0. The second ref ends in 0xFF and gives the shared AUTO.
		assertEquals(0xFF336699, ((ColorValue) run.properties.get(108)).getColor());
		assertSame(ColorValue.AUTO, run.properties.get(113));
	}

	@Test
	public void aColourIndexIsWordsPaletteAndZeroIsAutomaticButNeverOverAColourRef() throws Exception {
		assertEquals(0xFF0000FF, ((ColorValue) read(0x42, 0x2A, 2).properties.get(108)).getColor());
		assertSame(ColorValue.AUTO, read(0x42, 0x2A, 0).properties.get(108));
		// A colour ref written first stays when an index follows: the ref 0, 0, 1 gives 0xFF000001
		// in spite of index 6.
		assertEquals(0xFF000001, ((ColorValue) read(0x70, 0x68, 0, 0, 1, 0, 0x42, 0x2A, 6).properties.get(108)).getColor());
	}

	@Test
	public void aHighlightKeepsItsIndexAsKindAndPaintsThePalettesColour() throws Exception {
		DefaultValues highlight = (DefaultValues) read(0x0C, 0x2A, 7).properties.get(119);
		// The index is kept as the kind while the colour comes from the palette; index 0 gives the
		// shared DEFAULT instead.
		assertEquals(7, highlight.getKind());
		assertEquals(0xFFFFFF00, highlight.getColor());
		assertSame(DefaultValues.DEFAULT, read(0x0C, 0x2A, 0).properties.get(119));
	}

	@Test
	public void shadingOldAndNewGivesPatternBackAndForeColours() throws Exception {
		// old: fore index 6 (red), back 2 (blue), pattern 1
		ParagraphProps old = read(0x66, 0x48, 0x46, 0x04);
		// The old form packs three fields into the short 0x0446: bits 0 to 4 give 6, bits 5 to 9
		// give 2, and the bits from 10 up give 1.
		assertEquals(1, ((Angle) old.properties.get(111)).intValue());
		assertEquals(0xFF0000FF, ((ColorValue) old.properties.get(110)).getColor());
		assertEquals(0xFFFF0000, ((ColorValue) old.properties.get(109)).getColor());
		// The wide form gives the foreground as 0, 0, 0, 0xFF, read as automatic, then the
		// background as 10, 20, 30, 0, read as 0xFF102030, then a two-byte pattern of 5.
		ParagraphProps wide = read(0x71, 0xCA, 10, 0, 0, 0, 0xFF, 0x10, 0x20, 0x30, 0, 5, 0);
		assertSame(ColorValue.AUTO, wide.properties.get(109));
		assertEquals(0xFF102030, ((ColorValue) wide.properties.get(110)).getColor());
		assertEquals(5, ((Angle) wide.properties.get(111)).intValue());
	}

	@Test
	public void bordersOldAndNewGiveWidthAndColour() throws Exception {
		BorderValue old = (BorderValue) read(0x65, 0x68, 8, 1, 6, 0).properties.get(120);
		assertEquals(8, old.getWidth());
		assertEquals(0xFFFF0000, old.getColor().getColor());
		BorderValue wide = (BorderValue) read(0x72, 0xCA, 8, 0, 0, 0xFF, 0, 12, 3, 0, 0).properties.get(120);
		assertEquals(12, wide.getWidth());
		assertEquals(0xFF0000FF, wide.getColor().getColor());
		// The same operand with 0 in place of the 1 in its second byte gives the shared NONE.
		assertSame(BorderValue.NONE, read(0x65, 0x68, 8, 0, 6, 0).properties.get(120));
	}

	@Test
	public void aRevisionMarkNamesItsAuthorByTheFilesTableAndItsDateAsText() throws Exception {
		// Authors are looked up by index in this table.
		document.authors = new String[] { "Ann", "Bob" };
		// inserted by author 1 on 2009-10-09 10:05 (a DTTM), then formatting changed by author 0
		int dttm = 5 | 10 << 6 | 9 << 11 | 10 << 16 | 109 << 20;
		ParagraphProps run = read(0x04, 0x48, 1, 0, 0x05, 0x68, dttm, dttm >> 8, dttm >> 16, dttm >>> 24,
				0x89, 0xCA, 7, 1, 0, 0, 0, 0, 0, 0);
		assertEquals("Bob", ((StringPropertyValue) run.properties.get(1811)).getValue());
		assertEquals("2009-10-09T10:05:00Z", ((StringPropertyValue) run.properties.get(1813)).getValue());
		assertEquals("Ann", ((StringPropertyValue) run.properties.get(198)).getValue());
		// The formatting change stores an empty string under 197 rather than no value.
		assertEquals("", ((StringPropertyValue) run.properties.get(197)).getValue());
	}

	@Test
	public void fontsAndStylesAreTheDocumentsByTheFilesIndicesAndAnUnknownOneIsLeftOut() throws Exception {
		// File font 3 maps to font 30 and file style 10 to style 2; file font 4 has no entry, so
		// 102 is left out.
		document.fontIds.put(3, 30);
		document.styleIds.put(10, 2);
		ParagraphProps run = read(0x4F, 0x4A, 3, 0, 0x50, 0x4A, 4, 0, 0x30, 0x4A, 10, 0);
		assertEquals(30, ((Angle) run.properties.get(100)).intValue());
		assertNull(run.properties.get(102));
		assertEquals(2, ((Angle) run.properties.get(0)).intValue());
	}

	@Test
	public void aPictureRunKeepsItsDataOffsetAsideAndOtherRunsHaveNone() throws Exception {
		// The four operand bytes are little-endian, so 34 12 0 0 gives 0x1234.
		assertEquals(0x1234, read(0x03, 0x6A, 0x34, 0x12, 0, 0).objectOffset);
		// -1 marks a run with no picture data.
		assertEquals(-1, read(0x35, 0x08, 1).objectOffset);
	}

	@Test
	public void theHeadingAndListFlagsChangeTheLevelsOnlyWhenARunSetsOne() throws Exception {
		// An operand unrelated to the levels leaves 115 unset; only the level operands below store
		// under 114 and 115.
		assertNull(read(0x35, 0x08, 1).properties.get(115));
		assertEquals(4, ((Angle) read(0x38, 0x08, 1).properties.get(115)).intValue());
		assertEquals(2, ((Angle) read(0x53, 0x08, 1).properties.get(114)).intValue());
		assertEquals(0, ((Angle) read(0x37, 0x08, 0).properties.get(114)).intValue());
	}
}
