/*
 * Moves one character from startOffset to endOffset. execute first calls the subclass's insertAt
 * at the target, then removeAt at the source, with the source adjusted when the insertion shifted
 * it. It then builds the selection. prepare rejects a zero-distance move, a busy source character
 * and an invalid target range.
 */
package com.lanrobex.chart;

public abstract class RangeMoveEdit extends Edit {

    protected int startOffset;

    protected int endOffset;

    protected CharProperties document;

    public RangeMoveEdit(CharProperties document, int offset, int endOffset) {
        this.startOffset = offset;
        this.endOffset = endOffset;
        this.document = document;
    }

    @Override
    public boolean prepare(Content content, LineWidthProvider widthProvider) {
        if (startOffset == endOffset) {
            return false;
        }
        // length is the exclusive end of the one-character source, pulled back by one when it
        // equals widthProvider.getLength(). For example, start 9 with a length of 10 checks 9..9.
        int length = startOffset + 1;
        if (length == widthProvider.getLength()) {
            length--;
        }
        if (!widthProvider.isRangeFree(startOffset, length)) {
            return false;
        }
        if (!content.isValidRange(endOffset, length)) {
            return false;
        }
        return true;
    }

    @Override
    public final void execute(Content content) {
        PartRegistry registry = content.partRegistry;
        insertAt(endOffset, content);
        // the original position shifts by one when the copy was inserted before it
        removeAt(endOffset < startOffset ? startOffset + 1 : startOffset, content);
        // When both positions share paragraph properties, one selection covers the character at
        // the lower offset. Otherwise two linked selections mark both positions: on a backward
        // move the first carries the wrapped flag, and on a forward move the second does.
        if (content.getParagraphProperties(startOffset).sameAs(content.getParagraphProperties(endOffset))) {
            selection = new Selection(Math.min(startOffset, endOffset), 1, 1);
        } else if (endOffset < startOffset) {
            selection = new Selection(endOffset, 0, 1);
            selection.next = new Selection(startOffset + 1, 1, 0);
            selection.wrapped = true;
        } else {
            selection = new Selection(startOffset, 1, 0);
            selection.next = new Selection(endOffset - 1, 0, 1);
            selection.next.wrapped = true;
        }
    }

    @Override
    public final boolean isMove() {
        // Always true after a successful prepare, since prepare rejects equal offsets.
        return endOffset != startOffset;
    }

    /**
     * The default removal deletes a single character; subclasses call it and may add their own
     * cleanup.
     */
    protected void removeAt(int offset, Content content) {
        TextSource textSource = content.getTextSource();
        textSource.delete(offset, 1);
    }

    @Override
    protected final String describe() {
        return String.format("%d %d %d", 1, startOffset, endOffset);
    }

    /**
     * Subclasses write the moved character and its properties at the given offset; execute calls
     * this before removeAt.
     */
    protected abstract void insertAt(int offset, Content content);
}
