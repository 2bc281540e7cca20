package com.lanrobex.chart;

/**
 * The frame a floating object's vertical position is measured from (wp:positionV's relativeFrom).
 */
public enum VerticalRelativeFrom {
	Margin, Page, Paragraph, Line, TopMargin, BottomMargin, InsideMargin, OutsideMargin
}
