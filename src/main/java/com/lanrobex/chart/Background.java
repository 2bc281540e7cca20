package com.lanrobex.chart;

/**
 * A chart's 3-D view (c:view3D) by int key: 3401 x rotation, 3402 height percent, 3403 y rotation,
 * 3404 depth percent, 3405 right-angle axes, 3406 perspective.
 */
public class Background extends LinkTarget {
}
