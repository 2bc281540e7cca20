/*
 * Holds one nullable shape attribute that the constructor seeds by parsing the literal "area"
 * through Defaults.STRING, so a new instance starts from that value instead of null.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartAreaShape extends ChartElement3 {

    // Attributes
    @Nullable
    public String shape = null;

    public ChartAreaShape() {
        shape = Defaults.STRING.parse("area");
    }


    // Inner elements
    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

}
