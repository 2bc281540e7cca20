package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

// Chart Style Defaults; 图表格式（默认）
@NotThreadSafe
public class ChartStyleDefaults extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    // majorUnit, default: 1; 定义主刻度类型
    @Nullable
    public Long majorUnitSize = Defaults.LONG.parse("1");

    // minorUnit, default: 1; 定义次刻度类型
    @Nullable
    public Long minorUnitSize = Defaults.LONG.parse("1");

    // default: default; 值
    @Nullable
    public String style = Defaults.STRING.parse("default");

    // visible, default: false
    @Nullable
    public Boolean visible = Defaults.BOOLEAN.parse("false");

    /**
     * Deleted flag, default false. Like every default here, it is parsed from its string form each
     * time an instance is created. The defaults are not shared constants.
     */
    @Nullable
    public Boolean deleted = Defaults.BOOLEAN.parse("false");

    // default: false
    @Nullable
    public Boolean crossed = Defaults.BOOLEAN.parse("false");

    // font size, default: 600; 字体大小
    @Nullable
    public Integer fontSize = Defaults.INTEGER.parse("600");

    // line width, default: 600
    @Nullable
    public Integer lineWidth = Defaults.INTEGER.parse("600");

    // rotation, default: 1
    @Nullable
    public Long rotation = Defaults.LONG.parse("1");
}
