package com.lanrobex.chart;

/**
 * What kind of object a converted object is; InlineImage is a picture in the line of text, Orgchart
 * a chart (a graphic frame holding a c:chart).
 */
public enum ObjectType {
	InlineImage,
	Orgchart
}
