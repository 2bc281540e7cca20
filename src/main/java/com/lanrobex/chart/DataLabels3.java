/*
 * Holds the parts of a single label entry: an Index, a layout, a text body, shape and text
 * properties, a separator, six BooleanValue display flags picked by tag, and an extension list.
 * addChild appends each child to a private list, then fills the field that matches its runtime
 * class. A later child of the same kind overwrites the earlier one.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataLabels3 extends ChartElement3 {

    public Index index;

    public BooleanValue delete;

    public Layout2 layout;

    public TextBody textBody;

    public BoolFlag shape3D;

    public ChartLayout shapeProperties;

    public AxisDisplayUnits textProperties;

    public Separator separator;

    public BooleanValue showLegendKey;

    public BooleanValue showVal;

    public BooleanValue showCatName;

    public BooleanValue showSerName;

    public BooleanValue showPercent;

    public BooleanValue showBubbleSize;

    public String numberFormat;

    public ExtensionList3 extensions;

    /**
     * Tests run in order and stop at the first match. Any Index fills index whatever its tag, and
     * a null child is listed but assigns nothing.
     */
    public final void addChild(ChartElement3 child) {
        this.children.add(child);

        if (Index.class.isInstance(child)) {
            this.index = (Index) child;
        } else if (BooleanValue.class.isInstance(child)) {
            if ("delete".equals(child.tagName)) {
                this.delete = (BooleanValue) child;
            } else if ("showLegendKey".equals(child.tagName)) {
                this.showLegendKey = (BooleanValue) child;
            } else if ("showVal".equals(child.tagName)) {
                this.showVal = (BooleanValue) child;
            } else if ("showCatName".equals(child.tagName)) {
                this.showCatName = (BooleanValue) child;
            } else if ("showSerName".equals(child.tagName)) {
                this.showSerName = (BooleanValue) child;
            } else if ("showPercent".equals(child.tagName)) {
                this.showPercent = (BooleanValue) child;
            } else if ("showBubbleSize".equals(child.tagName)) {
                this.showBubbleSize = (BooleanValue) child;
            }
        } else if (Layout2.class.isInstance(child)) {
            this.layout = (Layout2) child;
        } else if (TextBody.class.isInstance(child)) {
            this.textBody = (TextBody) child;
        } else if (BoolFlag.class.isInstance(child)) {
            this.shape3D = (BoolFlag) child;
        } else if (ChartLayout.class.isInstance(child)) {
            this.shapeProperties = (ChartLayout) child;
        } else if (AxisDisplayUnits.class.isInstance(child)) {
            this.textProperties = (AxisDisplayUnits) child;
        } else if (Separator.class.isInstance(child)) {
            this.separator = (Separator) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            this.extensions = (ExtensionList3) child;
        }
    }

    /**
     * Created with the object, so it is ready before the first addChild.
     */
    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
