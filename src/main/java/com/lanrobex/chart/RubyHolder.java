/*
 * Pairs a ruby source with a ScaledChartDrawable built from its content on construction.
 */
package com.lanrobex.chart;

public final class RubyHolder {
    public ScaledChartDrawable drawable;

    protected RubyText source;

    public RubyHolder(RubyText source) {
        this.source = source;
        this.drawable = new ScaledChartDrawable(source.getContent());
    }
}
