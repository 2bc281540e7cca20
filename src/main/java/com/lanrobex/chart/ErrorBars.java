/*
 * Holds error-bar settings built from the children passed to addChild. Each child is appended to a
 * private list and then routed by its runtime class. Only DataHolder is split by tag, into plus or
 * minus. Every other class maps to one field, so any BooleanValue becomes noEndCap and any
 * DoubleValue4 becomes amount.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ErrorBars extends ChartElement3 {

    public StringValue3 type;

    public UpDownStyle style;

    public ErrorValue value;

    public BooleanValue noEndCap;

    public DataHolder plus, minus;

    public DoubleValue4 amount;

    public ChartLayout shapeProperties;

    public ExtensionList3 extensions;

    public final void addChild(ChartElement3 child) {
        // The earliest matching test wins when one object is an instance of several tested
        // classes.
        this.children.add(child);
        if (StringValue3.class.isInstance(child)) {
            this.type = (StringValue3) child;
        } else if (UpDownStyle.class.isInstance(child)) {
            this.style = (UpDownStyle) child;
        } else if (ErrorValue.class.isInstance(child)) {
            this.value = (ErrorValue) child;
        } else if (BooleanValue.class.isInstance(child)) {
            this.noEndCap = (BooleanValue) child;
        } else if (DataHolder.class.isInstance(child)) {
            // A DataHolder with neither tag, for example one tagged both, is kept in children but
            // sets no field.
            if ("plus".equals(child.tagName)) {
                this.plus = (DataHolder) child;
            } else if ("minus".equals(child.tagName)) {
                this.minus = (DataHolder) child;
            }
        } else if (DoubleValue4.class.isInstance(child)) {
            this.amount = (DoubleValue4) child;
        } else if (ChartLayout.class.isInstance(child)) {
            this.shapeProperties = (ChartLayout) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            this.extensions = (ExtensionList3) child;
        }
    }

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
