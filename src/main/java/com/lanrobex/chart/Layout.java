package com.lanrobex.chart;

/**
 * Parser for the layout (CT_Layout) of a display-units label; its manual layout is not modelled.
 */
public final class Layout extends ElementParser.Unread {
}
