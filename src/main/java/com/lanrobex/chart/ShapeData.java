package com.lanrobex.chart;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A VML shape of a pict or group (v:line, v:rect, v:group...): its kind and its attributes as
 * written (style, from, to, points, coordsize...), by qualified name. A v:shape is a ShapeData of
 * kind CT_Shape; the other kinds have their subclasses.
 */
public class ShapeData extends ChartElement3 {
	public enum ShapeKind {
		CT_Arc, CT_Curve, CT_Group, CT_Image, CT_Line, CT_Oval, CT_PolyLine, CT_Rect, CT_RoundRect, CT_Shape, CT_ShapeType
	}

	public final ShapeKind kind;
	public final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
	/**
	 * The flag its parser was given (a pict gives false).
	 */
	public boolean direct;

	public ShapeData(ShapeKind kind) {
		this.kind = kind;
	}
}
