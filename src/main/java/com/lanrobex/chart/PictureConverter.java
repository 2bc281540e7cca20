package com.lanrobex.chart;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/**
 * Converts a picture set in the line or anchored (a ManualLayout2 or a DataSeries whose graphic data
 * holds a pic:pic) into a ModelNode: its frame as ChartConverter makes a chart's (an anchored one's
 * offset, size and wrap with its positions), and the picture its blip embeds, read from the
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
		Geometry graphic = WordDocument.graphic(source);
		Path2 data = graphic == null ? null : graphic.path;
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
		ObjectProperties.Builder builder = new ObjectProperties.Builder();
		builder.shapeProperties = ChartConverter.convertFrame(source);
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
