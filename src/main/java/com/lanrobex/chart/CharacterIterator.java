/*
 * Reads the characters of a document's text by character position (CP), using a table of runs that
 * maps CP ranges to byte offsets in the stream, each run being one or two bytes per character.
 * seek positions three cursors together on one CP: the paged text reader, the position iterator
 * and the paragraph reader. readChar then returns one character at a time, loading the next
 * 512-byte page or moving on to the next run when the text reader runs out. readTextBlock and
 * readProperties decode the property entry at the paragraph reader's current page cursor, and the
 * hasPending checks compare the byte offset with the other two cursors. seek sets the run, offset
 * and page, so it comes before readChar.
 */
package com.lanrobex.chart;

import java.io.IOException;
import java.util.Arrays;

import junit.framework.Assert;

public final class CharacterIterator {

    /**
     * Positioned by seek; its current page supplies the property entries decoded by readTextBlock
     * and readProperties.
     */
    ParagraphReader paragraphReader;
    /**
     * Current CP, raised by one for each character readChar returns.
     */
    int position;
    /**
     * Index into mapping.entries of the run holding position; its end CP is cpBoundaries[runIndex
     * + 1].
     */
    private int runIndex;
    /**
     * Byte offset in the stream of the next character, compared with the other cursors by syncLine
     * and the hasPending checks.
     */
    private int index;
    private Cp1252Reader textReader;
    private RecordReader stream;
    private PlcTable mapping;
    private PositionIterator positionIterator;

    /**
     * Example: a wide run at fileOffset 1000 spanning CPs 100 to 150, seeking to 120, gives index
     * 1000 + 2 * 20 = 1040, which is page 2.
     */
    public final void seek(int startEnumerationCP) throws IOException {
        this.position = startEnumerationCP;
        this.runIndex = this.mapping.findIndex(startEnumerationCP);
        // cpBoundaries[runIndex + 1] is read below, so the CP must land in a real run; otherwise
        // the error lists all the boundaries.
        if (this.runIndex < 0 || this.runIndex >= this.mapping.entries.length) {
            String mappingString = Arrays.toString(this.mapping.cpBoundaries);
            throw new ParseException3("Start enumeration CP : " + startEnumerationCP + " is not in mapping(PLC) : " + mappingString);
        }
        int thisMappingStartCp = this.mapping.cpBoundaries[this.runIndex];
        int nextRunFirstCharacterCp = this.mapping.cpBoundaries[this.runIndex + 1];
        CharacterRun run = this.mapping.entries[this.runIndex];
        int multipleFactor = run.wide ? 2 : 1;
        int characterIndexInRun = startEnumerationCP - thisMappingStartCp;
        this.index = run.fileOffset + (multipleFactor * characterIndexInRun);
        int writtenToFile = this.textReader.page;
        // text is read in pages of 512 bytes
        int page = (this.index / 512);
        // The page is reloaded only when a different one is held, which avoids reading the same
        // 512 bytes again.
        if (writtenToFile != page) {
            this.textReader.begin(this.stream, page, run.wide);
        }
        // The range length is the CPs left in the run, e.g. boundaries 100 and 150 seeking to 120 give 30.
        this.textReader.seek(this.index, nextRunFirstCharacterCp - startEnumerationCP);
        // The other two cursors move to the same CP so their later comparisons with index refer to
        // the same place.
        this.positionIterator.seek(startEnumerationCP);
        this.paragraphReader.seek(startEnumerationCP);
    }

    /**
     * When the text offset has reached the position iterator's offset, that iterator steps
     * forward; otherwise nothing changes.
     */
    public final void syncLine() throws IOException {
        if (this.index == this.positionIterator.position) {
            this.positionIterator.advance();
        }
    }

    public final char readChar() throws IOException {
        if (this.textReader.isEnd()) {
            // Still inside the run, so the run continues on the next page: it is loaded in the
            // same width and limited to the CPs left in the run.
            if (this.position < this.mapping.cpBoundaries[this.runIndex + 1]) {
                this.textReader.beginWithCurrentMode(this.stream, this.textReader.page + 1);
                this.textReader.setLimit(this.mapping.cpBoundaries[this.runIndex + 1] - this.position);
            } else {
                // The run is used up, so the next one begins; one past the last run loads nothing,
                // and anything further throws.
                this.runIndex++;
                if (this.runIndex == this.mapping.entries.length) {
                    // past the last run: nothing more to load
                } else if (this.runIndex > this.mapping.entries.length) {
                    throw new ParseException3();
                } else {
                    CharacterRun characterRun = this.mapping.entries[this.runIndex];
                    // A new run starts at its own fileOffset, and its limit is its full CP length,
                    // e.g. boundaries 150 and 180 give 30.
                    this.index = characterRun.fileOffset;
                    int writtenToFile = this.textReader.page;
                    int page = (this.index / 512);
                    if (writtenToFile != page) {
                        this.textReader.begin(this.stream, page, characterRun.wide);
                    }
                    this.textReader.seek(this.index, mapping.cpBoundaries[this.runIndex + 1] - mapping.cpBoundaries[this.runIndex]);
                }
            }
        }
        char c = this.textReader.read();
        // advance yields the new byte offset, stored so the hasPending checks see the current
        // place.
        this.index = this.textReader.advance();
        this.position++;
        return c;
    }

