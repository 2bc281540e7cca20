/*
 * Turns a shape's style string, wrap settings, anchor lock, inline flag and per-kind attributes
 * into a ShapeProperties2 through its builder. build parses the style once with StyleParser. It
 * then takes the offset from either the left/top pair or the margin pair, chosen by inline, wrap
 * type, anchor and horizontal position. Line, polyline and curve attributes can then override the
 * offset and size, and group attributes set the child coordinate frame. Finally the rotation is
 * adjusted for flips and scaled, and non-inline shapes get a text box from WrapBuilder.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ShapeLayout implements ShapeSource {
	String				style;
	WrapSettings		wrap;
	VmlAnchorLock		anchor;
	boolean				inline;
	ShapeData			shapeData;

	public ShapeLayout(String style, WrapSettings wrap, VmlAnchorLock anchor, boolean inline, ShapeData shapeData) {
		this.style = style;
		this.wrap = wrap;
		this.anchor = anchor;
		this.inline = inline;
		this.shapeData = shapeData;
	}

	@Override
	public final ShapeProperties2 build() {
		// Without a style there is nothing to place, so null is returned and callers must handle a
		// null result.
		if (style == null) {
			return null;
		}

		ShapeProperties2.ShapePropertiesBuilder b = new ShapeProperties2.ShapePropertiesBuilder();

		// Every value starts at zero, so any setting that neither the style nor the attributes
		// supply reaches the builder as 0.
		double degrees = 0.0;
		boolean flipH = false;
		boolean flipV = false;
		long left = 0;
		long top = 0;
		long width = 0;
		long height = 0;

		StyleParser splitter = new StyleParser(style);
		;

		if (splitter.getRotation() != null) {
			degrees = UnitParser.parseAngle(splitter.getRotation());
		}

		// The values x and y must match exactly, while "x y" is compared after trimming; any other
		// flip string leaves both flags false.
		if (splitter.getFlip() == null) {
		}
		else if (splitter.getFlip().equals("x")) {
			flipH = true;
		}
		else if (splitter.getFlip().equals("y")) {
			flipV = true;
		}
		else if (splitter.getFlip().trim().equals("x y")) {
			flipH = true;
			flipV = true;
		}

		if (inline) {
			// Inline wrapping mode.
			if (splitter.getLeft() != null) {
				left = UnitParser.parseLength(splitter.getLeft());
			}
			if (splitter.getTop() != null) {
				top = UnitParser.parseLength(splitter.getTop());
			}
		}
		else {
			// For a floating shape with a wrap type, "none" reads left and top, while square,
			// tight, through and topAndBottom all read the margin pair; any other type leaves the
			// offset at 0,0.
			if ((wrap != null) && (wrap.type != null)) {
				if (wrap.type.equals("none")) {
					if (splitter.getLeft() != null) {
						left = UnitParser.parseLength(splitter.getLeft());
					}
					if (splitter.getTop() != null) {
						top = UnitParser.parseLength(splitter.getTop());
					}
				}
				else if (wrap.type.equals("square")) {
					if (splitter.getMarginLeft() != null) {
						left = UnitParser.parseLength(splitter.getMarginLeft());
					}
					if (splitter.getMarginTop() != null) {
						top = UnitParser.parseLength(splitter.getMarginTop());
					}
				}
				else if (wrap.type.equals("tight")) {
					if (splitter.getMarginLeft() != null) {
						left = UnitParser.parseLength(splitter.getMarginLeft());
					}
					if (splitter.getMarginTop() != null) {
						top = UnitParser.parseLength(splitter.getMarginTop());
					}
				}
				else if (wrap.type.equals("through")) {
					if (splitter.getMarginLeft() != null) {
						left = UnitParser.parseLength(splitter.getMarginLeft());
					}
					if (splitter.getMarginTop() != null) {
						top = UnitParser.parseLength(splitter.getMarginTop());
					}
				}
				else if (wrap.type.equals("topAndBottom")) {
					if (splitter.getMarginLeft() != null) {
						left = UnitParser.parseLength(splitter.getMarginLeft());
					}
					if (splitter.getMarginTop() != null) {
						top = UnitParser.parseLength(splitter.getMarginTop());
					}
				}
			}
			else if (anchor != null) {
				// When there is no wrap type, an anchor alone selects the margin pair.
				if (splitter.getMarginLeft() != null) {
					left = UnitParser.parseLength(splitter.getMarginLeft());
				}
				if (splitter.getMarginTop() != null) {
					top = UnitParser.parseLength(splitter.getMarginTop());
				}
			}
			else {
				// With neither wrap nor anchor, a missing horizontal position falls back to left
				// and top; otherwise both branches read the margin pair, whether or not the value
				// starts with a minus sign.
				if (splitter.getHorizontalPosition() == null) {
					if (splitter.getLeft() != null) {
						left = UnitParser.parseLength(splitter.getLeft());
					}
					if (splitter.getTop() != null) {
						top = UnitParser.parseLength(splitter.getTop());
					}
				}
				else if (splitter.getHorizontalPosition().startsWith("-")) {
					if (splitter.getMarginLeft() != null) {
						left = UnitParser.parseLength(splitter.getMarginLeft());
					}
					if (splitter.getMarginTop() != null) {
						top = UnitParser.parseLength(splitter.getMarginTop());
					}
				}
				else {
					if (splitter.getMarginLeft() != null) {
						left = UnitParser.parseLength(splitter.getMarginLeft());
					}
					if (splitter.getMarginTop() != null) {
						top = UnitParser.parseLength(splitter.getMarginTop());
					}
				}
			}
		}

		// Width and height come from the style here, but the shape attributes below may override
		// them.
		if (splitter.getWidth() != null) {
			width = UnitParser.parseLength(splitter.getWidth());
		}

		if (splitter.getHeight() != null) {
			height = UnitParser.parseLength(splitter.getHeight());
		}

		// These lists gather the parsed point coordinates, so the smallest x and the smallest y
		// become the offset.
		List<Long> xs = new ArrayList<Long>();
		List<Long> ys = new ArrayList<Long>();

		if (shapeData != null) {
			ShapeData.ShapeKind tp = shapeData.kind;

			Map<String, Object> atts = shapeData.attributes;
			if (ShapeData.ShapeKind.CT_Line == tp) {
				// Parse in line type shape.
				if ((atts != null) && !atts.isEmpty() && (atts.get("from") != null) && (atts.get("to") != null)) {
					// Position comes from the smaller end on each axis and size is the absolute
					// distance. E.g. from 10,20 to 4,50 gives left 4, top 20, width 6, height 30.
					String from = (String) atts.get("from");
					String to = (String) atts.get("to");
					if ((from != null) && (to != null)) {
						String[] data1 = from.split(",");
						String[] data2 = to.split(",");
						// Both ends must split into exactly two parts, or the style-derived offset
						// and size are kept.
						if ((data1 != null) && (2 == data1.length) && (data2 != null) && (2 == data2.length)) {
							left = Math.min(UnitParser.parseLength(data1[0]), UnitParser.parseLength(data2[0]));
							top = Math.min(UnitParser.parseLength(data1[1]), UnitParser.parseLength(data2[1]));

							width = Math.abs(UnitParser.parseLength(data1[0]) - UnitParser.parseLength(data2[0]));
							height = Math.abs(UnitParser.parseLength(data1[1]) - UnitParser.parseLength(data2[1]));
						}
					}
				}
			}
			else if (ShapeData.ShapeKind.CT_PolyLine == tp) {
				if ((atts != null) && !atts.isEmpty()) {
					// Get the points and coordsize first.
					if (atts.get("coordsize") != null) {
						String size = (String) atts.get("coordsize");
						if (size != null) {
							// A single part sets only the width and forces the height to 0; any
							// other count of parts keeps the size taken from the style.
							String[] data = size.split(",");
							if (data.length == 2) {
								width = UnitParser.parseLength(data[0]);
								height = UnitParser.parseLength(data[1]);
							}
							else if (data.length == 1) {
								width = UnitParser.parseLength(data[0]);
								height = 0;
							}
						}
					}

					if (atts.get("points") != null) {
						String points = (String) atts.get("points");
						if (points != null) {
							String[] data = points.split(",");
							// Parts are read as x,y pairs and need an even count; "0,5,10,2" gives
							// pairs (0,5) and (10,2), so left is the parsed 0 and top the parsed
							// 2, while the size still comes from coordsize.
							if ((data != null) && (data.length > 0) && (data.length % 2 == 0)) {
								for (int i = 0; i != data.length; i += 2) {
									xs.add(UnitParser.parseLength(data[i]));
									ys.add(UnitParser.parseLength(data[i + 1]));
								}

								left = Lists.min(xs);
								top = Lists.min(ys);
							}
						}
					}
				}
			}
			else if (ShapeData.ShapeKind.CT_Curve == tp) { // Curve shape: position from its end and
															// control points.
				if ((atts != null) && !atts.isEmpty()) {
					// Get the points and coordsize first.
					if (atts.get("coordsize") != null) {
						String size = (String) atts.get("coordsize");
						if (size != null) {
							String[] data = size.split(",");
							if (data.length == 2) {
								width = UnitParser.parseLength(data[0]);
								height = UnitParser.parseLength(data[1]);
							}
							else if (data.length == 1) {
								width = UnitParser.parseLength(data[0]);
								height = 0;
							}
						}
					}

					// All four of from, to, control1 and control2 must be present, or the offset
					// keeps its earlier value.
					if ((atts.get("from") != null) && (atts.get("to") != null) && (atts.get("control1") != null)
							&& (atts.get("control2") != null)) {

						String from = (String) atts.get("from");
						String to = (String) atts.get("to");
						String control1 = (String) atts.get("control1");
						String control2 = (String) atts.get("control2");

						String[] dataFrom = from.split(",");
						String[] dataTo = to.split(",");
						String[] dataControl1 = control1.split(",");
						String[] dataControl2 = control2.split(",");

						// A point that does not split into exactly two parts is skipped, so the
						// offset is the minimum over the remaining points only.
						if ((dataFrom != null) && (dataFrom.length > 0) && (dataFrom.length == 2)) {
							xs.add(UnitParser.parseLength(dataFrom[0]));
							ys.add(UnitParser.parseLength(dataFrom[1]));
						}
						if ((dataTo != null) && (dataTo.length > 0) && (dataTo.length == 2)) {
							xs.add(UnitParser.parseLength(dataTo[0]));
							ys.add(UnitParser.parseLength(dataTo[1]));
						}
						if ((dataControl1 != null) && (dataControl1.length > 0) && (dataControl1.length == 2)) {
							xs.add(UnitParser.parseLength(dataControl1[0]));
							ys.add(UnitParser.parseLength(dataControl1[1]));
						}
						if ((dataControl2 != null) && (dataControl2.length > 0) && (dataControl2.length == 2)) {
							xs.add(UnitParser.parseLength(dataControl2[0]));
							ys.add(UnitParser.parseLength(dataControl2[1]));
						}

						left = Lists.min(xs);
						top = Lists.min(ys);
					}
				}
			}
			else if (ShapeData.ShapeKind.CT_Group == tp) {
				if ((atts != null) && !atts.isEmpty()) {
					// Both coordorigin and coordsize must be present; unlike the other lengths
					// they go through Long.parseLong rather than UnitParser, so a non-integer part
					// throws NumberFormatException.
					if ((atts.get("coordorigin") != null) && (atts.get("coordsize") != null)) {
						String origin = (String) atts.get("coordorigin");
						String size = (String) atts.get("coordsize");

						if (origin != null) {
							String[] data = origin.split(",");
							if (data.length == 2) {
								// An empty leading part becomes 0; for example ",5" splits into ""
								// and "5", giving x 0 and y 5.
								if (data[0].equals("")) {
									b.childOffsetX = MeasureValue.of(2, 0L);
								}
								else {
									b.childOffsetX = MeasureValue.of(2, Long.parseLong(data[0]));
								}
								;
								if (data[1].equals("")) {
									b.childOffsetY = MeasureValue.of(2, 0L);
								}
								else {
									b.childOffsetY = MeasureValue.of(2, Long.parseLong(data[1]));
								}
								;
							}
							else if (data.length == 1) {
								if (data[0].equals("")) {
									b.childOffsetX = MeasureValue.of(2, 0L);
									b.childOffsetY = MeasureValue.of(2, 0L);
								}
								else {
									b.childOffsetX = MeasureValue.of(2, Long.parseLong(data[0]));
									b.childOffsetY = MeasureValue.of(2, 0L);
								}
							}
						}
						if (size != null) {
							String[] data = size.split(",");
							// The size follows the same rules as the origin: an empty part becomes
							// 0, and a single part sets the width with a height of 0.
							if (data.length == 2) {
								if (data[0].equals("")) {
									b.childWidth = MeasureValue.of(2, 0L);
								}
								else {
									b.childWidth = MeasureValue.of(2, Long.parseLong(data[0]));
								}
								;
								if (data[1].equals("")) {
									b.childHeight = MeasureValue.of(2, 0L);
								}
								else {
									b.childHeight = MeasureValue.of(2, Long.parseLong(data[1]));
								}
								;
							}
							else if (data.length == 1) {
								if (data[0].equals("")) {
									b.childWidth = MeasureValue.of(2, 0L);
									b.childHeight = MeasureValue.of(2, 0L);
								}
								else {
									b.childWidth = MeasureValue.of(2, Long.parseLong(data[0]));
									b.childHeight = MeasureValue.of(2, 0L);
								}
							}
						}
					}
				}
			}
		}
		// A flip along a single axis mirrors the rotation.
		if (flipH && !flipV) {
			// E.g. 30 degrees with only flipH becomes 330, and a zero angle with one flip becomes
			// 360 rather than 0; flipping both axes leaves the angle unchanged.
			degrees = 360 - degrees;
		}
		else if (!flipH && flipV) {
			degrees = 360 - degrees;
		}

		// The angle is scaled by 60000 and rounded to an int, so 330 degrees becomes 19800000.
		b.rotation = Degree.of((int) Math.round(degrees * 60000));
		b.flipH = BoolProperty.of(flipH);
		b.flipV = BoolProperty.of(flipV);
		b.offsetX = MeasureValue.of(2, left);
		b.offsetY = MeasureValue.of(2, top);
		b.width = MeasureValue.of(2, width);
		b.height = MeasureValue.of(2, height);

		// WrapBuilder gets the same style, wrap and anchor as this object, and a null result
		// leaves the builder's textBox unset.
		if (!inline) {
			WrapBuilder wb = new WrapBuilder(style, wrap, anchor, inline);
			ShapeTextBox tb = wb.build();
			if (tb != null) {
				b.textBox = tb;
			}
		}

		return b.build();
	}
}
