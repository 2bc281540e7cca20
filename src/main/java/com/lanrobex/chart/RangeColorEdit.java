/*
 * Deepens the indentation of every paragraph that touches a range. List paragraphs move one level
 * deeper under key 210. Other paragraphs get key 200 set to their start indent in twips plus 360.
 * prepare widens the range to whole paragraph bounds; execute walks the paragraphs inside one
 * registry edit and selects the widened range.
 */
package com.lanrobex.chart;

public class RangeColorEdit extends Edit {

    private int startOffset;

    private int endOffset;

    RangeColorEdit() {
    }

    @Override
    public final boolean prepare(Content content, LineWidthProvider widthProvider) {
        // An empty range grows to one character so that the paragraph at startOffset is still
        // found. For example, 10..10 becomes 10..11.
        endOffset = Math.max(startOffset + 1, endOffset);
        widthProvider.addRange(new Range(startOffset, endOffset));
        ParagraphLayout startLayout = widthProvider.getParagraphAt(startOffset);
        ParagraphLayout endLayout = widthProvider.getParagraphAt(endOffset - 1);
        if (startLayout == null || endLayout == null) {
            return false;
        }
        startOffset = startLayout.getStart();
        endOffset = endLayout.getEnd();
        return true;
    }

    @Override
    public final void execute(Content content) {
        final PartRegistry registry = content.partRegistry;
        registry.beginEdit();
        TextSource textSource = content.getTextSource();
        for (int pos = startOffset; pos < endOffset;) {
            ParagraphProperties2 paraProps = content.getParagraphProperties(pos);
            int end = paraProps.getEnd();
            int count = end - pos;
            if (paraProps.hasNumbering()) {
                // A list paragraph goes one list level (key 210) deeper, down to Word's last, 8.
                int level = textSource.getProperties(pos, PropertyKind.paragraphProperties).getInt(210, 0);
                // A level of 8 or above is left unchanged; for example, level 3 becomes 4.
                if (level < 8) {
                    ParagraphProperties levelProps = new ParagraphProperties();
                    levelProps.set(210, Angle.valueOf(level + 1));
                    textSource.applyParagraphProperties(pos, count, levelProps);
                }
            } else {
                // For example, a start indent that converts to 720 twips is set to 1080. The new
                // value replaces the indent rather than adding to it.
                int shading = UnitConverter.pixelsToTwips(paraProps.getStartIndent()) + 360;
                ParagraphProperties newProps = new ParagraphProperties();
                newProps.set(200, Angle.valueOf(shading));
                textSource.applyParagraphProperties(pos, count, newProps);
            }
            // Jumping to the paragraph end handles each paragraph once.
            pos = end;
        }
        registry.endEdit();
        final int count = endOffset - startOffset;
        // The selection spans the widened range.
        selection = new Selection(startOffset, count, count);
    }

    @Override
    public final boolean isCommitted() {
        return false;
    }

    @Override
    protected final String describe() {
        return String.format("%d %d %d", 1, startOffset, endOffset);
    }
}
