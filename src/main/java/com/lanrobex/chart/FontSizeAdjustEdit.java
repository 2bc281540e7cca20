/*
 * Changes the font size of an attached text part by a fixed delta and re-links the character at
 * the part's start offset to that part. The offset is captured from the document at construction,
 * so prepare checks that it is still valid and that the part is still attached. execute then reads
 * and writes the size inside one registry edit.
 */
package com.lanrobex.chart;

public final class FontSizeAdjustEdit extends Edit {

    private int offset;

    private float sizeDelta;

    private float startSize;

    private float endSize;

    private HistoryEntry historyEntry;

    private CharProperties document;

    public FontSizeAdjustEdit(CharProperties document, float sizeDelta) {
        this.document = document;
        this.offset = document.getStart();
        this.sizeDelta = sizeDelta;
    }

    @Override
    public final boolean prepare(Content content, LineWidthProvider widthProvider) {
        return content.isValidOffset(offset) && document != null && document.isAttached();
    }

    @Override
    public final void execute(Content content) {
        PartRegistry registry = content.partRegistry;
        registry.beginEdit();
        int partId = document.getAttachedIndex();
        final TextPart part = registry.getPart(partId);
        startSize = part.getFontSize();
        endSize = startSize + sizeDelta;
        // The new size is scaled by 60000 and rounded. For example, a start size of 12 with a
        // delta of 2 gives 14 * 60000 = 840000.
        part.setFontSize(Degree.of((int) Math.round((double) (endSize * 60000.0F))));
        final TextSource textSource = content.getTextSource();
        CharacterProperties props = new CharacterProperties();
        // Key 118 on the single character at offset points back to the resized part.
        props.set(118, Angle.valueOf(partId));
        textSource.applyProperties(offset, 1, props);
        historyEntry = registry.endEdit();
        selection = new Selection(offset, 1, 1);
    }

    @Override
    protected final String describe() {
        return String.format("%d %d", 1, offset);
    }

    @Override
    public final boolean isCommitted() {
        return false;
    }
}
