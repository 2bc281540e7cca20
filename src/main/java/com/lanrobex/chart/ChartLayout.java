package com.lanrobex.chart;

/**
 * The shape properties (c:spPr) of a chart node as ShapePropertiesElement reads them. It is a
 * ShapeProperties, so the nodes that keep their ShapeProperties child keep it too; each typed
 * field keeps the latest fill or line child of its kind, as ChartConverter reads them.
 */
public class ChartLayout extends ShapeProperties {
	public Bullet noFill;
	public TextEffects solidFill;
	public Connector gradientFill;
	public Style blipFill;
	public Strike patternFill;
	public LineProperties line;

	@Override
	public void addChild(ChartElement3 child) {
		super.addChild(child);
		if (Bullet.class.isInstance(child)) {
			noFill = (Bullet) child;
		} else if (TextEffects.class.isInstance(child)) {
			solidFill = (TextEffects) child;
		} else if (Connector.class.isInstance(child)) {
			gradientFill = (Connector) child;
		} else if (Style.class.isInstance(child)) {
			blipFill = (Style) child;
		} else if (Strike.class.isInstance(child)) {
			patternFill = (Strike) child;
		} else if (LineProperties.class.isInstance(child)) {
			line = (LineProperties) child;
		}
	}
}
