/*
 * Leaf parser for an "effect" element that reads its prefixed val attribute into a
 * SkippedRunElement and delivers it to the listener at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class EffectParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(SkippedRunElement effect);
	}

	private Listener listener;

	private SkippedRunElement effect;

	public EffectParser(final Listener listener) {
		super("effect");
		this.listener = listener;
		this.effect = new SkippedRunElement();
		this.effect.setName("effect");
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = null;
		// The attribute key is built from context.getNamespace(-1).prefix, so that ancestor must be
		// present here.
		final String prefix = context.getNamespace(-1).prefix;
		// With a prefix of "w:" the key is "w:val". An unprefixed val attribute is not found, so
		// the value stays at its default.
		rawValue = attrs.getValue(prefix + "val");
		if (rawValue != null) {
			this.effect.value = rawValue;
		}
		this.listener.accept(this.effect);
	}
}
