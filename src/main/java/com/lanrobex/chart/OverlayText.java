package com.lanrobex.chart;

/**
 * The words DebugOverlayDrawable draws over a view whose engine is not activated: three lines at
 * the top left and one across the middle.
 */
final class OverlayText {
	static final OverlayText INSTANCE = new OverlayText();

	private OverlayText() {
	}

	final String getFirstLine() {
		return "Document engine";
	}

	final String getSecondLine() {
		return "not activated";
	}

	final String getThirdLine() {
		return "(this build has no activation)";
	}

	final String getCenterText() {
		return "Not activated";
	}
}
