/*
 * Tests ParagraphConverter writing text nodes through a ContentWriter2's sink. Each call to
 * convertElement appends the node's text, writing CRs as spaces, and fills the converter's
 * runProperties and paragraphProperties lists, whose ends are last character indices within that
 * node's own text. Formats merge the node's own run and paragraph properties with the numbering
 * levels, table style, list table and fonts set on the converter. Fields fill in text from the
 * page number or the field source.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParagraphConverterTest {

	static final FillStyle ARIAL = new FillStyle("Arial");

	final ContentWriter2 writer = new ContentWriter2(new PartRegistry(null, false), 1024);

	/**
	 * A converter writing into writer, with font 0 Arial and theme slot 3 0x123456.
	 */
	ParagraphConverter converter(int pageNumber) {
		Map<Integer, FillStyle> fonts = new HashMap<Integer, FillStyle>();
		fonts.put(0, ARIAL);
		ParagraphConverter converter = new ParagraphConverter(0, pageNumber, fonts);
		converter.textWriter = writer.sink();
		converter.runProperties = new PropertyList<CharFormat>();
		converter.paragraphProperties = new PropertyList<ParaFormat>();
		// Theme slot 3 resolves to 0x123456, and any other slot to 0.
		converter.fontResolver = theme -> theme == 3 ? 0x123456 : 0;
		return converter;
	}

	/**
	 * mask marks which fields and flag bits are given; flags holds the bits themselves, with bold
	 * as 1 and italic as 2 in these tests.
	 */
	static CharProps chars(int mask, int flags) {
		CharProps props = new CharProps();
		props.mask = mask;
		props.flags = flags;
		return props;
	}

	/**
	 * A level marked bulleted through bullet flag 1, using the given character.
	 */
	static LevelProps bulleted(char bullet) {
		LevelProps props = new LevelProps();
		props.mask = LevelProps.BULLET_FLAGS | LevelProps.BULLET_CHAR;
		props.bulletFlags = 1;
		props.bulletChar = (short) bullet;
		return props;
	}

	static ListLevel level(int type, LevelProps paragraph, CharProps characters) {
		return new ListLevel(type, new LevelEntry[] { new LevelEntry(paragraph, characters) });
	}

	static ParagraphNode node(int type, String text, TextLayout layout) {
		ParagraphNode node = new ParagraphNode();
		node.styleIdent = new StyleIdent(type);
		node.textSource = new StringSource(text.toCharArray());
		node.layout = layout;
		return node;
	}

	static long amount(LinkTarget format, int key) {
		return ((MeasureValue) format.get(key)).getAmount();
	}

	static Object enumValue(LinkTarget format, int key) {
		return ((EnumValue<?>) format.get(key)).getValue();
	}

	@Test
	public void aBodyTextIsCutAtItsRunsAndLinesWithItsRunsOwnPropertiesAndTheBodyStylesForTheRest() {
		ParagraphConverter converter = converter(1);
		CharProps bodySize = chars(CharProps.SIZE, 0);
		// The body style's size 32 for level 1's characters is written as 3200 where a run has no
		// size of its own.
		bodySize.size = 32;
		converter.numberingLevels = new ListLevel[] { level(1, new LevelProps(), bodySize) };
		LevelProps paragraph = bulleted('*');
		paragraph.mask |= LevelProps.LEFT_MARGIN;
		// 288 is written as 457200 under key 201, and as its negative under key 204.
		paragraph.leftMargin = 288;
		CharProps bold = chars(1 | CharProps.SIZE, 1);
		bold.size = 24;
		CharProps italic = chars(2 | CharProps.COLOR, 2);
		italic.color = new ColorValue(0x03000000);
		// the runs cover two characters more than the text: the layout is fitted to it
		converter.convertElement(node(1, "Hi\rthere", new TextLayout(
				new RunSpan[] { new RunSpan(10, (short) 0, paragraph) },
				new CharRun[] { new CharRun(3, bold), new CharRun(7, italic) })), false);

		// a CR is written as a space
		assertEquals("Hi there", writer.text.toString());
		// Ends 1, 2 and 7 are "Hi", the CR written as a space and marked Br, then "there".
		PropertyList<CharFormat> runs = converter.runProperties;
		assertEquals(Arrays.asList(1, 2, 7), runs.ends);
		assertSame(BoolProperty.TRUE, runs.values.get(0).get(105));
		// Bold's size 24 becomes 2400, a hundredfold, and font 0 resolves to the shared Arial
		// object.
		assertEquals(2400, amount(runs.values.get(0), 104));
		assertSame(ARIAL, ((FontRef) runs.values.get(0).get(126)).font);
		assertEquals(Placeholder.Br, enumValue(runs.values.get(1), 132));
		CharFormat there = runs.values.get(2);
		assertSame(BoolProperty.FALSE, there.get(105));
		assertSame(BoolProperty.TRUE, there.get(106));
		// no size of its own: the body style's at its level
		assertEquals(3200, amount(there, 104));
		// the colour's top byte names theme slot 3
		assertEquals(0xFF123456, ((Fills.SolidFill) there.get(107)).color.getColor());

		PropertyList<ParaFormat> paragraphs = converter.paragraphProperties;
		// The paragraphs end at 2, the CR closing "Hi", and at 7; both share one set of level
		// props, so they get the same bullet and margins.
		assertEquals(Arrays.asList(2, 7), paragraphs.ends);
		for (ParaFormat format : paragraphs.values) {
			assertEquals('*', ((BulletStyles.Symbol) format.get(218)).character);
			assertEquals(457200, amount(format, 201));
			assertEquals(-457200, amount(format, 204));
			assertEquals(100000, amount(format, 216));
		}
	}

	@Test
	public void aNumberReferenceTakesItsEntrysTextAndWithoutALayoutItsStylesFormatsLineByLine() {
		ParagraphConverter converter = converter(1);
		CharProps bold = chars(1, 1);
		converter.tableStyle = level(4, bulleted('-'), bold);
		// The entry's text holds three lines, the middle one empty.
		EntryTable.Entry entry = new EntryTable.Entry(new StyleIdent(4), null,
				new StringSource("a\r\rb".toCharArray()), null);
		converter.styleSheet = new EntryTable(Collections.singletonList(new EntryTable.Entry[] { entry }));
		ParagraphNode reference = new ParagraphNode();
		reference.numberRef = new NumberRef(0);
		converter.convertElement(reference, false);
		// an index past the table writes nothing
		reference.numberRef = new NumberRef(1);
		converter.convertElement(reference, false);

		assertEquals("a  b", writer.text.toString());
		// One run and one paragraph per line: "a" with its CR ends at 1, the lone CR at 2 and "b"
		// at 3; each takes the table style's bold.
		assertEquals(Arrays.asList(1, 2, 3), converter.runProperties.ends);
		for (CharFormat format : converter.runProperties.values)
			assertSame(BoolProperty.TRUE, format.get(105));
		assertEquals(Arrays.asList(1, 2, 3), converter.paragraphProperties.ends);
		assertEquals('-', ((BulletStyles.Symbol) converter.paragraphProperties.values.get(0).get(218)).character);
		// the line that is only a CR is an empty paragraph
		assertSame(BulletStyles.Empty.create(), converter.paragraphProperties.values.get(1).get(218));
		assertEquals('-', ((BulletStyles.Symbol) converter.paragraphProperties.values.get(2).get(218)).character);
	}

	@Test
	public void fieldsWriteThePageEntryThePageNumberOrThePooledString() {
		ParagraphConverter converter = converter(12);
		short pooled = TextUtil.pool("Monday");
		// the settings: the pooled string's index, then flag 1 (show the pooled string)
		StyleEntry settings = new StyleEntry(new byte[] { (byte) pooled, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		// The page entry writes "Page", the converter's page number 12 writes "12", and the field
		// code writes the pooled "Monday".
		converter.charStyleSource = new FieldSource(settings, new FieldSource.TextEntry("Page"), null);
		LevelProps plain = new LevelProps();
		ParagraphNode page = node(1, "*", new TextLayout(new RunSpan[] { new RunSpan(1, (short) 0, plain) },
				new CharRun[] { new CharRun(1, new CharProps()) }));
		page.pageField = new PageField();
		converter.convertElement(page, false);
		ParagraphNode number = node(1, "*", new TextLayout(new RunSpan[] { new RunSpan(1, (short) 0, plain) },
				new CharRun[] { new CharRun(1, new CharProps()) }));
		number.numberField = new NumberField();
		converter.convertElement(number, false);
		ParagraphNode field = node(1, "*", new TextLayout(new RunSpan[] { new RunSpan(1, (short) 0, plain) },
				new CharRun[] { new CharRun(1, new CharProps()) }));
		field.fieldCode = new FieldCode();
		converter.convertElement(field, false);

		assertEquals("Page12Monday", writer.text.toString());
		// each field's formats span its own text
		assertEquals(Arrays.asList(3, 1, 5), converter.runProperties.ends);
		assertEquals(Arrays.asList(3, 1, 5), converter.paragraphProperties.ends);
		// a paragraph that does not mark itself bulleted gets no bullet
		assertSame(BulletStyles.Empty.create(), converter.paragraphProperties.values.get(0).get(218));
	}

	@Test
	public void aBulletedRunWhoseListNumbersGetsANumberInTheListsSchemeAndATitleInATableIsCentred() {
		ParagraphConverter converter = converter(1);
		// One list whose numbering style gives upper-case roman with a period, starting at 3; the
		// run's listIndex 0 picks it.
		converter.listTable = new ListTable(new ListEntry[] { new ListEntry(new ListFormat(1, true,
				new NumberingStyle(1, (short) 3))) });
		CharProps inList = new CharProps();
		inList.listIndex = 0;
		// The run is bulleted and in list 0, so its bullet becomes a number in the list's scheme
		// instead of '*'.
		converter.convertElement(node(1, "one\rtwo", new TextLayout(
				new RunSpan[] { new RunSpan(7, (short) 0, bulleted('*')) },
				new CharRun[] { new CharRun(7, inList) })), false);
		// Passing true converts the node as in a table, which centres this title.
		converter.convertElement(node(0, "Title", new TextLayout(
				new RunSpan[] { new RunSpan(5, (short) 0, new LevelProps()) },
				new CharRun[] { new CharRun(5, new CharProps()) })), true);

		PropertyList<ParaFormat> paragraphs = converter.paragraphProperties;
		// Ends 3 and 6 close "one" with its CR and "two"; 4 closes "Title" within its own text.
		assertEquals(Arrays.asList(3, 6, 4), paragraphs.ends);
		BulletStyles.Numbered numbered = (BulletStyles.Numbered) paragraphs.values.get(0).get(218);
		assertEquals(NumberScheme.RomanUcPeriod, numbered.scheme);
		assertEquals(3, numbered.startAt);
		// outside a table only the run's own alignment is written
		assertNull(paragraphs.values.get(0).get(205));
		assertEquals(TextAlignments.Horizontal.Center, enumValue(paragraphs.values.get(2), 205));
	}
}
