package com.lanrobex.chart;

import java.util.Map;

/**
 * Converts a VML shape of a run (an ObjectBody VmlShape read, or a ShapeData of a pict) into a
 * ModelNode: its frame and wrapping from its style, w10:wrap and w10:anchorlock (ShapeLayout), its
 * id from the shape type it names (type="#_x0000_t75") through the ids the drawings listed.
 */
public final class ObjectConverter {
	private final ChartElement3 source;
	private final Map<String, Short> idsByName;

	public ObjectConverter(ChartElement3 source, Map<String, Short> idsByName, DocumentPart context) {
		this.source = source;
		this.idsByName = idsByName;
	}

	/**
	 * Returns null for a shape without a style, which has no frame to stand in.
	 */
	public ConvertedObject convert() {
		String style;
		String type;
		WrapSettings wrap = null;
		VmlAnchorLock anchor = null;
		ShapeData data = null;
		if (ObjectBody.class.isInstance(source)) {
			ObjectBody body = (ObjectBody) source;
			style = body.style;
			type = body.type;
			for (ChartElement3 child : body.children) {
				if (WrapSettings.class.isInstance(child)) {
					wrap = (WrapSettings) child;
				} else if (VmlAnchorLock.class.isInstance(child)) {
					anchor = (VmlAnchorLock) child;
				}
			}
		} else {
			data = (ShapeData) source;
			style = (String) data.attributes.get("style");
			type = (String) data.attributes.get("type");
		}
		if (style == null) {
			return null;
		}
		// A shape stands in the line of text unless its style places it apart.
		boolean inline = !"absolute".equals(new StyleParser(style).getPosition());
		ShapeProperties2 frame = new ShapeLayout(style, wrap, anchor, inline, data).build();
		if (inline) {
			ShapeProperties2.ShapePropertiesBuilder b = frame.edit();
			b.textBox = new ShapeTextBox.Inline();
			frame = b.build();
		}

		ObjectProperties.Builder builder = new ObjectProperties.Builder();
		builder.modelType = EnumValue.of(ModelType.DocxShape);
		builder.shapeProperties = frame;
		// The type refers to a v:shapetype by its id, after a '#'.
		Short id = type == null ? null : idsByName.get(type.startsWith("#") ? type.substring(1) : type);
		if (id != null) {
			builder.id = Angle.valueOf(id);
			builder.idText = StringPropertyValue.of(ShortFormatter.format(id));
		}
		return new ModelNode(builder.build());
	}
}
