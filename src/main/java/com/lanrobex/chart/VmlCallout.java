package com.lanrobex.chart;

/**
 * A VML shape's o:callout: its callout settings (type, gap, angle, drop, length...) as written.
 */
public class VmlCallout extends VmlElement {
}
