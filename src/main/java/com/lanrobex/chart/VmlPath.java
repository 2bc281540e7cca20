package com.lanrobex.chart;

/**
 * A VML shape's v:path: its path (v), limo, text box rectangles, connection points and the parts it shows (fillok, strokeok, shadowok...).
 */
public class VmlPath extends VmlElement {
}
