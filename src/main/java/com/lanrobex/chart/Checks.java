package com.lanrobex.chart;

/**
 * Checks of the engine's own invariants and of arguments: each throws when its condition is false.
 */
public final class Checks {
	private Checks() {
	}

	/**
	 * An internal state that must hold: IllegalStateException otherwise.
	 */
	public static void verify(boolean condition) {
		if (!condition) {
			throw new IllegalStateException();
		}
	}

	/**
	 * An argument the caller passed: IllegalArgumentException otherwise.
	 */
	public static void checkArgument(boolean condition) {
		if (!condition) {
			throw new IllegalArgumentException();
		}
	}
}
