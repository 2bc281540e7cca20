package com.lanrobex.chart;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits a VML shape's style attribute ("name:value;name:value") and answers its properties by
 * name, trimmed; null for a property the style does not give.
 */
public final class StyleParser {
	private final Map<String, String> values = new HashMap<String, String>();

	public StyleParser(String style) {
		for (String item : style.split(";")) {
			int colon = item.indexOf(':');
			if (colon > 0) {
				values.put(item.substring(0, colon).trim(), item.substring(colon + 1).trim());
			}
		}
	}

	public final String getLeft() {
		return values.get("left");
	}

	public final String getTop() {
		return values.get("top");
	}

	public final String getWidth() {
		return values.get("width");
	}

	public final String getHeight() {
		return values.get("height");
	}

	public final String getMarginLeft() {
		return values.get("margin-left");
	}

	public final String getMarginTop() {
		return values.get("margin-top");
	}

	public final String getRotation() {
		return values.get("rotation");
	}

	public final String getFlip() {
		return values.get("flip");
	}

	/**
	 * "absolute" for a shape placed apart from the line of text.
	 */
	public final String getPosition() {
		return values.get("position");
	}

	public final String getZIndex() {
		return values.get("z-index");
	}

	/**
	 * The offset of a positioned shape from its horizontal frame: its margin-left.
	 */
	public final String getHorizontalOffset() {
		return values.get("margin-left");
	}

	/**
	 * The offset of a positioned shape from its vertical frame: its margin-top.
	 */
	public final String getVerticalOffset() {
		return values.get("margin-top");
	}

	public final String getHorizontalPosition() {
		return values.get("mso-position-horizontal");
	}

	public final String getHorizontalRelative() {
		return values.get("mso-position-horizontal-relative");
	}

	public final String getVerticalPosition() {
		return values.get("mso-position-vertical");
	}

	public final String getVerticalRelative() {
		return values.get("mso-position-vertical-relative");
	}

	public final String getWrapDistanceLeft() {
		return values.get("mso-wrap-distance-left");
	}

	public final String getWrapDistanceTop() {
		return values.get("mso-wrap-distance-top");
	}

	public final String getWrapDistanceRight() {
		return values.get("mso-wrap-distance-right");
	}

	public final String getWrapDistanceBottom() {
		return values.get("mso-wrap-distance-bottom");
	}
}
