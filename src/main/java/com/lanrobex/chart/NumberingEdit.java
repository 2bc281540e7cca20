/*
 * Toggles list numbering over the paragraphs that touch a range. prepare rejects reversed, busy or
 * locked ranges and then widens the range to whole paragraph bounds. execute adds a numbering
 * style and numbering properties as parts. It then walks the range one paragraph at a time inside
 * one registry edit, clearing properties where numbering already exists and applying the new
 * numbering elsewhere.
 */
package com.lanrobex.chart;

public class NumberingEdit extends Edit {

    private int startOffset;

    private int endOffset;

    private boolean numbered;

    private HistoryEntry historyEntry;

    NumberingEdit() {
    }

    @Override
    public final boolean prepare(Content content, LineWidthProvider widthProvider) {
        if (startOffset > endOffset || !widthProvider.isRangeFree(startOffset, endOffset)) {
            return false;
        }
        // Only a locked range sets error code 14; the other rejections return false and leave the
        // code as it was.
        if (RangeLocks.isLocked(startOffset, endOffset, widthProvider)) {
            errorCode = 14;
            return false;
        }
        // An empty range grows to one character so that a paragraph can still be looked up at
        // endOffset - 1. For example, 10..10 becomes 10..11, and both lookups use offset 10.
        endOffset = Math.max(startOffset + 1, endOffset);
        widthProvider.addRange(new Range(startOffset, endOffset));
        final ParagraphLayout first = widthProvider.getParagraphAt(startOffset);
        final ParagraphLayout last = widthProvider.getParagraphAt(endOffset - 1);
        if (first == null || last == null) {
            return false;
        }
        // Snaps to paragraph bounds. For example, a selection of 15..30 across paragraphs 10..20
        // and 20..40 becomes 10..40.
        startOffset = first.getStart();
        endOffset = last.getEnd();
        return true;
    }

    @Override
    public final void execute(Content content) {

        TextSource textSource = content.getTextSource();
        PartRegistry registry = content.partRegistry;
        RunAttributes runAttributes = new RunAttributes();
        runAttributes.load(textSource, startOffset);

        // A true numbered flag picks style 0; false picks style 1.
        NumberingStyle numStyle = NumberingStyle.of(numbered ? 0 : 1);
        final int numStyleIndex = registry.addPart(numStyle);
        NumberingProperties numberingPropers = new NumberingProperties();
        // The numbering properties refer to the style by its registry index under key 800, and the
        // paragraph properties refer to them by index under key 209.
        numberingPropers.set(800, Angle.valueOf(numStyleIndex));
        final int numPropIndex = registry.addPart(numberingPropers);

        ParagraphProperties paraProps = new ParagraphProperties();
        paraProps.set(209, Angle.valueOf(numPropIndex));
        paraProps.set(200, Angle.DEFAULT);
        paraProps.set(202, Angle.DEFAULT);

        registry.beginEdit();
        // pos jumps to each paragraph's end, so every paragraph in the widened range is handled
        // exactly once.
        for (int pos = startOffset; pos < endOffset;) {
            ParagraphProperties2 props = content.getParagraphProperties(pos);
            int end = props.getEnd();
            int count = end - pos;

            // paragraphs that are already numbered lose their numbering
            if (props.hasNumbering()) {
                textSource.clearProperties(pos, count);
            } else {
                textSource.applyParagraphProperties(pos, count, paraProps);
            }
            pos = end;
        }
        historyEntry = registry.endEdit();
        final int length = endOffset - startOffset;
        // The selection spans the whole widened range, not the original request.
        selection = new Selection(startOffset, length, length);
    }

    @Override
    public final boolean isCommitted() {
        return false;
    }

    @Override
    protected final String describe() {
        return String.format("%d %d %d %b", 1, startOffset, endOffset, numbered);
    }
}
