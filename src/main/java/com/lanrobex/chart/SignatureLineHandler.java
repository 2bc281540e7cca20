package com.lanrobex.chart;

/**
 * Reads a VML shape's o:signatureline into a VmlSignatureLine, reported at the end tag.
 */
public final class SignatureLineHandler extends VmlElementHandler<VmlSignatureLine> {
	public interface Listener {
		void onParsed(VmlSignatureLine val);
	}

	private final Listener listener;

	public SignatureLineHandler(Listener listener) {
		super(-6, "signatureline", new VmlSignatureLine());
		this.listener = listener;
	}

	@Override
	final void report(VmlSignatureLine model) {
		listener.onParsed(model);
	}
}
