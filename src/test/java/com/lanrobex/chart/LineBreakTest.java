package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

	private Content load(File file, DocumentFormats.Format format) throws Exception {
		DocumentLoader loader = new DocumentLoader(RuntimeEnvironment.getApplication(), file,
				new FileStorage(dir.getRoot()), format, file.getName());
		loader.setListener(new DocumentLoaderTest.Events());
		loader.run();
		return loader.getDocument();
	}

	/**
	 * A .docx's w:br without a type and a .doc's 0x0B (breaks.doc, LibreOffice's "one", a break,
	 * "two") are each a break of its own that ends its line.
	 */
	@Test
	public void aLineBreakEndsItsLine() throws Exception {
		File docx = dir.newFile("a.docx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx));
		zip.putNextEntry(new ZipEntry("word/document.xml"));
		zip.write(("<w:document xmlns:w='" + ParseContextTest.W + "'><w:body><w:p><w:r><w:t>one</w:t><w:br/>"
				+ "<w:t>two</w:t></w:r></w:p></w:body></w:document>").getBytes("UTF-8"));
		zip.close();
		brokenAfterOne(load(docx, DocumentFormats.Format.DOCX));
		File doc = dir.newFile("breaks.doc");
		Files.copy(getClass().getResourceAsStream("breaks.doc"), doc.toPath(), StandardCopyOption.REPLACE_EXISTING);
		brokenAfterOne(load(doc, DocumentFormats.Format.DOC));
	}
}
