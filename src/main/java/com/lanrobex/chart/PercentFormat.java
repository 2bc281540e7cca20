package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

//Percentage Number Format; 数字格式
@NotThreadSafe
public class PercentFormat extends ChartElement3 {

 // children of generic information
 @Nonnull
 private List<ChartElement3> children = new LinkedList<ChartElement3>();

 // Format Code; 格式代码
 @Nullable
 public String format = Defaults.STRING.parse("0%");
}
