/*
 * Holds one nullable Integer attribute that the constructor seeds by parsing "0" through
 * Defaults.INTEGER, so a new instance starts from that value rather than null.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartIntSetting extends ChartElement3 {

    // Attributes
    @Nullable
    public Integer value = null;

    public ChartIntSetting() {
        value = Defaults.INTEGER.parse("0");
    }

    // Inner elements
    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

}
