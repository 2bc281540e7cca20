/*
 * Gathers the children of one data point, which addChild routes into fields after appending each
 * one to a private list. Two classes are shared between fields, and in both cases tagName decides.
 * Index feeds index or explosion, and BooleanValue feeds invertIfNegative or bubble3D.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataPoint3 extends ChartElement3 {

    public Index index;

    public BooleanValue invertIfNegative;

    public AxisGroup marker;

    public BooleanValue bubble3D;

    public Index explosion;

    public ChartLayout shapeProperties;

    public WallStyle extensionGroup;

    public ExtensionList3 extensions;

    public final void addChild(ChartElement3 child) {
        // Added before routing, so unmatched children are still kept.
        this.children.add(child);

        if (Index.class.isInstance(child)) {
            // The tag matched here is idx, so a child tagged index matches neither branch and
            // stays only in children.
            if ("idx".equals(child.tagName)) {
                this.index = (Index) child;
            } else if ("explosion".equals(child.tagName)) {
                this.explosion = (Index) child;
            }
        } else if (BooleanValue.class.isInstance(child)) {
            if ("invertIfNegative".equals(child.tagName)) {
                this.invertIfNegative = (BooleanValue) child;
            } else if ("bubble3D".equals(child.tagName)) {
                this.bubble3D = (BooleanValue) child;
            }
        } else if (AxisGroup.class.isInstance(child)) {
            this.marker = (AxisGroup) child;
        } else if (ChartLayout.class.isInstance(child)) {
            this.shapeProperties = (ChartLayout) child;
        } else if (WallStyle.class.isInstance(child)) {
            this.extensionGroup = (WallStyle) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            this.extensions = (ExtensionList3) child;
        }
    }

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
