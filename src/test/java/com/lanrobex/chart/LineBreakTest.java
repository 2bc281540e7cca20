package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A line break in a paragraph, as the readers write it and the layout breaks the line at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineBreakTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The paragraph's last line starts after its break. */
	private static void brokenAfterOne(Content doc) throws Exception {
		assertEquals("one\ue002two\n", doc.getTextSource().toString());
		assertTrue(doc.getCharProperties(3).isBreakSymbol());
		ImageLoader2 images = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		DrawerParams layout = DrawerParams.create(600, 0, 0);
		layout.layoutDocument(doc, images);
		assertEquals(4, layout.getParagraphAt(0).getLastLine().getStart());
	}

	/**
	 * A .docx's w:br without a type and a .doc's 0x0B (breaks.doc, LibreOffice's "one", a break,
	 * "two") are each a break of its own that ends its line.
	 */
	@Test
	public void aLineBreakEndsItsLine() throws Exception {
		brokenAfterOne(DocumentLoaderTest.load(dir, "a.docx", DocumentFormats.Format.DOCX, "word/document.xml",
				"<w:document xmlns:w='" + ParseContextTest.W + "'><w:body><w:p><w:r><w:t>one</w:t><w:br/>"
						+ "<w:t>two</w:t></w:r></w:p></w:body></w:document>"));
		brokenAfterOne(DocumentLoaderTest.load(dir, "breaks.doc", DocumentFormats.Format.DOC));
	}
}
