/*
 * Inserts an image at an offset as a single private-use character linked to a shape part. prepare
 * builds the image source from the file and name and reads its bounds. It rejects the edit when
 * the offset is invalid or the bounds are empty. execute registers the source, creates a shape
 * with those bounds, adds it as a part and points the inserted character at it through key 118.
 */
package com.lanrobex.chart;

import android.graphics.Rect;

import java.io.File;

/**
 * Used to insert a picture into the document.
 */
public class PictureInsertEdit extends Edit {

    private int offset;

    private File imageFile;

    private String imageName;

    private ImageSource imageSource;

    private Rect imageBounds;

    private HistoryEntry historyEntry;

    PictureInsertEdit() {
    }

    @Override
    public final boolean prepare(Content content, LineWidthProvider widthProvider) {
        if (!content.isValidOffset(offset)) {
            return false;
        }
        // Only the bounds are read here; the source and the bounds are kept for execute to use.
        imageSource = new ImageSource(imageFile, imageName);
        imageBounds = new Rect();
        ImageLoader2.readBounds(imageSource, imageBounds, null);
        if (imageBounds.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public final void execute(Content content) {
        final PartRegistry doc = content.partRegistry;
        final TextSource textSource = content.getTextSource();
        doc.beginEdit();
        textSource.insertText(offset, "\ue005");
        // The shape is built from the registered source handle and the bounds read in prepare, and
        // its registry index becomes the value under key 118.
        final int imageIndex = doc.addPart(ShapeFactory.create(textSource.registerSource(imageSource), imageBounds));
        CharacterProperties props = new CharacterProperties();
        props.set(118, Angle.valueOf(imageIndex));
        if (LayoutConfig.getInstance().isReviewMode()) {
            // In review mode the picture character also gets review formatting before its
            // properties are applied.
            applyReviewFormatting(props);
        }
        textSource.applyProperties(offset, 1, props);
        historyEntry = doc.endEdit();
        selection = new Selection(offset, 0, 1);
    }

    @Override
    protected final String describe() {
        return String.format("%d %d", 1, offset);
    }
}
