package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

//Hole Size; 孔径范围
@NotThreadSafe
public class HoleSize extends ChartElement3 {

 // children of generic information
 @Nonnull
 private List<ChartElement3> children = new LinkedList<ChartElement3>();

 // default: 30; 定义范围
 @Nullable
 public Short holeSize = Defaults.SHORT.parse("30");
}
