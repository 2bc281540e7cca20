package com.lanrobex.chart;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/**
 * Converts a picture set in the line (a ManualLayout2 whose graphic data holds a pic:pic) into a
 * ModelNode: its size from wp:extent, in twips, and the picture its blip embeds, read from the
 * package part that the document part's relationship names, of the type the package gives it. Null for any other object, and for a
 * picture whose part the package does not have.
 */
public final class PictureConverter implements PartConverter {
	private final ChartElement3 source;
	private final WordDocument context;

	public PictureConverter(ChartElement3 source, WordDocument context) {
		this.source = source;
		this.context = context;
	}

	@Override
	public final ConvertedObject buildPart() throws IOException {
		if (!(source instanceof ManualLayout2)) {
			return null;
		}
		ManualLayout2 inline = (ManualLayout2) source;
		Path2 data = inline.extension == null ? null : inline.extension.path;
		Style fill = data == null || data.colorRef == null ? null : data.colorRef.title;
		if (fill == null || fill.shapeProperties == null) {
			return null;
		}
		final String path = context.relationships.getTargetPath(fill.shapeProperties.altText);
		ZipEntry entry = path == null ? null : context.getPackage().getEntry(path);
		if (entry == null) {
			return null;
		}
		InputStream in = context.getPackage().open(entry);
		final byte[] bytes;
		try {
			bytes = StreamUtils.readAllBytes(in);
		} finally {
			in.close();
		}
		final String mimeType = context.getPackage().getContentType(path);
		ShapeProperties2.ShapePropertiesBuilder frame = new ShapeProperties2.ShapePropertiesBuilder();
		if (inline.layoutTarget != null && inline.layoutTarget.cx != null && inline.layoutTarget.cy != null) {
			frame.width = MeasureValue.of(2, Math.round(inline.layoutTarget.cx * 20.0 / 12700.0));
			frame.height = MeasureValue.of(2, Math.round(inline.layoutTarget.cy * 20.0 / 12700.0));
		}
		frame.textBox = new ShapeTextBox.Inline();
		ObjectProperties.Builder builder = new ObjectProperties.Builder();
		builder.shapeProperties = frame.build();
		builder.imageSettings = new ImageSettings(new ImageResource() {
			@Override
			public String getMimeType() {
				return mimeType;
			}

			@Override
			public InputStream openStream() {
				return new ByteArrayInputStream(bytes);
			}
		}, MeasureValue.NIL, MeasureValue.NIL, MeasureValue.NIL, MeasureValue.NIL);
		return new ModelNode(builder.build());
	}
}
