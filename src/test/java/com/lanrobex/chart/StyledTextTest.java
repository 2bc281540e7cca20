/*
 * Builds styled Android text from a TextSource. A property set applied over a range, followed by a
 * call to SpannedTextFactory.buildSpanned, gives a Spanned whose spans cover exactly that range.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyledTextTest {

	/**
	 * The settings return the source itself as the text buffer, an empty style list, "serif" for
	 * every font index and the default colour scheme; they are assigned before the text is
	 * inserted at 0.
	 */
	private static TextSource text(String s) {
		final TextSource text = new TextSource();
		final ChartSettings2.Styles styles = new ChartSettings2.Styles();
		text.settings = new ChartSettings2() {
			public TextBuffer getTextBuffer() { return text; }
			public Styles getStyles() { return styles; }
			public String getFontName(int index) { return "serif"; }
			public ColorScheme getColorScheme() { return ThemeColors.defaultColorScheme(); }
		};
		text.insertText(0, s);
		return text;
	}

	@Test
	public void aBoldRunBecomesABoldSpan() {
		TextSource text = text("Hello world");
		LinkTarget bold = new LinkTarget();
		// Key 105 set true over start 0 and length 5 ("Hello") yields exactly one StyleSpan,
		// running from 0 to 5.
		bold.set(105, BoolProperty.TRUE);
		text.applyProperties(0, 5, bold);
		Spanned s = (Spanned) SpannedTextFactory.buildSpanned(text, 0, 11);
		assertEquals("Hello world", s.toString());
		StyleSpan[] spans = s.getSpans(0, s.length(), StyleSpan.class);
		assertEquals(1, spans.length);
		assertEquals(0, s.getSpanStart(spans[0]));
		assertEquals(5, s.getSpanEnd(spans[0]));
	}

	@Test
	public void aHyperlinkFieldBecomesAUrlSpan() {
		TextSource text = text("see the site now");
		ChunkProperties field = new ChunkProperties();
		// The quoted address in the field instruction becomes the URLSpan's URL. The span covers
		// the field's range: start 4 with length 8 runs from 4 to 12, which is "the site".
		field.set(700, new StringPropertyValue("HYPERLINK \"http://a.example/\""));
		text.applyProperties(4, 8, field);
		Spanned s = (Spanned) SpannedTextFactory.buildSpanned(text, 0, 16);
		URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
		assertEquals(1, spans.length);
		assertEquals("http://a.example/", spans[0].getURL());
		assertEquals(4, s.getSpanStart(spans[0]));
		assertEquals(12, s.getSpanEnd(spans[0]));
	}

	@Test
	public void anEmptyRangeGivesNothing() {
		// A range whose start equals its end gives null rather than an empty Spanned.
		assertNull(SpannedTextFactory.buildSpanned(text("abc"), 1, 1));
	}
}
