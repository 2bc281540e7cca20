/*
 * Gathers wall settings from children: addChild appends each one to a private list, then routes
 * BooleanValue children by tag name into frontWall, sideWall or backWall. A Formula goes into
 * floor and a Depth into wallFormat. Each field keeps the last matching child.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

// Wall Parts; 绘图区域墙壁
@NotThreadSafe
public class WallStyle extends ChartElement3 {

    // children of generic information
    @Nonnull
    private List<ChartElement3> children = new LinkedList<ChartElement3>();

    @Override
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (BooleanValue.class.isInstance(child)) {
            if (BooleanValue.class.isInstance(child)) {
                // The tags applyToFront, applyToSides and applyToEnd pick the wall field; a
                // BooleanValue with any other tag, or none, is kept only in children and skips the
                // Formula and Depth checks.
                if ("applyToFront".equals(child.tagName)) {
                    frontWall = (BooleanValue) child;
                } else if ("applyToSides".equals(child.tagName)) {
                    sideWall = (BooleanValue) child;
                } else if ("applyToEnd".equals(child.tagName)) {
                    backWall = (BooleanValue) child;
                }
            }
        } else if (Formula.class.isInstance(child)) {
            floor = (Formula) child;
        } else if (Depth.class.isInstance(child)) {
            wallFormat = (Depth) child;
        }
    }

    // front wall part; 前壁
    public BooleanValue frontWall = null;

    // side wall part; 侧壁
    public BooleanValue sideWall = null;

    // back wall part; 后壁
    public BooleanValue backWall = null;

    // floor part; 地板
    public Formula floor = null;

    // depth part; 深度
    public Depth wallFormat = null;
}
