/*
 * Turns a shape's anchor and its two property stores into a ShapeTextBox that describes how text
 * wraps around the shape. build reads the anchor's wrap type and picks one ShapeTextBox variant.
 * It then fills that variant's builder in three steps: wrap distances come from the primary store,
 * converted with round(value / 12700 * 20); position alignment and reference come from the
 * secondary store; and position offsets come straight from the anchor's left and top. For wrap
 * type 3, the secondary store's property 1343 also takes part in choosing the variant. Either
 * property store may be null, and then every value it would supply keeps its default or stays
 * unset.
 */
package com.lanrobex.chart;

/**
 * Builds the text wrapping of a shape from its anchor and escher properties.
 * Wrap distances are converted from EMU to twips (12700 EMU per point,
 * 20 twips per point).
 */

public final class GeometryFactory implements TextBoxSource {

	/**
	 * a store for the primary properties
	 */
	OptRecord primaryProperties;

	/**
	 * a store for the secondary properties
	 */
	SecondaryOptRecord secondaryProperties;

	/**
	 * the anchor of the shape
	 */
	ShapeAnchor anchorBounds;

	/**
	 * @param fopt
	 *            property store for fopt records
	 * @param sopt
	 *            property store for sopt records
	 * @param textboxBounds
	 *            the anchor of the shape
	 */
	public GeometryFactory(OptRecord fopt, SecondaryOptRecord sopt,
			ShapeAnchor textboxBounds) {
		// Any argument may be null. A null anchor makes build return null, and a null property
		// store only removes the values that store would supply.
		this.primaryProperties = fopt;
		this.secondaryProperties = sopt;
		this.anchorBounds = textboxBounds;
	}

