/*
 * Moves one placeholder character tied to an attached part from one offset to another, using the
 * insert-then-remove sequence inherited from the range move edit. Insertion writes a private-use
 * character and links it to the part's attached index through key 118. Removal also drops a shape
 * whose style id equals the removed offset.
 */
package com.lanrobex.chart;

import java.util.Iterator;

public final class ColumnBreakMoveEdit extends MovableRangeEdit {

    public ColumnBreakMoveEdit(CharProperties document, int offset, int endOffset) {
        super(document, offset, endOffset);
    }

    @Override
    public final boolean prepare(Content content, LineWidthProvider widthProvider) {
        // Adds one check to the base ones: the part must still be attached, because insertAt reads
        // its attached index.
        return super.prepare(content, widthProvider) && document.isAttached();
    }

    @Override
    protected final void insertAt(int offset, Content content) {
        final TextSource textSource = content.getTextSource();
        textSource.insertText(offset, "\ue008");
        final int index = document.getAttachedIndex();
        CharacterProperties props = new CharacterProperties();
        props.set(118, Angle.valueOf(index));
        // In review mode the new character also gets review formatting before its properties are
        // applied.
        if (LayoutConfig.getInstance().isReviewMode()) {
            applyReviewFormatting(props);
        }
        textSource.applyProperties(offset, 1, props);
    }

    @Override
    protected final void removeAt(int offset, Content content) {
        super.removeAt(offset, content);
        for (Iterator<LayoutElement3> iter = content.shapes.iterator(); iter.hasNext();) {
            if (iter.next().getStyleId() == offset) {
                iter.remove();
                // The loop stops at the first match, so each call removes at most one shape.
                break;
            }
        }
    }
}
