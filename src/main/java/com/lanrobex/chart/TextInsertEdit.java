/*
 * Inserts text at an offset and applies the stored formatting to exactly the inserted characters,
 * inside one registry edit whose history entry is kept. prepare rejects an invalid offset and
 * cleans the text; unlike the plain-text import edit, it accepts empty text.
 */
package com.lanrobex.chart;

class TextInsertEdit extends Edit {

    private int offset;

    private String text;

    private CharacterProperties formatting;

    private HistoryEntry historyEntry;

    @Override
    public final boolean prepare(Content content, LineWidthProvider widthProvider) {
        if (!content.isValidOffset(offset)) {
            return false;
        }
        text = StringUtils.replaceNonPrintable(text);
        return true;
    }

    @Override
    public final void execute(Content content) {
        content.partRegistry.beginEdit();
        final TextSource textSource = content.getTextSource();
        textSource.insertText(offset, text);
        // The size is taken from the cleaned text, so the properties cover exactly what was
        // inserted.
        int size = text.length();
        textSource.applyProperties(offset, size, formatting);
        historyEntry = content.partRegistry.endEdit();
        selection = new Selection(offset, 0, size);
    }

    @Override
    protected final String describe() {
        // Both the text and the string form of formatting are byte-encoded before being joined
        // into the description.
        return String.format("%d %d %s %s", 1, offset, ByteEncoder.encode(text.getBytes()),
                ByteEncoder.encode(formatting.toString().getBytes()));
    }
}
