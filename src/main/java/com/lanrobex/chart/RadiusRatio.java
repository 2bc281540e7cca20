package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

//Radius Ratio; 半径
@NotThreadSafe
public class RadiusRatio extends ChartElement3 {

 // children of generic information
 @Nonnull
 private List<ChartElement3> children = new LinkedList<ChartElement3>();

 // default: 2
 @Nullable
 public Short radius = Defaults.SHORT.parse("2");
}
