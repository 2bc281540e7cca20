package com.lanrobex.chart;

/**
 * A VML shape's o:lock: which of its properties the user may not change (aspectratio, rotation, text...).
 */
public class VmlLock extends VmlElement {
}