	/**
	 * analyse the records and fill out the textbox class.
	 * 
	 * @return the textbox object that is configured for this escher structure,
	 *         or null without an anchor.
	 */
	@Override
	public final ShapeTextBox build() {
		// Every wrap-type branch below assigns a variant, unknown types included, so result stays
		// null only when there is no anchor.
		ShapeTextBox result = null;
		if (anchorBounds != null) {
			// The wrap type selects the variant: 0 gives NoWrap, 1 TopAndBottom, 2 Square, 4 Tight
			// and 5 Through. Type 3 gives NoWrap, LineInTextBelow or FloatOverText, and any other
			// value gives NoWrap.
			short anchorType = anchorBounds.getWrapType();
			if (anchorType == 0) {
				result = new ShapeTextBox.NoWrap();
			} else if (1 == anchorType) {
				// TopAndBottom takes only top and bottom distances, from properties 901 and 903.
				ShapeTextBox.TopAndBottom.Builder builder = new ShapeTextBox.TopAndBottom.Builder();

				if (primaryProperties != null) {
					// The cast throws ClassCastException if the stored property is not an
					// IntProperty, and getProperty may return null when the property is absent.
					IntProperty topProp = (IntProperty) primaryProperties
							.getProperty(901);
					IntProperty bottomProp = (IntProperty) primaryProperties
							.getProperty(903);
					if (topProp != null) {
						// Example: 63500 is divided by 12700 to give 5, then multiplied by 20 to
						// give 100. A value of 1000 gives 1.57, which Math.round turns into 2.
						builder.distanceTop = MeasureValue.of(
								2,
								Math.round(((double) topProp.getValue()
										/ 12700.0 * 20.0)));
					}
					// A missing property leaves the builder's field untouched rather than setting
					// it to zero.
					if (bottomProp != null) {
						builder.distanceBottom = MeasureValue.of(
								2,
								Math.round(((double) bottomProp.getValue()
										/ 12700.0 * 20.0)));
					}
				}

				// Horizontal alignment comes from property 911 and horizontal reference from 912.
				// They default to Absolute and Column when the store or the property is missing.
				HorizontalPosition.Builder bOffset = new HorizontalPosition.Builder();
				HorizontalAlignment relH = HorizontalAlignment.Absolute;
				// This one variable is reused for the 911, 912, 913 and 914 lookups. Each lookup
				// overwrites it, so it holds only the latest result.
				IntProperty positionProp = null;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(911);
					if (positionProp != null) {
						relH = PropertyConverter.toHorizontalAlignment(positionProp.getValue());
					}
				}
				bOffset.alignment = EnumValue.of(relH);

				HorizontalRelativeFrom relTo = HorizontalRelativeFrom.Column;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(912);
					if (positionProp != null) {
						relTo = PropertyConverter.toHorizontalRelation(positionProp.getValue());
					}
				}
				bOffset.relativeFrom = EnumValue.of(relTo);
				// The offset is the anchor's left value as is; it does not go through the
				// EMU-to-twips conversion applied to the distances.
				bOffset.offset = MeasureValue.of(
						2,
						anchorBounds.getLeft());
				builder.horizontalPosition = bOffset.build();

				// Vertical alignment comes from property 913 and vertical reference from 914. They
				// default to Absolute and Paragraph.
				VerticalPosition.Builder tOffset = new VerticalPosition.Builder();
				VerticalAlignment relVH = VerticalAlignment.Absolute;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(913);
					if (positionProp != null) {
						relVH = PropertyConverter.toVerticalAlignment(positionProp.getValue());
					}
				}
				tOffset.alignment = EnumValue.of(relVH);
				VerticalRelativeFrom relVTo = VerticalRelativeFrom.Paragraph;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(914);
					if (positionProp != null) {
						relVTo = PropertyConverter.toVerticalRelation(positionProp.getValue());
					}
				}
				tOffset.relativeFrom = EnumValue.of(relVTo);
				// The vertical offset is the anchor's top value, likewise unconverted.
				tOffset.offset = MeasureValue.of(
						2,
						anchorBounds.getTop());
				builder.verticalPosition = tOffset.build();

				// build is called only after both distances and both positions have been assigned
				// to the builder.
				result = builder.build();
			} else if (2 == anchorType) {
				// Square takes its wrap side from the anchor's wrap sides, mapped through
				// PropertyConverter, and reads all four distances.
				ShapeTextBox.Square.Builder builder = new ShapeTextBox.Square.Builder();
				builder.wrapSide = EnumValue.of(PropertyConverter.toWrapText(anchorBounds.getWrapSides()));

				if (primaryProperties != null) {
					IntProperty topProp = (IntProperty) primaryProperties
							.getProperty(901);
					IntProperty bottomProp = (IntProperty) primaryProperties
							.getProperty(903);
					// Property 900 feeds distanceLeft and property 902 feeds distanceRight, with
					// the same conversion as top and bottom.
					IntProperty leftProp = (IntProperty) primaryProperties
							.getProperty(900);
					IntProperty rightProp = (IntProperty) primaryProperties
							.getProperty(902);
					if (topProp != null) {
						builder.distanceTop = MeasureValue.of(
								2,
								Math.round(((double) topProp.getValue()
										/ 12700.0 * 20.0)));
					}
					if (bottomProp != null) {
						builder.distanceBottom = MeasureValue.of(
								2,
								Math.round(((double) bottomProp.getValue()
										/ 12700.0 * 20.0)));
					}
					if (leftProp != null) {
						builder.distanceLeft = MeasureValue.of(
								2,
								Math.round(((double) leftProp.getValue()
										/ 12700.0 * 20.0)));
					}
					if (rightProp != null) {
						builder.distanceRight = MeasureValue.of(
								2,
								Math.round(((double) rightProp.getValue()
										/ 12700.0 * 20.0)));
					}
				}

				// The position block is the same as for TopAndBottom, with the same property
				// numbers and defaults.
				HorizontalPosition.Builder bOffset = new HorizontalPosition.Builder();
				HorizontalAlignment relH = HorizontalAlignment.Absolute;
				IntProperty positionProp = null;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(911);
					if (positionProp != null) {
						relH = PropertyConverter.toHorizontalAlignment(positionProp.getValue());
					}
				}
				bOffset.alignment = EnumValue.of(relH);

				HorizontalRelativeFrom relTo = HorizontalRelativeFrom.Column;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(912);
					if (positionProp != null) {
						relTo = PropertyConverter.toHorizontalRelation(positionProp.getValue());
					}
				}
				bOffset.relativeFrom = EnumValue.of(relTo);
				bOffset.offset = MeasureValue.of(
						2,
						anchorBounds.getLeft());
				builder.horizontalPosition = bOffset.build();

				VerticalPosition.Builder tOffset = new VerticalPosition.Builder();
				VerticalAlignment relVH = VerticalAlignment.Absolute;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(913);
					if (positionProp != null) {
						relVH = PropertyConverter.toVerticalAlignment(positionProp.getValue());
					}
				}
				tOffset.alignment = EnumValue.of(relVH);
				VerticalRelativeFrom relVTo = VerticalRelativeFrom.Paragraph;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(914);
					if (positionProp != null) {
						relVTo = PropertyConverter.toVerticalRelation(positionProp.getValue());
					}
				}
				tOffset.relativeFrom = EnumValue.of(relVTo);
				tOffset.offset = MeasureValue.of(
						2,
						anchorBounds.getTop());
				builder.verticalPosition = tOffset.build();
				result = builder.build();
			} else if (3 == anchorType) {
				// For wrap type 3, property 1343 is read only when a secondary store exists;
				// otherwise the choice rests on the anchor alone.
				IntProperty rect_TBWrap = null;
				if (this.secondaryProperties != null) {
					rect_TBWrap = (IntProperty) this.secondaryProperties
							.getProperty(1343);
				}
				// Both bit tests must pass. For example, a value of 65537 has both bits set and
				// yields NoWrap, while 65536 alone falls through to the anchor checks.
				if (rect_TBWrap != null
						&& (rect_TBWrap.getValue() & 65536) != 0
						&& (rect_TBWrap.getValue() & 1) != 0) {
					result = new ShapeTextBox.NoWrap();
				} else if (anchorBounds.isHidden()) {
					result = new ShapeTextBox.NoWrap();
				} else if (anchorBounds.isBehindText()) {
					// A shape behind text becomes LineInTextBelow with positions only; no wrap
					// distances are read in this branch.
					ShapeTextBox.LineInTextBelow.Builder path = new ShapeTextBox.LineInTextBelow.Builder();
					HorizontalPosition.Builder bOffset = new HorizontalPosition.Builder();
					HorizontalAlignment relH = HorizontalAlignment.Absolute;
					IntProperty positionProp = null;
					if (secondaryProperties != null) {
						positionProp = (IntProperty) secondaryProperties
								.getProperty(911);
						if (positionProp != null) {
							relH = PropertyConverter.toHorizontalAlignment(positionProp.getValue());
						}
					}
					bOffset.alignment = EnumValue.of(relH);

					HorizontalRelativeFrom relTo = HorizontalRelativeFrom.Column;
					if (secondaryProperties != null) {
						positionProp = (IntProperty) secondaryProperties
								.getProperty(912);
						if (positionProp != null) {
							relTo = PropertyConverter
									.toHorizontalRelation(positionProp.getValue());
						}
					}
					bOffset.relativeFrom = EnumValue.of(relTo);
					bOffset.offset = MeasureValue.of(
							2,
							anchorBounds.getLeft());

					VerticalPosition.Builder tOffset = new VerticalPosition.Builder();
					VerticalAlignment relVH = VerticalAlignment.Absolute;
					if (secondaryProperties != null) {
						positionProp = (IntProperty) secondaryProperties
								.getProperty(913);
						if (positionProp != null) {
							relVH = PropertyConverter.toVerticalAlignment(positionProp.getValue());
						}
					}
					tOffset.alignment = EnumValue.of(relVH);
					VerticalRelativeFrom relVTo = VerticalRelativeFrom.Paragraph;
					if (secondaryProperties != null) {
						positionProp = (IntProperty) secondaryProperties
								.getProperty(914);
						if (positionProp != null) {
							relVTo = PropertyConverter.toVerticalRelation(positionProp.getValue());
						}
					}
					tOffset.relativeFrom = EnumValue.of(relVTo);
					tOffset.offset = MeasureValue.of(
							2,
							anchorBounds.getTop());

					// Both positions are built and assigned only after both builders are filled,
					// unlike the other branches, which assign each position as soon as it is
					// ready.
					path.horizontalPosition = bOffset.build();
					path.verticalPosition = tOffset.build();

					result = path.build();

				} else {
					// Any remaining type-3 anchor floats over text, again with positions only and
					// no distances.
					ShapeTextBox.FloatOverText.Builder path = new ShapeTextBox.FloatOverText.Builder();
					HorizontalPosition.Builder bOffset = new HorizontalPosition.Builder();
					HorizontalAlignment relH = HorizontalAlignment.Absolute;
					IntProperty positionProp = null;
					if (secondaryProperties != null) {
						positionProp = (IntProperty) secondaryProperties
								.getProperty(911);
						if (positionProp != null) {
							relH = PropertyConverter.toHorizontalAlignment(positionProp.getValue());
						}
					}
					bOffset.alignment = EnumValue.of(relH);

					HorizontalRelativeFrom relTo = HorizontalRelativeFrom.Column;
					if (secondaryProperties != null) {
						positionProp = (IntProperty) secondaryProperties
								.getProperty(912);
						if (positionProp != null) {
							relTo = PropertyConverter.toHorizontalRelation(positionProp.getValue());
						}
					}
					bOffset.relativeFrom = EnumValue.of(relTo);
					bOffset.offset = MeasureValue.of(
							2,
							anchorBounds.getLeft());
					path.horizontalPosition = bOffset.build();

					VerticalPosition.Builder tOffset = new VerticalPosition.Builder();
					VerticalAlignment relVH = VerticalAlignment.Absolute;
					if (secondaryProperties != null) {
						positionProp = (IntProperty) secondaryProperties
								.getProperty(913);
						if (positionProp != null) {
							relVH = PropertyConverter.toVerticalAlignment(positionProp.getValue());
						}
					}
					tOffset.alignment = EnumValue.of(relVH);
					VerticalRelativeFrom relVTo = VerticalRelativeFrom.Paragraph;
					if (secondaryProperties != null) {
						positionProp = (IntProperty) secondaryProperties
								.getProperty(914);
						if (positionProp != null) {
							relVTo = PropertyConverter.toVerticalRelation(positionProp.getValue());
						}
					}
					tOffset.relativeFrom = EnumValue.of(relVTo);
					tOffset.offset = MeasureValue.of(
							2,
							anchorBounds.getTop());
					path.verticalPosition = tOffset.build();
					result = path.build();
				}
			} else if (4 == anchorType) {
				// Tight reads only the left and right distances (900 and 902); properties 901 and
				// 903 are never consulted here.
				ShapeTextBox.Tight.Builder top = new ShapeTextBox.Tight.Builder();
				top.wrapSide = EnumValue.of(PropertyConverter.toWrapText(anchorBounds.getWrapSides()));

				if (primaryProperties != null) {
					IntProperty leftProp = (IntProperty) primaryProperties
							.getProperty(900);
					IntProperty rightProp = (IntProperty) primaryProperties
							.getProperty(902);
					if (leftProp != null) {
						top.distanceLeft = MeasureValue.of(
								2,
								Math.round(((double) leftProp.getValue()
										/ 12700.0 * 20.0)));
					}
					if (rightProp != null) {
						top.distanceRight = MeasureValue.of(
								2,
								Math.round(((double) rightProp.getValue()
										/ 12700.0 * 20.0)));
					}
				}

				HorizontalPosition.Builder bOffset = new HorizontalPosition.Builder();
				HorizontalAlignment relH = HorizontalAlignment.Absolute;
				IntProperty positionProp = null;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(911);
					if (positionProp != null) {
						relH = PropertyConverter.toHorizontalAlignment(positionProp.getValue());
					}
				}
				bOffset.alignment = EnumValue.of(relH);

				HorizontalRelativeFrom relTo = HorizontalRelativeFrom.Column;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(912);
					if (positionProp != null) {
						relTo = PropertyConverter.toHorizontalRelation(positionProp.getValue());
					}
				}
				bOffset.relativeFrom = EnumValue.of(relTo);
				bOffset.offset = MeasureValue.of(
						2,
						anchorBounds.getLeft());
				top.horizontalPosition = bOffset.build();

				VerticalPosition.Builder tOffset = new VerticalPosition.Builder();
				VerticalAlignment relVH = VerticalAlignment.Absolute;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(913);
					if (positionProp != null) {
						relVH = PropertyConverter.toVerticalAlignment(positionProp.getValue());
					}
				}
				tOffset.alignment = EnumValue.of(relVH);
				VerticalRelativeFrom relVTo = VerticalRelativeFrom.Paragraph;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(914);
					if (positionProp != null) {
						relVTo = PropertyConverter.toVerticalRelation(positionProp.getValue());
					}
				}
				tOffset.relativeFrom = EnumValue.of(relVTo);
				tOffset.offset = MeasureValue.of(
						2,
						anchorBounds.getTop());
				top.verticalPosition = tOffset.build();

				result = top.build();
			} else if (5 == anchorType) {
				// Through takes the same fields as Tight: a wrap side, left and right distances,
				// and the two positions.
				ShapeTextBox.Through.Builder centerIn = new ShapeTextBox.Through.Builder();
				centerIn.wrapSide = EnumValue.of(PropertyConverter.toWrapText(anchorBounds.getWrapSides()));

				if (primaryProperties != null) {
					IntProperty leftProp = (IntProperty) primaryProperties
							.getProperty(900);
					IntProperty rightProp = (IntProperty) primaryProperties
							.getProperty(902);
					if (leftProp != null) {
						centerIn.distanceLeft = MeasureValue.of(
								2,
								Math.round(((double) leftProp.getValue()
										/ 12700.0 * 20.0)));
					}
					if (rightProp != null) {
						centerIn.distanceRight = MeasureValue.of(
								2,
								Math.round(((double) rightProp.getValue()
										/ 12700.0 * 20.0)));
					}
				}

				HorizontalPosition.Builder bOffset = new HorizontalPosition.Builder();
				HorizontalAlignment relH = HorizontalAlignment.Absolute;
				IntProperty positionProp = null;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(911);
					if (positionProp != null) {
						relH = PropertyConverter.toHorizontalAlignment(positionProp.getValue());
					}
				}
				bOffset.alignment = EnumValue.of(relH);

				HorizontalRelativeFrom relTo = HorizontalRelativeFrom.Column;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(912);
					if (positionProp != null) {
						relTo = PropertyConverter.toHorizontalRelation(positionProp.getValue());
					}
				}
				bOffset.relativeFrom = EnumValue.of(relTo);
				bOffset.offset = MeasureValue.of(
						2,
						anchorBounds.getLeft());
				centerIn.horizontalPosition = bOffset.build();

				VerticalPosition.Builder tOffset = new VerticalPosition.Builder();
				VerticalAlignment relVH = VerticalAlignment.Absolute;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(913);
					if (positionProp != null) {
						relVH = PropertyConverter.toVerticalAlignment(positionProp.getValue());
					}
				}
				tOffset.alignment = EnumValue.of(relVH);
				VerticalRelativeFrom relVTo = VerticalRelativeFrom.Paragraph;
				if (secondaryProperties != null) {
					positionProp = (IntProperty) secondaryProperties
							.getProperty(914);
					if (positionProp != null) {
						relVTo = PropertyConverter.toVerticalRelation(positionProp.getValue());
					}
				}
				tOffset.relativeFrom = EnumValue.of(relVTo);
				tOffset.offset = MeasureValue.of(
						2,
						anchorBounds.getTop());
				centerIn.verticalPosition = tOffset.build();

				result = centerIn.build();
			} else {
				// unknown wrap types get no wrapping
				result = new ShapeTextBox.NoWrap();
			}
		}
		// The result is a new object on every call; nothing is cached in the fields.
		return result;
	}
}
