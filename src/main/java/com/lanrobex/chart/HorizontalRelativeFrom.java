package com.lanrobex.chart;

/**
 * What a floating object's horizontal position is measured from (wp:positionH relativeFrom).
 */
public enum HorizontalRelativeFrom {
	Character, Column, InsideMargin, LeftMargin, Margin, OutsideMargin, Page, RightMargin
}
