/*
 * Gathers the child elements of one chart axis as they are added, keeping all of them in arrival
 * order and publishing the recognised ones through named public fields. The single entry point
 * addChild picks a field by the child's runtime type. For Index, Gridlines2, Crosses and
 * ChartSkipInterval, which each feed two fields, the child's tagName decides which one. Fields
 * stay null until a matching child arrives, and a repeated child of the same kind replaces the
 * earlier one.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartAxis extends ChartElement3 {

    // Inner elements
    public Index axisId;                    // axId
    public AxisScaling scaling;
    public BooleanValue shapeProperties;
    public StringValue2 title;
    public Gridlines2 majorGridlines;       // majorGridlines
    public Gridlines2 minorGridlines;       // minorGridlines
    public DataLabels crossing;
    public BoolFlag numberFormat;
    public Crosses majorTickMark;           // majorTickMark
    public Crosses minorTickMark;           // minorTickMark
    public LabelPosition between;
    public ChartLayout layout;
    public AxisDisplayUnits displayUnits;
    public Index crossAxisId;               // crossAx
    public NameValue textProperties;
    public DoubleValue4 numericValue;
    public ChartSkipInterval majorSkip;     // tickLblSkip
    public ChartSkipInterval minorSkip;     // tickMarkSkip
    public ExtensionList3 extensions;

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    /**
     * Appending first means children keeps every element, even one that matches no branch or
     * carries an unexpected tag, so the raw order survives alongside the typed fields.
     */
    public final void addChild(ChartElement3 child) {
        children.add(child);
        // The checks run top to bottom and stop at the first isInstance match, so reordering
        // branches can change which field receives a child whose class extends another checked
        // type.
        if (Index.class.isInstance(child)) {
            // For example, an Index tagged "crossAx" lands in crossAxisId while one tagged "axId"
            // lands in axisId; any other tag leaves both untouched.
            if ("axId".equals(child.tagName)) {
                axisId = (Index) child;
            } else if ("crossAx".equals(child.tagName)) {
                crossAxisId = (Index) child;
            }
        } else if (AxisScaling.class.isInstance(child)) {
            scaling = (AxisScaling) child;
        } else if (BooleanValue.class.isInstance(child)) {
            shapeProperties = (BooleanValue) child;
        } else if (StringValue2.class.isInstance(child)) {
            title = (StringValue2) child;
        } else if (Gridlines2.class.isInstance(child)) {
            if ("majorGridlines".equals(child.tagName)) {
                majorGridlines = (Gridlines2) child;
            } else if ("minorGridlines".equals(child.tagName)) {
                minorGridlines = (Gridlines2) child;
            }
        } else if (DataLabels.class.isInstance(child)) {
            crossing = (DataLabels) child;
        } else if (BoolFlag.class.isInstance(child)) {
            numberFormat = (BoolFlag) child;
        } else if (Crosses.class.isInstance(child)) {
            if ("majorTickMark".equals(child.tagName)) {
                majorTickMark = (Crosses) child;
            } else if ("minorTickMark".equals(child.tagName)) {
                minorTickMark = (Crosses) child;
            }
        } else if (LabelPosition.class.isInstance(child)) {
            between = (LabelPosition) child;
        } else if (ChartLayout.class.isInstance(child)) {
            layout = (ChartLayout) child;
         } else if (AxisDisplayUnits.class.isInstance(child)) {
            displayUnits = (AxisDisplayUnits) child;
        } else if (NameValue.class.isInstance(child)) {
            textProperties = (NameValue) child;
        } else if (DoubleValue4.class.isInstance(child)) {
            numericValue = (DoubleValue4) child;
        } else if (ChartSkipInterval.class.isInstance(child)) {
            // The tickLblSkip tag fills majorSkip and the tickMarkSkip tag fills minorSkip.
            if ("tickLblSkip".equals(child.tagName)) {
                majorSkip = (ChartSkipInterval) child;
            } else if ("tickMarkSkip".equals(child.tagName)) {
                minorSkip = (ChartSkipInterval) child;
            }
        } else  if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

}
