package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Edits as the view runs them on a document: prepared, executed, the changes they made, their
 * recorded history and their line of the edit log.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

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
}
