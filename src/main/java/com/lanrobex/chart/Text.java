package com.lanrobex.chart;

/**
 * Parser for the text (CT_Tx: a string reference or rich text) of a display-units label; the
 * text is not modelled.
 */
public final class Text extends ElementParser.Unread {
}
