/*
 * Marks a range of text with an annotation whose key 400 holds the edit's text, replacing any
 * annotation already found under that text. prepare accepts the edit only for an ordered range and
 * non-empty text. execute makes the change inside one registry edit and keeps the resulting
 * history entry.
 */
package com.lanrobex.chart;

class FieldInsertEdit extends Edit {

    private int startOffset;

    private int endOffset;

    private String text;

    private HistoryEntry historyEntry;

    @Override
    public final boolean prepare(Content content, LineWidthProvider widthProvider) {
        return startOffset <= endOffset && !StringUtils.isEmpty(text);
    }

    @Override
    public final void execute(Content content) {
        final PartRegistry registry = content.partRegistry;
        TextSource textSource = content.getTextSource();
        registry.beginEdit();
        AnnotationProperties annotation = new AnnotationProperties();
        annotation.set(400, new StringPropertyValue(text));
        // an existing annotation with the same name is replaced
        AnnotationStore.Entry<AnnotationProperties> entry = textSource.findAnnotation(text);
        if (entry != null) {
            textSource.removeAnnotation(entry);
        }
        // prepare allows start equal to end, in which case the annotation is applied over zero
        // characters.
        int count = endOffset - startOffset;
        textSource.applyProperties(startOffset, count, annotation);
        historyEntry = registry.endEdit();
    }

    @Override
    public final boolean isMove() {
        return false;
    }

    @Override
    public final boolean isCommitted() {
        return false;
    }

    @Override
    protected final String describe() {
        // The text's bytes come from getBytes() with the platform default charset and are then
        // passed through ByteEncoder.
        return String.format("%d %d %d %s", 1, startOffset, endOffset,
                ByteEncoder.encode(text.getBytes()));
    }
}
