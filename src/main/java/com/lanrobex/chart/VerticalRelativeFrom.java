package com.lanrobex.chart;

/**
 * What a floating object's vertical position is measured from (wp:positionV relativeFrom).
 */
public enum VerticalRelativeFrom {
	BottomMargin, InsideMargin, Line, Margin, OutsideMargin, Page, Paragraph, TopMargin
}
