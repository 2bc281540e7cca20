package com.lanrobex.chart;

/**
 * What kind of object a converted object is; InlineImage is a picture in the line of text.
 */
public enum ObjectType {
	InlineImage
}
