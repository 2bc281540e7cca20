package com.lanrobex.chart;

/**
 * A DrawingML pattern fill (a:pattFill): the preset pattern (prst, as written) and its foreground
 * and background colours.
 */
public class Strike extends ChartElement3 {
	public String preset;
	public TextEffects foreground;
	public TextEffects background;

	/**
	 * A colour goes by its tag: fgClr to foreground, bgClr to background; anything else is dropped.
	 */
	@Override
	public void addChild(ChartElement3 child) {
		if (TextEffects.class.isInstance(child)) {
			if ("fgClr".equals(child.tagName)) {
				foreground = (TextEffects) child;
			} else if ("bgClr".equals(child.tagName)) {
				background = (TextEffects) child;
			}
		}
	}
}
