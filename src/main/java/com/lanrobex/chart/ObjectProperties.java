package com.lanrobex.chart;

/**
 * The properties a ConvertedObject wraps: what kind of model and object it is, its id (as a number
 * and as text), name and locks, its fill (axisSettings), style, line, run properties, picture and
 * frame (ShapeProperties2). The frame setters replace the frame by a changed copy, so a duplicate made
 * before keeps its own.
 */
public class ObjectProperties {

	EnumValue<ModelType> modelType;
	Angle id;
	StringPropertyValue idText;
	StringPropertyValue name;
	LockProperty locks;
	EnumValue<ObjectType> objectType;
	AxisSettings axisSettings;
	ShapeStyle style;
	LineProperty lineProperty;
	ShapeProperties2 shapeProperties;
	RunProperties runProperties;
	ImageSettings imageSettings;

	protected ObjectProperties() {
	}

	public final ShapeProperties2 getShapeProperties() {
		return shapeProperties;
	}

	public final RunProperties getRunProperties() {
		return runProperties;
	}

	public final AxisSettings getAxisSettings() {
		return axisSettings;
	}

	public final LineProperty getLineProperty() {
		return lineProperty;
	}

	public final ImageSettings getImageSettings() {
		return imageSettings;
	}

	/**
	 * Moves the frame to this horizontal offset.
	 */
	public final void setHorizontal(MeasureValue value) {
		ShapeProperties2.ShapePropertiesBuilder b = shapeProperties.edit();
		b.offsetX = value;
		shapeProperties = b.build();
	}

	/**
	 * Moves the frame to this vertical offset.
	 */
	public final void setVertical(MeasureValue value) {
		ShapeProperties2.ShapePropertiesBuilder b = shapeProperties.edit();
		b.offsetY = value;
		shapeProperties = b.build();
	}

	public final void setRotation(Degree value) {
		ShapeProperties2.ShapePropertiesBuilder b = shapeProperties.edit();
		b.rotation = value;
		shapeProperties = b.build();
	}

	public final void setFlipHorizontal(BoolProperty value) {
		ShapeProperties2.ShapePropertiesBuilder b = shapeProperties.edit();
		b.flipH = value;
		shapeProperties = b.build();
	}

	public final void setFlipVertical(BoolProperty value) {
		ShapeProperties2.ShapePropertiesBuilder b = shapeProperties.edit();
		b.flipV = value;
		shapeProperties = b.build();
	}

	/**
	 * A new holder with the same values; the values themselves are shared.
	 */
	public final ObjectProperties duplicate() {
		ObjectProperties copy = new ObjectProperties();
		copyTo(copy);
		return copy;
	}

	final void copyTo(ObjectProperties p) {
		p.modelType = modelType;
		p.id = id;
		p.idText = idText;
		p.name = name;
		p.locks = locks;
		p.objectType = objectType;
		p.axisSettings = axisSettings;
		p.style = style;
		p.lineProperty = lineProperty;
		p.shapeProperties = shapeProperties;
		p.runProperties = runProperties;
		p.imageSettings = imageSettings;
	}

	/**
	 * Sets the values of new ObjectProperties; unset ones stay null.
	 */
	public static class Builder {
		public EnumValue<ModelType> modelType;
		public Angle id;
		public StringPropertyValue idText;
		public StringPropertyValue name;
		public LockProperty locks;
		public EnumValue<ObjectType> objectType;
		public AxisSettings axisSettings;
		public ShapeStyle style;
		public LineProperty lineProperty;
		public ShapeProperties2 shapeProperties;
		public RunProperties runProperties;
		public ImageSettings imageSettings;

		public ObjectProperties build() {
			ObjectProperties p = new ObjectProperties();
			copyTo(p);
			return p;
		}

		protected void copyTo(ObjectProperties p) {
			p.modelType = modelType;
			p.id = id;
			p.idText = idText;
			p.name = name;
			p.locks = locks;
			p.objectType = objectType;
			p.axisSettings = axisSettings;
			p.style = style;
			p.lineProperty = lineProperty;
			p.shapeProperties = shapeProperties;
			p.runProperties = runProperties;
			p.imageSettings = imageSettings;
		}
	}
}
