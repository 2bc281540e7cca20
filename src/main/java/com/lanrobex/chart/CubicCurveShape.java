/*
 * After the base class has written, draws a chain of cubic Bézier segments from the shape's point
 * list onto a Canvas2.
 */
package com.lanrobex.chart;

import android.graphics.Path;
import android.graphics.Point;

import java.io.IOException;

public class CubicCurveShape extends ShapeBase {
    public CubicCurveShape() {
        super(2);
    }

    // The argument only selects this overload, which uses the other record type.
    public CubicCurveShape(byte variant) {
        super(85);
    }

    /**
     * The index argument is ignored, and reading is left entirely to the one-argument base read.
     */
    @Override
    public void read(BoundsSource bs, int i) throws IOException {
        super.read(bs);
    }

    @Override
    public final void write(Canvas2 c){
        super.write(c);
        Point[] points = getPoints();
        int count = getPointCount();
        Path path = new Path();

        if (points != null && points.length > 0) {
            Point start = points[0];
            path.moveTo(start.x, start.y);
            // After the start point, points are taken three at a time as two controls and an end;
            // with count 7 the loop runs for i = 1 and i = 4, giving two segments.
            for (int i = 1; i < count; i += 3 ) {
                Point control1 = points[i];
                Point control2 = points[i + 1];
                Point end = points[i + 2];
                path.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y);
            }
            c.setPath(path, true);

            renderPath(c, path);
        }

    }
}
