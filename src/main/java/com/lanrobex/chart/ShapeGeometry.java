package com.lanrobex.chart;

import java.util.List;

/**
 * A preset shape's geometry for a shape of width by height: computeGuides works out its guides
 * from the size and adjustments, then the outline paths and the text box are read from them.
 */
public abstract class ShapeGeometry {
	protected double width;
	protected double height;

	public abstract void computeGuides();

	public abstract List<GeometryPath> getPaths();

	public abstract GeometryRect getTextRect();
}
