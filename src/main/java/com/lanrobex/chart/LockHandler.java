package com.lanrobex.chart;

/**
 * Reads a VML shape's o:lock into a VmlLock, reported at the end tag.
 */
public final class LockHandler extends VmlElementHandler<VmlLock> {
	public interface Listener {
		void onParsed(VmlLock val);
	}

	private final Listener listener;

	public LockHandler(Listener listener) {
		super(-6, "lock", new VmlLock());
		this.listener = listener;
	}

	@Override
	final void report(VmlLock model) {
		listener.onParsed(model);
	}
}
