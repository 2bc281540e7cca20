/*
 * Holds one nullable auto attribute that the constructor seeds by parsing the literal "auto"
 * through Defaults.STRING, so a new instance starts from that value instead of null.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartAutoSetting extends ChartElement3 {

    // Attributes
    @Nullable
    public String auto = null;

    public ChartAutoSetting() {
        auto = Defaults.STRING.parse("auto");
    }

    // Inner elements
    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

}
