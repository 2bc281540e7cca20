package com.lanrobex.chart;

/**
 * A VML shape's w10:anchorlock: its presence marks the shape as anchored in place (floating, not
 * inline).
 */
public final class RelativeAnchor {
}
