package com.lanrobex.chart;

/**
 * The formats of a table style by condition: the whole table (default), the eight row, column and
 * band conditions (bits 0 to 7: first row, last row, first column, last column, odd and even
 * column bands, odd and even row bands) and the four corner cells (indexed 0 to 3). Unset slots
 * are null.
 */
public class PropertyStore {

	/**
	 * The paragraph and run properties one condition applies.
	 */
	public static class Property {
		public LinkTarget paragraphProperties;
		public LinkTarget runProperties;

		public final void setParagraphProperties(LinkTarget properties) {
			paragraphProperties = properties;
		}

		public final void setRunProperties(LinkTarget properties) {
			runProperties = properties;
		}
	}

	private Property defaultProperty;
	private final Property[] bitProperties = new Property[8];
	private final Property[] indexedProperties = new Property[4];

	public final Property getDefaultProperty() {
		return defaultProperty;
	}

	public final void setDefaultProperty(Property property) {
		defaultProperty = property;
	}

	public final Property getIndexedProperty(int index) {
		return indexedProperties[index];
	}

	public final void setIndexedProperty(int index, Property property) {
		indexedProperties[index] = property;
	}

	public final Property getBit0Property() {
		return bitProperties[0];
	}

	public final void setBit0Property(Property property) {
		bitProperties[0] = property;
	}

	public final Property getBit1Property() {
		return bitProperties[1];
	}

	public final void setBit1Property(Property property) {
		bitProperties[1] = property;
	}

	public final Property getBit2Property() {
		return bitProperties[2];
	}

	public final void setBit2Property(Property property) {
		bitProperties[2] = property;
	}

	public final Property getBit3Property() {
		return bitProperties[3];
	}

	public final void setBit3Property(Property property) {
		bitProperties[3] = property;
	}

	public final Property getBit4Property() {
		return bitProperties[4];
	}

	public final void setBit4Property(Property property) {
		bitProperties[4] = property;
	}

	public final Property getBit5Property() {
		return bitProperties[5];
	}

	public final void setBit5Property(Property property) {
		bitProperties[5] = property;
	}

	public final Property getBit6Property() {
		return bitProperties[6];
	}

	public final void setBit6Property(Property property) {
		bitProperties[6] = property;
	}

	public final Property getBit7Property() {
		return bitProperties[7];
	}

	public final void setBit7Property(Property property) {
		bitProperties[7] = property;
	}
}
