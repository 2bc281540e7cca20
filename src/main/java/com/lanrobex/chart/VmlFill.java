package com.lanrobex.chart;

/**
 * A VML shape's v:fill: its fill (on, type, color, color2, opacity, the picture src or relationship id, angle, focus, colors...) as written.
 */
public class VmlFill extends VmlElement {
}
