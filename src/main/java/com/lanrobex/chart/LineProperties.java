package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * A DrawingML line (a:ln, a:uLn): width in EMUs, cap, compound type and pen alignment as written,
 * and its fill, dash, join and end children.
 */
@NotThreadSafe
public class LineProperties extends ChartElement3 {
	@Nullable
	public Long width;
	@Nullable
	public String cap;
	@Nullable
	public String compound;
	@Nullable
	public String alignment;

	public Bullet noFill;
	public TextEffects solidFill;
	public Connector gradientFill;
	public Strike patternFill;
	public PresetDashData presetDash;
	public CustomDashData customDash;
	public LineJoinData round;
	public LineJoinData bevel;
	public LineJoinData miter;
	public LineEnd headEnd;
	public LineEnd tailEnd;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	/**
	 * Every child is listed; each typed field keeps the latest child of its type.
	 */
	@Override
	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (Bullet.class.isInstance(child)) {
			noFill = (Bullet) child;
		} else if (TextEffects.class.isInstance(child)) {
			solidFill = (TextEffects) child;
		} else if (Connector.class.isInstance(child)) {
			gradientFill = (Connector) child;
		} else if (Strike.class.isInstance(child)) {
			patternFill = (Strike) child;
		} else if (PresetDashData.class.isInstance(child)) {
			presetDash = (PresetDashData) child;
		}
	}
}
