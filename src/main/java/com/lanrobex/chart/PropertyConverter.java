package com.lanrobex.chart;

/**
 * Turns escher shape property values into the engine's: the rotation (property 4, 16.16 fixed
 * point degrees) and the MSOPOSH/MSOPRH/MSOPOSV/MSOPRV position codes and FSPA wrk sides. An
 * unknown code gives the value a missing property gives.
 */
public final class PropertyConverter {
	private PropertyConverter() {
	}

	/**
	 * The rotation in degrees from 0 up to 360; 0 without one.
	 */
	public static double getRotation(OptRecord fopt) {
		IntProperty rotation = (IntProperty) fopt.getProperty(4);
		if (rotation == null) {
			return 0.0;
		}
		double degrees = rotation.getValue() / 65536.0 % 360.0;
		return degrees < 0 ? degrees + 360.0 : degrees;
	}

	public static HorizontalAlignment toHorizontalAlignment(int posh) {
		switch (posh) {
		case 1:
			return HorizontalAlignment.Left;
		case 2:
			return HorizontalAlignment.Center;
		case 3:
			return HorizontalAlignment.Right;
		case 4:
			return HorizontalAlignment.Inside;
		case 5:
			return HorizontalAlignment.Outside;
		default:
			return HorizontalAlignment.Absolute;
		}
	}

	/**
	 * 1 margin, 2 page, 3 text (the column), 4 character.
	 */
	public static HorizontalRelativeFrom toHorizontalRelation(int posrelh) {
		switch (posrelh) {
		case 1:
			return HorizontalRelativeFrom.Margin;
		case 2:
			return HorizontalRelativeFrom.Page;
		case 4:
			return HorizontalRelativeFrom.Character;
		default:
			return HorizontalRelativeFrom.Column;
		}
	}

	public static VerticalAlignment toVerticalAlignment(int posv) {
		switch (posv) {
		case 1:
			return VerticalAlignment.Top;
		case 2:
			return VerticalAlignment.Center;
		case 3:
			return VerticalAlignment.Bottom;
		case 4:
			return VerticalAlignment.Inside;
		case 5:
			return VerticalAlignment.Outside;
		default:
			return VerticalAlignment.Absolute;
		}
	}

	/**
	 * 1 margin, 2 page, 3 text (the paragraph), 4 line.
	 */
	public static VerticalRelativeFrom toVerticalRelation(int posrelv) {
		switch (posrelv) {
		case 1:
			return VerticalRelativeFrom.Margin;
		case 2:
			return VerticalRelativeFrom.Page;
		case 4:
			return VerticalRelativeFrom.Line;
		default:
			return VerticalRelativeFrom.Paragraph;
		}
	}

	public static WrapSide toWrapText(int wrk) {
		switch (wrk) {
		case 1:
			return WrapSide.Left;
		case 2:
			return WrapSide.Right;
		case 3:
			return WrapSide.Largest;
		default:
			return WrapSide.Both;
		}
	}
}
