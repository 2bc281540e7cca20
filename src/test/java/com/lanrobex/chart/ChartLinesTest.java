package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.lanrobex.chart.ChartRenderContext.ThemeColorType;

/**
 * The chart view model's lines and fills: theme references resolved into solid fills, a line's
 * copy, and a series' values read through its SeriesList.
 */
public class ChartLinesTest {

	static final ColorScheme SCHEME = new ColorScheme.ColorSchemeBuilder()
			.put(ThemeColorType.Accent1, Color3.fromRgb(0x336699)).build();

	// a theme line (lnRef) is the style's width in a solid fill of the scheme's colour; index 0 is none
	@Test
	public void themeReferencesResolveToSolidFillsOfTheSchemesColour() {
		LineProperty line = ColorSet.of(2, Color3.of(ThemeColorType.Accent1)).toLineProperty(SCHEME);
		assertTrue(line.getWidth().matches(MeasureValue.of(3, 25400L)));
		assertEquals(0xFF336699, ((AxisSettings.ColorFill) line.getFill()).getColor().getArgb());
		assertNull(ColorSet.of(0, Color3.of(ThemeColorType.Accent1)).toLineProperty(SCHEME));

		AxisSettings fill = Colors.of(1, Color3.of(ThemeColorType.Accent1)).getFill(SCHEME);
		assertEquals(0xFF336699, ((AxisSettings.ColorFill) fill).getColor().getArgb());
		assertNull(Colors.of(0, Color3.of(ThemeColorType.Accent1)).getFill(SCHEME));

		assertEquals(Color3.rgb(134, 134, 134).getArgb(),
				((AxisSettings.ColorFill) LineProperty.DEFAULT.getFill()).getColor().getArgb());
	}

	// the theme's format scheme gives the kinds of its fill styles (noFill is none; a gradient's stops
	// are the reference's colour with each stop's transforms) and the widths of its line styles (an
	// a:ln without w is 0; a style past the last is the last)
	@Test
	public void aThemesFormatSchemeGivesTheFillStylesAndLineWidths() throws Exception {
		ColorScheme.ColorSchemeBuilder builder = new ColorScheme.ColorSchemeBuilder().put(ThemeColorType.Accent1,
				Color3.fromRgb(0x336699));
		ParseContextTest.parse(new FormatSchemeParser(builder, "fmtScheme"), "<a:fmtScheme xmlns:a='" + ParseContextTest.A
				+ "' name='Office'><a:fillStyleLst><a:solidFill><a:schemeClr val='phClr'/></a:solidFill><a:noFill/>"
				+ "<a:gradFill><a:gsLst><a:gs pos='0'><a:schemeClr val='phClr'><a:tint val='50000'/></a:schemeClr></a:gs>"
				+ "<a:gs pos='100000'><a:schemeClr val='phClr'><a:lumMod val='60000'/></a:schemeClr></a:gs></a:gsLst>"
				+ "<a:lin ang='5400000' scaled='0'/></a:gradFill></a:fillStyleLst><a:lnStyleLst><a:ln w='6350'><a:solidFill/></a:ln>"
				+ "<a:ln w='12700'/><a:ln/></a:lnStyleLst><a:effectStyleLst><a:effectStyle/></a:effectStyleLst></a:fmtScheme>");
		ColorScheme scheme = builder.build();
		assertTrue(ColorSet.of(1, Color3.of(ThemeColorType.Accent1)).toLineProperty(scheme).getWidth().matches(MeasureValue.of(3, 6350L)));
		assertTrue(ColorSet.of(2, Color3.of(ThemeColorType.Accent1)).toLineProperty(scheme).getWidth().matches(MeasureValue.of(3, 12700L)));
		assertTrue(ColorSet.of(4, Color3.of(ThemeColorType.Accent1)).toLineProperty(scheme).getWidth().matches(MeasureValue.of(3, 0L)));
		assertEquals(0xFF336699, ((AxisSettings.ColorFill) Colors.of(1, Color3.of(ThemeColorType.Accent1)).getFill(scheme))
				.getColor().getArgb());
		assertNull(Colors.of(2, Color3.of(ThemeColorType.Accent1)).getFill(scheme));
		AxisSettings.LinearGradientFill gradient = (AxisSettings.LinearGradientFill) Colors.of(3,
				Color3.of(ThemeColorType.Accent1)).getFill(scheme);
		assertEquals(Arrays.asList(0f, 100000f), gradient.getPositions());
		assertEquals(0xFF99B2CC, gradient.getColors().get(0).getArgb());
		assertEquals(0xFF1F3D5C, gradient.getColors().get(1).getArgb());
		assertEquals(5400000, gradient.getAngle().intValue());
	}

