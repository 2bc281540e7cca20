/*
 * Writes text through OutputSink and checks what lands in its TextSource. Run properties cover the
 * text written since the previous run ended. Paragraph properties cover all text since the
 * previous paragraph end, even when set after that text was written. Field and annotation begin
 * and end calls become marks at the position where they were made.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.nio.CharBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutputSinkTest {

	/**
	 * Character properties whose key 107 holds the given value, which size reads back.
	 */
	static CharacterProperties run(int size) {
		CharacterProperties props = new CharacterProperties();
		props.set(107, Angle.valueOf(size));
		return props;
	}

	/**
	 * Returns -1 where the position carries no value under key 107.
	 */
	static int size(TextSource text, int position) {
		return text.getProperties(position, PropertyKind.spanProperties).getInt(107, -1);
	}

	@Test
	public void aRunsPropertiesCoverWhatWasWrittenSinceTheLastRunEndedAndAParagraphsItsWholeText() {
		ContentWriter2 writer = new ContentWriter2(new PartRegistry(null, false), 1024);
		TextSource text = writer.text;
		OutputSink sink = writer.sink();
		ParagraphProperties centred = new ParagraphProperties();
		centred.set(201, Angle.valueOf(1));
		sink.setParagraphProperties(centred);
		sink.write("Hi ");
		// "Hi " at 0 to 2 was written outside any run, yet this run, begun and ended with no text
		// of its own, still takes it: the sizes at 0 and 2 are 20.
		sink.beginRun(run(20));
		sink.endRun();
		sink.beginRun(run(30));
		sink.write(CharBuffer.wrap("you".toCharArray()));
		sink.endRun();
		sink.write("!\n");
		sink.endRun();
		sink.endParagraph();
		ParagraphProperties right = new ParagraphProperties();
		right.set(201, Angle.valueOf(2));
		// Written before its properties are set; endParagraph still gives "next\n" at 8 to 12 the
		// value 2.
		sink.write("next\n");
		sink.setParagraphProperties(right);
		sink.endParagraph();
		assertEquals("Hi you!\nnext\n", text.toString());
		assertEquals(20, size(text, 0));
		assertEquals(20, size(text, 2));
		assertEquals(30, size(text, 3));
		assertEquals(30, size(text, 5));
		// text outside a run has none, unlike typed text
		assertEquals(-1, size(text, 6));
		assertEquals(1, text.getProperties(0, PropertyKind.paragraphProperties).getInt(201, -1));
		assertEquals(1, text.getProperties(7, PropertyKind.paragraphProperties).getInt(201, -1));
		assertEquals(2, text.getProperties(8, PropertyKind.paragraphProperties).getInt(201, -1));
		assertEquals(2, text.getProperties(12, PropertyKind.paragraphProperties).getInt(201, -1));
	}

	@Test
	public void fieldsNestAndABookmarkSpansFromItsBeginToItsEnd() {
		TextSource text = new TextSource();
		OutputSink sink = new OutputSink(text);
		AnnotationProperties intro = new AnnotationProperties();
		intro.set(400, new StringPropertyValue("intro"));
		ChunkProperties outer = new ChunkProperties();
		ChunkProperties inner = new ChunkProperties();
		sink.write("a");
		sink.beginAnnotation(intro);
		sink.writeField(outer);
		sink.write("b");
		sink.writeField(inner);
		sink.write("cd");
		sink.endField();
		sink.endField();
		// An end with other, unnamed properties does not close "intro", which runs on over "e" and
		// ends at 5.
		sink.endAnnotation(new AnnotationProperties());
		sink.write("e");
		sink.endAnnotation(intro);
		// The marks at 1 and 2 are the two field starts, and the two at 4 are their ends.
		TextSource.FieldIterator fields = text.fieldIterator(0, text.length());
		assertEquals(1, fields.nextPosition());
		assertSame(outer, fields.next().value);
		assertEquals(2, fields.nextPosition());
		assertSame(inner, fields.next().value);
		assertEquals(4, fields.nextPosition());
		fields.next();
		assertEquals(4, fields.nextPosition());
		fields.next();
		assertFalse(fields.hasNext());
		AnnotationStore.Entry<AnnotationProperties> bookmark = text.findAnnotation("intro");
		assertEquals(1, bookmark.start);
		assertEquals(5, bookmark.end);
	}
}
