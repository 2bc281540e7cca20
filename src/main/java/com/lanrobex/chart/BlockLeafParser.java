package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a WordprocessingML element of a paragraph's, table's or cell's properties that holds only
 * attributes into its node (a table's layout and grid columns, a cell's vertical merge and
 * alignment, a paragraph's alignment, spacing, indents and tab stops), named after the element, and
 * reports it at the start tag.
 */
public final class BlockLeafParser extends BaseParser {

	private InlineListener listener;
	private ChartElement3 node;

	public BlockLeafParser(InlineListener listener, ChartElement3 node, String tagName) {
		super(tagName);
		this.listener = listener;
		this.node = node;
		node.setName(tagName);
	}

	@Override
	public final void startElement(String qName, Attributes a, ParseContext context) throws ParseException2 {
		super.startElement(qName, a, context);
		String val = getAttribute(a, "val", context);
		if (node instanceof LayoutElement) {
			((LayoutElement) node).type = getAttribute(a, "type", context);
		} else if (node instanceof GridColumn) {
			String width = getAttribute(a, "w", context);
			if (width != null) {
				((GridColumn) node).width = Integer.parseInt(width);
			}
		} else if (node instanceof ContinueElement) {
			((ContinueElement) node).val = val;
		} else if (node instanceof CellAlignElement) {
			((CellAlignElement) node).val = val;
		} else if (node instanceof ParagraphAlignElement) {
			((ParagraphAlignElement) node).val = val;
		} else if (node instanceof SpacingElement) {
			SpacingElement spacing = (SpacingElement) node;
			spacing.before = getAttribute(a, "before", context);
			spacing.after = getAttribute(a, "after", context);
			spacing.line = getAttribute(a, "line", context);
			spacing.lineRule = getAttribute(a, "lineRule", context);
		} else if (node instanceof IndentElement) {
			IndentElement indent = (IndentElement) node;
			indent.left = getAttribute(a, "left", context);
			indent.right = getAttribute(a, "right", context);
			indent.hanging = getAttribute(a, "hanging", context);
			indent.firstLine = getAttribute(a, "firstLine", context);
		} else if (node instanceof TabElement) {
			TabElement tab = (TabElement) node;
			tab.val = val;
			tab.pos = getAttribute(a, "pos", context);
			tab.leader = getAttribute(a, "leader", context);
		}
		listener.onInline(node);
	}
}
