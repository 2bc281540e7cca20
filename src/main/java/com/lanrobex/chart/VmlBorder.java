package com.lanrobex.chart;

/**
 * One side's border of a VML shape (w10:bordertop, borderleft, borderbottom, borderright): its
 * type, width and shadow as written; its name is the side's element name.
 */
public class VmlBorder extends VmlElement {
}
