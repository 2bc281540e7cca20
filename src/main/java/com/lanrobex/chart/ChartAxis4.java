/*
 * Holds the settings of one chart axis as typed child elements, filled one at a time through
 * addChild. Each incoming child is appended to a private list in arrival order. It is then routed
 * by its runtime class, and for several classes also by its tagName, into one public field. Fields
 * start null and stay null until a matching child arrives. A later match overwrites the earlier
 * field value, while the list still holds both.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartAxis4 extends ChartElement3 {
    public Index axId;

    public AxisScaling numberFormat;

    public BooleanValue delete;

    public StringValue2 scaling;

    public Gridlines2 majorGridlines, minorGridlines;

    public DataLabels title;

    public BoolFlag shape3D;

    public Crosses majorTickMark;
    public Crosses minorTickMark;

    public LabelPosition axisPosition;

    public ChartLayout shapeProperties;

    public AxisDisplayUnits textProperties;

    public Index crossAx;

    public NameValue displayUnits;

    public DoubleValue4 crossesAt;

    public BooleanValue auto;

    public ScalePercent lblOffset;

    public BaseTimeUnit baseTimeUnit;

    public DoubleValue3 majorUnit;

    public BaseTimeUnit majorTimeUnit;
    public DoubleValue3 minorUnit;

    public BaseTimeUnit minorTimeUnit;

    public ExtensionList3 extensions;

    /**
     * Routing stops at the first isInstance test that matches, so an object that is an instance of
     * more than one tested class goes to the earlier branch. A null child is added to the list but
     * fails every test, so no field changes and tagName is never read. A child of a known class
     * with an unlisted tag, such as a BaseTimeUnit tagged other, lands only in the list.
     */
    public final void addChild(ChartElement3 child) {
        // Appending before routing keeps every child, matched or not, in the order it was
        // received.
        this.children.add(child);

        if (Index.class.isInstance(child)) {
            // Index feeds two fields, so the tag decides between axId and crossAx; any other tag
            // sets neither.
            if ("axId".equals(child.tagName)) {
                this.axId = (Index) child;
            } else if ("crossAx".equals(child.tagName)) {
                this.crossAx = (Index) child;
            }
        } else if (AxisScaling.class.isInstance(child)) {
            this.numberFormat = (AxisScaling) child;
        } else if (BooleanValue.class.isInstance(child)) {
            if ("delete".equals(child.tagName)) {
                this.delete = (BooleanValue) child;
            } else if ("auto".equals(child.tagName)) {
                this.auto = (BooleanValue) child;
            }
        } else if (StringValue2.class.isInstance(child)) {
            // Any StringValue2 fills scaling, whatever its tag.
            this.scaling = (StringValue2) child;
        } else if (Gridlines2.class.isInstance(child)) {
            if ("majorGridlines".equals(child.tagName)) {
                this.majorGridlines = (Gridlines2) child;
            } else if ("minorGridlines".equals(child.tagName)) {
                this.minorGridlines = (Gridlines2) child;
            }
        } else if (DataLabels.class.isInstance(child)) {
            this.title = (DataLabels) child;
        } else if (BoolFlag.class.isInstance(child)) {
            this.shape3D = (BoolFlag) child;
        } else if (Crosses.class.isInstance(child)) {
            if ("majorTickMark".equals(child.tagName)) {
                this.majorTickMark = (Crosses) child;
            } else if ("minorTickMark".equals(child.tagName)) {
                this.minorTickMark = (Crosses) child;
            }
        } else if (LabelPosition.class.isInstance(child)) {
            this.axisPosition = (LabelPosition) child;
        } else if (ChartLayout.class.isInstance(child)) {
            this.shapeProperties = (ChartLayout) child;
        } else if (AxisDisplayUnits.class.isInstance(child)) {
            this.textProperties = (AxisDisplayUnits) child;
        } else if (NameValue.class.isInstance(child)) {
            this.displayUnits = (NameValue) child;
        } else if (DoubleValue4.class.isInstance(child)) {
            this.crossesAt = (DoubleValue4) child;
        } else if (ScalePercent.class.isInstance(child)) {
            this.lblOffset = (ScalePercent) child;
        } else if (BaseTimeUnit.class.isInstance(child)) {
            // Three fields share BaseTimeUnit. For example, a child tagged majorTimeUnit sets
            // majorTimeUnit and leaves baseTimeUnit untouched.
            if ("baseTimeUnit".equals(child.tagName)) {
                this.baseTimeUnit = (BaseTimeUnit) child;
            } else if ("majorTimeUnit".equals(child.tagName)) {
                this.majorTimeUnit = (BaseTimeUnit) child;
            } else if ("minorTimeUnit".equals(child.tagName)) {
                this.minorTimeUnit = (BaseTimeUnit) child;
            }
        } else if (DoubleValue3.class.isInstance(child)) {
            if ("majorUnit".equals(child.tagName)) {
                this.majorUnit = (DoubleValue3) child;
            } else if ("minorUnit".equals(child.tagName)) {
                this.minorUnit = (DoubleValue3) child;
            }
        } else if (ExtensionList3.class.isInstance(child)) {
            this.extensions = (ExtensionList3) child;
        }
    }

    /**
     * Initialized with each instance, so the list already exists when addChild first runs.
     */
    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
