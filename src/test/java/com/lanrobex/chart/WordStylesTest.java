/*
 * Runs style lookups against a ChartSettings2 built over a TextSource with an empty style table,
 * one font name and the default color scheme. It checks that naming a built-in style adds it
 * together with the styles it relies on, and that text given the Hyperlink style becomes underline
 * and color spans. It also checks that SetStyleCommand renumbers a list level's text, marks
 * paragraphs for redoing, and puts the old list back on revert.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordStylesTest {

	/**
	 * Each call makes a new Styles, so every test starts with no styles at all.
	 */
	private static ChartSettings2 settings(final TextSource text) {
		final ChartSettings2.Styles styles = new ChartSettings2.Styles();
		ChartSettings2 settings = new ChartSettings2() {
			public TextBuffer getTextBuffer() { return text; }
			public Styles getStyles() { return styles; }
			public String getFontName(int index) { return "serif"; }
			public ColorScheme getColorScheme() { return ThemeColors.defaultColorScheme(); }
		};
		// The text gets a reference back to the settings, so it reads the same style table that
		// the lookups fill.
		text.settings = settings;
		return settings;
	}

	@Test
	public void aHeadingBringsItsBaseAndItsLinkedCharacterStyle() {
		ChartSettings2 settings = settings(new TextSource());
		// Applying "heading 1" also adds the normal style, the linked "Heading 1 Char" style and
		// the default character style, as the next asserts check.
		int heading = StyleLookup2.applyStyleByName("heading 1", settings);
		ChartSettings2.Styles styles = settings.getStyles();
		assertEquals("heading 1", styles.getStyle(heading).name());
		assertNotEquals(-1, styles.getNormalStyleId());
		assertNotEquals(-1, styles.findStyleId("Heading 1 Char"));
		assertNotEquals(-1, styles.getDefaultCharacterStyleId());
		// A second lookup finds the style already added and returns the same id, with no
		// duplicate.
		assertEquals(heading, StyleLookup2.findOrApplyStyle("heading 1", settings));
		// -1 is the answer for "Title", a name applyStyleByName does not add.
		assertEquals(-1, StyleLookup2.applyStyleByName("Title", settings));
	}

	@Test
	public void textInTheHyperlinkStyleIsBlueAndUnderlined() {
		TextSource text = new TextSource();
		ChartSettings2 settings = settings(text);
		text.insertText(0, "go there");
		LinkTarget run = new LinkTarget();
		run.set(0, Angle.valueOf(StyleLookup2.findOrApplyStyle("Hyperlink", settings)));
		// The style covers offsets 3 to 5, the "th" of "go there", so the one underline span
		// starts at 3.
		text.applyProperties(3, 5, run);
		Spanned s = (Spanned) SpannedTextFactory.buildSpanned(text, 0, 8);
		UnderlineSpan[] underlines = s.getSpans(0, 8, UnderlineSpan.class);
		assertEquals(1, underlines.length);
		assertEquals(3, s.getSpanStart(underlines[0]));
		// 0xFF0000FF is opaque blue in ARGB.
		assertEquals(0xFF0000FF, s.getSpans(0, 8, ForegroundColorSpan.class)[0].getForegroundColor());
	}

	@Test
	public void aListLevelTakesTheGivenTextRenumberedAndItsParagraphsAreRedone() {
		Workbook workbook = new Workbook();
		Sheet sheet = new Sheet(workbook);
		StyleSheet list = new StyleSheet();
		StyleProperties level = new StyleProperties();
		level.set(907, new StringPropertyValue("%1."));
		list.set(StyleSheet.KEYS[1], new PropertiesValue(level));
		// The list is stored in sheet 3 of the workbook, and the command below names that sheet.
		workbook.setSheet(3, list);
		LinkTarget plain = new LinkTarget();
		LinkTarget listed = new LinkTarget();
		listed.set(209, Angle.valueOf(3));
		listed.set(210, Angle.valueOf(1));
		workbook.elements.add(plain);
		workbook.elements.add(listed);
		// Two rows, at 4 and 9, one pointing to each element added above.
		sheet.rows.insert(new Row(0, 0), 4);
		sheet.rows.insert(new Row(1, 0), 9);
		LinkTarget local = new LinkTarget();
		local.set(907, new StringPropertyValue("%1)"));
		LinkTarget change = new LinkTarget();
		change.set(804, new PropertiesValue(local));
		SetStyleCommand command = new SetStyleCommand(sheet, 3, 1, change);
		command.apply();
		PropertiesValue applied = (PropertiesValue) workbook.getSheet(3).get(StyleSheet.KEYS[1]);
		// The command stored "%2)", the given text "%1)" renumbered, not the text as it was given.
		assertEquals("%2)", applied.getValue().getString(907, null));
		assertEquals(5, sheet.dirtyFrom);
		command.revert();
		// assertSame: revert restores the very same StyleSheet object, not just an equal copy.
		assertSame(list, workbook.getSheet(3));
	}
}
