/*
 * Holds one nullable markerType attribute that the constructor seeds by parsing the literal
 * "marker" through Defaults.STRING, so a new instance starts from that value instead of null.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartMarkerType extends ChartElement3 {

    // Attributes
    @Nullable
    public String markerType = null;

    public ChartMarkerType() {
        markerType = Defaults.STRING.parse("marker");
    }

    // Inner elements
    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

}
