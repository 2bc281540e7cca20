/*
 * Holds the stroke settings of a line: width, border style, compound type, dash, fill, head and
 * tail ends, join, cap and alignment. Instances come from create, from LineBuilder, or from the
 * two static constants. The builder copies its fields into a new object by reference, and copy
 * fills a fresh builder with copies of each field before building. matches compares only some of
 * the fields, and clone delegates to copy.
 */
package com.lanrobex.chart;

import com.lanrobex.chart.AxisSettings.ColorFill;
import com.lanrobex.chart.LineEnums.Alignment;
import com.lanrobex.chart.LineEnums.LineCap;
import com.lanrobex.chart.LineEnums.LineEndLength;
import com.lanrobex.chart.LineEnums.LineEndType;
import com.lanrobex.chart.LineEnums.LineEndWidth;
import com.lanrobex.chart.LineEnums.LineJoin;

public final class LineProperty extends ChartValue {
	/**
	 * Both constants are shared instances whose fields are finished in the static block below.
	 */
	public static final LineProperty DEFAULT = new LineProperty();
	public static final LineProperty DEFAULT_STYLED;

	static {
		// Both constants get the same width. DEFAULT also replaces the fill with an RGB color
		// whose three components are 134, while DEFAULT_STYLED keeps the field default fill of
		// Color3.DEFAULT.
		DEFAULT.width = MeasureValue.of(3, 9525L);
		DEFAULT.fill = new ColorFill(Color3.rgb(134, 134, 134));

		DEFAULT_STYLED = new LineProperty();
		DEFAULT_STYLED.width = MeasureValue.of(3, 9525L);
	}

	private MeasureValue width = MeasureValue.EMUS;
	/**
	 * Field initializers give a plain instance non-null defaults for most fields; lineJoin,
	 * lineJoinMiterLimit and cap start null.
	 */
	private EnumValue<LineStyle> borderStyle = EnumValue.of(LineStyle.Single);
	private EnumValue<CompoundType> compoundType = EnumValue.of(CompoundType.SINGLE_LINE);
	private LineDash dash = LineDash.HAIRLINE;
	private AxisSettings fill = new ColorFill(Color3.DEFAULT);

	private EnumValue<LineEndType> headEndType = EnumValue.of(LineEndType.NONE);
	private EnumValue<LineEndWidth> headEndWidth = EnumValue.of(LineEndWidth.Medium);
	private EnumValue<LineEndLength> headEndLength = EnumValue.of(LineEndLength.Medium);

	private EnumValue<LineEndType> tailEndType = EnumValue.of(LineEndType.NONE);
	private EnumValue<LineEndWidth> tailEndWidth = EnumValue.of(LineEndWidth.Medium);
	private EnumValue<LineEndLength> tailEndLength = EnumValue.of(LineEndLength.Medium);
	private EnumValue<LineJoin> lineJoin;
	private Percentage lineJoinMiterLimit;
	private EnumValue<LineCap> cap;

	private EnumValue<Alignment> strokeAlignment = EnumValue.of(Alignment.CENTER);

	/**
	 * @return new LineProperty that contains same value as this.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public static LineProperty create() {
		return new LineProperty();
	}

	/**
	 * Its defaults match the class's field initializers except borderStyle, which starts null
	 * here. An untouched builder therefore builds a line with no border style, while create gives
	 * LineStyle.Single.
	 */
	public static final class LineBuilder {
		public MeasureValue width = MeasureValue.EMUS;

		public EnumValue<LineStyle> borderStyle;
		public EnumValue<CompoundType> compoundType = EnumValue.of(CompoundType.SINGLE_LINE);

		public LineDash dash = LineDash.HAIRLINE;

		public AxisSettings fill = new ColorFill(Color3.DEFAULT);

		public EnumValue<LineEndType> headEndType = EnumValue.of(LineEndType.NONE);
		public EnumValue<LineEndWidth> headEndWidth = EnumValue.of(LineEndWidth.Medium);
		public EnumValue<LineEndLength> headEndLength = EnumValue.of(LineEndLength.Medium);

		public EnumValue<LineEndType> tailEndType = EnumValue.of(LineEndType.NONE);
		public EnumValue<LineEndWidth> tailEndWidth = EnumValue.of(LineEndWidth.Medium);
		public EnumValue<LineEndLength> tailEndLength = EnumValue.of(LineEndLength.Medium);

		public EnumValue<LineJoin> lineJoin;
		public Percentage lineJoinMiterLimit;
		public EnumValue<LineCap> cap;
		public EnumValue<Alignment> strokeAlignment = EnumValue.of(Alignment.CENTER);

		public final LineProperty build() {
			LineProperty c = new LineProperty();
			c.width = this.width;
			c.borderStyle = this.borderStyle;
			c.compoundType = this.compoundType;
			c.dash = this.dash;
			c.fill = this.fill;
			c.headEndType = this.headEndType;
			c.headEndWidth = this.headEndWidth;
			c.headEndLength = this.headEndLength;
			c.tailEndType = this.tailEndType;
			c.tailEndWidth = this.tailEndWidth;
			c.tailEndLength = this.tailEndLength;
			c.lineJoin = this.lineJoin;
			c.lineJoinMiterLimit = this.lineJoinMiterLimit;
			c.cap = this.cap;
			c.strokeAlignment = this.strokeAlignment;
			return c;
		}
	}

