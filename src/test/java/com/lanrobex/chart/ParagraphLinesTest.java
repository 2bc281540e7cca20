package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A .docx paragraph's lines as DrawerParams lays them out: its first line at its first-line or
 * hanging indent, a tab's room; a layout begun at width 0 and given its width while the document loads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParagraphLinesTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final ImageLoader2 images = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
	private Content doc;

	/** The layout, 600 px wide, of a .docx whose body holds the given paragraphs. */
	private DrawerParams layOut(String body) throws Exception {
		doc = DocumentLoaderTest.load(dir, "a.docx", DocumentFormats.Format.DOCX, "word/document.xml",
				"<w:document xmlns:w='" + ParseContextTest.W + "'><w:body>" + body + "</w:body></w:document>");
		DrawerParams layout = DrawerParams.create(600, 0, 0);
		layout.layoutDocument(doc, images);
		return layout;
	}

	/** w:firstLine 360 starts the first line 24 px right of the others (at w:left 720), w:hanging 24 px left. */
	@Test
	public void theFirstLineStandsAtItsIndent() throws Exception {
		String words = "<w:r><w:t>" + new String(new char[60]).replace("\0", "word ") + "</w:t></w:r></w:p>";
		DrawerParams layout = layOut("<w:p><w:pPr><w:ind w:left='720' w:firstLine='360'/></w:pPr>" + words
				+ "<w:p><w:pPr><w:ind w:left='720' w:hanging='360'/></w:pPr>" + words);
		ParagraphLayout first = layout.getParagraphAt(0);
		Rect caret = new Rect();
		layout.getPositionBounds(0, caret, doc, images);
		assertEquals(72, caret.left);
		assertEquals(48, first.getLastLine().left);
		layout.getPositionBounds(first.getEnd(), caret, doc, images);
		assertEquals(24, caret.left);
		assertEquals(48, layout.getParagraphAt(first.getEnd()).getLastLine().left);
	}

	/** The text after a tab is a run of its own, 30 px after the tab's start, where it is drawn. */
	@Test
	public void theTextAfterATabStandsWhereTheTabEnds() throws Exception {
		DrawerParams layout = layOut("<w:p><w:r><w:t>a</w:t><w:tab/><w:t>b</w:t></w:r></w:p>");
		Run b = layout.getParagraphAt(0).getLastLine().getFirstSegment().runs.get(1);
		assertEquals(2, b.getStart());
		Rect tab = new Rect();
		layout.getPositionBounds(1, tab, doc, images);
		assertEquals(tab.left + 30, b.getX(), 1);
	}

	/**
	 * A width that comes, as onSizeChanged gives it, after the loader laid out a paragraph at width 0 lays
	 * the document out anew at that width from the start: each paragraph once, as high as a layout made
	 * at that width.
	 */
	@Test
	public void aWidthGivenWhileLoadingIsLaidOutFromTheStart() throws Exception {
		String paragraph = "<w:p><w:r><w:t>" + new String(new char[20]).replace("\0", "word ") + "</w:t></w:r></w:p>";
		int height = layOut(paragraph + paragraph + paragraph).getHeight();
		DrawerParams layout = DrawerParams.create(0, 0, 0);
		layout.layoutUpTo(1, doc, images);
		synchronized (layout) {
			layout.setWidth(600);
			layout.setDirty(true);
		}
		layout.finishLayout(doc, images);
		assertEquals(height, layout.getHeight());
	}
}
