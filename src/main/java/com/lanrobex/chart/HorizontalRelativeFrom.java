package com.lanrobex.chart;

/**
 * The frame a floating object's horizontal position is measured from (wp:positionH's relativeFrom).
 */
public enum HorizontalRelativeFrom {
	Margin, Page, Column, Character, LeftMargin, RightMargin, InsideMargin, OutsideMargin
}
