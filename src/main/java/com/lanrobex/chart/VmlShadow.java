package com.lanrobex.chart;

/**
 * A VML shape's v:shadow: its shadow (on, type, color, color2, opacity, offset, origin, matrix) as written.
 */
public class VmlShadow extends VmlElement {
}
