package com.lanrobex.chart;

/**
 * A VML shape's v:stroke: its outline (on, weight, color, dashstyle, linestyle, joinstyle, endcap, arrows...) as written.
 */
public class VmlStroke extends VmlElement {
}
