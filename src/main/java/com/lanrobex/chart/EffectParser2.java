/*
 * Turns one element into a Language object named after it and hands it to the listener during
 * startElement, so the listener has it at the start tag rather than the end tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class EffectParser2 extends ChartLeafElement {

	public interface EffectListener {
		void accept(Language effect);
	}

	private EffectListener listener;
	private Language effect;

	public EffectParser2(EffectListener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.effect = new Language();
		effect.setName(name);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		// Runs only after super.startElement returns, so if that call throws ParseException2 the
		// listener gets no effect.
		this.listener.accept(effect);
	}

}
