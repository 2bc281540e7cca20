/*
 * Moves a frame placeholder character from one offset to another through the inherited
 * insert-then-remove sequence. Insertion writes a private-use character that carries the frame's
 * rotation under key 121 and its pixel position, converted to EMU, under key 122. Removal is the
 * base single-character delete.
 */
package com.lanrobex.chart;

@Deprecated
public final class FrameMoveEdit extends MovableRangeEdit {

    public FrameMoveEdit(CharProperties document, int offset, int endOffset) {
        super(document, offset, endOffset);
    }

    @Override
    public final boolean prepare(Content content, LineWidthProvider widthProvider) {
        // Accepted only when the document has bounds, because insertAt reads its rotation and
        // position.
        return super.prepare(content, widthProvider) && document.hasBounds();
    }

    @Override
    protected final void insertAt(int offset, Content content) {
        final TextSource textSource = content.getTextSource();
        textSource.insertText(offset, "\ue005");
        final int angle = document.getRotation();
        final int x = document.getXPixels();
        final int y = document.getYPixels();
        PropertyRegistryBase props = new PropertyRegistryBase();
        props.set(121, Angle.valueOf(angle));
        int left = UnitConverter.pixelsToEmu(x);
        int top = UnitConverter.pixelsToEmu(y);
        props.set(122, new PositionValue(left, top));
        textSource.applyProperties(offset, 1, props);
    }

    @Override
    protected final void removeAt(int offset, Content content) {
        super.removeAt(offset, content);
    }
}
