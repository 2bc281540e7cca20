package com.lanrobex.chart;

/**
 * Reads a VML shape's w10:anchorlock into a VmlAnchorLock, reported at the end tag.
 */
public final class AnchorLockHandler extends VmlElementHandler<VmlAnchorLock> {
	public interface Listener {
		void onParsed(VmlAnchorLock val);
	}

	private final Listener listener;

	public AnchorLockHandler(Listener listener) {
		super(-7, "anchorlock", new VmlAnchorLock());
		this.listener = listener;
	}

	@Override
	final void report(VmlAnchorLock model) {
		listener.onParsed(model);
	}
}
