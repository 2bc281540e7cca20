package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

//Axis Label Layout; 轴标签
@NotThreadSafe
public class LabelLayout extends ChartElement3 {

 // children of generic information
 @Nonnull
 private List<ChartElement3> children = new LinkedList<ChartElement3>();

 // default: standard
 @Nullable
 public String labelPosition = Defaults.STRING.parse("standard");

}
