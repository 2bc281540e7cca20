/*
 * Collects the children of a trendline in arrival order and exposes the latest TextRef,
 * ChartLayout, WallStyle and ExtensionList3 through fields picked by runtime type.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartTrendline extends ChartElement3 {

    // Inner elements
    public TextRef trendlineType;
    public ChartLayout layout;
    public WallStyle label;
    public ExtensionList3 extensions;

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    /**
     * Every child is appended before dispatch, so one of another type is kept only in children,
     * and a repeated type overwrites its field.
     */
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (TextRef.class.isInstance(child)) {
            trendlineType = (TextRef) child;
        } else if (ChartLayout.class.isInstance(child)) {
            layout = (ChartLayout) child;
        } else if (WallStyle.class.isInstance(child)) {
            label = (WallStyle) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

}
