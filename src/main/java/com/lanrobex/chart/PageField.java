package com.lanrobex.chart;

/**
 * The mark of a page field in a paragraph node: the node shows the page entry of the document's
 * header and footer settings.
 */
public final class PageField {
}
