/*
 * Holds one nullable Byte attribute that the constructor seeds by parsing "0" through
 * Defaults.byteDefault, so a new instance starts from that parsed value rather than null.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartByteSetting extends ChartElement3 {

    // Attributes
    @Nullable
    public Byte value = null;

    public ChartByteSetting() {
        value = Defaults.byteDefault.parse("0");
    }

    // Inner elements
    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

}
