package com.lanrobex.chart;

import android.content.Context;

/**
 * Whether the document engine is activated; DebugOverlayDrawable marks the view while it is not.
 * This project carries no activation (no key, no licence file), so the state is never activated.
 */
final class ActivationState {
	static final ActivationState INSTANCE = new ActivationState();

	private ActivationState() {
	}

	/**
	 * Reads the activation the context holds; there is none to read here.
	 */
	final void init(Context context) {
	}

	final boolean isActivated() {
		return false;
	}
}
