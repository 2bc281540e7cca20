package com.lanrobex.chart;

/**
 * A VML shape's o:skew: its skew transform (on, offset, origin, matrix) as written.
 */
public class VmlSkew extends VmlElement {
}
