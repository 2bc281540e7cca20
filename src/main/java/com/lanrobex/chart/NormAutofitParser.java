/*
 * Leaf parser that copies fontScale and lnSpcReduction into an AutoFit named after the tag and
 * hands it over at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class NormAutofitParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(AutoFit normAutofit);
	}

	private Listener listener;

	private AutoFit normAutofit;

	public NormAutofitParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.normAutofit = new AutoFit();
		this.normAutofit.setName(tagname);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = null;
		rawValue = attrs.getValue("fontScale");
		if (rawValue != null) {
			// Both values are stored as the raw attribute strings, unparsed, so a malformed number
			// is passed on rather than rejected here.
			this.normAutofit.fontScale = rawValue;
		}
		rawValue = attrs.getValue("lnSpcReduction");
		if (rawValue != null) {
			this.normAutofit.lineSpaceReduction = rawValue;
		}
		this.listener.accept(this.normAutofit);
	}
}
