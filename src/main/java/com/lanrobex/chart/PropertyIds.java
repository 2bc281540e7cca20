package com.lanrobex.chart;

import java.util.HashMap;
import java.util.Map;

/**
 * The property-set classes with the first id of their keys (-1 for a class that names none); each
 * registers itself when loaded.
 */
public final class PropertyIds {
	private static final Map<Class<? extends LinkTarget>, Integer> bases = new HashMap<Class<? extends LinkTarget>, Integer>();

	private PropertyIds() {
	}

	public static synchronized void register(Class<? extends LinkTarget> type, int base) {
		bases.put(type, base);
	}

	public static void register(Class<? extends LinkTarget> type) {
		register(type, -1);
	}
}
