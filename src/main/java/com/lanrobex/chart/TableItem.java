package com.lanrobex.chart;

/**
 * A table as an item of the document's layout, beside the paragraphs (ParagraphLayout); the item
 * list gives it through ChartItem.asTable.
 */
public abstract class TableItem extends ChartItem {
}
