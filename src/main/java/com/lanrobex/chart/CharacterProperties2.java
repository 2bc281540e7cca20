/*
 * Holds character formatting as integer values keyed by an enum, fills them from a CharProperties
 * run, and converts them into a CharacterProperties object keyed by numeric property ids.
 * applyFromRun sets every formatting key but leaves DELETED, INSERTED and RPRCHANGE unchanged,
 * while markDeleted sets DELETED together with its author and date. toRunProperties writes only
 * keys present in the map, so a key that is absent is left unset in the output rather than written
 * as a default. Equality and hash code depend only on the map, not on the author, date or nested
 * revision fields.
 */
package com.lanrobex.chart;

import java.util.HashMap;
import java.util.Map;

public final class CharacterProperties2 {
	
	public static enum Property {
		FONT_SIZE,
		FONT_ID,
		BOLD,
		ITALIC,
		BASELINE,
		TEXT_COLOR,
		BACK_COLOR,
		STRIKETHROUGH,
		SMALL_CAPS,
		ALL_CAPS,
		TEXT_DECORATION,
		UNDERLINE_TYPE,
		UNDERLINE_COLOR,
		DELETED,
		INSERTED, 
		
		RPRCHANGE;
	}
	
	/**
	 * Flags are stored as 1 or 0. The presence of a key, not its value, decides whether
	 * toRunProperties writes the matching id.
	 */
	private final Map<Property, Integer> properties = new HashMap<Property, Integer>();
	
	/**
	 * The author and date fields are read only when the matching DELETED or INSERTED key is
	 * present. A null one is skipped on output.
	 */
	String deletedAuthor;
	
	String deletedDate;
	
	String insertedAuthor;
	
	String insertedDate;
	
	private String rprAuthor;
	
	private String rprDate;
	
	/**
	 * When RPRCHANGE is present, this object is converted by the same toRunProperties method and
	 * nested under id 138.
	 */
	private CharacterProperties2 rprProperties;
	
	/**
	 * Stores 1, so isEnabled(DELETED) returns true. A null author or date is accepted and omitted
	 * when converting.
	 */
	public final void markDeleted(String deletedAuthor, String deletedDate) {
		properties.put(Property.DELETED, Integer.valueOf(1));
		this.deletedAuthor = deletedAuthor;
		this.deletedDate = deletedDate;
	}
	
	public final boolean hasProperty(Property property) {
		return properties.containsKey(property);
	}
	
	public final void clearProperty(Property property) {
		properties.remove(property);
	}
	
	/**
	 * Unboxing throws NullPointerException when the key is absent, so call hasProperty first, as
	 * toRunProperties does.
	 */
	public final int getIntProperty(Property property) {
		return properties.get(property).intValue();
	}
	
	/**
	 * Any positive stored value counts as enabled, and 0 or a negative value does not. It has the
	 * same precondition as getIntProperty.
	 */
	public final boolean isEnabled(Property property) {
		return properties.get(property).intValue() > 0;
	}
	
	/**
	 * Overwrites any earlier values for these keys, so calling it twice keeps only the second
	 * run's formatting.
	 */
	public final void applyFromRun(CharProperties run) {
		int fontSize = run.getFontSize();
		properties.put(Property.FONT_SIZE, Integer.valueOf(fontSize));
		properties.put(Property.FONT_ID, Integer.valueOf(run.getFontNameIndex()));
		properties.put(Property.BOLD, Integer.valueOf(run.isBold() ? 1 : 0));
		properties.put(Property.ITALIC, Integer.valueOf(run.isItalic() ? 1 : 0));
		properties.put(Property.UNDERLINE_TYPE, Integer.valueOf(run.getUnderlineType()));
		properties.put(Property.UNDERLINE_COLOR, Integer.valueOf(run.getUnderlineColor()));
		
		// Superscript takes precedence. If both are set the value is 1, subscript alone gives 2,
		// and neither gives 0.
		int baseline = run.isSuperscript() ? 1 : run.isSubscript() ? 2 : 0;
		properties.put(Property.BASELINE, Integer.valueOf(baseline));
		properties.put(Property.TEXT_COLOR, Integer.valueOf(run.getColor()));
		properties.put(Property.BACK_COLOR, Integer.valueOf(run.getHighlight()));
		properties.put(Property.STRIKETHROUGH, Integer.valueOf(run.getStrikeType()));
		properties.put(Property.SMALL_CAPS, Integer.valueOf(run.isSmallCaps() ? 1 : 0));
		properties.put(Property.ALL_CAPS, Integer.valueOf(run.isAllCaps() ? 1 : 0));
		
		// Primary decoration wins over secondary. Primary gives 4, secondary alone gives 2, and
		// neither gives 0.
		int textDecoration = 0;
		if (run.hasPrimaryDecoration()) {
			textDecoration = 4;
		} else if (run.hasSecondaryDecoration()) {
			textDecoration = 2;
		}
		properties.put(Property.TEXT_DECORATION, Integer.valueOf(textDecoration));
	}
	
