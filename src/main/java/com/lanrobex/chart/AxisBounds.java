package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

// Axis bounds; 轴的最大最小值
@NotThreadSafe
public class AxisBounds extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    // 定义最小
    @Nonnull
    public Long minimum;

    // 定义最大
    @Nullable
    public String maximum = null;

    // unit, default: null; 定义单位
    public String unit = null;
}
