package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Edits as the view runs them on a document: prepared, executed, the changes they made, their
 * recorded history and their line of the edit log.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void aPastedPartIsInsertedOnceAndReplayedFromItsHistoryWhenExecutedAgain() {
		Content content = new Content(new PartRegistry(null, false));
		TextSource text = content.getTextSource();
		text.insertText(0, "Hello");
		PartRegistry copied = new PartRegistry(null, false);
		copied.mainPart.insertText(0, "a b");
		SpanInsertEdit edit = new SpanInsertEdit(copied, 2);
		assertTrue(edit.prepare(content, null));
		assertFalse(new SpanInsertEdit(copied, 6).prepare(content, null));

		edit.execute(content);
		assertEquals("Hea bllo", text.toString());
		assertEquals(2, edit.selection.start);
		assertEquals(0, edit.selection.oldLength);
		assertEquals(3, edit.selection.newLength);
		assertNull(edit.selection.next);
		assertEquals(1, content.partRegistry.depth);
		// one field of the log: the text in Base64
		assertEquals("1 2 3 YSBi", edit.describe());

		// undone, then done again: the text comes back as the edit left it, not inserted anew
		text.delete(2, 3);
		copied.mainPart.insertText(0, "x");
		edit.execute(content);
		assertEquals("Hea bllo", text.toString());
		assertEquals(2, content.partRegistry.depth);
		assertEquals(3, edit.selection.newLength);
	}

	/**
	 * An inserted picture's placeholder keeps its part (a shape ShapeFactory fills with the
	 * picture) under key 118: its run shows that picture, not the text's picture of the part's index.
	 */
	@Test
	public void anInsertedPictureShowsThePictureItsPartIsFilledWith() throws Exception {
		Content content = new Content(new PartRegistry(null, false));
		content.getTextSource().insertText(0, "ab");
		content.getTextSource().registerSource(new ImageSource(null, "other.png"));
		File file = dir.newFile("pic.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		PictureInsertEdit edit = new PictureInsertEdit();
		for (Object[] field : new Object[][] { { "offset", 1 }, { "imageFile", file }, { "imageName", "pic.png" } }) {
			Field f = PictureInsertEdit.class.getDeclaredField((String) field[0]);
			f.setAccessible(true);
			f.set(edit, field[1]);
		}
		assertTrue(edit.prepare(content, null));
		edit.execute(content);
		assertEquals("a\ue005b", content.getTextSource().toString());
		assertSame(file, ((ImageSource) content.getImageResource(content.getCharProperties(1).getImageIndex())).file);
	}
}
