package com.lanrobex.chart;

/**
 * A VML shape's w10:anchorlock: the shape's anchor is locked to its paragraph.
 */
public class VmlAnchorLock extends VmlElement {
}
