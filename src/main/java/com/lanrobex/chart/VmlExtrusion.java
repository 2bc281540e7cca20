package com.lanrobex.chart;

/**
 * A VML shape's o:extrusion: its 3-D extrusion settings as written.
 */
public class VmlExtrusion extends VmlElement {
}