    /**
     * Decodes the entry before the page cursor; offsets are kept in words, so doubling gives a
     * byte offset, and 0 means no properties and yields null. A non-zero length byte of 5 loads 9
     * bytes from the byte after it; a zero byte followed by 6 loads 12 bytes from two bytes on.
     */
    public final TextBlock readTextBlock() throws IOException {
        ParagraphReader reader = this.paragraphReader;
        if (reader.closed) {
            throw new AssertionError();
        }
        PropertyPage propertyPage = reader.page;
        Assert.assertTrue(propertyPage.cursor - 1 <= propertyPage.entryCount);
        int offset = (short) (propertyPage.offsets[propertyPage.cursor - 2] * 2);
        TextBlock block;
        if (offset != 0) {
            short length = (short) (propertyPage.data[offset] & 0xff);
            if (length == 0) {
                // a zero length byte is followed by the length in words
                short wordCount = (short) (propertyPage.data[offset + 1] & 0xff);
                PropertyBuffer buffer = propertyPage.buffer;
                byte[] data = propertyPage.data;
                offset += 2;
                buffer.load(data, offset, wordCount * 2);
            } else {
                PropertyBuffer buffer = propertyPage.buffer;
                byte[] data = propertyPage.data;
                offset++;
                buffer.load(data, offset, length * 2 - 1);
            }
            block = propertyPage.parser.parse(propertyPage.buffer, propertyPage.context);
        } else {
            block = null;
        }
        return block;
    }

    /**
     * Same decoding as readTextBlock, but the result is parsed into the given state; an offset of
     * 0 leaves that state unchanged.
     */
    public final void readProperties(DocumentState paragraphProperties) throws IOException {
        ParagraphReader reader = this.paragraphReader;
        if (reader.closed) {
            throw new AssertionError();
        }
        PropertyPage propertyPage = reader.page;
        Assert.assertTrue(propertyPage.cursor - 1 <= propertyPage.entryCount);
        int offset = (short) (propertyPage.offsets[propertyPage.cursor - 2] * 2);
        if (offset != 0) {
            short length = (short) (propertyPage.data[offset] & 0xff);
            if (length == 0) {
                // a zero length byte is followed by the length in words
                short wordCount = (short) (propertyPage.data[offset + 1] & 0xff);
                PropertyBuffer buffer = propertyPage.buffer;
                byte[] data = propertyPage.data;
                offset += 2;
                buffer.load(data, offset, wordCount * 2);
            } else {
                PropertyBuffer buffer = propertyPage.buffer;
                byte[] data = propertyPage.data;
                offset++;
                buffer.load(data, offset, length * 2 - 1);
            }
            propertyPage.parser.parseInto(propertyPage.buffer, propertyPage.context, paragraphProperties);
        }
    }

    /**
     * Delegates to the position iterator, which reads the record for its current place.
     */
    public final ParagraphProps getRange(StoryContext storyFile) throws IOException {
        return positionIterator.readRecord(storyFile);
    }

    public final boolean hasPendingRun() {
        // True while the text offset differs from the paragraph reader's start offset.
        if (this.index != this.paragraphReader.readStart) {
            return true;
        }
        return false;
    }

    public final boolean hasPendingPosition() {
        // True while the text offset differs from the position iterator's offset.
        if (this.index != this.positionIterator.position) {
            return true;
        }
        return false;
    }

    /**
     * Both sub-readers share the caller's stream and mapping; the text reader is built here and
     * given pages only by seek and readChar.
     */
    public CharacterIterator(RecordReader stream, ReaderContext wordDocument, PlcTable mapping, LineSource positionLines, LineSource paragraphLines, RecordReader plcr) {
        this.stream = stream;
        this.mapping = mapping;
        this.textReader = new Cp1252Reader();
        this.paragraphReader = new ParagraphReader(stream, mapping, paragraphLines, wordDocument, plcr);
        this.positionIterator = new PositionIterator(stream, mapping, positionLines, wordDocument);
    }
}
