/*
 * Writes a short document through a ContentWriter2 sink with three bookmarks, one enclosing two
 * that follow each other, then exports the written text into a PartRegistry. It hands that
 * registry to the view's DocumentView as a new Content and checks the bookmarks and plain text the
 * view reports.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sdk view over a document whose bookmarks the reader's sink put over its text.
 */
@RunWith(RobolectricTestRunner.class)
public class WordDocumentViewTest {
	static AnnotationProperties bookmark(String name) {
		AnnotationProperties props = new AnnotationProperties();
		props.set(400, new StringPropertyValue(name));
		return props;
	}

	@Test
	public void theBookmarksTheReaderPutAreListedByWhereTheyStartAndPlainTextIsTheDocumentsText() {
		PartRegistry registry = new PartRegistry(null, false);
		ContentWriter2 writer = new ContentWriter2(registry, 0);
		OutputSink sink = writer.sink();
		// outer opens at offset 0 and encloses all of "abcd\n", first covers "bc" at 1 to 3, last
		// covers "d\n" from 3, so listing by start gives outer, first, last.
		AnnotationProperties outer = bookmark("outer"), first = bookmark("first"), last = bookmark("last");
		sink.beginAnnotation(outer);
		sink.write("a");
		sink.beginAnnotation(first);
		sink.write("bc");
		sink.endAnnotation(first);
		sink.beginAnnotation(last);
		sink.write("d\n");
		sink.endAnnotation(last);
		sink.endAnnotation(outer);
		// as DocumentBuilder.append hands a converted part on to the main text
		writer.text.exportTo(0, writer.text.length(), registry);
		WordDocumentView view = new WordDocumentView(RuntimeEnvironment.getApplication(), null);
		((DocumentView) view.asView()).document = new Content(registry);
		assertEquals(Arrays.asList("outer", "first", "last"), view.listBookmarks());
		// Offsets 1 to 4 take "b", "c" and "d" and stop before the newline.
		assertEquals("bcd", view.getPlainText(1, 4));
	}
}
