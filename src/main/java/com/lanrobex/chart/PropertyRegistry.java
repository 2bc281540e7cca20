/*
 * Maps property ids 3001 to 3009 to the value class each must hold, and provides two registries of
 * defaults filled once in the static block. matches looks up the expected class for an id and
 * accepts only instances of it.
 */
package com.lanrobex.chart;

import android.util.SparseArray;

public class PropertyRegistry extends PropertyRegistryBase {
	private static final SparseArray<Class<? extends ChartValue>> classByType =
		new SparseArray<Class<? extends ChartValue>>();

	public static final PropertyRegistry OUTER_DEFAULTS = new PropertyRegistry();
	public static final PropertyRegistry INNER_DEFAULTS = new PropertyRegistry();

	static {
		PropertyIds.register(PropertyRegistry.class, 3000);
		// Keys are appended in ascending order, which SparseArray.append handles by adding at the
		// end.
		classByType.append(3001, EnumValue.class);
		classByType.append(3002, EnumValue.class);
		classByType.append(3003, EnumValue.class);
		classByType.append(3004, EnumValue.class);
		classByType.append(3005, EnumValue.class);

		classByType.append(3006, DoubleValue2.class);
		classByType.append(3007, DoubleValue2.class);
		classByType.append(3008, DoubleValue2.class);
		classByType.append(3009, DoubleValue2.class);

		OUTER_DEFAULTS.set(3001, EnumValue.of(PlotPlacement.Outer));
		OUTER_DEFAULTS.set(3002, EnumValue.of(EffectMode.Factor));
		OUTER_DEFAULTS.set(3003, EnumValue.of(EffectMode.Factor));
		OUTER_DEFAULTS.set(3004, EnumValue.of(EffectMode.Factor));
		OUTER_DEFAULTS.set(3005, EnumValue.of(EffectMode.Factor));
		OUTER_DEFAULTS.set(3006, DoubleValue2.ZERO);
		OUTER_DEFAULTS.set(3007, DoubleValue2.ZERO);
		OUTER_DEFAULTS.set(3008, DoubleValue2.ZERO);
		OUTER_DEFAULTS.set(3009, DoubleValue2.ZERO);

		// INNER_DEFAULTS sets ids 3001 to 3005, 3008 and 3009 but leaves 3006 and 3007 unset,
		// unlike OUTER_DEFAULTS, which sets all nine.
		INNER_DEFAULTS.set(3001, EnumValue.of(PlotPlacement.Inner));
		INNER_DEFAULTS.set(3002, EnumValue.of(EffectMode.Edge));
		INNER_DEFAULTS.set(3003, EnumValue.of(EffectMode.Edge));
		INNER_DEFAULTS.set(3004, EnumValue.of(EffectMode.Factor));
		INNER_DEFAULTS.set(3005, EnumValue.of(EffectMode.Factor));
		INNER_DEFAULTS.set(3008, DoubleValue2.of(0.7220346128608924));
		INNER_DEFAULTS.set(3009, DoubleValue2.of(0.8208934547244094));
	}

	@Override
	public final boolean matches(int prop, ChartValue value) {
		// An unmapped id gets null from SparseArray.get, and a null value fails isInstance, so
		// both give false. For example, matches(3006, DoubleValue2.ZERO) is true and matches(3001,
		// DoubleValue2.ZERO) is false.
		Class<? extends ChartValue> clazz = classByType.get(prop);
		return clazz != null && clazz.isInstance(value);
	}
}
