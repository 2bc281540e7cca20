/*
 * Turns a w:proofErr start tag into a ProofingElement named proofErr and hands it straight to the
 * listener, with no end-tag step.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a w:proofErr's type and reports it at the start tag.
 */
public final class ProofErrParser extends ChartLeafElement {

	public interface ProofErrListener {
		void onProofing(ProofingElement v);
	}

	private ProofErrListener listener;
	/**
	 * Made once in the constructor, so a parser reused for more tags reports the same object with
	 * its type overwritten.
	 */
	private ProofingElement node;

	public ProofErrParser(ProofErrListener listener) {
		super("proofErr");
		this.listener = listener;
		node = new ProofingElement();
		node.setName("proofErr");
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		node.type = getAttribute(attributes, "type", context);
		listener.onProofing(node);
	}
}
