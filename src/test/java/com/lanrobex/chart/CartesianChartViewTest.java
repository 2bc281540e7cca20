package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.parse;
import static com.lanrobex.chart.TrendlinePivotPieTest.NS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The cartesian chart views as TextLayoutBuilder makes them, from a 600 x 400 px chart that
 * ChartConverter made of a c:chartSpace: where they place the bars (CartesianChartView) and the
 * line points (CartesianChartView2) of a series with the values 10 and 30 (and 20).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartesianChartViewTest {

	static final ChartSettings2 SETTINGS = new ChartSettings2() {
		final TextSource text = new TextSource();

		public TextSource getTextBuffer() {
			return text;
		}

		public ChartSettings2.Styles getStyles() {
			return new ChartSettings2.Styles();
		}

		public String getFontName(int index) {
			return null;
		}

		public ColorScheme getColorScheme() {
			return ThemeColors.defaultColorScheme();
		}
	};

	/** A chart of one series (categories A, B, C), on a category axis and a value axis. */
	static ConvertedObject chart(String chart, String values, String catAx, String valAx) throws Exception {
		String pts = "";
		String[] v = values.split(" ");
		for (int i = 0; i < v.length; i++) {
			pts += "<c:pt idx='" + i + "'><c:v>" + v[i] + "</c:v></c:pt>";
		}
		final ChartSpace2[] got = new ChartSpace2[1];
		parse(new ChartSpaceHandler(new ChartSpaceHandler.ChartSpaceListener() {
			public void onModelReady(ChartSpace2 chartSpace) {
				got[0] = chartSpace;
			}
		}, null), "<c:chartSpace" + NS + "><c:chart><c:plotArea>" + chart
				+ "<c:ser><c:idx val='0'/><c:order val='0'/><c:cat><c:strLit>" + pts.replaceAll(">[0-9]+<", ">X<")
				+ "</c:strLit></c:cat><c:val><c:numLit>" + pts + "</c:numLit></c:val></c:ser><c:axId val='1'/>"
				+ "<c:axId val='2'/></c:" + chart.substring(3, chart.indexOf('>')) + "><c:catAx><c:axId val='1'/>"
				+ "<c:scaling/><c:axPos val='b'/><c:crossAx val='2'/>" + catAx + "</c:catAx><c:valAx><c:axId val='2'/>"
				+ "<c:scaling>" + valAx + "</c:scaling><c:axPos val='l'/><c:majorGridlines/><c:crossAx val='1'/></c:valAx>"
				+ "</c:plotArea></c:chart></c:chartSpace>");
		Path2 graphicData = new Path2();
		graphicData.addChild(got[0]);
		Geometry graphic = new Geometry();
		graphic.addChild(graphicData);
		ManualLayout2 inline = new ManualLayout2();
		ExtentData extent = new ExtentData();
		extent.cx = 5715000L;
		extent.cy = 3810000L;
		inline.addChild(extent);
		inline.addChild(graphic);
		return new ChartConverter(inline, new DocumentPart()).buildPart();
	}

	/** Draws the view; the filled paths' bounds go to fills, the stroked paths' points to lines. */
	static void draw(TextShapeDrawable view, final List<RectF> fills, final List<float[]> lines) {
		view.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawPath(Path path, Paint paint) {
				if (paint.getStyle() == Paint.Style.FILL) {
					RectF bounds = new RectF();
					path.computeBounds(bounds, true);
					fills.add(bounds);
				} else {
					lines.add(path.approximate(0.5f));
				}
			}
		});
	}

	// the plot runs from x 31 (past the widest value label, "30") to 464 and from y 24 to 352; a
	// value axis from 0 to 30 gives 10.9 px a unit, a log one 164 px a power of 10
	@Test
	public void columnsRiseFromWhereTheCategoryAxisCrossesToTheirValues() throws Exception {
		CartesianChartView view = new CartesianChartView(0, (ParagraphWrapper2) chart(
				"<c:barChart><c:barDir val='col'/>", "10 30", "", ""), SETTINGS, null, new UnitScalable());
		assertEquals(new RectF(31, 24, 464.22f, 352.36f).toString(), round(view.textRect));
		List<RectF> bars = new ArrayList<RectF>();
		List<float[]> lines = new ArrayList<float[]>();
		draw(view, bars, lines);
		// a gap of 150 % of a bar's width around each bar, which stands on the axis
		assertEquals("RectF(95.98, 242.9, 182.63, 352.36)", round(bars.get(0)));
		assertEquals("RectF(312.59, 24.0, 399.24, 352.36)", round(bars.get(1)));
		// the major grid lines, drawn first, at the values 0, 10, 20, 30
		assertEquals(352.36f, lines.get(0)[2], 0.01f);
		assertEquals(242.9f, lines.get(1)[2], 0.01f);
		assertEquals(24f, lines.get(3)[2], 0.01f);

		// the category axis crossing the value axis at 20: the columns hang from or stand on 20
		bars.clear();
		draw(new CartesianChartView(0, (ParagraphWrapper2) chart("<c:barChart><c:barDir val='col'/>", "10 30",
				"<c:crossesAt val='20'/>", ""), SETTINGS, null, new UnitScalable()), bars, lines);
		assertEquals("RectF(95.98, 133.45, 182.63, 242.9)", round(bars.get(0)));
		assertEquals("RectF(312.59, 24.0, 399.24, 133.45)", round(bars.get(1)));

		// a log scale from 1 to 100 (labels up to "100", so the plot starts at 38)
		bars.clear();
		draw(new CartesianChartView(0, (ParagraphWrapper2) chart("<c:barChart><c:barDir val='col'/>", "10 30", "",
				"<c:logBase val='10'/>"), SETTINGS, null, new UnitScalable()), bars, lines);
		assertEquals("RectF(102.98, 188.18, 189.63, 352.36)", round(bars.get(0)));
		assertEquals("RectF(319.59, 109.85, 406.24, 352.36)", round(bars.get(1)));
	}

	@Test
	public void aLinesPointsStandMidCategoryAtTheirValues() throws Exception {
		CartesianChartView2 view = new CartesianChartView2(0, (ContainerWrapper) chart(
				"<c:lineChart><c:grouping val='standard'/>", "10 30 20", "", ""), SETTINGS, null, new UnitScalable());
		List<float[]> lines = new ArrayList<float[]>();
		draw(view, new ArrayList<RectF>(), lines);
		float[] line = lines.get(lines.size() - 1);
		assertArrayEquals(new float[] { 103.2f, 242.9f, 247.61f, 24f, 392.02f, 133.45f },
				new float[] { line[1], line[2], line[4], line[5], line[7], line[8] }, 0.01f);
	}

	@Test
	public void aLineChartsValueLabelsAreItsTicks() throws Exception {
		CartesianChartView2 view = new CartesianChartView2(0, (ContainerWrapper) chart(
				"<c:lineChart><c:grouping val='standard'/>", "2.5 2.9", "", "<c:max val='3'/><c:min val='2'/>"),
				SETTINGS, null, new UnitScalable());
		final List<String> texts = new ArrayList<String>();
		view.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		assertTrue(texts.toString(), texts.contains("2.4") && texts.contains("2.8"));
	}

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * A chart's texts stand at their point size at the body text's scale: its category labels at
	 * the default 10.5 pt below a 12 pt body run beside it, its title at the 24 pt its a:rPr gives.
	 */
	@Test
	public void aChartsTextsStandAtTheirPointSizeBesideTheBodyText() throws Exception {
		Content doc = DocumentLoaderTest.load(dir, "a.docx", DocumentFormats.Format.DOCX,
				"word/_rels/document.xml.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'><Relationship"
						+ " Id='rId1' Type='" + RunParsersTest.R + "/chart' Target='charts/chart1.xml'/></Relationships>",
				"word/charts/chart1.xml", "<c:chartSpace" + NS + "><c:chart><c:title><c:tx><c:rich><a:bodyPr/><a:p><a:r><a:rPr sz='2400'/>"
						+ "<a:t>Title</a:t></a:r></a:p></c:rich></c:tx></c:title><c:plotArea><c:barChart><c:barDir val='col'/>"
						+ ChartConverterTest.series("<c:cat><c:strLit><c:pt idx='0'><c:v>Cat</c:v></c:pt></c:strLit></c:cat>",
								"<c:val><c:numLit><c:pt idx='0'><c:v>2</c:v></c:pt></c:numLit></c:val>")
						+ "<c:axId val='1'/><c:axId val='2'/></c:barChart>" + ChartConverterTest.AXES
						+ "</c:plotArea></c:chart></c:chartSpace>",
				"word/document.xml", "<w:document" + AnchoredDrawingTest.NS + "><w:body><w:p><w:r><w:rPr><w:sz w:val='24'/></w:rPr>"
						+ "<w:t>Body</w:t></w:r></w:p><w:p><w:r><w:drawing><wp:inline><wp:extent cx='3600000' cy='2160000'/>"
						+ "<wp:docPr id='1' name='C'/><a:graphic><a:graphicData><c:chart xmlns:c='" + ParseContextTest.C
						+ "' r:id='rId1'/></a:graphicData></a:graphic></wp:inline></w:drawing></w:r></w:p></w:body></w:document>");
		ImageLoader2 images = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		DrawerParams layout = DrawerParams.create(600, 0, 0);
		layout.layoutDocument(doc, images);
		final Map<String, Float> sizes = new HashMap<String, Float>();
		layout.draw(new Canvas(Bitmap.createBitmap(600, layout.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				sizes.put(text, paint.getTextSize());
			}

			@Override
			public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
				sizes.put(text.subSequence(start, end).toString(), paint.getTextSize());
			}
		}, new StylePaint(), doc, images);
		float body = sizes.get("Body");
		assertTrue(sizes.toString(), sizes.get("Cat") < body);
		assertEquals(sizes.toString(), 2 * body, sizes.get("Title"), 1f);
	}

	static String round(RectF r) {
		return new RectF(Math.round(r.left * 100) / 100f, Math.round(r.top * 100) / 100f,
				Math.round(r.right * 100) / 100f, Math.round(r.bottom * 100) / 100f).toString();
	}
}
