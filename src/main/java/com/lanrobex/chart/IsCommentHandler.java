package com.lanrobex.chart;

/**
 * Reads a VML shape's iscomment into a VmlIsComment, reported at the end tag.
 */
public final class IsCommentHandler extends VmlElementHandler<VmlIsComment> {
	public interface Listener {
		void onParsed(VmlIsComment val);
	}

	private final Listener listener;

	public IsCommentHandler(Listener listener) {
		super(-9, "iscomment", new VmlIsComment());
		this.listener = listener;
	}

	@Override
	final void report(VmlIsComment model) {
		listener.onParsed(model);
	}
}
