package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A .docx table as DrawerParams lays it out: its cells side by side at their widths (or their grid
 * columns'), with the borders and shading drawn, and positions found in its cells.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableLayoutTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private static String cell(String text) {
		return "<w:tc><w:tcPr><w:tcW w:w='1500' w:type='dxa'/></w:tcPr><w:p><w:r><w:t>" + text + "</w:t></w:r></w:p></w:tc>";
	}

	/**
	 * A 2x2 table whose style (based on a style without borders) gives single black borders all
	 * round and inside, but whose own inside vertical border is red; its cells 1500 twips (100 px)
	 * wide, then a paragraph.
	 */
	@Test
	public void aTablesCellsStandSideBySideInTheirBordersAndAClickFindsTheirText() throws Exception {
		String border = " w:val='single' w:sz='8' w:color='000000'/>";
		String w = "xmlns:w='" + ParseContextTest.W + "'";
		Content doc = DocumentLoaderTest.load(dir, "a.docx", DocumentFormats.Format.DOCX,
				"word/_rels/document.xml.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'><Relationship"
						+ " Id='rId1' Type='" + RunParsersTest.R + "/styles' Target='styles.xml'/></Relationships>",
				"word/styles.xml", "<w:styles " + w + "><w:style w:type='table' w:styleId='TableNormal'><w:tblPr/></w:style>"
						+ "<w:style w:type='table' w:styleId='TableGrid'><w:basedOn w:val='TableNormal'/><w:tblPr><w:tblBorders>"
						+ "<w:top" + border + "<w:left" + border + "<w:bottom" + border + "<w:right" + border + "<w:insideH" + border
						+ "<w:insideV" + border + "</w:tblBorders></w:tblPr></w:style></w:styles>",
				"word/document.xml", "<w:document " + w + "><w:body><w:tbl><w:tblPr><w:tblStyle w:val='TableGrid'/><w:tblBorders>"
						+ "<w:insideV w:val='single' w:sz='8' w:color='FF0000'/></w:tblBorders></w:tblPr><w:tblGrid>"
						+ "<w:gridCol w:w='1500'/><w:gridCol w:w='1500'/></w:tblGrid>"
						+ "<w:tr>" + cell("a1") + cell("b1") + "</w:tr><w:tr>" + cell("a2") + cell("b2") + "</w:tr></w:tbl>"
						+ "<w:p><w:r><w:t>end</w:t></w:r></w:p><w:sectPr/></w:body></w:document>");
		assertEquals("a1\nb1\na2\nb2\nend\n", doc.getTextSource().toString());
		ImageLoader2 images = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		DrawerParams layout = DrawerParams.create(400, 0, 0);
		layout.finishLayout(doc, images);

		Rect a1 = new Rect(), b1 = new Rect(), a2 = new Rect(), end = new Rect();
		layout.getPositionBounds(0, a1, doc, images);
		layout.getPositionBounds(3, b1, doc, images);
		layout.getPositionBounds(6, a2, doc, images);
		layout.getPositionBounds(12, end, doc, images);
		assertEquals(a1.top, b1.top);
		assertTrue(a1 + " " + b1, b1.left >= a1.left + 100);
		assertTrue(a1 + " " + a2, a2.left == a1.left && a2.top > a1.bottom);
		assertTrue(a2 + " " + end, end.left < a1.left && end.top > a2.bottom);
		// a click in the second cell finds its text, and so does its paragraph's lookup
		assertEquals(4, layout.getPositionAt(b1.left + 12, b1.centerY(), doc, images));
		assertEquals(3, layout.getParagraphAt(4).getStart());

		Bitmap bitmap = draw(layout, doc, images);
		// the table's own red line between the two cells in both rows, and its style's black line
		// on top
		assertEquals(0xFFFF0000, bitmap.getPixel(100, a1.centerY()));
		assertEquals(0xFFFF0000, bitmap.getPixel(100, a2.centerY()));
		assertEquals(0xFF000000, bitmap.getPixel(50, 0));
	}

	/**
	 * A table without cell widths on a grid of 1500 and 3000 twips: its first column's cells merged
	 * (vMerge), its second's first cell shaded yellow.
	 */
	@Test
	public void theGridGivesTheWidthsAMergedCellHasNoLineInsideAndAShadedCellItsFill() throws Exception {
		String border = " w:val='single' w:sz='8' w:color='000000'/>";
		Content doc = DocumentLoaderTest.load(dir, "a.docx", DocumentFormats.Format.DOCX,
				"word/document.xml", "<w:document xmlns:w='" + ParseContextTest.W + "'><w:body><w:tbl><w:tblPr><w:tblBorders><w:top" + border
						+ "<w:left" + border + "<w:bottom" + border + "<w:right" + border + "<w:insideH" + border + "<w:insideV" + border
						+ "</w:tblBorders></w:tblPr><w:tblGrid><w:gridCol w:w='1500'/><w:gridCol w:w='3000'/></w:tblGrid>"
						+ "<w:tr><w:tc><w:tcPr><w:vMerge w:val='restart'/></w:tcPr><w:p><w:r><w:t>a</w:t></w:r></w:p></w:tc>"
						+ "<w:tc><w:tcPr><w:shd w:val='clear' w:color='auto' w:fill='FFFF00'/></w:tcPr><w:p><w:r><w:t>b1</w:t></w:r></w:p></w:tc></w:tr>"
						+ "<w:tr><w:tc><w:tcPr><w:vMerge/></w:tcPr><w:p/></w:tc><w:tc><w:p><w:r><w:t>b2</w:t></w:r></w:p></w:tc></w:tr>"
						+ "</w:tbl><w:p/><w:sectPr/></w:body></w:document>");
		assertEquals("a\nb1\n\nb2\n\n", doc.getTextSource().toString());
		ImageLoader2 images = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		DrawerParams layout = DrawerParams.create(400, 0, 0);
		layout.finishLayout(doc, images);
		Rect a = new Rect(), b1 = new Rect(), b2 = new Rect();
		layout.getPositionBounds(0, a, doc, images);
		layout.getPositionBounds(2, b1, doc, images);
		layout.getPositionBounds(6, b2, doc, images);
		// 1500 twips (100 px) for the first column, not half the column's width
		assertEquals(100, b1.left - a.left);
		Bitmap bitmap = draw(layout, doc, images);
		// the line between the rows (the table's top at 0) in the second column but not in the
		// merged first, and b1's fill
		int between = b2.top - b1.top;
		assertEquals(0xFF000000, bitmap.getPixel(150, between));
		assertEquals(0xFFFFFFFF, bitmap.getPixel(30, between));
		assertEquals(0xFFFFFF00, bitmap.getPixel(250, b1.centerY()));
	}

	/**
	 * table.doc, written by LibreOffice from a .docx of "top", a 2x2 table (cells "a1", "b1", "a2",
	 * "b2", 1500 twips wide, single borders) and "end": its cells' ends and its rows' end marks make
	 * the table, whose row ends give the cells their widths and borders.
	 */
	@Test
	public void aDocsTableIsLaidOutFromItsCellAndRowEndMarks() throws Exception {
		Content doc = DocumentLoaderTest.load(dir, "table.doc", DocumentFormats.Format.DOC);
		assertEquals("top\na1\nb1\na2\nb2\nend\n", doc.getTextSource().toString());
		ImageLoader2 images = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		DrawerParams layout = DrawerParams.create(400, 0, 0);
		layout.finishLayout(doc, images);
		Rect a1 = new Rect(), b1 = new Rect();
		layout.getPositionBounds(4, a1, doc, images);
		layout.getPositionBounds(7, b1, doc, images);
		assertEquals(a1.top, b1.top);
		assertTrue(a1 + " " + b1, b1.left >= a1.left + 99);
		assertEquals(0xFF000000, draw(layout, doc, images).getPixel(100, a1.centerY()));
	}

	/**
	 * shaded.doc, written by LibreOffice from a .docx of "top " and a run "lit" highlighted yellow,
	 * a 2x3 table of cells 1500 twips wide with single borders (a header row "h1", "h2" of white
	 * text on 1F3864, then "a" merged down over the third row beside "b2" and "b3") and "end": the
	 * row ends give the cells their shading and merges, the run its highlight.
	 */
	@Test
	public void aDocsCellsTakeTheirShadingAndVerticalMergesAndARunItsHighlight() throws Exception {
		Content doc = DocumentLoaderTest.load(dir, "shaded.doc", DocumentFormats.Format.DOC);
		assertEquals("top lit\nh1\nh2\na\nb2\n\nb3\nend\n", doc.getTextSource().toString());
		assertEquals(0xFFFFFF00, doc.getCharProperties(5).getEffectiveHighlight());
		ImageLoader2 images = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		DrawerParams layout = DrawerParams.create(400, 0, 0);
		layout.finishLayout(doc, images);
		Rect h1 = new Rect(), b3 = new Rect();
		layout.getPositionBounds(8, h1, doc, images);
		layout.getPositionBounds(20, b3, doc, images);
		Bitmap bitmap = draw(layout, doc, images);
		// the header's fill, and the line between the second and third rows under b but not a
		assertEquals(0xFF1F3864, bitmap.getPixel(h1.left + 40, h1.centerY()));
		int between = b3.top - 1;
		assertEquals(0xFF000000, bitmap.getPixel(b3.left + 40, between));
		assertEquals(0xFFFFFFFF, bitmap.getPixel(h1.left + 40, between));
	}

	private static Bitmap draw(DrawerParams layout, Content doc, ImageLoader2 images) {
		Bitmap bitmap = Bitmap.createBitmap(400, layout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(0xFFFFFFFF);
		layout.draw(canvas, new StylePaint(), doc, images);
		return bitmap;
	}
}
