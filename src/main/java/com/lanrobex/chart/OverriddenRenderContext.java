package com.lanrobex.chart;

/**
 * A shape's style with a style reference's colour in place of the placeholder colour: what a theme
 * fill or line is drawn with when it comes by reference.
 */
public final class OverriddenRenderContext extends ChartRenderContext {
	public final ChartRenderContext base;
	public final ColorMapOverride override;

	public OverriddenRenderContext(ChartRenderContext base, ColorMapOverride override) {
		this.base = base;
		this.override = override;
	}
}
