/*
 * Checks how theme colours with tints and shades, theme fonts, w:color and border elements, and a
 * picture's pic:nvPicPr are read. THEME is one FontTable shared by every test, built from the
 * default colour scheme and from major and minor font names. The colors and borders helpers parse
 * a fragment and collect every listener call in order. The last test reads the collected children
 * from SeriesCollection's children field by reflection.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.A;
import static com.lanrobex.chart.ParseContextTest.W;
import static com.lanrobex.chart.ParseContextTest.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * Theme colours, colour and border elements of the Word parts, and a picture's non-visual
 * properties, read through their handlers.
 */
public class WordColorHandlersTest {
	/**
	 * Each array is ordered by script, as the font test shows: the first name answers HAnsi ids,
	 * the second EastAsia and the third Bidi.
	 */
	static final FontTable THEME = new FontTable(ThemeColors.defaultColorScheme(),
			new String[] { "Cambria", "SimHei", "Times New Roman" }, new String[] { "Calibri", "SimSun", "Arial" });

	static List<ColorProperty> colors(String xml, FontTable theme) throws Exception {
		final List<ColorProperty> got = new ArrayList<ColorProperty>();
		parse(new ColorHandler("color", new ColorHandler.ColorListener() {
			public void accept(ColorProperty color) {
				got.add(color);
			}
		}, theme), xml);
		return got;
	}

	/**
	 * Parses one w:color with the given attributes against THEME and returns the RGB of the first
	 * colour reported.
	 */
	static int color(String attributes) throws Exception {
		return colors("<w:color xmlns:w='" + W + "' " + attributes + "/>", THEME).get(0).getColor().getColor();
	}

	@Test
	public void aThemeColourIsTheSchemesSlotAndTextTakesTheDarkSlot() {
		// The arguments after the slot name are shade, then tint; a shade of 255 and a tint of 0
		// change nothing, and an unknown slot gives opaque black.
		assertEquals(0xFF4F81BD, THEME.getThemeColor("accent1", 255, 0).getArgb());
		assertEquals(0xFF1F497D, THEME.getThemeColor("text2", 255, 0).getArgb());
		assertEquals(0xFF000000, THEME.getThemeColor("noSuchSlot", 255, 0).getArgb());
	}

	@Test
	public void aShadeDarkensATintLightensAndTheTintWinsWhenBothAreGiven() throws Exception {
		// A shade scales each channel down, truncating: 0x4F × 0x80 / 255 = 39 = 0x27. A tint
		// moves each channel toward white: 255 − (255 − 0x4F) × 0x80 / 255 = 255 − 88 = 0xA7. With
		// both set, only the tint applies. fromValues takes tint and then shade, as hex strings.
		assertEquals(0xFF27405E, THEME.getThemeColor("accent1", 0x80, 0).getArgb());
		assertEquals(0xFFA7C0DE, THEME.getThemeColor("accent1", 0x80, 0x80).getArgb());
		assertEquals(0xFF27405E, ColorHandler.fromValues("accent1", null, "80", null, THEME).getColor());
		assertEquals(0xFFA7C0DE, ColorHandler.fromValues("accent1", "80", "80", null, THEME).getColor());
	}

	@Test
	public void theThemeFontIdsNameTheMajorAndMinorFontsOfEachScript() {
		assertEquals("Cambria", THEME.themeFontName("majorHAnsi"));
		assertEquals("SimSun", THEME.themeFontName("minorEastAsia"));
		assertEquals("Arial", THEME.themeFontName("minorBidi"));
		assertNull(THEME.themeFontName("minorOther"));
	}

	@Test
	public void anExplicitValueOverridesTheThemeAndKeepsNoAlpha() throws Exception {
		// An explicit val comes back as plain RGB with no alpha byte, auto comes back as the AUTO
		// constant, and theme attributes alone follow the rule that the tint wins.
		assertEquals(0x336699, color("w:val='336699' w:themeColor='accent1'"));
		assertSame(ColorValue.AUTO, colors("<w:color xmlns:w='" + W + "' w:val='auto'/>", THEME).get(0).getColor());
		assertEquals(0xFFA7C0DE, color("w:themeColor='accent1' w:themeTint='80' w:themeShade='80'"));
	}

