/*
 * Sets up a document with four named styles and three runs, then asks TextPropertyCursor at a
 * position for resolved values, colours and revision checks. at() calls spanBegin on a fresh
 * cursor before every query. The fields and the initializer run again for each test instance, so
 * the extra applyProperties calls made in one test do not reach the others.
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
 * The run properties TextPropertyCursor resolves over a text "abcdef": an emphasised bold run
 * (0-1), a red run (2-3) and a hyperlink run (4-5), in a document whose Normal style sets size 28.
 */
@RunWith(RobolectricTestRunner.class)
public class TextPropertiesTest {
	final ChartSettings2.Styles styles = new ChartSettings2.Styles();
	final TextSource text = new TextSource();
	final ChartSettings2 document = new ChartSettings2() {
		public TextSource getTextBuffer() {
			return text;
		}

		public ChartSettings2.Styles getStyles() {
			return styles;
		}

		public String getFontName(int index) {
			return null;
		}

		public ColorScheme getColorScheme() {
			return null;
		}
	};

	/**
	 * Arguments alternate key and value; an odd count makes keysAndValues[i + 1] go out of bounds,
	 * and a wrong type fails the cast.
	 */
	static LinkTarget props(Object... keysAndValues) {
		LinkTarget props = new CharacterProperties();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			props.set((Integer) keysAndValues[i], (ChartValue) keysAndValues[i + 1]);
		}
		return props;
	}

	/**
	 * Each style stores its formatting as paragraph properties and is added to the shared list
	 * that getStyles returns.
	 */
	void style(String name, LinkTarget formatting) {
		StoryContext style = new StoryContext();
		style.setName(name);
		style.setParagraphProperties(formatting);
		styles.add(style);
	}

	{
		// Style order matters: a run's key 0 picks a style by its position in this list, so 2
		// means Emphasis and 3 means Hyperlink. The emphasised run at 0 and the blue run at 4 show
		// this.
		style("Normal", props(107, Angle.valueOf(28)));
		style("Default Paragraph Font", props());
		style("Emphasis", props(104, BoolProperty.TRUE));
		style("Hyperlink", props(108, ColorValue.ofRgb(0xFF0000FF)));
		text.insertText(0, "abcdef");
		text.applyProperties(0, 2, props(0, Angle.valueOf(2), 105, BoolProperty.TRUE));
		text.applyProperties(2, 2, props(108, ColorValue.ofRgb(0xFFFF0000)));
		text.applyProperties(4, 2, props(0, Angle.valueOf(3)));
	}

	TextPropertyCursor at(int position) {
		TextPropertyCursor cursor = new TextPropertyCursor();
		cursor.spanBegin(document, text, position);
		return cursor;
	}

	@Test
	public void aValueComesFromTheSpanElseItsCharacterStyleElseTheParagraphStyleElseTheDefaults() {
		TextPropertyCursor cursor = at(0);
		// At 0, 105 comes from the run itself, 104 from its Emphasis style and 107 (28) from
		// Normal. 129 resolves to the default 100 while lookup gives null, so lookup does not fall
		// back to defaults. spanEnd 1 is the last index of the two-character run.
		assertSame(BoolProperty.TRUE, cursor.resolve(105));
		assertSame(BoolProperty.TRUE, cursor.resolve(104));
		assertEquals(28, ((Angle) cursor.resolve(107)).intValue());
		assertEquals(100, ((Angle) cursor.resolve(129)).intValue());
		assertNull(cursor.lookup(129));
		assertEquals(1, cursor.spanEnd);
		assertFalse(cursor.isTextRun());
	}

	@Test
	public void theHyperlinkStyleGivesWayToTheDefaultCharacterStyleInsideAHyperlinkField() {
		// Before the field, the Hyperlink style makes the run blue; once a HYPERLINK instruction
		// covers 4 to 5, the colour resolves to black.
		assertEquals(0xFF0000FF, at(4).getForegroundColor());
		ChunkProperties field = new ChunkProperties();
		field.set(700, new StringPropertyValue(" HYPERLINK \"http://a.b/\" "));
		text.applyProperties(4, 2, field);
		assertEquals(0xFF000000, at(4).getForegroundColor());
	}

	@Test
	public void theBackgroundIsTheHighlightElseTheShadingElseTheTextColourInverted() {
		// The red run with no highlight or shading gives 0xFF00FFFF, red's RGB inverted, and the
		// run at 0 gives -1. Key 109 then sets the colour outright, and 119 with alignmentOf(7)
		// gives yellow, which takes precedence over 109.
		assertEquals(0xFF00FFFF, at(2).getBackgroundColor());
		assertEquals(-1, at(0).getBackgroundColor());
		text.applyProperties(2, 1, props(109, ColorValue.ofRgb(0xFF123456)));
		assertEquals(0xFF123456, at(2).getBackgroundColor());
		text.applyProperties(2, 1, props(119, DefaultValues.alignmentOf(7)));
		assertEquals(0xFFFFFF00, at(2).getBackgroundColor());
	}

	@Test
	public void aRevisedRunsChangesAreWhatItSetsOtherwiseThanItsEarlierFormattingBelowKey131() {
		NestedProperties revision = new NestedProperties();
		revision.set(1805, new PropertiesValue(props(105, BoolProperty.FALSE, 104, BoolProperty.TRUE)));
		// The run's earlier formatting is the set at 1805 inside the nested set stored at key 138.
		// pendingProps collects the current values that differ from it: 105 (earlier false) and
		// the red 108 from setup, which the earlier set lacks. getProperty answers from the
		// earlier set and falls back to the styles for 107.
		text.applyProperties(2, 2, props(105, BoolProperty.TRUE, 104, BoolProperty.TRUE, 132, BoolProperty.TRUE,
				138, new PropertiesValue(revision)));
		TextPropertyCursor cursor = at(2);
		assertTrue(cursor.resolveParagraph());
		// bold and the red it had before differ; italic is as it was, 132 and 138 lie past 131
		assertEquals(2, cursor.pendingProps.entries.size());
		assertSame(BoolProperty.TRUE, cursor.pendingProps.get(105));
		assertEquals(0xFFFF0000, ((ColorValue) cursor.pendingProps.get(108)).getColor());
		assertSame(BoolProperty.FALSE, cursor.getProperty(105));
		assertEquals(28, ((Angle) cursor.getProperty(107)).intValue());
		// The run at 0 carries no revision set, so resolveParagraph reports false.
		assertFalse(at(0).resolveParagraph());
	}

	@Test
	public void aRunIsFormatRevisedWhenItsEarlierFormattingDiffersBelowKey131AndEachHasCheckReadsItsOwnKey() {
		NestedProperties bold = new NestedProperties();
		bold.set(1805, new PropertiesValue(props(108, ColorValue.ofRgb(0xFFFF0000), 127, BoolProperty.FALSE)));
		// The earlier set also holds the red that the run still has, so red does not count as a
		// change and only 127 flips.
		text.applyProperties(2, 2, props(127, BoolProperty.TRUE, 138, new PropertiesValue(bold)));
		NestedProperties inserted = new NestedProperties();
		inserted.set(1805, new PropertiesValue(props(0, Angle.valueOf(3))));
		// At 4 the earlier set equals the current key 0 value of 3, and 132 lies past 131, so no
		// format revision is found there.
		text.applyProperties(4, 2, props(132, BoolProperty.TRUE, 138, new PropertiesValue(inserted)));
		TextPropertyCursor cursor = at(2);
		assertTrue(cursor.hasFormatRevision());
		assertTrue(cursor.resolveParagraph());
		// only key 127 differs: the bold check sees it, the italic (128) and outline level (100) ones do not
		assertTrue(cursor.hasCharBold());
		assertFalse(cursor.hasCharItalic());
		assertFalse(cursor.hasOutlineLevel());
		assertFalse(at(4).hasFormatRevision());
		assertFalse(at(0).hasFormatRevision());
	}
}
