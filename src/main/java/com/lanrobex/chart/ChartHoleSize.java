/*
 * Holds one nullable percent attribute that the constructor seeds by parsing the literal "75%"
 * through Defaults.STRING, so a new instance starts from that value.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartHoleSize extends ChartElement3 {

    // Attributes
    @Nullable
    public String percent = null;

    public ChartHoleSize() {
        percent = Defaults.STRING.parse("75%");
    }

    // Inner elements
    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

}
