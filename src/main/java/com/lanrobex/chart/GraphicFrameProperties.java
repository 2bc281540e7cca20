package com.lanrobex.chart;

/**
 * A drawing's wp:cNvGraphicFramePr: the locks of its graphic frame.
 */
public class GraphicFrameProperties extends ChartElement3 {
	public GraphicFrameLocks locks;

	@Override
	public void addChild(ChartElement3 child) {
		if (child instanceof GraphicFrameLocks) {
			locks = (GraphicFrameLocks) child;
		}
	}
}
