/*
 * Collects the settings for a group of data labels. Children arrive through addChild, are appended
 * to a private list, and are then routed by class. Every DataLabels3 joins the public labels list.
 * Each other recognized class fills one field, and BooleanValue children are placed by tag among
 * eight flags. A repeated single-valued child overwrites its field.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataLabelList extends ChartElement3 {

    public BooleanValue delete;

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

    public BooleanValue showLeaderLines;

    public Gridlines2 leaderLines;

    public ExtensionList3 extensions;

    /**
     * The first matching isInstance branch wins, so DataLabels3 is tested before every field type.
     * A BooleanValue whose tag is not one of the eight listed, for example a tag named other, is
     * kept only in children.
     */
    public final void addChild(ChartElement3 child) {
        this.children.add(child);

        // Labels accumulate rather than replace: three DataLabels3 children give labels a size of
        // three.
        if (DataLabels3.class.isInstance(child)) {
            labels.add((DataLabels3) child);
        }

        else if (BooleanValue.class.isInstance(child)) {
            // The tag, not the class, picks the flag, and String.equals makes the comparison
            // case-sensitive.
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
            } else if ("showLeaderLines".equals(child.tagName)) {
                this.showLeaderLines = (BooleanValue) child;
            }
        }

        else if (BoolFlag.class.isInstance(child)) {
            this.shape3D = (BoolFlag) child;
        } else if (ChartLayout.class.isInstance(child)) {
            this.shapeProperties = (ChartLayout) child;
        } else if (AxisDisplayUnits.class.isInstance(child)) {
            this.textProperties = (AxisDisplayUnits) child;
        } else if (Separator.class.isInstance(child)) {
            this.separator = (Separator) child;
        } else if (Gridlines2.class.isInstance(child)) {
            // Any Gridlines2 fills leaderLines, regardless of its tag.
            this.leaderLines = (Gridlines2) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            this.extensions = (ExtensionList3) child;
        }
    }

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    /**
     * Public and mutable, in arrival order.
     */
    public List<DataLabels3> labels = new ArrayList<>();
}
