/*
 * Checks how LayoutElement3 follows text runs through applyStyleOffset, using a minimal subclass
 * whose moveTo and render do nothing. The text has a one-character run at index 2 carrying
 * property 118, so the element passes through three runs: before it, on it and after it.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A layout element follows its run of the text: moved by an offset, it takes the run there, the
 * stretch that shares its properties and the part attached to it.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutElementTest {

	private static LayoutElement3 element(CharProperties style) {
		return new LayoutElement3(style) {
			@Override
			public void moveTo(float x, float y) {
			}

			@Override
			public String getName() {
				return "element";
			}

			@Override
			public void render(Canvas canvas) {
			}
		};
	}

	@Test
	public void anElementMovedByAnOffsetTakesTheRunThereWithItsAttachedPart() {
		Content content = new Content(new PartRegistry(null, false));
		TextSource text = content.getTextSource();
		// The text is five characters long. Applying properties at index 2 with length 1 splits it
		// into runs, and key 118 with Angle.valueOf(4) becomes the attached index 4 checked below.
		text.insertText(0, "ab\ue008cd");
		CharacterProperties object = new CharacterProperties();
		object.set(118, Angle.valueOf(4));
		text.applyProperties(2, 1, object);

		LayoutElement3 element = element(content.getCharProperties(1));
		assertEquals(0, element.getStyleId());
		// Built from character 1, the element sits in the run from 0 to 2, which has no part
		// attached.
		assertEquals(2, element.style.getEnd());
		assertFalse(element.style.isAttached());

		// An offset of 2 lands on the one-character run from 2 to 3, the one carrying the part.
		element.applyStyleOffset(content, 2);
		assertEquals(2, element.getStyleId());
		assertEquals(3, element.style.getEnd());
		assertTrue(element.style.isAttached());
		assertEquals(4, element.style.getAttachedIndex());

		element.applyStyleOffset(content, 2);
		// The next offset of 2 lands on the run starting at 3, "cd", which carries no part.
		assertEquals(3, element.getStyleId());
		assertEquals("cd", element.style.getText());
		assertFalse(element.style.isAttached());
	}
}
