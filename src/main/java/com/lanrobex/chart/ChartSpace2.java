/*
 * Holds the top-level chart space, storing each child given to addChild in children and in a field
 * chosen by runtime type. A BooleanValue is first sorted by tagName into date1904 or
 * roundedCorners, and then it still goes through the main type chain like any other child. Each
 * field keeps the last child routed to it.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartSpace2 extends ChartElement3 {
	@Nonnull
	private List<ChartElement3> children = new LinkedList<ChartElement3>();

	public BooleanValue date1904;

	public TextValue lang;

	public BooleanValue roundedCorners;

	public NumericValue alternateContent;

	public Typography style;

	public Legend clrMapOvr;

	public ChartProtection pivotSource;

	public PlotArea3 chart;

	public ChartLayout spPr;

	public AxisDisplayUnits txPr;

	public TextValue4 externalData;

	public ChartSpace printSettings;

	public ChartText userShapes;

	public ExtensionList3 extensions;

	@Override
	public final void addChild(ChartElement3 element) {
		// The child is appended before any test, so children keeps every element in arrival order
		// even when no field takes it.
		children.add(element);
		if (BooleanValue.class.isInstance(element)) {
			// special-cased name-based ambiguity.
			if ("date1904".equals(element.tagName)) {
				this.date1904 = (BooleanValue) element;
			} else if ("roundedCorners".equals(element.tagName)) {
				this.roundedCorners = (BooleanValue) element;
			}
		}
		// separate check: the chain below runs for every element
		if (TextValue.class.isInstance(element)) {
			this.lang = (TextValue) element;
		} else if (NumericValue.class.isInstance(element)) {
			this.alternateContent = (NumericValue) element;
		} else if (Typography.class.isInstance(element)) {
			this.style = (Typography) element;
		} else if (Legend.class.isInstance(element)) {
			this.clrMapOvr = (Legend) element;
		} else if (ChartProtection.class.isInstance(element)) {
			this.pivotSource = (ChartProtection) element;
		} else if (PlotArea3.class.isInstance(element)) {
			this.chart = (PlotArea3) element;
		}
		else if (ChartLayout.class.isInstance(element)) {
			this.spPr = (ChartLayout) element;
		} else if (AxisDisplayUnits.class.isInstance(element)) {
			this.txPr = (AxisDisplayUnits) element;
		} else if (TextValue4.class.isInstance(element)) {
			this.externalData = (TextValue4) element;
		} else if (ChartSpace.class.isInstance(element)) {
			this.printSettings = (ChartSpace) element;
		} else if (ChartText.class.isInstance(element)) {
			this.userShapes = (ChartText) element;
		} else if (ExtensionList3.class.isInstance(element)) {
			this.extensions = (ExtensionList3) element;
		}

	}
}
