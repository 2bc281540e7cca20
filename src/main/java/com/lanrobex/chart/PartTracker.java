package com.lanrobex.chart;

/**
 * Tells a listener, while a document is read into a text, where each of its parts (0 is the main
 * text) starts and ends, and when text was added.
 */
public final class PartTracker {
	public interface Listener {
		void onStart(int name);

		void onEnd(int name);

		void onUpdate();
	}

	public Listener listener;

	public final void start(int name) {
		if (listener != null) {
			listener.onStart(name);
		}
	}

	public final void end(int name) {
		if (listener != null) {
			listener.onEnd(name);
		}
	}

	public final void update() {
		if (listener != null) {
			listener.onUpdate();
		}
	}
}
