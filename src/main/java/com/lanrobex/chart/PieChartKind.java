package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

// 绘图区域形状；类型
@NotThreadSafe
public class PieChartKind extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    // kind of shape, default: pie; 值
    @Nullable
    public String kind = Defaults.STRING.parse("pie");
}