	// a copy matches, holds its own fill with the same colour and alpha, and keeps cap, join and
	// ends; a line without fill stays without; another end type does not match
	@Test
	public void aLinesCopyKeepsItsFillCapJoinAndEnds() throws Exception {
		LineProperty.LineBuilder b = new LineProperty.LineBuilder();
		b.borderStyle = EnumValue.of(LineStyle.Single);
		b.fill = new AxisSettings.ColorFill(Color3.fromRgb(0xFF0000), new Percentage(50000));
		b.cap = EnumValue.of(LineEnums.LineCap.Round);
		b.lineJoin = EnumValue.of(LineEnums.LineJoin.Miter);
		LineProperty line = b.build();
		LineProperty copy = line.copy();
		assertTrue(line.matches(copy));
		assertNotSame(line.getFill(), copy.getFill());
		AxisSettings.ColorFill fill = (AxisSettings.ColorFill) copy.getFill();
		assertEquals(0xFFFF0000, fill.getColor().getArgb());
		assertEquals(50000, fill.getAlpha().getValue());
		assertSame(LineEnums.LineCap.Round, copy.getCap().getValue());
		assertSame(LineEnums.LineJoin.Miter, copy.getLineJoin().getValue());

		b.fill = AxisSettings.NoFill.get();
		assertTrue(b.build().copy().getFill() instanceof AxisSettings.NoFill);

		b.tailEndType = EnumValue.of(LineEnums.LineEndType.ARROW);
		assertFalse(line.matches(b.build()));
	}

	static SeriesData2 series(int index, final double... values) {
		SeriesData2.Builder<SeriesData2> b = new SeriesData2.Builder<SeriesData2>(index, values.length) {
			public SeriesData2 create(int index, int count) {
				return new SeriesData2(index, count);
			}
		};
		b.values = new SeriesProvider<NumberPoint>() {
			public ValueCollection<NumberPoint> get() {
				ValueCollection<NumberPoint> points = new ValueCollection<NumberPoint>();
				for (int i = 0; i < values.length; i++) {
					if (!Double.isNaN(values[i])) {
						points.add(i, new NumberPoint(values[i]));
					}
				}
				return points;
			}
		};
		return b.build();
	}

	// a series' points: an empty cell reads as NaN, max and min go over the points; unnamed series
	// are numbered, categories default to numbered ones, and the highest index counts
	@Test
	public void aSeriesListReadsItsSeriesValues() {
		SeriesItem first = series(0, 2, Double.NaN, 7);
		SeriesItem second = series(4, -1.5, 3);
		SeriesList list = new SeriesList(java.util.Arrays.asList(first, second));
		double[][] values = list.valueArrays();
		assertEquals(3, values[0].length);
		assertTrue(Double.isNaN(values[0][1]));
		assertEquals(7, values[0][2], 0);
		assertEquals(3, second.max(), 0);
		assertEquals(-1.5, second.min(), 0);
		assertEquals("系列2", list.seriesNames()[1]);
		assertEquals(2, list.categoryNames().length);
		assertEquals("类别1", list.categoryNames()[0]);
		assertEquals(4, list.maxIndex());
	}
}
