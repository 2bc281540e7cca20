/*
 * Writes paragraph content to an OutputSink as runs. Plain characters are buffered in a 512-char
 * array and flushed as one write, while text, image references and fields each go out as a run
 * with their own CharacterProperties. offset counts every character, image placeholder and text
 * length emitted. charCount counts the characters buffered in the current paragraph until
 * endParagraph resets it. When capturing is set, characters go into the top FieldState's text
 * instead, and endField writes that text as field property 700.
 */
package com.lanrobex.chart;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.Stack;

public final class TextRunWriter {
	OutputSink output;
	ContentWriter2 writer;
	CharacterIterator fontTable;
	int charCount;
	int offset;
	int extraCount;
	Stack<DocumentState> stateStack;
	Stack<FieldState> fieldStack;
	ReaderContext document;
	int mode;
	private int bufferLength;
	private char[] charBuffer;
	TextboxTable settings;
	boolean capturing;

	public TextRunWriter(ReaderContext document, int mode) {
		this.document = document;
		this.mode = mode;
		this.fontTable = document.fontTable;
		this.settings = document.textboxTable;
		this.stateStack = new Stack<DocumentState>();
		this.fieldStack = new Stack<FieldState>();
		this.charBuffer = new char[512];
	}

	final void endParagraph(ParagraphProps props) {
		// Buffered characters are flushed first so they are written before the paragraph-closing
		// run.
		flushChars();
		if (props != null) {
			output.beginRun(props.properties);
		}
		output.endRun();
		charCount = 0;
	}

	final void flushChars() {
		if (bufferLength > 0) {
			output.write(CharBuffer.wrap(charBuffer, 0, bufferLength));
		}
		bufferLength = 0;
	}

	/**
	 * Only valid at the start of a paragraph (charCount 0). A missing properties set is created on
	 * props itself, but property 126 is set on a copy so props keeps its value.
	 */
	final void writeText(String text, ParagraphProps props) {
		if (charCount != 0) {
			throw new AssertionError();
		}
		offset += text.length();
		if (props.properties == null) {
			props.properties = new CharacterProperties();
		}
		CharacterProperties characterProps = (CharacterProperties) props.properties.copy();
		characterProps.set(126, BoolProperty.TRUE);
		output.beginRun(characterProps);
		output.write(text);
		output.endRun();
	}

	final void writeChar(char c) throws IOException {
		if (!capturing) {
			charBuffer[bufferLength] = c;
			bufferLength += 1;
			// Flushing at 512 keeps the next store inside the fixed array; without it the index
			// would run past the end.
			if (bufferLength == 512) {
				flushChars();
			}
			charCount += 1;
		} else if (!fieldStack.empty()) {
			// while capturing, characters go into the open field's text
			FieldState field = fieldStack.peek();
			field.text += c;
		} else {
			// Capturing with no open field leaves nowhere to put the character.
			throw new ParseException3();
		}
		offset += 1;
	}

	final void writeImageRef(ParagraphProps props) throws IOException {
		int objectId = props.objectOffset;
		// An objectOffset of -1 marks no object. Nothing is written or counted in that case, nor
		// when the lookup finds nothing.
		if (objectId != -1) {
			ConvertedObject object = new ParagraphLookup(document.dataStream, objectId, document)
					.find();
			if (object != null) {
				int imageId = document.getPictureTable().addPart(object);
				CharacterProperties characterProps = new CharacterProperties();
				characterProps = (CharacterProperties) props.properties.copy();
				characterProps.set(118, Angle.valueOf(imageId));
				offset += 1;
				output.beginRun(characterProps);
				output.write("\ue001");
				output.endRun();
			}
		}
	}

	final void endField(ParagraphProps props) {
		capturing = false;
		ChunkProperties formatProps = new ChunkProperties();
		// The field is only peeked, so it stays on fieldStack after being marked complete.
		FieldState field = fieldStack.peek();
		field.complete = true;
		formatProps.set(700, new StringPropertyValue(field.text));
		if (props != null && props.objectOffset != -1) {
			formatProps.set(1, new Constants(StyleFlags.BASE_OFFSET,
					props.objectOffset));
		}
		output.writeField(formatProps);
	}

	final class OffsetCallback implements OffsetHandler {
		int base;

		public OffsetCallback(int base) {
			this.base = base;
		}

		@Override
		public final void setStart(int c) {
			// Positions are shifted down by base before they reach the textbox table; for example,
			// c=120 with base 100 marks 20.
			settings.markStart(c - base);
		}

		@Override
		public final void setEnd(int c) {
			settings.markEnd(c - base);
		}

		@Override
		public final void flush() throws IOException {}

		@Override
		public final boolean contains(int c) {
			return settings.includes(c - base);
		}
	}

}
