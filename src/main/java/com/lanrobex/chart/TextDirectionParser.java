package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * This leaf parser has the fixed tag name "textDirection". It reads a possibly prefixed "val"
 * attribute and reports from start.
 */
public final class TextDirectionParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(SkippedCellElement textDirection);
	}

	private Listener listener;

	private SkippedCellElement textDirection;

	public TextDirectionParser(final Listener listener) {
		super("textDirection");
		this.listener = listener;
		this.textDirection = new SkippedCellElement();
		this.textDirection.setName("textDirection");
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = null;
		// The lookup key gets the prefix of context.getNamespace(-1), for example "w:val" when that
		// prefix is "w:". That ancestor must be non-null or start throws.
		final String prefix = context.getNamespace(-1).prefix;
		rawValue = attrs.getValue(prefix + "val");
		if (rawValue != null) {
			this.textDirection.value = rawValue;
		}
		this.listener.accept(this.textDirection);
	}
}
