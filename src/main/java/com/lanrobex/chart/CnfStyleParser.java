/*
 * Reads the thirteen attributes of a cnfStyle start tag into one CnfStyle and hands it to the
 * listener at once, without waiting for the end tag. Each attribute is looked up under the current
 * namespace prefix, and one that is absent leaves its field as the new CnfStyle had it.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class CnfStyleParser extends BaseParser {

	public interface CnfStyleListener {
		void onCnfStyle(CnfStyle style);
	}

	private CnfStyleListener listener;
	/**
	 * Created once in the constructor, so a parser instance builds and reports a single CnfStyle.
	 * Its values are kept as raw strings, with no parsing or checking.
	 */
	private CnfStyle style;

	public CnfStyleParser(CnfStyleListener listener) {
		super("cnfStyle");
		this.listener = listener;
		this.style = new CnfStyle();
		style.setName("cnfStyle");
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		// The prefix is joined directly to each attribute name, so a prefix "x:" makes the first
		// lookup "x:val". A value written under another prefix is not found.
		String prefix = context.getNamespace(-1).prefix;
		String temp = attributes.getValue(prefix + "val");
		if (temp != null) {
			style.val = temp;
		}
		temp = attributes.getValue(prefix + "firstRow");
		if (temp != null) {
			style.firstRow = temp;
		}
		temp = attributes.getValue(prefix + "lastRow");
		if (temp != null) {
			style.lastRow = temp;
		}
		temp = attributes.getValue(prefix + "firstColumn");
		if (temp != null) {
			style.firstColumn = temp;
		}
		temp = attributes.getValue(prefix + "lastColumn");
		if (temp != null) {
			style.lastColumn = temp;
		}
		temp = attributes.getValue(prefix + "oddVBand");
		if (temp != null) {
			style.oddVBand = temp;
		}
		temp = attributes.getValue(prefix + "evenVBand");
		if (temp != null) {
			style.evenVBand = temp;
		}
		temp = attributes.getValue(prefix + "oddHBand");
		if (temp != null) {
			style.oddHBand = temp;
		}
		temp = attributes.getValue(prefix + "evenHBand");
		if (temp != null) {
			style.evenHBand = temp;
		}
		temp = attributes.getValue(prefix + "firstRowFirstColumn");
		if (temp != null) {
			style.firstRowFirstColumn = temp;
		}
		temp = attributes.getValue(prefix + "firstRowLastColumn");
		if (temp != null) {
			style.firstRowLastColumn = temp;
		}
		temp = attributes.getValue(prefix + "lastRowFirstColumn");
		if (temp != null) {
			style.lastRowFirstColumn = temp;
		}
		temp = attributes.getValue(prefix + "lastRowLastColumn");
		if (temp != null) {
			style.lastRowLastColumn = temp;
		}
		// Called even when none of the attributes were present, so the listener may receive a
		// CnfStyle that holds only its name.
		listener.onCnfStyle(style);
	}
}
