package com.lanrobex.chart;

/**
 * Parser for the text properties (txPr, CT_TextBody) of an axis or label; the text body is not
 * modelled.
 */
public final class TextProperties extends ElementParser.Unread {
}
