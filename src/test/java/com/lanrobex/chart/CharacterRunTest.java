/*
 * Checks how Content's CharProperties report the kinds of a run. The first test writes runs
 * through OutputSink with numeric property keys and reads them back as inserted, symbol, break,
 * picture and hidden runs. The second copies a run's format, marks it deleted and applies it with
 * TextFormatEdit, expecting the underline and decoration to carry over. The third checks that a
 * run with a format-change record can be painted in its earlier format. A last test covers
 * GroupElement highlighting and copying.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A character run's kinds as the layout asks them: from the properties a reader writes through
 * OutputSink, and from a format an edit copies from one run and gives another.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterRunTest {

	/**
	 * Builds a CharacterProperties holding a single value under one numeric key.
	 */
	private static CharacterProperties props(int key, ChartValue value) {
		CharacterProperties props = new CharacterProperties();
		props.set(key, value);
		return props;
	}

	@Test
	public void theReadersMarksGiveBreaksSpecialCharactersPicturesAndTrackedChanges() {
		Content content = new Content(new PartRegistry(null, false));
		// The assertions show that each run's properties land on the text written since the
		// previous run ended. Key 132 covers "ab", each key 126 run covers one character, key 118
		// covers the character at 4, and key 116 covers "cd" up to end 7.
		OutputSink sink = new OutputSink(content.getTextSource());
		sink.write("ab");
		sink.beginRun(props(132, BoolProperty.TRUE));
		sink.endRun();
		sink.beginRun(props(126, BoolProperty.TRUE));
		sink.write("\ue002");
		sink.endRun();
		sink.beginRun(props(126, BoolProperty.TRUE));
		sink.write("\ue009");
		sink.endRun();
		sink.write("\ue005");
		// an inserted picture's part, filled with the text's picture 3
		sink.beginRun(props(118, Angle.valueOf(content.partRegistry.addPart(ShapeFactory.create(3, new Rect(0, 0, 4, 2))))));
		sink.endRun();
		sink.write("cd");
		sink.beginRun(props(116, BoolProperty.TRUE));
		sink.endRun();

		CharProperties inserted = content.getCharProperties(1);
		assertTrue(inserted.isInserted());
		assertFalse(inserted.isDeleted() || inserted.isSymbol() || inserted.isBreakSymbol() || inserted.isImage());

		CharProperties lineBreak = content.getCharProperties(2);
		// The character at 2 reads as a break symbol with empty symbol text, while the one at 3 is
		// a symbol but not a break.
		assertTrue(lineBreak.isSymbol() && lineBreak.isBreakSymbol());
		assertEquals("", lineBreak.getSymbolText());
		CharProperties softHyphen = content.getCharProperties(3);
		assertTrue(softHyphen.isSymbol());
		assertFalse(softHyphen.isBreakSymbol());

		CharProperties picture = content.getCharProperties(4);
		assertTrue(picture.isImage());
		assertEquals(3, picture.getImageIndex());
		// A picture has no size until setImageSize gives it one.
		assertFalse(picture.hasImageSize());
		picture.setImageSize(40, 30);
		assertEquals(40, picture.getImageWidth());

		CharProperties hidden = content.getCharProperties(5);
		assertTrue(hidden.isVanish());
		assertFalse(hidden.isImage());
		assertEquals(7, hidden.getEnd());
	}

	@Test
	public void aFormatCopiedFromARunAndGivenAsADeletionKeepsItsUnderlineAndDecoration() {
		Content content = new Content(new PartRegistry(null, false));
		TextSource text = content.getTextSource();
		text.insertText(0, "abcdef");
		// Characters 0 to 2 get an underline type of 3 (key 106), a green underline colour (key
		// 113) and the value 4 under key 115.
		CharacterProperties format = props(106, Angle.valueOf(3));
		format.set(113, ColorValue.ofRgb(0xFF00FF00));
		format.set(115, Angle.valueOf(4));
		text.applyProperties(0, 2, format);

		CharacterProperties2 style = new CharacterProperties2();
		// The format is copied from the run at 0 and marked deleted. The edit covers 3 to 5, and
		// prepare must succeed before execute.
		style.applyFromRun(content.getCharProperties(0));
		style.markDeleted("author", "2020-01-01");
		TextFormatEdit edit = new TextFormatEdit(3, 5, style);
		assertTrue(edit.prepare(content, null));
		edit.execute(content);

		CharProperties deleted = content.getCharProperties(4);
		// The deleted run starts where the edit began. Character 2 stays plain, so the edit did
		// not spread backwards.
		assertEquals(3, deleted.getStart());
		assertTrue(deleted.isDeleted());
		assertEquals(3, deleted.getUnderlineType());
		assertEquals(0xFF00FF00, deleted.getUnderlineColor());
		assertTrue(deleted.hasPrimaryDecoration());
		// From the copied value 4, only the primary decoration shows.
		assertFalse(deleted.hasSecondaryDecoration());

		CharProperties plain = content.getCharProperties(2);
		assertFalse(plain.isDeleted() || plain.hasPrimaryDecoration() || plain.hasUnderline());
	}

	@Test
	public void aRunWhoseFormatChangedIsPaintedInItsFormatBeforeTheChangeForTheOriginalView() {
		Content content = new Content(new PartRegistry(null, false));
		content.partRegistry.fonts.add("serif");
		TextSource text = content.getTextSource();
		text.insertText(0, "abc");
		CharacterProperties before = props(107, Angle.valueOf(30));
		NestedProperties change = new NestedProperties();
		// The earlier format, size 30, sits under key 1805 inside the nested properties that key
		// 138 adds to the current format (size 60, blue).
		change.set(1805, new PropertiesValue(before));
		CharacterProperties now = props(107, Angle.valueOf(60));
		now.set(108, ColorValue.ofRgb(0xFF0000FF));
		now.set(138, new PropertiesValue(change));
		text.applyProperties(1, 2, now);

		CharProperties run = content.getCharProperties(2);
		assertTrue(run.isFormatChanged());
		StylePaint paint = new StylePaint();
		run.setupPaint(content, paint);
		// 60 half-points give 40 px here and 30 give 20 px: 3 half-points to 2 px. applyBaseStyle
		// has switched the paint to the size held before the change.
		assertEquals(40f, paint.getTextSize(), 0f);
		run.applyBaseStyle(content, paint);
		assertEquals(20f, paint.getTextSize(), 0f);
		// the color was not changed, so the run's stays
		assertEquals(0xFF0000FF, paint.getColor());

		CharProperties plain = content.getCharProperties(0);
		assertFalse(plain.isFormatChanged());
		plain.setupPaint(content, paint);
		assertEquals(0xFF000000, paint.getColor());
		// the reader's default, 21 half-points, are 14 px
		assertEquals(14f, paint.getTextSize(), 0f);
	}

	@Test
	public void aGroupHighlightsItsChildrenAndItsCopyKeepsThemAndItsPosition() throws Exception {
		// One group with one child placed at (10, 20). Highlighting the group reaches the child,
		// and unhighlighting clears both.
		GroupElement group = new GroupElement(new ObjectProperties.Builder().build());
		ModelNode child = new ModelNode(new ObjectProperties.Builder().build());
		group.addChild(child);
		group.setPosition(10, 20);

		group.highlight();
		assertTrue(group.isHighlighted() && child.isHighlighted());
		group.unhighlight();
		assertFalse(group.isHighlighted() || child.isHighlighted());

		ConvertedObject copy = group.copy();
		assertTrue(copy.hasChildren());
		assertEquals(1, copy.getChildren().size());
		// The copy keeps its single child and the y position of 20.
		assertEquals(20f, copy.getPosY(), 0f);
	}
}
