package com.lanrobex.chart;

/**
 * A VML shape's o:clippath: the path (v) its drawing is clipped to.
 */
public class VmlClipPath extends VmlElement {
}
