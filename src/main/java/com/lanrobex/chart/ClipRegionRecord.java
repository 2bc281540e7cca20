/*
 * Reads a clip record from a stream and later replays it on a canvas. read takes a byte count, a
 * region op and, when the count allows, a ClipData block; write joins that block's rectangles and
 * bounds into one path and passes it to applyClip.
 */
package com.lanrobex.chart;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import java.io.IOException;

/**
 * Record 0x4B holding a clip region. regionOp is UNION until read replaces it with the op read
 * from the stream.
 */
public final class ClipRegionRecord extends ChartRecordBase {

    private ClipData clipData;

    public ClipRegionRecord() {
        super(0x4B, Region.Op.UNION);
    }

    @Override
    public final void write(Canvas2 canvas) {
        // A record whose count was 8 or less has no clipData, so write applies no clip for it.
        if (clipData == null || clipData.bounds == null) {
            return;
        }

        Path p = new Path();
        // With WINDING fill and every rectangle added clockwise, any point inside at least one
        // rectangle or the bounds has a nonzero winding count, so the path covers their union.
        p.setFillType(Path.FillType.WINDING);

        for (Rect rect : clipData.rects) {
            if (rect != null) {
                p.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
            }
        }

        p.addRect(clipData.bounds.left, clipData.bounds.top, clipData.bounds.right, clipData.bounds.bottom, Path.Direction.CW);

        applyClip(canvas, p);
    }

    @Override
    public final void read(BoundsSource in, int size) throws IOException {
        int bytesRemaining = in.readInt();

        super.regionOp = toRegionOp(in.readInt());

        // Example: a count of 8 leaves clipData null; a count of 9 or more makes ClipData read the
        // rest from the stream.
        this.clipData = (bytesRemaining > 8) ? new ClipData(in) : null;
    }

    @Override
    public final String toString() {
        if (clipData == null) {
            // Without clip data the text is just the base description.
            return super.toString();
        }
        StringBuilder sb = new StringBuilder(super.toString());
        if (clipData != null && clipData.bounds != null) {
            sb.append(" bounds: ").append(clipData.bounds.toShortString()).append(" rects: ");
        }
        if (clipData.rects != null) {
            for (Rect rect : clipData.rects) {
                sb.append(" r: ").append(rect.toShortString()).append(";");
            }
        }
        return sb.toString();
    }

}
