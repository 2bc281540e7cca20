package com.lanrobex.chart;

import java.io.IOException;
import java.util.Locale;

/**
 * Base of the readers of .doc property operands (sprms): operand sizes, and the operands of colour,
 * date, border, shading and revision mark that several properties share.
 */
public abstract class PropertyReaderBase {
	protected final ReaderContext context;

	protected PropertyReaderBase(ReaderContext context) {
		this.context = context;
	}

	/**
	 * The size of a sprm's operand by its size code (the sprm's top three bits): 0 and 1 one byte,
	 * 2, 4 and 5 two, 3 four, 7 three; 6 is variable and reads its size byte here (for sprmTDefTable
	 * a two-byte size that counts itself).
	 */
	protected static int operandSize(ByteReader reader, byte sizeCode, short sprm) throws IOException {
		switch (sizeCode) {
			case 2:
			case 4:
			case 5:
				return 2;
			case 3:
				return 4;
			case 6:
				return sprm == (short) 0xD608 ? reader.readUnsignedShort() - 1 : reader.readUnsignedByte();
			case 7:
				return 3;
			default:
				return 1;
		}
	}

	/**
	 * A COLORREF operand (red, green and blue bytes, then 0xFF for automatic) as a colour value.
	 */
	protected static ColorValue toColorValue(int colorRef) {
		if ((colorRef >>> 24) == 0xFF) {
			return ColorValue.AUTO;
		}
		return new ColorValue(0xFF000000 | (colorRef & 0xFF) << 16 | (colorRef & 0xFF00) | (colorRef >> 16 & 0xFF));
	}

	/**
	 * A Word colour index as a colour value; 0 is automatic.
	 */
	static ColorValue indexColor(int index) {
		return index == 0 ? ColorValue.AUTO : new ColorValue(DefaultValues.colorOf(index));
	}

	/**
	 * A date and time operand (DTTM) as text such as 2009-10-09T10:00:00Z; "" when it is 0 (none).
	 */
	protected static String readString(ByteReader reader) throws IOException {
		int dttm = reader.readInt();
		if (dttm == 0) {
			return "";
		}
		return String.format(Locale.US, "%04d-%02d-%02dT%02d:%02d:00Z", 1900 + (dttm >>> 20 & 0x1FF),
				dttm >>> 16 & 0xF, dttm >>> 11 & 0x1F, dttm >>> 6 & 0x1F, dttm & 0x3F);
	}

	/**
	 * A border in the old four-byte form (Brc80): width in eighths of a point, type, colour index.
	 */
	protected static void readLegacyOperand(ByteReader reader, LinkTarget target, int borderKey) throws IOException {
		int width = reader.readUnsignedByte();
		int type = reader.readUnsignedByte();
		target.set(borderKey, BorderValue.of(type, width, indexColor(reader.readUnsignedByte())));
	}

	/**
	 * A revision mark of formatting: a flag, the author's index and the date.
	 */
	protected final void readLegacyOperand(ByteReader reader, LinkTarget target, int authorKey, int dateKey)
			throws IOException {
		reader.readByte();
		target.set(authorKey, new StringPropertyValue(context.authorAt(reader.readShort())));
		target.set(dateKey, new StringPropertyValue(readString(reader)));
	}

	/**
	 * Shading in the old two-byte form (Shd80): foreground colour index in bits 0 to 4, background
	 * in bits 5 to 9, pattern in bits 10 to 15.
	 */
	protected static void readLegacyOperand(ByteReader reader, LinkTarget target, int patternKey, int backKey,
			int foreKey) throws IOException {
		int shading = reader.readUnsignedShort();
		target.set(patternKey, Angle.valueOf(shading >> 10));
		target.set(backKey, indexColor(shading >> 5 & 0x1F));
		target.set(foreKey, indexColor(shading & 0x1F));
	}

	/**
	 * A border in the eight-byte form (Brc): COLORREF, width in eighths of a point, type.
	 */
	protected static void readWideOperand(ByteReader reader, LinkTarget target, int borderKey) throws IOException {
		ColorValue color = toColorValue(reader.readInt());
		int width = reader.readUnsignedByte();
		target.set(borderKey, BorderValue.of(reader.readUnsignedByte(), width, color));
	}

	/**
	 * Shading in the ten-byte form (Shd): foreground and background COLORREFs, then the pattern.
	 */
	protected static void readWideOperand(ByteReader reader, LinkTarget target, int patternKey, int backKey,
			int foreKey) throws IOException {
		ColorValue fore = toColorValue(reader.readInt());
		ColorValue back = toColorValue(reader.readInt());
		target.set(patternKey, Angle.valueOf(reader.readUnsignedShort()));
		target.set(backKey, back);
		target.set(foreKey, fore);
	}
}
