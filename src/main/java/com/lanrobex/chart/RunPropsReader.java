package com.lanrobex.chart;

import java.io.IOException;

/**
 * Reads the paragraph and table property operands (sprms) of a .doc style's UPXs into the
 * engine's paragraph properties (keys 200 and up, as the docx converter sets them). Unknown sprms
 * are skipped; character sprms are ParagraphPropsReader's.
 */
public final class RunPropsReader extends PropertyReaderBase {
	/**
	 * Conditional formatting of a table style: the regions it applies to (a CNFC, one bit per
	 * region as StyleLookup takes them), then the paragraph and character sprms of those regions.
	 */
	static final int SPRM_TCNF = 0xD66A;

	public RunPropsReader(ReaderContext context) {
		super(context);
	}

	/**
	 * A UpxPapx up to the reader's limit: the style's istd, then its paragraph sprms. data is the
	 * data stream, which holds the sprms of a sprmPHugePapx.
	 */
	public final RunProps readRunProps(RecordReader reader, RecordReader data) throws IOException {
		RunProps result = new RunProps();
		reader.readShort();
		readParagraphProps(reader, data, result.properties);
		return result;
	}

	/**
	 * A UpxTapx up to the reader's limit. The sprms of each conditional format go to the region's
	 * slot of lookup: paragraph properties as its run properties, character ones as its paragraph
	 * properties (the names StyleSheetReader gives the two). Only the conditional formats are
	 * read: the table's own sprms are skipped, and table (null from the style sheet) is left alone.
	 */
	public final void readTableProps(RecordReader reader, RecordReader data, LinkTarget table, StyleLookup lookup)
			throws IOException {
		while (!reader.isAtEnd()) {
			short sprm = reader.readShort();
			int size = operandSize(reader, (byte) ((sprm & 0xE000) >> 13), sprm);
			long start = reader.getPosition();
			if ((sprm & 0xFFFF) == SPRM_TCNF) {
				lookup.flags = reader.readUnsignedShort();
				PropertyStore.Property region = lookup.getProperty();
				int end = (int) (start + size);
				long grpprl = reader.getPosition();
				if (region.runProperties == null) {
					region.setRunProperties(new LinkTarget());
				}
				reader.pushLimit(end);
				readParagraphProps(reader, data, region.runProperties);
				reader.popLimit();
				reader.seek(StreamCursor.PositionOrigin.begin, grpprl);
				reader.pushLimit(end);
				LinkTarget chars = new ParagraphPropsReader(context).readStandalone(reader).properties;
				reader.popLimit();
				if (region.paragraphProperties == null) {
					region.setParagraphProperties(chars);
				} else {
					chars.copyTo(region.paragraphProperties);
				}
			}
			reader.seek(StreamCursor.PositionOrigin.begin, start + size);
		}
	}

	private void readParagraphProps(RecordReader reader, RecordReader data, LinkTarget target) throws IOException {
		while (!reader.isAtEnd()) {
			short sprm = reader.readShort();
			int size = operandSize(reader, (byte) ((sprm & 0xE000) >> 13), sprm);
			long start = reader.getPosition();
			switch (sprm & 0xFFFF) {
				case 0x2403: // sprmPJc80
				case 0x2461: // sprmPJc: 0 left, 1 center, 2 right, 3 both, 4 distribute
					target.set(208, Angle.valueOf(reader.readUnsignedByte()));
					break;
				case 0x2405: // sprmPFKeep: keep lines together
					target.set(223, BoolProperty.of(reader.readByte() != 0));
					break;
				case 0x2406: // sprmPFKeepFollow: keep with next
					target.set(222, BoolProperty.of(reader.readByte() != 0));
					break;
				case 0x2407: // sprmPFPageBreakBefore
					target.set(224, BoolProperty.of(reader.readByte() != 0));
					break;
				case 0x2441: // sprmPFBiDi
					target.set(220, BoolProperty.of(reader.readByte() != 0));
					break;
				case 0x260A: // sprmPIlvl: list level
					target.set(210, Angle.valueOf(reader.readUnsignedByte()));
					break;
				case 0x460B: // sprmPIlfo: the document's list part of the list index (-1 for none)
					target.set(209, Angle.valueOf(context.listIds.get(reader.readShort(), -1)));
					break;
				case 0x840F: // sprmPDxaLeft80
				case 0x845E: // sprmPDxaLeft: twips
					target.set(200, Angle.valueOf(reader.readShort()));
					break;
				case 0x840E: // sprmPDxaRight80
				case 0x845D: // sprmPDxaRight
					target.set(201, Angle.valueOf(reader.readShort()));
					break;
				case 0x8411: // sprmPDxaLeft180
				case 0x8460: // sprmPDxaLeft1: first line, negative for a hanging indent
					target.set(202, Angle.valueOf(reader.readShort()));
					break;
				case 0xA413: // sprmPDyaBefore
					target.set(203, Angle.valueOf(reader.readUnsignedShort()));
					break;
				case 0xA414: // sprmPDyaAfter
					target.set(204, Angle.valueOf(reader.readUnsignedShort()));
					break;
				case 0x6412: { // sprmPDyaLine: a line multiple in 240ths (rule 0, auto), else twips,
					// exact (rule 1) when negative, at least (rule 2) when not
					short line = reader.readShort();
					boolean multiple = reader.readShort() == 1;
					target.set(206, Angle.valueOf(multiple ? line : Math.abs(line)));
					target.set(205, Angle.valueOf(multiple ? 0 : line < 0 ? 1 : 2));
				} break;
				case 0x442D: // sprmPShd80
					readLegacyOperand(reader, target, 213, 211, 212);
					break;
				case 0xC64D: // sprmPShd
					readWideOperand(reader, target, 213, 211, 212);
					break;
				case 0x6424: // sprmPBrcTop80 ... sprmPBrcBar80
					readLegacyOperand(reader, target, 214);
					break;
				case 0x6425:
					readLegacyOperand(reader, target, 216);
					break;
				case 0x6426:
					readLegacyOperand(reader, target, 215);
					break;
				case 0x6427:
					readLegacyOperand(reader, target, 217);
					break;
				case 0x6428:
					readLegacyOperand(reader, target, 218);
					break;
				case 0x6629:
					readLegacyOperand(reader, target, 219);
					break;
				case 0xC64E: // sprmPBrcTop ... sprmPBrcBar: top 214, left 216, bottom 215, right 217,
					// between 218, bar 219
					readWideOperand(reader, target, 214);
					break;
				case 0xC64F:
					readWideOperand(reader, target, 216);
					break;
				case 0xC650:
					readWideOperand(reader, target, 215);
					break;
				case 0xC651:
					readWideOperand(reader, target, 217);
					break;
				case 0xC652:
					readWideOperand(reader, target, 218);
					break;
				case 0xC653:
					readWideOperand(reader, target, 219);
					break;
				case 0x6646: { // sprmPHugePapx: the sprms are in the data stream, after their size
					data.seek(StreamCursor.PositionOrigin.begin, reader.readInt() & 0xFFFFFFFFL);
					int count = data.readUnsignedShort();
					data.pushLimit(data.offset + count);
					readParagraphProps(data, data, target);
					data.popLimit();
				} break;
				default:
					break;
			}
			reader.seek(StreamCursor.PositionOrigin.begin, start + size);
		}
	}
}
