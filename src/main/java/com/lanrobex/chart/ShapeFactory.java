package com.lanrobex.chart;

import android.graphics.Color;
import android.graphics.Rect;

public final class ShapeFactory {

	public static final int DEFAULT_COLOR = Color.rgb(63, 185, 255);

	/**
	 * Builds a leaf ModelNode for an inline shape. It is sized to the given rectangle, filled with
	 * the picture the text keeps under image (stretched over it whole), and has the default style
	 * and line options.
	 */
	public static ConvertedObject create(int image, Rect location) {

		final ObjectProperties.Builder builder = new ObjectProperties.Builder();
		builder.modelType = EnumValue.of(ModelType.DocxShape);
		// The numeric id and its text form are both 75. Keep them in step.
		builder.id = Angle.valueOf(75);
		builder.idText = StringPropertyValue.of(ShortFormatter.format((short) 75));
		builder.objectType = EnumValue.of(ObjectType.InlineImage);

		builder.axisSettings = new AxisSettings.PictureFill(IntProperty.of(image), new PercentageBound(0, 0, 0, 0),
				new PercentageBound(0, 0, 0, 0));
		builder.style = ShapeStyle.defaults();

		// The line builder's own values are the default line options.
		LineProperty.LineBuilder lineBuilder = new LineProperty.LineBuilder();
		builder.lineProperty = lineBuilder.build();

		ShapeProperties2.ShapePropertiesBuilder shapeBuilder = new ShapeProperties2.ShapePropertiesBuilder();
		// The same unit code 2 is used both for the measure and for the pixel conversion. Offsets
		// are left unset.
		shapeBuilder.width = new MeasureValue(2, (int) UnitConverter.toUnitValue(2, location.width()));
		shapeBuilder.height = new MeasureValue(2, (int) UnitConverter.toUnitValue(2, location.height()));
		shapeBuilder.textBox = new ShapeTextBox.Inline();
		builder.shapeProperties = shapeBuilder.build();

		
		ConvertedObject object = new ModelNode(builder.build());

		return object;
	}

}
