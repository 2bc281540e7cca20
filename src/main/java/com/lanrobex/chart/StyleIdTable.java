/*
 * Holds a fixed table of eleven style ids, indexed 0 to 10 and filled once in a static block. Each
 * instance also carries a style reference that is returned by getStyle.
 */
package com.lanrobex.chart;

public final class StyleIdTable {
	public static final int[] STYLE_IDS = new int[11];
	
	static {
		STYLE_IDS[0]  = 208;
		STYLE_IDS[1]  = 200;
		STYLE_IDS[2]  = 201;
		STYLE_IDS[3]  = 202;
		STYLE_IDS[4]  = 203;
		STYLE_IDS[5]  = 204;
		STYLE_IDS[6]  = 205;
		STYLE_IDS[7]  = 206;
		STYLE_IDS[8]  = 207;
		STYLE_IDS[9]  = 209;
		STYLE_IDS[10] = 210;
	}
	
	private LinkTarget style;
	
	public final LinkTarget getStyle() {
		return style;
	}
}
