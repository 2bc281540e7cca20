/*
 * Describes a rounded rectangle whose outline, on at most one side, detours out to a tip point
 * placed relative to the shape's center. Adjustments are in parts of 100000: the first two move
 * the tip by fractions of width and height, and the third sets the corner radius as a fraction of
 * the shorter side. computeGuides caches every coordinate from the current width, height and
 * adjustments, and getPaths and getTextRect only read those cached fields. computeGuides must
 * therefore run after the size is set and before either of them is called.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThreeAdjustGeometry extends ShapeGeometry {
    private double adjustment1 = -20833.0;
    private double adjustment2 = 62500.0;
    private double adjustment3 = 16667.0;
    private double guideX1;
    private double guideX2;
    private double guideY0;
    private double guideX3;
    private double guideXRight;
    private double guideY1;
    private double guideX4;
    private double guideY2;
    private double guideY3;
    private double guideYBottom;
    private double guideX5;
    private double guideY4;
    private double guideX6;
    private double guideY5;
    private double centerX;
    private double centerY;
    private double cornerRadius;
    private double cornerOffset;
    private double cornerRightX;
    private double cornerBottomY;

    public ThreeAdjustGeometry(double adjustment1, double adjustment2, double adjustment3) {
        this();
        this.adjustment1 = adjustment1;
        this.adjustment2 = adjustment2;
        this.adjustment3 = adjustment3;
    }

    public ThreeAdjustGeometry() {
        super();
    }

    /**
     * Reads adj1, adj2 and adj3 from the map; a missing key keeps its default.
     */
    public ThreeAdjustGeometry(Map<String, Double> adj) {
        this();
        Double adjust1 = adj.get("adj1");
        if(adjust1 != null)
            this.adjustment1 = adjust1;
        Double adjust2 = adj.get("adj2");
        if(adjust2 != null)
            this.adjustment2 = adjust2;
        Double adjust3 = adj.get("adj3");
        if(adjust3 != null)
            this.adjustment3 = adjust3;
    }

    @Override
    public final GeometryRect getTextRect() {
        // Insets the text box by cornerOffset on every side. The int casts truncate, so a radius
        // of 20 gives an offset of 5.8578 and a left edge of 5.
        return new GeometryRect((int)this.cornerOffset, (int)this.cornerOffset, (int)this.cornerRightX, (int)this.cornerBottomY);
    }

    /**
     * Walks clockwise on screen (y grows downward) from the top of the left side, with a quarter
     * arc at each corner and a guarded segment toward the tip on each side. Only the side chosen
     * in computeGuides reaches the tip. On the other sides the guarded point lies on the edge
     * itself, adding a zero-length segment, or the guard skips it.
     */
    @Override
    public final List<GeometryPath> getPaths() {
        List<GeometryPath> paths = new ArrayList<GeometryPath>();
        GeometryPath path = new GeometryPath();
        path.add(new MoveToCommand(0.0D, this.cornerRadius));
        path.add(new ArcToCommand(this.cornerRadius, this.cornerRadius, 10800000.0D, 5400000.0D));
        path.add(new LineToCommand(this.guideX1, 0.0D));
        if(this.guideY0 <= 0.0D) {
            path.add(new LineToCommand(this.guideX2, this.guideY0));
        }

        // The wedge base runs between guideX1 and guideX3: 2/12 to 5/12 of the width when dx is at
        // most 0, and 7/12 to 10/12 when dx is positive.
        path.add(new LineToCommand(this.guideX3, 0.0D));
        path.add(new LineToCommand(this.guideXRight, 0.0D));
        path.add(new ArcToCommand(this.cornerRadius, this.cornerRadius, 16200000.0D, 5400000.0D));
        path.add(new LineToCommand(super.width, this.guideY1));
        if(this.guideX4 >= super.width) {
            path.add(new LineToCommand(this.guideX4, this.guideY2));
        }

        path.add(new LineToCommand(super.width, this.guideY3));
        path.add(new LineToCommand(super.width, this.guideYBottom));
        path.add(new ArcToCommand(this.cornerRadius, this.cornerRadius, 0.0D, 5400000.0D));
        path.add(new LineToCommand(this.guideX3, super.height));
        if(this.guideY4 >= super.height) {
            path.add(new LineToCommand(this.guideX5, this.guideY4));
        }

        path.add(new LineToCommand(this.guideX1, super.height));
        path.add(new LineToCommand(this.cornerRadius, super.height));
        path.add(new ArcToCommand(this.cornerRadius, this.cornerRadius, 5400000.0D, 5400000.0D));
        path.add(new LineToCommand(0.0D, this.guideY3));
        if(this.guideX6 <= 0.0D) {
            path.add(new LineToCommand(this.guideX6, this.guideY5));
        }

        path.add(new LineToCommand(0.0D, this.guideY1));
        path.add(new ClosePathCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public final void computeGuides() {
        // Offsets the tip from the center. The default adjustments on a 200 × 100 box give dx
        // -41.67, dy 62.5 and a tip at (58.33, 112.5).
        double dx = super.width * this.adjustment1 / 100000.0D;
        double dy = super.height * this.adjustment2 / 100000.0D;
        this.centerX = super.width / 2.0D + dx - 0.0D;
        this.centerY = super.height / 2.0D + dy - 0.0D;
        // Rescales dx by height/width so both offsets are compared relative to the box's
        // proportions. In the example, scaledDx is -20.83 and delta is 41.67, so the top or bottom
        // side is chosen.
        double scaledDx = super.height * dx / super.width;
        // positive when the tip lies more vertically than horizontally from the center
        double delta = Math.abs(dy) + 0.0D - Math.abs(scaledDx);
        double xFactor = dx > 0.0D? 10.0D : 5.0D;
        this.guideX1 = (dx > 0.0D? 7.0D : 2.0D) * super.width / 12.0D;
        this.guideX3 = xFactor * super.width / 12.0D;
        double yFactor = dy > 0.0D? 10.0D : 5.0D;
        this.guideY1 = (dy > 0.0D? 7.0D : 2.0D) * super.height / 12.0D;
        this.guideY3 = yFactor * super.height / 12.0D;
        // Each guide picks its value by delta's sign, then by the sign of dy for top/bottom or dx
        // for left/right. In the example, dy > 0 selects the bottom: guideX5 = centerX and guideY4
        // = 112.5, which passes the guard because it is at least the height. A tip inside the box
        // fails the guard and leaves every edge straight.
        this.guideX6 = delta > 0.0D? 0.0D : (dx > 0.0D? 0.0D : this.centerX);
        this.guideX2 = delta > 0.0D? (dy > 0.0D? this.guideX1 : this.centerX) : this.guideX1;
        this.guideX4 = delta > 0.0D? super.width : (dx > 0.0D? this.centerX : super.width);
        this.guideX5 = delta > 0.0D? (dy > 0.0D? this.centerX : this.guideX1) : this.guideX1;
        this.guideY5 = delta > 0.0D? this.guideY1 : (dx > 0.0D? this.guideY1 : this.centerY);
        this.guideY0 = delta > 0.0D? (dy > 0.0D? 0.0D : this.centerY) : 0.0D;
        this.guideY2 = delta > 0.0D? this.guideY1 : (dx > 0.0D? this.centerY : this.guideY1);
        this.guideY4 = delta > 0.0D? (dy > 0.0D? this.centerY : super.height) : super.height;
        // The radius comes from the shorter side: 100 × 16667 / 100000 = 16.667 in the example.
        this.cornerRadius = Math.min(super.width, super.height) * this.adjustment3 / 100000.0D;
        this.guideXRight = super.width + 0.0D - this.cornerRadius;
        this.guideYBottom = super.height + 0.0D - this.cornerRadius;
        // The text inset is 29289/100000 of the radius, which is 4.88 in the example.
        this.cornerOffset = this.cornerRadius * 29289.0D / 100000.0D;
        this.cornerRightX = super.width + 0.0D - this.cornerOffset;
        this.cornerBottomY = super.height + 0.0D - this.cornerOffset;
    }
}
