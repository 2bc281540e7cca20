package com.lanrobex.chart;

import java.io.IOException;

/**
 * Reads a .doc paragraph run's properties (a PAPX: its style index, then its sprms) under the keys
 * the .docx converter gives them: its style (0, the document's id of its istd), alignment 208 (left 0, center 1, right 2, both 3, distribute 4),
 * left, right and first-line indents 200-202 and the space before and after 203, 204, in twips,
 * its list (209, the document's list part of its sprmPIlfo, as the context resolves it) and list
 * level (210); a table row's end mark (sprmPFTtp, sprmPFInnerTtp) makes it a row end. A
 * paragraph in a table (sprmPFInTable) has its depth (sprmPItap), and a row's end its cells
 * (sprmTDefTable: their edges, borders and vertical merges; sprmTDefTableShd80 and
 * sprmTDefTableShd after it: their shading). Other sprms are skipped.
 */
public final class PapxParser implements PropertyPage.Parser {

	@Override
	public final TextBlock parse(PropertyBuffer buffer, StoryContext context) throws IOException {
		TextBlock block = new TextBlock();
		read(buffer, context, block.properties, block);
		return block;
	}

	/**
	 * Puts the paragraph's properties into the state's.
	 */
	@Override
	public final void parseInto(PropertyBuffer buffer, StoryContext context, DocumentState state) throws IOException {
		read(buffer, context, state.properties, new TextBlock());
	}

	/**
	 * Puts the paragraph's properties into properties, what it says of a table into block.
	 */
	private static void read(PropertyBuffer buffer, StoryContext context, LinkTarget properties, TextBlock block)
			throws IOException {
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
				block.rowEnd |= buffer.readUnsignedByte() != 0;
				break;
			case 0x2416:
				block.inTable = buffer.readUnsignedByte() != 0;
				break;
			case 0x6649:
				block.depth = buffer.readInt();
				break;
			case (short) 0xD608:
				block.cells = readCells(buffer, size);
				break;
			case (short) 0xD609:
			case (short) 0xD612:
				// each cell's shading, after the cells (SHD80 or SHD): fill 515, colour 516, pattern 517
				for (int i = 0; block.cells != null && i < block.cells.length && buffer.offset < next; i++) {
					if (sprm == (short) 0xD609)
						PropertyReaderBase.readLegacyOperand(buffer, block.cells[i], 517, 515, 516);
					else
						PropertyReaderBase.readWideOperand(buffer, block.cells[i], 517, 515, 516);
				}
				break;
			default:
			}
			buffer.seek(StreamCursor.PositionOrigin.begin, next);
		}
	}

	/**
	 * A TDefTable of size bytes: the number of cells, their edges in twips, then each cell's TC80
	 * (flags, width, then its top, left, bottom and right BRC80: line width in eighths of a point,
	 * type, colour index, spacing); each cell's width (503), borders (508 top, 509 bottom, 510
	 * left, 511 right) and vertical merge (519).
	 */
	private static CellProperties[] readCells(PropertyBuffer buffer, int size) throws IOException {
		int count = buffer.readUnsignedByte();
		int[] edges = new int[count + 1];
		for (int i = 0; i <= count; i++)
			edges[i] = buffer.readShort();
		CellProperties[] cells = new CellProperties[count];
		int described = (size - 1 - 2 * (count + 1)) / 20;
		for (int i = 0; i < count; i++) {
			cells[i] = new CellProperties();
			cells[i].set(503, MeasureValue.of(2, edges[i + 1] - edges[i]));
			if (i < described) {
				// fVertMerge without fVertRestart: a cell that continues the one above (519)
				if ((buffer.readUnsignedShort() & 0x60) == 0x20)
					cells[i].set(519, Angle.valueOf(1));
				buffer.readShort();
				for (int key : new int[] { 508, 510, 509, 511 }) {
					int width = buffer.readUnsignedByte(), type = buffer.readUnsignedByte(), ico = buffer.readUnsignedByte();
					buffer.readUnsignedByte();
					if (type != 0xFF)
						cells[i].set(key, BorderValue.of(type, width, PropertyReaderBase.indexColor(ico)));
				}
			}
		}
		return cells;
	}
}