	/**
	 * Protected on a final class acts as package access; other code gets instances through create
	 * or LineBuilder.
	 */
	protected LineProperty() {
	}

	public final MeasureValue getWidth() {
		return width;
	}

	public final EnumValue<CompoundType> getCompoundType() {
		return compoundType;
	}

	public final LineDash getDash() {
		return dash;
	}

	public final AxisSettings getFill() {
		return fill;
	}

	public final EnumValue<LineJoin> getLineJoin() {
		return lineJoin;
	}

	public final Percentage getLineJoinMiterLimit() {
		return lineJoinMiterLimit;
	}

	public final EnumValue<LineCap> getCap() {
		return cap;
	}

	/**
	 * @return true, if width, border style, compound type, dash, line ends and stroke alignment
	 *         of the given object equal those of this object, otherwise false.
	 */
	@Override
	public final boolean matches(ChartValue o) {

		// Fill, lineJoin, lineJoinMiterLimit and cap are not compared. Every compared field of
		// this object except borderStyle must be non-null, since its matches is called directly.
		if (o instanceof LineProperty) {
			// The dash comparison goes through LineDash.matches, so a custom dash {4, 3} matches
			// the DASH preset. A null or non-LineProperty argument takes the else branch.
			LineProperty property = (LineProperty) o;
			return this.width.matches(property.width) && (this.borderStyle == null ? property.borderStyle == null : this.borderStyle.matches(property.borderStyle)) && this.compoundType.matches(property.compoundType) && this.dash.matches(property.dash) && this.headEndType.matches(property.headEndType) && this.headEndWidth.matches(property.headEndWidth) && this.headEndLength.matches(property.headEndLength) && this.tailEndType.matches(property.tailEndType) && this.tailEndWidth.matches(property.tailEndWidth) && this.tailEndLength.matches(property.tailEndLength) && this.strokeAlignment.matches(property.strokeAlignment);
		} else {
			return false;
		}
	}
	/**
	 * Each non-null field is copied into a fresh builder, but a null field takes the builder's
	 * default: a null width becomes MeasureValue.EMUS and a null dash becomes HAIRLINE. A null
	 * borderStyle, lineJoin, lineJoinMiterLimit or cap stays null. A CloneNotSupportedException
	 * from any field copy propagates.
	 */
	public final LineProperty copy() throws CloneNotSupportedException {
		LineBuilder p = new LineBuilder();
		if (width != null) {
			p.width = this.width.copy();
		}
		if (borderStyle != null) {
			p.borderStyle = this.borderStyle.copy();
		}
		if (compoundType != null) {
			p.compoundType = this.compoundType.copy();
		}
		if (dash != null) {
			// A preset resolves to the same shared constant; only a custom dash gets a new array.
			p.dash = this.dash.resolvePreset();
		}
		if (fill != null) {
			p.fill = this.fill.copy();
		}
		if (headEndType != null) {
			p.headEndType = this.headEndType.copy();
		}
		if (headEndWidth != null) {
			p.headEndWidth = this.headEndWidth.copy();
		}
		if (headEndLength != null) {
			p.headEndLength = this.headEndLength.copy();
		}
		if (tailEndType != null) {
			p.tailEndType = this.tailEndType.copy();
		}
		if (tailEndWidth != null) {
			p.tailEndWidth = this.tailEndWidth.copy();
		}
		if (tailEndLength != null) {
			p.tailEndLength = this.tailEndLength.copy();
		}
		if (lineJoin != null) {
			p.lineJoin = this.lineJoin.copy();
		}
		if (lineJoinMiterLimit != null) {
			p.lineJoinMiterLimit = this.lineJoinMiterLimit.copy();
		}
		if (cap != null) {
			p.cap = this.cap.copy();
		}
		if (strokeAlignment != null) {
			p.strokeAlignment = this.strokeAlignment.copy();
		}
		return p.build();
	}

	/**
	 * Lists every field, including those that matches ignores.
	 */
	@Override
	public final String toString() {
		return "LineProperty: ["
			+ "width=" + width
			+ ", borderStyle=" + borderStyle
			+ ", compoundType=" + compoundType
			+ ", dash=" + dash
			+ ", fill=" + fill
			+ ", headLineEndType=" + headEndType
			+ ", headLineEndWidth=" + headEndWidth
			+ ", headLineEndLength=" + headEndLength
			+ ", tailLineEndType=" + tailEndType
			+ ", tailLineEndWidth=" + tailEndWidth
			+ ", tailLineEndLength=" + tailEndLength
			+ ", lineJoin=" + lineJoin
			+ ", lineJoinMiterLimit=" + lineJoinMiterLimit
			+ ", cap=" + cap
			+ ", strokeAlignment=" + strokeAlignment
			+ "]";
	}

}
