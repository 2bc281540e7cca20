/*
 * Builds a .doc Data stream by hand and drives TextRunWriter over it. The put and header helpers
 * append little-endian fields to the shared out buffer. dataStream lays out a picture record after
 * ten bytes of padding. writer joins that stream and a part registry in a ReaderContext whose
 * output goes to a ContentWriter2. The picture tests then read back the placeholder character, its
 * span property and the registered part; the last test checks OffsetCallback's range marking on
 * its own.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A .doc text's pictures and textbox ranges written through TextRunWriter: the picture a run's
 * offset points at in the Data stream (a PICF and its BLIP store entry), and the textbox ranges its
 * offset callback marks.
 */
@RunWith(RobolectricTestRunner.class)
public class TextRunWriterTest {
	static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };

	/**
	 * JUnit makes a new instance for each test, so the buffer starts empty each time, but a second
	 * dataStream call in one test would append to the first stream.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * Writes the low size bytes of value, least significant first; out.write keeps only the low
	 * eight bits, so put(2, 0xF004) writes 0x04 then 0xF0.
	 */
	private void put(int size, int value) {
		for (int i = 0; i < size; i++) {
			out.write(value >> (8 * i));
		}
	}

	private void header(int options, int type, int length) {
		put(2, options);
		put(2, type);
		put(4, length);
	}

	/**
	 * Ten bytes of other data, then a picture of 1440 by 720 twips scaled to half its width, with
	 * an empty shape container and one BLIP store entry holding a blip of blipType.
	 */
	private byte[] dataStream(int blipType) {
		put(10, 0);
		int blipLength = 16 + 1 + PNG.length;
		// The length field counts 68 header bytes, 16 for the shape container and its one empty
		// child header, 8 and 36 for the store entry's header and body, then the blip's 8-byte
		// header and its 24 bytes (16 + 1 + 7), 160 in all.
		put(4, 68 + 16 + 8 + 36 + 8 + blipLength);
		put(2, 68);
		put(2, 0x64);
		put(20, 0);
		// A size of 1440 by 720 with scales 500 and 1000 gives the 720 by 720 the first test
		// expects: 1440 × 500 / 1000 = 720 and 720 × 1000 / 1000 = 720.
		put(2, 1440);
		put(2, 720);
		put(2, 500);
		put(2, 1000);
		put(32, 0);
		header(0xF, 0xF004, 8);
		header(0x2, 0xF00A, 0);
		header(0x2, 0xF007, 36 + 8 + blipLength);
		put(36, 0);
		header(0x6E0 << 4, blipType, blipLength);
		put(17, 0);
		out.write(PNG, 0, PNG.length);
		return out.toByteArray();
	}

	private TextRunWriter writer(byte[] data, PartRegistry registry, ContentWriter2 content) {
		ReaderContext document = new ReaderContext();
		document.dataStream = new RecordReader(data);
		document.pictures = registry;
		TextRunWriter writer = new TextRunWriter(document, 0);
		writer.output = content.sink();
		return writer;
	}

	@Test
	public void aRunsPictureIsKeptInTheDocumentAndItsRunRefersToItAtItsScaledSize() throws Exception {
		PartRegistry registry = new PartRegistry(null, false);
		ContentWriter2 content = new ContentWriter2(registry, 1);
		TextRunWriter writer = writer(dataStream(0xF01E), registry, content);
		ParagraphProps props = new ParagraphProps();
		props.objectOffset = 10;
		writer.writeImageRef(props);
		assertEquals("\ue001", content.text.toString());
		assertEquals(1, writer.offset);
		// Span property 118 of character 0 holds the index the picture part was registered under,
		// which getPart then resolves.
		int index = content.text.getProperties(0, PropertyKind.spanProperties).getInt(118, -1);
		ConvertedObject picture = registry.getPart(index);
		assertEquals(720, picture.properties.getShapeProperties().getWidth().getAmount());
		assertEquals(720, picture.properties.getShapeProperties().getHeight().getAmount());
		ImageResource image = picture.properties.getImageSettings().getImage();
		assertEquals("image/png", image.getMimeType());
		InputStream in = image.openStream();
		byte[] bytes = new byte[16];
		assertArrayEquals(PNG, Arrays.copyOf(bytes, in.read(bytes)));
	}

	@Test
	public void aRunWithoutAPictureOrWithAMetafileOneWritesNothing() throws Exception {
		PartRegistry registry = new PartRegistry(null, false);
		ContentWriter2 content = new ContentWriter2(registry, 1);
		TextRunWriter writer = writer(dataStream(0xF01B), registry, content);
		ParagraphProps props = new ParagraphProps();
		// A ParagraphProps left as constructed is tried first, then offset 10 with blip type
		// 0xF01B; neither call writes a character or moves the offset.
		writer.writeImageRef(props);
		props.objectOffset = 10;
		writer.writeImageRef(props);
		assertEquals("", content.text.toString());
		assertEquals(0, writer.offset);
	}

	@Test
	public void aTextboxRangeIsMarkedAtPositionsRebasedOnItsStory() throws Exception {
		TextRunWriter writer = new TextRunWriter(new ReaderContext(), 0);
		// OffsetCallback is an inner class, so it needs the writer instance; 100 is the story
		// start that positions are rebased on.
		OffsetHandler callback = writer.new OffsetCallback(100);
		callback.setStart(130);
		assertTrue(callback.contains(400));
		callback.setEnd(150);
		// Once the end is set the range is half-open, so 130 through 149 are inside and 150 and
		// 129 are not, and the writer's settings hold 130 − 100 = 30.
		assertTrue(callback.contains(130));
		assertTrue(callback.contains(149));
		assertFalse(callback.contains(150));
		assertFalse(callback.contains(129));
		assertTrue(writer.settings.includes(30));
	}
}
