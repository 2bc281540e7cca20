/*
 * prepare cleans non-printable characters out of the text and rejects an invalid offset or text
 * that is empty after cleaning. execute inserts the text in pieces, builds one set of run
 * properties and applies it over the whole inserted length. The run properties come from the span
 * at the offset, the optional paragraph style and the review mode. When the cursor resolves a
 * paragraph and the review state is one of the two original states, selected properties already
 * set on that paragraph are copied in as well.
 */
package com.lanrobex.chart;

/**
 * Inserts plain text, splitting it into paragraphs at line breaks.
 */
public class PlainTextImportEdit extends Edit {

    /**
     * Set only at the very end of execute.
     */
    private boolean applied = false;

    private int offset;

    private String text;

    /**
     * When set, its run form replaces the properties copied from the span rather than merging with
     * them.
     */
    private CharacterProperties2 paragraphStyle;

    PlainTextImportEdit() {
    }

    public PlainTextImportEdit(int offset, String text, CharacterProperties2 charProps2) {
        this.offset = offset;
        this.text = text;
        this.paragraphStyle = charProps2;
    }

    @Override
    public final boolean prepare(Content content, LineWidthProvider widthProvider) {
        if (!content.isValidOffset(offset)) {
            return false;
        }
        // The length test runs on the cleaned text, which is also what execute inserts and what
        // describe encodes.
        text = StringUtils.replaceNonPrintable(text);
        if (text.length() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void execute(Content content) {
        int startIndex = offset;
        TextSource textSource = content.getTextSource();
        char[] chars = text.toCharArray();
        content.partRegistry.beginEdit();
        // begin and end bound the pending run of non-newline characters in chars. Each piece is
        // inserted at startIndex plus its own index, so the document positions stay in step with
        // the positions in chars.
        int begin = 0, end = 0, charCount = chars.length;

        for (int i = 0; i < charCount; i++) {
            boolean split = false;
            // On a newline, the pending run is inserted first and then the newline at its own
            // position, carrying a copy of the paragraph properties found there. For example,
            // "ab\ncd" at offset 5 puts "ab" at 5, "\n" at 7 and "cd" at 8.
            if (chars[i] == '\n') {
                split = true;
                if (begin < end) {
                    int index = startIndex + begin;
                    String subStr = new String(chars, begin, end - begin);
                    textSource.insertText(index, subStr);
                }
                int index = startIndex + i;
                textSource.insertText(index, "\n");
                textSource.applyProperties(index, 1, textSource.getProperties(index, PropertyKind.paragraphProperties)
                        .copy());
                begin = i + 1;
                end = begin;
            } else {
                end++;
            }
            // The last run is flushed at the final character. When that character is a newline,
            // begin equals end and nothing is left to flush.
            if (!split && i == charCount - 1 && begin < end) {
                int index = startIndex + begin;
                String subStr = new String(chars, begin, end - begin);
                textSource.insertText(index, subStr);
            }
        }
        TextPropertyCursor cursor = new TextPropertyCursor();
        // The cursor is placed at the insertion offset; if it has span properties, they seed the
        // run properties.
        cursor.spanBegin(content.partRegistry, textSource, offset);
        CharacterProperties props = new CharacterProperties();
        if (cursor.spanProps != null) {
            cursor.spanProps.copyTo(props);
        }
        if (paragraphStyle != null) {
            props = paragraphStyle.toRunProperties();
        }
        // In review mode, hidden text adds no keys, small caps sets keys 131, 1810 and 1812, and
        // review formatting is applied last.
        if (LayoutConfig.getInstance().isReviewMode()) {
            if (paragraphStyle != null) {
                props = paragraphStyle.toRunProperties();
            }
            if (cursor.isSmallCaps()) {
                props.set(131, BoolProperty.TRUE);
                props.set(1810, BoolProperty.TRUE);
                props.set(1812, BoolProperty.TRUE);
            }
            applyReviewFormatting(props);
        } else {
            // Outside review mode, hidden takes precedence: keys 132, 1811 and 1813 are set, and
            // the small-caps keys are skipped even if small caps is also on.
            if (cursor.isHidden()) {
                props.set(132, BoolProperty.TRUE);
                props.set(1811, BoolProperty.TRUE);
                props.set(1813, BoolProperty.TRUE);
            } else if (cursor.isSmallCaps()) {
                props.set(131, BoolProperty.TRUE);
                props.set(1810, BoolProperty.TRUE);
                props.set(1812, BoolProperty.TRUE);
            }
        }

        // Only the OriginalStat and OriginalShowReviStat states copy paragraph properties; any
        // other state keeps props as built above.
        if (cursor.resolveParagraph()) {
            switch (LayoutConfig.getInstance().reviewState) {
            case OriginalStat:
            case OriginalShowReviStat:
                // copy the paragraph's own properties onto the inserted text
                boolean hasOwnParagProp = cursor.ownProps != null && !cursor.ownProps.isEmpty();
                // Nothing is copied unless the paragraph has a non-empty set of its own
                // properties.
                if (hasOwnParagProp) {
                    // Each key is copied only when the cursor reports it as set, either through a
                    // named check or a non-null pendingProps entry. A key the paragraph lacks
                    // keeps whatever value props already held.
                    if (cursor.hasOutlineLevel()) {
                        props.set(100, cursor.getProperty(100));
                    }
                    if (cursor.hasTabStops()) {
                        props.set(107, cursor.getProperty(107));
                    }
                    if (cursor.hasIndentLeft()) {
                        props.set(108, cursor.getProperty(108));
                    }
                    if (cursor.hasIndentRight()) {
                        props.set(109, cursor.getProperty(109));
                    }
                    if (cursor.pendingProps.get(110) != null) {
                        props.set(110, cursor.getProperty(110));
                    }
                    if (cursor.pendingProps.get(111) != null) {
                        props.set(111, cursor.getProperty(111));
                    }
                    if (cursor.hasKeepLines()) {
                        props.set(105, cursor.getProperty(105));
                    }
                    if (cursor.hasPageBreakBefore()) {
                        props.set(106, cursor.getProperty(106));
                    }
                    if (cursor.hasWidowControl()) {
                        props.set(113, cursor.getProperty(113));
                    }
                    if (cursor.hasSpacingAfter()) {
                        props.set(114, cursor.getProperty(114));
                    }
                    if (cursor.hasAlignment()) {
                        props.set(115, cursor.getProperty(115));
                    }
                    if (cursor.hasCharItalic()) {
                        props.set(128, cursor.getProperty(128));
                    }
                    if (cursor.hasCharBold()) {
                        props.set(127, cursor.getProperty(127));
                    }
                    if (cursor.hasSpacingBefore()) {
                        props.set(112, cursor.getProperty(112));
                    }
                    if (cursor.pendingProps.get(130) != null) {
                        props.set(130, cursor.getProperty(130));
                    }
                    if (cursor.pendingProps.get(129) != null) {
                        props.set(129, cursor.getProperty(129));
                    }
                    if (cursor.pendingProps.get(117) != null) {
                        props.set(117, cursor.getProperty(117));
                    }
                    if (cursor.pendingProps.get(123) != null) {
                        props.set(123, cursor.getProperty(123));
                    }
                    if (cursor.pendingProps.get(120) != null) {
                        props.set(120, cursor.getProperty(120));
                    }
                    if (cursor.pendingProps.get(119) != null) {
                        props.set(119, cursor.getProperty(119));
                    }
                    if (cursor.pendingProps.get(116) != null) {
                        props.set(116, cursor.getProperty(116));
                    }
                }
                break;
            default:
                break;
            }
        }
        // One property set covers the full inserted length, newlines included, since text.length()
        // equals the number of characters inserted above.
        textSource.applyProperties(offset, text.length(), props);
        content.partRegistry.endEdit();
        selection = new Selection(offset, 0, text.length());
        applied = true;
    }

    @Override
    public final boolean isCommitted() {
        // Unlike the other edits here that override isCommitted, this edit returns true.
        return true;
    }

    @Override
    protected final String describe() {
        // The cleaned text is encoded from its default-charset bytes.
        return String.format("%d %d %s", 1, offset, ByteEncoder.encode(text.getBytes()));
    }
}