	/**
	 * Creates a new CharacterProperties on each call and adds one entry per present key, so an
	 * empty map yields an empty result.
	 */
	public final CharacterProperties toRunProperties() {
		CharacterProperties properties = new CharacterProperties();
		final int baseColor;
		int color;
		
		if (hasProperty(Property.FONT_SIZE)) {
			// Only the font size passes through UnitConverter.roundScale. The other integer values
			// are wrapped unchanged.
			properties.set(107, Angle.valueOf(UnitConverter.roundScale(getIntProperty(Property.FONT_SIZE))));
		}

		if (hasProperty(Property.FONT_ID)) {
			properties.set(100, Angle.valueOf(getIntProperty(Property.FONT_ID)));
		}

		if (hasProperty(Property.BOLD)) {
			properties.set(105, BoolProperty.of(isEnabled(Property.BOLD)));
		}

		if (hasProperty(Property.ITALIC)) {
			properties.set(104, BoolProperty.of(isEnabled(Property.ITALIC)));
		}

		if (hasProperty(Property.BASELINE)) {
			properties.set(112, Angle.valueOf(getIntProperty(Property.BASELINE)));
		}

		if (hasProperty(Property.TEXT_COLOR)) {
			color = getIntProperty(Property.TEXT_COLOR);
			// This one sentinel value maps to ColorValue.AUTO, and any other value is passed to
			// ColorValue.ofRgb. Underline color follows the same rule.
			properties.set(108, color == -16777217 ? ColorValue.AUTO : ColorValue.ofRgb(color));
		}

		if (hasProperty(Property.BACK_COLOR)) {
			baseColor = getIntProperty(Property.BACK_COLOR);
			properties.set(109, baseColor == -16777217 ? ColorValue.AUTO : ColorValue.ofRgb(baseColor));
			// A background color always writes id 111 as well, so clearing BACK_COLOR removes both
			// entries from the output.
			properties.set(111, Angle.valueOf(1));
		}

		if (hasProperty(Property.STRIKETHROUGH)) {
			properties.set(114, Angle.valueOf(getIntProperty(Property.STRIKETHROUGH)));
		}

		if (hasProperty(Property.SMALL_CAPS)) {
			properties.set(127, BoolProperty.of(isEnabled(Property.SMALL_CAPS)));
		}

		if (hasProperty(Property.ALL_CAPS)) {
			properties.set(128, BoolProperty.of(isEnabled(Property.ALL_CAPS)));
		}

		if (hasProperty(Property.TEXT_DECORATION)) {
			properties.set(115, Angle.valueOf(getIntProperty(Property.TEXT_DECORATION)));
		}

		if (hasProperty(Property.UNDERLINE_TYPE)) {
			properties.set(106, Angle.valueOf(getIntProperty(Property.UNDERLINE_TYPE)));
			// Underline color is written only when UNDERLINE_TYPE is also present. A color stored
			// on its own is dropped.
			if (hasProperty(Property.UNDERLINE_COLOR)) {
				color = getIntProperty(Property.UNDERLINE_COLOR);
				properties.set(113, color == -16777217 ? ColorValue.AUTO : ColorValue.ofRgb(color));
			}
		}

		if (hasProperty(Property.DELETED)) {
			properties.set(131, BoolProperty.of(isEnabled(Property.DELETED)));
			if (deletedAuthor != null) {
				properties.set(1810, StringPropertyValue.of(deletedAuthor));
			}
			if (deletedDate != null) {
				properties.set(1812, StringPropertyValue.of(deletedDate));
			}
		}

		if (hasProperty(Property.INSERTED)) {
			properties.set(132, BoolProperty.of(isEnabled(Property.INSERTED)));
			if (insertedAuthor != null) {
				properties.set(1811, StringPropertyValue.of(insertedAuthor));
			}
			if (insertedDate != null) {
				properties.set(1813, StringPropertyValue.of(insertedDate));
			}
		}
		
		// Only the key's presence matters here, and its stored integer is never read.
		if (hasProperty(Property.RPRCHANGE)) {
			if (rprAuthor != null) {
				properties.set(198, StringPropertyValue.of(rprAuthor));
			}
			if (rprDate != null) {
				properties.set(197, StringPropertyValue.of(rprDate));
			}
			if (rprProperties != null) {
				final NestedProperties nestedProperties = new NestedProperties();
				final CharacterProperties runProperties = rprProperties.toRunProperties();
				nestedProperties.set(1805, new PropertiesValue(runProperties));
				properties.set(138, new PropertiesValue(nestedProperties));
			}
		}

		return properties;
	}
	
	/**
	 * Uses only the map, which keeps the hash consistent with equals. Two objects with the same
	 * formatting but different deletion authors are equal.
	 */
	@Override
	public final int hashCode() {
		final int hashCode;
		if (properties == null) {
			hashCode = 0;
		} else {
			hashCode = properties.hashCode();
		}
		return 31 + hashCode;
	}
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null) {
			return false;
		}
		if (getClass() != other.getClass()) {
			return false;
		}
		final CharacterProperties2 rhs = (CharacterProperties2)other;
		if (properties == null) {
			if (rhs.properties != null) {
				return false;
			}
		} else if (!properties.equals(rhs.properties)) {
			return false;
		}
		return true;
	}
}
