package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextStoreTest {

	private static AnnotationProperties named(String name) {
		AnnotationProperties props = new AnnotationProperties();
		props.put(400, new StringPropertyValue(name));
		return props;
	}

	@Test
	public void aTintLightensTowardWhiteAndAShadeDarkensTowardBlack() {
		assertEquals(0xFF7F7F7F, ColorModifiers.of(new TintModifier(50000)).apply(0xFF000000));
		assertEquals(0x80402010, ColorModifiers.of(new ShadeModifier(50000)).apply(0x80804020));
		// applied in order: white shaded to half, then tinted half way back
		assertEquals(0xFFBFBFBF, ColorModifiers.of(new ShadeModifier(50000), new TintModifier(50000)).apply(0xFFFFFFFF));
	}

	@Test
	public void aPictureIsTypedByItsExtension() {
		assertEquals("image/jpeg", new ImageSource(new File("a"), "Photo.JPG").getMimeType());
		assertEquals("image/x-emf", new ImageSource(new File("a"), "chart.emf").getMimeType());
		assertNull(new ImageSource(new File("a"), "notes.txt").getMimeType());
	}

	@Test
	public void anAnnotationIsFoundByName() {
		AnnotationStore<AnnotationProperties> store = new AnnotationStore<AnnotationProperties>();
		store.add(named("a"), 0, 2);
		AnnotationStore.Entry<AnnotationProperties> b = store.add(named("b"), 3, 4);
		assertEquals(b, store.find("b"));
		store.remove(b);
		assertNull(store.find("b"));
	}

	@Test
	public void rangesMoveWithInsertedAndDeletedText() {
		AnnotationStore<AnnotationProperties> store = new AnnotationStore<AnnotationProperties>();
		AnnotationStore.Entry<AnnotationProperties> e = store.add(named("a"), 4, 8);
		store.shift(4, 3); // typed at the start: inside
		assertEquals(4, e.start);
		assertEquals(11, e.end);
		store.shift(11, 2); // typed at the end: outside
		assertEquals(11, e.end);
		store.shift(2, -4); // deleted from before into the range
		assertEquals(2, e.start);
		assertEquals(7, e.end);
	}
}
