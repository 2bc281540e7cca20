package com.lanrobex.chart;

/**
 * A VML shape's o:ink: its ink data (i) and whether it is an annotation.
 */
public class VmlInk extends VmlElement {
}
