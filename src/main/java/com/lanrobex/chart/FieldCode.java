package com.lanrobex.chart;

/**
 * The mark of a field code in a paragraph node: the node's text is the field's, from the
 * document's header and footer settings.
 */
public final class FieldCode {
}
