/*
 * Carries one public Long interval, assigned by callers; ChartAxis stores instances as its
 * majorSkip and minorSkip.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartSkipInterval extends ChartElement3 {

    // Attributes
    @Nonnull
    public Long interval;

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

}
