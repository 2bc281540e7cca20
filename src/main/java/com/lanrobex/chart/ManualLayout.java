package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Manual Layout; 手动图层
@NotThreadSafe
public class ManualLayout extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    // Left; X坐标
    @Nonnull
    public Double x;

    // Top; Y坐标
    @Nonnull
    public Double y;

    // Width
    @Nonnull
    public Double width;

    // Height
    @Nonnull
    public Double height;

    /**
     * Inner X; it has no default, so it stays null until assigned.
     */
    @Nonnull
    public Double innerX;

    /**
     * Inner Y; same rule as innerX.
     */
    @Nonnull
    public Double innerY;
}
