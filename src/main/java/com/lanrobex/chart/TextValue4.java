/*
 * Pairs a public name string, which has no initializer, with a visibility flag that addChild
 * fills.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TextValue4 extends ChartElement3 {

    public BooleanValue visible;

    @Nonnull
    public String name;

    /**
     * Every child is listed. Any BooleanValue sets visible, and a later one replaces an earlier
     * one.
     */
    public final void addChild(ChartElement3 child)
    {
        this.children.add(child);
        if (BooleanValue.class.isInstance(child)) {
            this.visible = (BooleanValue) child;
        }
    }

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
