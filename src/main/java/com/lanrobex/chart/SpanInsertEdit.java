/*
 * Inserts the whole of another part registry at an offset. The first execute performs the
 * insertion inside a registry edit and records the history entry, the inserted length and the
 * cleaned main-part text for describe. Later calls replay that recorded entry with redo and raise
 * the registry depth instead of inserting again.
 */
package com.lanrobex.chart;

public class SpanInsertEdit extends Edit {

    private String text;

    private HistoryEntry historyEntry;

    private int length;

    private PartRegistry document;

    private int offset;

    SpanInsertEdit() {
    }

    public SpanInsertEdit(PartRegistry document, int offset) {
        this.document = document;
        this.offset = offset;
    }

    @Override
    public final boolean prepare(Content content, LineWidthProvider widthProvider) {
        return content.isValidOffset(offset);
    }

    @Override
    public final void execute(Content content) {
        if (historyEntry == null) {
            content.partRegistry.beginEdit();
            // insertPart returns the inserted length, which is used for the selection and the
            // description on both the first run and replays.
            length = content.getTextSource().insertPart(document, offset);
            historyEntry = content.partRegistry.endEdit();
            TextBuffer buffer = document.mainPart;
            // The text is taken only on the first run, so describe has a value only after execute
            // has run once.
            text = StringUtils.replaceNonPrintable(buffer.subSequence(0, buffer.length()).toString());
        } else {
            // executed before: replay the recorded history entry
            historyEntry.redo();
            content.partRegistry.depth++;
        }
        selection = new Selection(offset, 0, length);
    }

    @Override
    protected final String describe() {
        return String.format("%d %d %d %s", 1, offset, length, ByteEncoder.encode(text.getBytes()));
    }
}
