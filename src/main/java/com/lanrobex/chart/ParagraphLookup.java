package com.lanrobex.chart;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Finds the picture a .doc run refers to: at the run's offset in the Data stream stands a PICF
 * (its size, the header's size, the mapping mode, the picture's size in twips and its scaling in
 * thousandths), then the picture's OfficeArt records, whose BLIP store entry holds the picture
 * itself. The picture becomes an inline object of the scaled size.
 */
public final class ParagraphLookup {
	/** The mapping mode of a picture whose PICF is followed by its name. */
	private static final int MM_SHAPEFILE = 0x66;
	private static final int BSE = 0xF007;

	private final RecordReader data;
	private final int offset;

	public ParagraphLookup(RecordReader data, int offset, ReaderContext document) {
		this.data = data;
		this.offset = offset;
	}

	/**
	 * The picture as an inline object, or null when the stream has none there or none of a kind
	 * that can be shown (JPEG, PNG).
	 */
	public final ConvertedObject find() throws IOException {
		if (data == null) {
			return null;
		}
		data.seek(StreamCursor.PositionOrigin.begin, offset);
		int end = offset + data.readInt();
		int headerSize = data.readUnsignedShort();
		int mode = data.readShort();
		data.seek(StreamCursor.PositionOrigin.begin, offset + 28);
		int width = data.readShort();
		int height = data.readShort();
		int scaleX = data.readUnsignedShort();
		int scaleY = data.readUnsignedShort();
		data.seek(StreamCursor.PositionOrigin.begin, offset + headerSize);
		if (mode == MM_SHAPEFILE) {
			data.seek(StreamCursor.PositionOrigin.current, data.readUnsignedByte());
		}
		ImageResource image = null;
		data.pushLimit(end);
		try {
			while (image == null && data.offset + 8 <= end) {
				int options = data.readUnsignedShort();
				int type = data.readUnsignedShort();
				int length = data.readInt();
				int next = data.offset + length;
				if (type == BSE) {
					// the entry's fixed fields, then its name, then the picture's own record
					data.seek(StreamCursor.PositionOrigin.current, 33);
					int nameLength = data.readUnsignedByte();
					data.seek(StreamCursor.PositionOrigin.current, 2 + nameLength);
					image = readBlip(next);
					data.seek(StreamCursor.PositionOrigin.begin, next);
				} else if ((options & 0xF) != 0xF) {
					data.seek(StreamCursor.PositionOrigin.begin, next);
				}
				// a container's records follow its header, so reading goes on inside it
			}
		} finally {
			data.popLimit();
		}
		if (image == null) {
			return null;
		}
		ShapeProperties2.ShapePropertiesBuilder frame = new ShapeProperties2.ShapePropertiesBuilder();
		frame.width = MeasureValue.of(2, (long) width * scaleX / 1000);
		frame.height = MeasureValue.of(2, (long) height * scaleY / 1000);
		frame.textBox = new ShapeTextBox.Inline();
		ObjectProperties.Builder builder = new ObjectProperties.Builder();
		builder.shapeProperties = frame.build();
		builder.imageSettings = new ImageSettings(image, MeasureValue.NIL, MeasureValue.NIL, MeasureValue.NIL,
				MeasureValue.NIL);
		return new ModelNode(builder.build());
	}

	/**
	 * The JPEG or PNG picture of the BLIP record that starts here: after its header, one or two 16-byte
	 * ids (two for the instances that add the id of the uncompressed picture) and a tag byte.
	 */
	private ImageResource readBlip(int end) throws IOException {
		int instance = data.readUnsignedShort() >> 4;
		int type = data.readUnsignedShort();
		int length = data.readInt();
		final String mime;
		int secondId;
		switch (type) {
		case 0xF01D:
		case 0xF02A:
			mime = "image/jpeg";
			secondId = instance == 0x46B || instance == 0x6E3 ? 16 : 0;
			break;
		case 0xF01E:
			mime = "image/png";
			secondId = instance == 0x6E1 ? 16 : 0;
			break;
		default:
			return null;
		}
		int start = data.offset;
		data.seek(StreamCursor.PositionOrigin.current, 16 + secondId + 1);
		int size = start + length - data.offset;
		if (size <= 0 || data.offset + size > end) {
			return null;
		}
		final byte[] bytes = new byte[size];
		System.arraycopy(data.data, data.take(size), bytes, 0, size);
		return new ImageResource() {
			@Override
			public String getMimeType() {
				return mime;
			}

			@Override
			public InputStream openStream() {
				return new ByteArrayInputStream(bytes);
			}
		};
	}
}
