package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

//条形宽度
@NotThreadSafe
public class GapWidth extends ChartElement3 {

 // children of generic information
 @Nonnull
 private List<ChartElement3> children = new LinkedList<ChartElement3>();

 // default: 2
 @Nullable
 public Long gapWidth = Defaults.LONG.parse("2");
}
