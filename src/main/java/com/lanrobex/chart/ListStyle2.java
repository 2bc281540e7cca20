package com.lanrobex.chart;

/**
 * A numbering (list) style of a .doc style sheet: the paragraph properties of its one UPX, which
 * StyleSheetReader hands over as run properties. (ListStyle is DrawingML's list style.)
 */
public class ListStyle2 extends Style {
	public LinkTarget runProperties;

	public final void setRunProperties(LinkTarget properties) {
		runProperties = properties;
	}
}