	@Test
	public void anElementWithoutColourStillReachesTheListenerButNoneWithoutATheme() throws Exception {
		// An element with no colour attributes, whatever its children, still reports once with a
		// null colour; without a theme nothing is reported at all.
		assertNull(colors("<w:color xmlns:w='" + W + "'><w:skipped/></w:color>", THEME).get(0).getColor());
		assertEquals(0, colors("<w:color xmlns:w='" + W + "' w:val='336699'/>", null).size());
	}

	@Test
	public void anElementOfAnotherNameIsRefused() throws Exception {
		try {
			colors("<w:highlight xmlns:w='" + W + "' w:val='yellow'/>", THEME);
			fail();
		} catch (ParseException2 expected) {
		}
	}

	static List<Object> borders(String xml) throws Exception {
		final List<Object> got = new ArrayList<Object>();
		parse(new BorderHandler(new BorderHandler.BorderListener() {
			public void accept(String name, BorderValue border) {
				got.add(name);
				got.add(border);
			}
		}, THEME), xml);
		return got;
	}

	@Test
	public void aBorderIsReportedUnderItsElementNameWithSizeFourByDefault() throws Exception {
		// With no w:sz the width is 4, and matches tells the dashed style apart from single at the
		// same width and colour.
		List<Object> got = borders("<w:top xmlns:w='" + W + "' w:val='dashed' w:color='FF0000'/>");
		assertEquals("top", got.get(0));
		BorderValue border = (BorderValue) got.get(1);
		assertEquals(4, border.getWidth());
		assertEquals(0xFF0000, border.getColor().getColor());
		assertEquals(true, border.matches(BorderValue.of(StyleUtil.borderStyle("dashed"), 4, ColorValue.ofRgb(0xFF0000))));
		assertEquals(false, border.matches(BorderValue.of(StyleUtil.borderStyle("single"), 4, ColorValue.ofRgb(0xFF0000))));
	}

	@Test
	public void aNilBorderIsNoneAndOneWithoutStyleIsIgnored() throws Exception {
		// nil gives the NONE constant even when a size is given, and a border without a val
		// reports nothing.
		assertSame(BorderValue.NONE, borders("<w:left xmlns:w='" + W + "' w:val='nil' w:sz='8'/>").get(1));
		assertEquals(0, borders("<w:left xmlns:w='" + W + "' w:sz='8'/>").size());
	}

	@Test
	public void aPicturesNonVisualPropertiesAndLocksAreGatheredInOrder() throws Exception {
		final SeriesCollection[] got = new SeriesCollection[1];
		ParseContext context = new ParseContext(new PicNvPrParser(new PicNvPrParser.Listener() {
			public void onNvPicPr(SeriesCollection v) {
				got[0] = v;
			}
		}));
		// DrawingML and the picture namespace each get their own id before parsing, and the
		// namespace-aware parser below reports elements by URI, so these ids reach the handlers.
		context.mapNamespace(A, -1000);
		context.mapNamespace("http://schemas.openxmlformats.org/drawingml/2006/picture", -1002);
		String xml = "<pic:nvPicPr xmlns:pic='http://schemas.openxmlformats.org/drawingml/2006/picture' xmlns:a='" + A
				+ "'><pic:cNvPr id='3' name='Picture 1' descr='a cat'><a:hlinkClick/></pic:cNvPr>"
				+ "<pic:cNvPicPr preferRelativeResize='0'><a:picLocks noChangeAspect='1'/></pic:cNvPicPr></pic:nvPicPr>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
		// The non-visual properties come first and the picture properties second, and both keep
		// their attribute values as strings.
		NonVisualPropertiesData properties = (NonVisualPropertiesData) children(got[0]).get(0);
		assertEquals("3", properties.id);
		assertEquals("Picture 1", properties.objectName);
		assertEquals("a cat", properties.descr);
		NonVisualPicturePropertiesData picture = (NonVisualPicturePropertiesData) children(got[0]).get(1);
		assertEquals("0", picture.preferRelativeResize);
		assertEquals("1", picture.locks.noChangeAspect);
		assertEquals("picLocks", picture.locks.tagName);
	}

	@SuppressWarnings("unchecked")
	static List<ChartElement3> children(SeriesCollection collection) throws Exception {
		// getDeclaredField throws NoSuchFieldException if the field is renamed, and setAccessible
		// lets the test read the field whatever its access.
		java.lang.reflect.Field field = SeriesCollection.class.getDeclaredField("children");
		field.setAccessible(true);
		return (List<ChartElement3>) field.get(collection);
	}
}
