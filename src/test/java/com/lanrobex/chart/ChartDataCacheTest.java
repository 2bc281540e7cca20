/*
 * Checks chart data and keyword parsing. String and number caches are read as references and
 * literals by BarSeriesData, ChartData and PieSeriesData. References are matched on their cached
 * points. OoxmlValues maps drawing schema keywords to enums, dash patterns and booleans. The
 * helpers texts and numbers build the caches the tests share.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class ChartDataCacheTest {

	/**
	 * Points are indexed 0 to n-1 in argument order.
	 */
	static StringCache texts(String... texts) {
		StringCache cache = new StringCache();
		for (int i = 0; i < texts.length; i++) {
			cache.add(i, new StringPoint(texts[i]));
		}
		return cache;
	}

	/**
	 * A number cache with one point at the given index; the format code may be null.
	 */
	static NumberCache numbers(String formatCode, int index, double value) {
		NumberCache cache = new NumberCache(formatCode);
		cache.add(index, new NumberPoint(value));
		return cache;
	}

	// a series' and a title's names, labels and values are read from their references' cached
	// points or from literals, a reference without a cache gives none; a pie series finds a
	// point's format by the point's own index, not its place in the list
	@Test
	public void seriesAndTitleReadTheirCachedTextPoints() throws Exception {
		// As the assertions show, seriesNames reads the categories field, categoryNames the labels
		// field, and max the values.
		BarSeriesData.Builder bar = new BarSeriesData.Builder(0, 0);
		bar.categories = new StringReference("Sheet1!$B$1", new Cache<>(texts("Sales")));
		bar.labels = new StringLiteral(texts("Q1", "Q2"));
		bar.values = new NumberLiteral(numbers(null, 0, 5));
		BarSeriesData series = bar.build();
		assertArrayEquals(new String[] { "Sales" }, series.seriesNames());
		assertArrayEquals(new String[] { "Q1", "Q2" }, series.categoryNames());
		// The only value is 5, so the maximum is 5.
		assertEquals(5, series.max(), 0);
		// The builder is reused: replacing the fields and building again gives a new result. A
		// reference without a cache gives null names.
		bar.categories = new StringReference("Sheet1!$B$1");
		// Values now come from a cached reference, so the maximum is its single point, 8.
		bar.values = new NumberReference("Sheet1!$B$2", new Cache<>(numbers("0", 0, 8)));
		assertNull(bar.build().seriesNames());
		assertEquals(8, bar.build().max(), 0);

		ChartData title = new ChartData();
		// Only the first point makes the title; "ignored" is never read. A null formula is
		// accepted.
		title.values = new StringReference(null, new Cache<>(texts("Revenue", "ignored")));
		assertEquals("Revenue", title.getTitle());

		PieSeriesData.Builder pie = new PieSeriesData.Builder(0, 0);
		DataPointFormat third = new DataPointFormat(3);
		// The point with index 3 sits second in the list but is found by index 3. Index 0, which
		// no format has, gives null.
		pie.dataPoints = Arrays.asList(new DataPointFormat(1), third);
		PieSeriesData slices = pie.build();
		assertSame(third, slices.getDataPoint(3));
		assertNull(slices.getDataPoint(0));
	}

	// references match when their caches hold the same points at the same indices, with the same
	// number format
	@Test
	public void referencesMatchOnTheirCachedPoints() {
		NumberReference ref = new NumberReference("Sheet1!$B$2", new Cache<>(numbers("0.0", 2, 1.5)));
		// Each failing case changes one thing from ref: the point's index, the format code or the
		// value.
		assertTrue(ref.matches(new NumberReference("Sheet1!$B$2", new Cache<>(numbers("0.0", 2, 1.5)))));
		assertFalse(ref.matches(new NumberReference("Sheet1!$B$2", new Cache<>(numbers("0.0", 1, 1.5)))));
		assertFalse(ref.matches(new NumberReference("Sheet1!$B$2", new Cache<>(numbers("0.00", 2, 1.5)))));
		assertFalse(ref.matches(new NumberReference("Sheet1!$B$2", new Cache<>(numbers("0.0", 2, 2)))));
		StringReference names = new StringReference("Sheet1!$A$2", new Cache<>(texts("a", "b")));
		assertTrue(names.matches(new StringReference("Sheet1!$A$2", new Cache<>(texts("a", "b")))));
		assertFalse(names.matches(new StringReference("Sheet1!$A$2", new Cache<>(texts("a", "c")))));
		// Literals compare their points too, and an extra point is enough to fail the match.
		assertTrue(new StringLiteral(texts("x")).matches(new StringLiteral(texts("x"))));
		assertFalse(new StringLiteral(texts("x")).matches(new StringLiteral(texts("x", "y"))));
	}

	// wp:, a:ln and c:manualLayout keywords by their schema names, on/off values; an unknown one
	// throws
	@Test
	public void drawingKeywordsReadAsTheirValues() {
		assertEquals(HorizontalRelativeFrom.LeftMargin, OoxmlValues.horizontalRelativeFrom("leftMargin"));
		assertEquals(VerticalRelativeFrom.Paragraph, OoxmlValues.verticalRelativeFrom("paragraph"));
		assertEquals(HorizontalAlignment.Outside, OoxmlValues.horizontalAlignment("outside"));
		assertEquals(VerticalAlignment.Bottom, OoxmlValues.verticalAlignment("bottom"));
		assertEquals(WrapSide.Both, OoxmlValues.wrapText("bothSides"));
		assertEquals(WrapSide.Largest, OoxmlValues.wrapText("largest"));
		assertEquals(EffectMode.Edge, OoxmlValues.layoutMode("edge"));
		assertEquals(Crosses.Mode.AutoZero, OoxmlValues.crosses("autoZero"));
		assertEquals(RectAlignment.BottomRight, OoxmlValues.rectAlignment("br"));
		assertEquals(TileFlip.XY, OoxmlValues.tileFlip("xy"));
		assertEquals(LineEnums.LineCap.Round, OoxmlValues.lineCap("rnd"));
		assertEquals(CompoundType.THIN_THICK, OoxmlValues.compoundLine("thinThick"));
		assertEquals(LineEnums.Alignment.INSET, OoxmlValues.penAlignment("in"));
		assertEquals(LineEnums.LineEndType.STEALTH, OoxmlValues.lineEndType("stealth"));
		assertEquals(LineEnums.LineEndLength.Large, OoxmlValues.lineEndLength("lg"));
		// A preset dash is checked by matching it against a custom dash of the expected segment
		// lengths.
		assertTrue(OoxmlValues.presetDash("lgDash").matches(new LineDash.CustomLineDash(new int[] { 8, 3 })));
		assertTrue(OoxmlValues.presetDash("sysDashDot").matches(new LineDash.CustomLineDash(new int[] { 3, 1, 1, 1 })));
		// "1" reads as true and "false" as false.
		assertTrue(OoxmlValues.parseBoolean("1"));
		assertFalse(OoxmlValues.parseBoolean("false"));
		// An unknown keyword must throw IllegalArgumentException; fail() catches a call that
		// returns instead.
		try {
			OoxmlValues.horizontalRelativeFrom("nowhere");
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
