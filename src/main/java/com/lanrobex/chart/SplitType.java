package com.lanrobex.chart;

/**
 * How a pie-of-pie or bar-of-pie chart picks the values that go to its second plot (c:splitType
 * auto, cust, percent, pos, val).
 */
public enum SplitType {
	Auto, Custom, Percentage, Position, Value
}
