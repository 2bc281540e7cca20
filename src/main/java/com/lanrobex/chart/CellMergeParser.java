package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser for a cellMerge element. It builds one CellMerge and reports it from startElement,
 * when the start tag is read, not when the element ends.
 */
public final class CellMergeParser extends BaseParser {

	public interface CellMergeListener {
		void onCellMerge(CellMerge cellMerge);
	}

	private CellMergeListener listener;
	private CellMerge merge;

	public CellMergeParser(CellMergeListener listener) {
		super("cellMerge");
		this.listener = listener;
		merge = new CellMerge();
		merge.setName("cellMerge");
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		// Attribute names are looked up with the current element's prefix prepended. An absent
		// attribute leaves its field as constructed.
		String prefix = context.getNamespace(-1).prefix;
		String temp = attributes.getValue(prefix + "id");
		if (temp != null) {
			merge.id = temp;
		}
		temp = attributes.getValue(prefix + "author");
		if (temp != null) {
			merge.author = temp;
		}
		temp = attributes.getValue(prefix + "date");
		if (temp != null) {
			merge.date = temp;
		}
		temp = attributes.getValue(prefix + "vMerge");
		if (temp != null) {
			merge.vMerge = temp;
		}
		temp = attributes.getValue(prefix + "vMergeOrig");
		if (temp != null) {
			merge.vMergeOrig = temp;
		}
		listener.onCellMerge(merge);
	}
}
