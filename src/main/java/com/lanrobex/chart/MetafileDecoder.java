package com.lanrobex.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a metafile picture: its bounds from the header (an EMF header record's bounds, or a
 * placeable WMF header's box at its units per inch, taken at 96 dpi), and decodes an EMF into a
 * bitmap by playing its records, of the kinds the engine has record classes for, onto a
 * CanvasRenderer. Records of other kinds are passed over.
 */
public final class MetafileDecoder {
	private static final int EMR_HEADER = 1;
	private static final int EMR_EOF = 14;
	private static final int WMF_PLACEABLE = 0x9AC6CDD7;

	private final Context context;
	private final byte[] data;
	private final boolean emf;

	public MetafileDecoder(InputStream stream) throws IOException {
		this(null, stream);
	}

	/**
	 * Reads all of stream; context gives the fonts text records are drawn in.
	 */
	public MetafileDecoder(Context context, InputStream stream) throws IOException {
		this.context = context;
		this.data = StreamUtils.readAllBytes(stream);
		this.emf = data.length >= 44 && readInt(0) == EMR_HEADER && readInt(40) == 0x464D4520;
	}

	/**
	 * The picture's bounds; empty when the header gives none.
	 */
	public Rect getBounds() {
		if (emf) {
			return new Rect(readInt(8), readInt(12), readInt(16), readInt(20));
		}
		if (data.length >= 16 && readInt(0) == WMF_PLACEABLE) {
			int inch = readShort(14);
			if (inch > 0) {
				return new Rect(readShort(6) * 96 / inch, readShort(8) * 96 / inch, readShort(10) * 96 / inch,
						readShort(12) * 96 / inch);
			}
		}
		return new Rect();
	}

	/**
	 * Plays the EMF's records onto a width by height bitmap, its bounds filling it, until its end
	 * record or until cancel says to stop.
	 */
	public Bitmap decode(int width, int height, CancelSignal cancel) throws IOException {
		if (!emf) {
			throw new IOException("not an EMF");
		}
		CanvasRenderer<ChartElement> renderer = new CanvasRenderer<ChartElement>(context, new Bounds(data),
				new BitmapConfigProvider() {
					@Override
					public Bitmap.Config getConfig() {
						return Bitmap.Config.ARGB_8888;
					}
				});
		renderer.setWindowRect(getBounds());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		renderer.setBitmap(bitmap);
		for (int at = 0; at + 8 <= data.length && !cancel.isCancelled();) {
			int type = readInt(at);
			int size = readInt(at + 4);
			if (type == EMR_EOF || size < 8 || size > data.length - at) {
				break;
			}
			ElementWriter record = createRecord(type);
			if (record != null) {
				BoundsSource body = new BoundsSource(data);
				body.offset = at + 8;
				record.read(body, size - 8);
				record.write(renderer);
			}
			at += size;
		}
		return bitmap;
	}

	private static ElementWriter createRecord(int type) {
		switch (type) {
		case 2:
			return new CubicCurveShape();
		case 3:
			return new PolygonShape();
		case 9:
			return new DataElement();
		case 11:
			return new ByteRecord();
		case 29:
			return new SpacerElement();
		case 37:
			return new SelectObject();
		case 42:
			return new OvalGeometry();
		case 56:
			return new ByteBlobElement();
		case 60:
			return new PathCloseHandler();
		case 0x43:
			return new UnionRegionRecord();
		case 0x4B:
			return new ClipRegionRecord();
		case 82:
			return new LogFont();
		case 85:
			return new CubicCurveShape((byte) 0);
		case 86:
			return new PolygonShape(86);
		case 92:
			return new ContentWriter();
		case 95:
			return new DataLabelsRecord();
		default:
			return null;
		}
	}

	private int readInt(int at) {
		return (data[at] & 0xFF) | (data[at + 1] & 0xFF) << 8 | (data[at + 2] & 0xFF) << 16 | data[at + 3] << 24;
	}

	private int readShort(int at) {
		return (short) ((data[at] & 0xFF) | (data[at + 1] & 0xFF) << 8);
	}
}
