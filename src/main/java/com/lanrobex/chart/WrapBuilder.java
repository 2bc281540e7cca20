/*
 * Turns a style string plus optional wrap and anchor settings into a ShapeTextBox that describes
 * how a shape sits relative to text. build reads the style through StyleParser and picks one
 * variant. It returns nothing for an unstyled or inline shape, and one of five wrap variants when
 * a known wrap type is given. Otherwise the choice depends on the anchor and the sign of the
 * style's z-index. Every positioned variant gets horizontal and vertical positions built the same
 * way, with defaults for values the style leaves out. build only reads the fields and computes a
 * new result on each call.
 */
package com.lanrobex.chart;

public final class WrapBuilder implements TextBoxSource{
	/**
	 * These fields are set once by the constructor and read only by build. Any of the three object
	 * fields may be null, and build checks each one before use.
	 */
	String styleId;
	WrapSettings wrap;
	VmlAnchorLock anchor;
	boolean inline;
	public WrapBuilder(String styleId, WrapSettings wrap, VmlAnchorLock anchor, boolean inline){
		this.styleId=styleId;
		this.wrap=wrap;
		this.anchor=anchor;
		this.inline=inline;
	}
	@Override
	public ShapeTextBox build() {
		// Without a style string there is nothing to read, so no box is produced even when wrap or
		// anchor is set.
		if(styleId==null)
			return null;
		final StyleParser parser = new StyleParser(styleId);
		// Inline shapes return null before wrap or anchor is looked at, so an inline shape with
		// wrap type square still yields null.
		if(inline){
			return null;
		}else{
			// A wrap type is used only when both wrap and its type are non-null. The type is
			// matched exactly and case-sensitively. Any other string, such as Square, returns null
			// instead of falling through to the anchor or z-index rules.
			if(wrap!=null&&wrap.type!=null){
				if(wrap.type.equals("none")){
					// none needs no distances or positions, so a bare NoWrap is returned.
					return new ShapeTextBox.NoWrap();
				}else if(wrap.type.equals("square")){
					final ShapeTextBox.Square.Builder b = new ShapeTextBox.Square.Builder();
					// A missing side defaults to WrapSide.Both; a present one is converted by
					// UnitParser.parseWrapSide.
					b.wrapSide= EnumValue.of(wrap.side!=null?UnitParser.parseWrapSide(wrap.side):WrapSide.Both);
					// square takes all four distances. Each distance is set only if the style
					// supplies it, and is otherwise left unset on the builder. Every length here
					// passes the same first argument, 2, to MeasureValue.of.
					if(parser.getWrapDistanceTop()!=null){
						b.distanceTop= MeasureValue.of(2,UnitParser.parseLength(parser.getWrapDistanceTop()));
					}
					if(parser.getWrapDistanceBottom()!=null){
						b.distanceBottom= MeasureValue.of(2,UnitParser.parseLength(parser.getWrapDistanceBottom()));
					}
					if(parser.getWrapDistanceLeft()!=null){
						b.distanceLeft= MeasureValue.of(2,UnitParser.parseLength(parser.getWrapDistanceLeft()));
					}
					if(parser.getWrapDistanceRight()!=null){
						b.distanceRight= MeasureValue.of(2,UnitParser.parseLength(parser.getWrapDistanceRight()));
					}

					// Horizontal position defaults are alignment Absolute and relative to Column
					// when the style gives neither, and the offset is set only when the style has
					// one. For example, a style with only a horizontal offset yields Absolute,
					// Column and that offset.
					final HorizontalPosition.Builder posOffset=new HorizontalPosition.Builder();
					posOffset.alignment=EnumValue.of(parser.getHorizontalPosition() != null ? UnitParser.parseHorizontalPosition(parser.getHorizontalPosition()) : HorizontalAlignment.Absolute);
					posOffset.relativeFrom = EnumValue.of(parser.getHorizontalRelative()!= null ? UnitParser.parseHorizontalRelative(parser.getHorizontalRelative()) : HorizontalRelativeFrom.Column);
					if(parser.getHorizontalOffset()!=null)
						posOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getHorizontalOffset()));
					b.horizontalPosition=posOffset.build();
					// The vertical position follows the same pattern, with defaults Absolute and
					// Paragraph.
					final VerticalPosition.Builder posVOffset=new VerticalPosition.Builder();
					posVOffset.alignment=EnumValue.of(parser.getVerticalPosition() != null ? UnitParser.parseVerticalPosition(parser.getVerticalPosition()): VerticalAlignment.Absolute);
					posVOffset.relativeFrom=EnumValue.of(parser.getVerticalRelative() != null ? UnitParser
							.parseVerticalRelative(parser.getVerticalRelative()) : VerticalRelativeFrom.Paragraph);
					if(parser.getVerticalOffset()!=null)
						posVOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getVerticalOffset()));
					b.verticalPosition=posVOffset.build();
					return b.build();
				}else if(wrap.type.equals("tight")){
					// tight and through set the same values on different builders: a wrap side
					// plus left and right distances only, because the top and bottom distances are
					// not read for them.
					final ShapeTextBox.Tight.Builder b=new ShapeTextBox.Tight.Builder();
					b.wrapSide= EnumValue.of(wrap.side!=null?UnitParser.parseWrapSide(wrap.side):WrapSide.Both);
					if(parser.getWrapDistanceLeft()!=null){
						b.distanceLeft= MeasureValue.of(2,UnitParser.parseLength(parser.getWrapDistanceLeft()));
					}
					if(parser.getWrapDistanceRight()!=null){
						b.distanceRight= MeasureValue.of(2,UnitParser.parseLength(parser.getWrapDistanceRight()));
					}
					final HorizontalPosition.Builder posOffset=new HorizontalPosition.Builder();
					posOffset.alignment=EnumValue.of(parser.getHorizontalPosition() != null ? UnitParser
							.parseHorizontalPosition(parser.getHorizontalPosition()) : HorizontalAlignment.Absolute);
					posOffset.relativeFrom = EnumValue.of(parser.getHorizontalRelative()!= null ? UnitParser.parseHorizontalRelative(parser.getHorizontalRelative()) : HorizontalRelativeFrom.Column);
					if(parser.getHorizontalOffset()!=null)
						posOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getHorizontalOffset()));
					b.horizontalPosition=posOffset.build();
					final VerticalPosition.Builder posVOffset=new VerticalPosition.Builder();
					posVOffset.alignment=EnumValue.of(parser.getVerticalPosition() != null ? UnitParser
							.parseVerticalPosition(parser.getVerticalPosition()) : VerticalAlignment.Absolute);
					posVOffset.relativeFrom=EnumValue.of(parser.getVerticalRelative()!= null ? UnitParser
							.parseVerticalRelative(parser.getVerticalRelative()) : VerticalRelativeFrom.Paragraph);
					if(parser.getVerticalOffset()!=null)
						posVOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getVerticalOffset()));
					b.verticalPosition=posVOffset.build();
					return b.build();
				}else if(wrap.type.equals("through")){
					final ShapeTextBox.Through.Builder b=new ShapeTextBox.Through.Builder();
					b.wrapSide= EnumValue.of(wrap.side!=null?UnitParser.parseWrapSide(wrap.side):WrapSide.Both);
					if(parser.getWrapDistanceLeft()!=null){
						b.distanceLeft= MeasureValue.of(2,UnitParser.parseLength(parser.getWrapDistanceLeft()));
					}
					if(parser.getWrapDistanceRight()!=null){
						b.distanceRight= MeasureValue.of(2,UnitParser.parseLength(parser.getWrapDistanceRight()));
					}
					final HorizontalPosition.Builder posOffset=new HorizontalPosition.Builder();
					posOffset.alignment=EnumValue.of(parser.getHorizontalPosition() != null ? UnitParser.parseHorizontalPosition(parser.getHorizontalPosition()) : HorizontalAlignment.Absolute);
					posOffset.relativeFrom = EnumValue.of(parser.getHorizontalRelative()!= null ? UnitParser.parseHorizontalRelative(parser.getHorizontalRelative()) : HorizontalRelativeFrom.Column);
					if(parser.getHorizontalOffset()!=null)
						posOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getHorizontalOffset()));
					b.horizontalPosition=posOffset.build();
					final VerticalPosition.Builder posVOffset=new VerticalPosition.Builder();
					posVOffset.alignment=EnumValue.of(parser.getVerticalPosition() !=null ? UnitParser.parseVerticalPosition(parser.getVerticalPosition()) : VerticalAlignment.Absolute);
					posVOffset.relativeFrom=EnumValue.of(parser.getVerticalRelative()!= null ? UnitParser.parseVerticalRelative(parser.getVerticalRelative()) : VerticalRelativeFrom.Paragraph);
					if(parser.getVerticalOffset()!=null)
						posVOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getVerticalOffset()));
					b.verticalPosition=posVOffset.build();
					return b.build();
				}else if(wrap.type.equals("topAndBottom")){
					// topAndBottom has no wrap side; it reads only the top and bottom distances,
					// along with the usual two positions.
					final ShapeTextBox.TopAndBottom.Builder b=new ShapeTextBox.TopAndBottom.Builder();
					if(parser.getWrapDistanceTop()!=null)
						b.distanceTop= MeasureValue.of(2,UnitParser.parseLength(parser.getWrapDistanceTop()));
					if(parser.getWrapDistanceBottom()!=null)
						b.distanceBottom= MeasureValue.of(2,UnitParser.parseLength(parser.getWrapDistanceBottom()));
					final HorizontalPosition.Builder posOffset=new HorizontalPosition.Builder();
					posOffset.alignment=EnumValue.of(parser.getHorizontalPosition() != null ? UnitParser
							.parseHorizontalPosition(parser.getHorizontalPosition()) : HorizontalAlignment.Absolute);
					posOffset.relativeFrom = EnumValue.of(parser.getHorizontalRelative()!= null ? UnitParser.parseHorizontalRelative(parser.getHorizontalRelative()) : HorizontalRelativeFrom.Column);
					if(parser.getHorizontalOffset()!=null)
						posOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getHorizontalOffset()));
					b.horizontalPosition=posOffset.build();
					final VerticalPosition.Builder posVOffset=new VerticalPosition.Builder();
					posVOffset.alignment=EnumValue.of(parser.getVerticalPosition() != null ? UnitParser
							.parseVerticalPosition(parser.getVerticalPosition()) : VerticalAlignment.Absolute);
					posVOffset.relativeFrom=EnumValue.of(parser.getVerticalRelative()!= null ? UnitParser
							.parseVerticalRelative(parser.getVerticalRelative()) : VerticalRelativeFrom.Paragraph);
					if(parser.getVerticalOffset()!=null)
						posVOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getVerticalOffset()));
					b.verticalPosition=posVOffset.build();
					return b.build();
				}else
					return null;
			} else{
				// With no usable wrap type, an anchor forces NoWrap whatever the style's z-index
				// is.
				if(anchor!=null){
					return new ShapeTextBox.NoWrap();
				}else{
					// Otherwise the z-index text decides. A value starting with a minus sign, such
					// as -251, gives LineInTextBelow, and any other value, including 0, gives
					// FloatOverText. A style with no z-index gives NoWrap. The test is on the raw
					// text, so a leading space before the sign would select FloatOverText.
					if(parser.getZIndex()!=null){
						// a negative z-index puts the shape behind the text
						if(parser.getZIndex().startsWith("-")){
							final ShapeTextBox.LineInTextBelow.Builder b=new ShapeTextBox.LineInTextBelow.Builder();
							final HorizontalPosition.Builder posOffset=new HorizontalPosition.Builder();
							posOffset.alignment=EnumValue.of(parser.getHorizontalPosition() != null ? UnitParser
									.parseHorizontalPosition(parser.getHorizontalPosition()) : HorizontalAlignment.Absolute);
							posOffset.relativeFrom = EnumValue.of(parser.getHorizontalRelative()!= null ? UnitParser.parseHorizontalRelative(parser.getHorizontalRelative()) : HorizontalRelativeFrom.Column);
							if(parser.getHorizontalOffset()!=null)
								posOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getHorizontalOffset()));
							b.horizontalPosition=posOffset.build();
							final VerticalPosition.Builder posVOffset=new VerticalPosition.Builder();
							posVOffset.alignment=EnumValue.of(parser.getVerticalPosition() != null ? UnitParser
									.parseVerticalPosition(parser.getVerticalPosition()) : VerticalAlignment.Absolute);
							posVOffset.relativeFrom=EnumValue.of(parser.getVerticalRelative()!= null ? UnitParser
									.parseVerticalRelative(parser.getVerticalRelative()) : VerticalRelativeFrom.Paragraph);
							if(parser.getVerticalOffset()!=null)
								posVOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getVerticalOffset()));
							b.verticalPosition=posVOffset.build();
							return b.build();
						}else{
							// Both z-index variants carry positions only, with no wrap side or
							// distances.
							final ShapeTextBox.FloatOverText.Builder b=new ShapeTextBox.FloatOverText.Builder();
							final HorizontalPosition.Builder posOffset=new HorizontalPosition.Builder();
							posOffset.alignment=EnumValue.of(parser.getHorizontalPosition() != null ? UnitParser
									.parseHorizontalPosition(parser.getHorizontalPosition()) : HorizontalAlignment.Absolute);
							posOffset.relativeFrom = EnumValue.of(parser.getHorizontalRelative()!= null ? UnitParser.parseHorizontalRelative(parser.getHorizontalRelative()) : HorizontalRelativeFrom.Column);
							if(parser.getHorizontalOffset()!=null)
								posOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getHorizontalOffset()));
							b.horizontalPosition=posOffset.build();
							final VerticalPosition.Builder posVOffset=new VerticalPosition.Builder();
							posVOffset.alignment=EnumValue.of(parser.getVerticalPosition() != null ? UnitParser
									.parseVerticalPosition(parser.getVerticalPosition()) : VerticalAlignment.Absolute);
							posVOffset.relativeFrom=EnumValue.of(parser.getVerticalRelative()!= null ? UnitParser
									.parseVerticalRelative(parser.getVerticalRelative()) : VerticalRelativeFrom.Paragraph);
							if(parser.getVerticalOffset()!=null)
								posVOffset.offset= MeasureValue.of(2,UnitParser.parseLength(parser.getVerticalOffset()));
							b.verticalPosition=posVOffset.build();
							return b.build();
						}
					}else{
						return new ShapeTextBox.NoWrap();
					}
				}
			}
		}
	}

}
