package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

//Scale Orientation; 刻度方向
@NotThreadSafe
public class ScaleOrientation extends ChartElement3 {

 // children of generic information
 @Nonnull
 private List<ChartElement3> children = new LinkedList<ChartElement3>();

 // default: minMax; 定义刻度方向
 @Nullable
 public String orientation = Defaults.STRING.parse("minMax");
}
