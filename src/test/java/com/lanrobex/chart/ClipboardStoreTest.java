/*
 * Each store() call opens a new WordFileStore on the Robolectric application. The data persists
 * across instances, so what one store finishes can be seen by the next. emptyTheStore clears the
 * store before every test, so no test sees an earlier test's copy.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Copy and paste of styled text through WordFileStore: a registry finished in one store is found
 * by the next store of the same name.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardStoreTest {

	/**
	 * The store is opened here because the callers use it straight away.
	 */
	private static WordFileStore store() {
		WordFileStore store = new WordFileStore(RuntimeEnvironment.getApplication());
		store.open();
		return store;
	}

	/** Copies [from, to) of text as WordView does. */
	private static void copy(TextSource text, int from, int to, boolean finish) {
		// The store is cleared first, so an earlier copy cannot remain when finish is false.
		WordFileStore store = store();
		store.clear();
		PartRegistry file = store.openDocument();
		text.exportTo(from, to, file);
		// Only finish(1) leaves data that a later store reports, as anUnfinishedCopyLeavesNothing
		// checks.
		if (finish) {
			file.finish(1);
		}
		store.close();
	}

	/**
	 * Sets property 105 to TRUE on [0, 5), which covers "Hello" in "Hello world".
	 */
	private static TextSource boldHello() {
		PartRegistry doc = new PartRegistry(null, false);
		TextSource text = doc.mainPart;
		text.insertText(0, "Hello world");
		LinkTarget bold = new LinkTarget();
		bold.set(105, BoolProperty.TRUE);
		text.applyProperties(0, 5, bold);
		return text;
	}

	@Before
	public void emptyTheStore() {
		store().clear();
	}

	@Test
	public void aFinishedCopyIsPastedWithItsProperties() {
		// Copying [0, 8) takes "Hello wo", and its first five characters carry the property.
		copy(boldHello(), 0, 8, true);
		WordFileStore store = store();
		assertTrue(store.hasData());
		assertFalse(store.isPlainText());
		PartRegistry file = store.openDocument();
		assertEquals(1, file.status);

		TextSource target = new PartRegistry(null, false).mainPart;
		target.insertText(0, "[]");
		// insertPart inserts at offset 1, between the brackets, and returns the inserted length of
		// 8.
		assertEquals(8, target.insertPart(file, 1));
		assertEquals("[Hello wo]", target.toString());
		// The run starting at offset 1 is 5 long, which is the copied "Hello".
		assertEquals(5, target.getRunLength(1, PropertyKind.spanProperties));
		assertSame(BoolProperty.TRUE, target.getProperties(3, PropertyKind.spanProperties).get(105));
	}

	@Test
	public void thePastedTextIsStyledThroughItsRegistry() {
		copy(boldHello(), 0, 11, true);
		TextSource text = store().openDocument().mainPart;
		// The property becomes exactly one StyleSpan, ending at offset 5.
		Spanned s = (Spanned) SpannedTextFactory.buildSpanned(text, 0, 11);
		StyleSpan[] spans = s.getSpans(0, s.length(), StyleSpan.class);
		assertEquals(1, spans.length);
		assertEquals(5, s.getSpanEnd(spans[0]));
	}

	@Test
	public void anUnfinishedCopyLeavesNothing() {
		copy(boldHello(), 0, 5, false);
		assertFalse(store().hasData());
		PartRegistry file = store().openDocument();
		assertEquals(0, file.status);
		assertEquals(0, file.mainPart.length());
	}

	@Test
	public void clearingDropsTheCopy() {
		copy(boldHello(), 0, 5, true);
		store().clear();
		assertFalse(store().hasData());
	}

	@Test
	public void onlyAWritableRegistryIsKept() {
		// finish(1) keeps nothing until setMode(1) has been called, and after setMode(1) only
		// finish(1) stores data.
		PartRegistry doc = new PartRegistry(store().location, false);
		doc.finish(1);
		assertFalse(store().hasData());
		doc.setMode(1);
		doc.finish(0);
		assertFalse(store().hasData());
		doc.finish(1);
		assertTrue(store().hasData());
	}
}
