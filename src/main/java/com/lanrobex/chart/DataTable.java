/*
 * Holds data-table settings: four BooleanValue border and key flags chosen by tagName, plus shape
 * properties, text properties and extensions. addChild puts every child into a private list first,
 * then into at most one field. A repeat of the same kind replaces the earlier field value.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataTable extends ChartElement3 {

    public BooleanValue showHorzBorder;
    public BooleanValue showVertBorder;
    public BooleanValue showOutline;
    public BooleanValue showKeys;

    public ChartLayout shapeProperties;
    public AxisDisplayUnits textProperties;

    public ExtensionList3 extensions;

    public final void addChild(ChartElement3 child) {
        this.children.add(child);

        // All four flags share one class, so the tag is the only key. A BooleanValue tagged
        // showKey, without the final s, sets nothing.
        if (BooleanValue.class.isInstance(child)) {
            if ("showHorzBorder".equals(child.tagName)) {
                this.showHorzBorder = (BooleanValue) child;
            } else if ("showVertBorder".equals(child.tagName)) {
                this.showVertBorder = (BooleanValue) child;
            } else if ("showOutline".equals(child.tagName)) {
                this.showOutline = (BooleanValue) child;
            } else if ("showKeys".equals(child.tagName)) {
                this.showKeys = (BooleanValue) child;
            }
        } else if (ChartLayout.class.isInstance(child)) {
            this.shapeProperties = (ChartLayout) child;
        } else if (AxisDisplayUnits.class.isInstance(child)) {
            this.textProperties = (AxisDisplayUnits) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            this.extensions = (ExtensionList3) child;
        }
    }

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
