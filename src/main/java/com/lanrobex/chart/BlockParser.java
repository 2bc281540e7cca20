/*
 * Turns one element into an Emphasis2 named after it and hands that object to the listener during
 * startElement, so the listener has it at the start tag rather than the end tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class BlockParser extends ChartLeafElement {

	public interface BlockListener {
		void accept(Emphasis2 block);
	}

	private BlockListener listener;
	private Emphasis2 block;

	public BlockParser(BlockListener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.block = new Emphasis2();
		block.setName(name);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		// Runs only after super.startElement returns, so if that call throws ParseException2 the
		// listener is never given the block.
		this.listener.accept(block);
	}

}
