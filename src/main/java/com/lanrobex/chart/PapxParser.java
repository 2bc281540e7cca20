package com.lanrobex.chart;

import java.io.IOException;

/**
 * Reads a .doc paragraph run's properties (a PAPX: its style index, then its sprms) under the keys
 * the .docx converter gives them: its style (0, the document's id of its istd), alignment 208 (left 0, center 1, right 2, both 3, distribute 4),
 * left, right and first-line indents 200-202 and the space before and after 203, 204, in twips,
 * its list (209, the document's list part of its sprmPIlfo, as the context resolves it) and list
 * level (210); a table row's end mark (sprmPFTtp, sprmPFInnerTtp) makes it a row end. Other sprms
 * are skipped.
 */
public final class PapxParser implements PropertyPage.Parser {

	@Override
	public final TextBlock parse(PropertyBuffer buffer, StoryContext context) throws IOException {
		TextBlock block = new TextBlock();
		block.rowEnd = read(buffer, context, block.properties);
		return block;
	}

	/**
	 * Puts the paragraph's properties into the state's.
	 */
	@Override
	public final void parseInto(PropertyBuffer buffer, StoryContext context, DocumentState state) throws IOException {
		read(buffer, context, state.properties);
	}

	/**
	 * Returns whether the paragraph is a table row's end mark.
	 */
	private static boolean read(PropertyBuffer buffer, StoryContext context, LinkTarget properties)
			throws IOException {
		boolean rowEnd = false;
		int style = buffer.readUnsignedShort();
		if (context != null && context.resolveId(style) >= 0) {
			properties.set(0, Angle.valueOf(context.resolveId(style)));
		}
		while (!buffer.isAtEnd()) {
			short sprm = buffer.readShort();
			int size = PropertyReaderBase.operandSize(buffer, (byte) ((sprm & 0xE000) >> 13), sprm);
			int next = buffer.offset + size;
			switch (sprm) {
			case 0x2403:
			case 0x2461:
				properties.set(208, Angle.valueOf(Math.min(buffer.readUnsignedByte(), 4)));
				break;
			case (short) 0x840F:
			case (short) 0x845E:
				properties.set(200, Angle.valueOf(buffer.readShort()));
				break;
			case (short) 0x840E:
			case (short) 0x845D:
				properties.set(201, Angle.valueOf(buffer.readShort()));
				break;
			case (short) 0x8411:
			case (short) 0x8460:
				properties.set(202, Angle.valueOf(buffer.readShort()));
				break;
			case (short) 0xA413:
				properties.set(203, Angle.valueOf(buffer.readUnsignedShort()));
				break;
			case (short) 0xA414:
				properties.set(204, Angle.valueOf(buffer.readUnsignedShort()));
				break;
			case 0x460B:
				// -1 (list index 0, or a list that numbers nothing) takes its style's list away
				properties.set(209, Angle.valueOf(context == null ? -1 : context.resolveList(buffer.readShort())));
				break;
			case 0x260A:
				properties.set(210, Angle.valueOf(buffer.readUnsignedByte()));
				break;
			case 0x2417:
			case 0x244C:
				rowEnd |= buffer.readUnsignedByte() != 0;
				break;
			default:
			}
			buffer.seek(StreamCursor.PositionOrigin.begin, next);
		}
		return rowEnd;
	}
}
