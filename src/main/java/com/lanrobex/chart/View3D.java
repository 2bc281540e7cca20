package com.lanrobex.chart;

import java.util.List;

/**
 * The view3D child of a chart settings model, which keeps the last one; ChartPlot holds one as its
 * view3d. ChartConverter fills it with the chart's c:legend: where it stands, its entries' text
 * properties over its own, its manual layout, and the renderers place and draw the legend by it.
 */
public class View3D extends ChartElement3 {
	public EnumValue<LegendPosition> position;
	public List<LegendEntry> entries;
	public PropertyRegistry layout;
	public BoolProperty overlay;
	public CharacterProperties textProperties;

	/**
	 * Where the legend stands; right when c:legendPos is absent, as OOXML defaults it.
	 */
	public final LegendPosition getPosition() {
		return position != null ? position.getValue() : LegendPosition.Right;
	}

	/**
	 * The text properties of the entry whose index is index (its c:legendEntry), else the legend's own.
	 */
	public final CharacterProperties getEntryStyle(int index) {
		if (entries != null) {
			for (LegendEntry entry : entries) {
				if (entry.index == index && entry.textProperties != null) {
					return entry.textProperties;
				}
			}
		}
		return textProperties;
	}

	public static final class Builder {
		public EnumValue<LegendPosition> position;
		public List<LegendEntry> entries;
		public PropertyRegistry layout;
		public BoolProperty overlay;
		public CharacterProperties textProperties;
	}
}
