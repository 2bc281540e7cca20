/*
 * Models an element carrying one formula string in value; the class adds no child routing, so
 * value is its only datum.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Formula extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    // formula text
    @Nonnull
    public String value = null;
}
