/*
 * Decodes a run of paragraph property modifiers into a ParagraphProps, walking each modifier's id,
 * size and operand and storing known ones as numbered properties or plain fields while skipping
 * the rest. readProperties records the StoryContext in styleContext, which writeBoolOperand and
 * the closing heading and list steps consult to resolve inherited and toggled values. After the
 * loop, the collected flag bytes are folded through applyFlag into levels for properties 115 and
 * 114. readParagraph and readStandalone are the entry points; readStandalone supplies a fresh
 * StoryContext around the inherited context.
 */
package com.lanrobex.chart;

import android.util.SparseIntArray;

import java.io.IOException;

public final class ParagraphPropsReader extends PropertyReaderBase {
	/**
	 * Lookup for the 0x03e operand, filled once in the static block; a byte absent from it yields
	 * 1.
	 */
	static final SparseIntArray sprmIdMap = new SparseIntArray();
	/**
	 * Set by each readProperties call and kept afterwards; writeBoolOperand and the level steps
	 * read it, and null means there is no style to inherit from.
	 */
	StoryContext styleContext;
	/**
	 * Turns an operand byte into a flag value: 0 and 1 are literal, 128 keeps defaultValue and 129
	 * inverts it. result.changed is only ever set, never cleared, so one FlagResult shared by
	 * several calls reports whether any of them set or inverted a value; 128 and unknown bytes
	 * leave it as it was.
	 */
	private static boolean applyFlag(int sprmValue, boolean defaultValue,
			FlagResult result) {
		boolean newValue;
		switch(sprmValue) {
			case 0: 
				newValue = false;
				result.changed = true;
				break;
			case 1: 
				newValue = true;
				result.changed = true;
				break;
			case 128: 
				newValue = defaultValue;
				break;
			case 129: 
				newValue = !defaultValue;
				result.changed = true;
				break;
			default: // not a bool flag operand.
				newValue = false;
				break;
		}
		return newValue;
	}
	public ParagraphPropsReader(final ReaderContext referenceContent) {
		super(referenceContent);
	}
	/**
	 * The four bytes go through the inherited toColorValue before storing, not in as a raw int.
	 */
	private static void copyIntOperand(ByteReader section, int charPropId, CharacterProperties result) throws IOException {
		result.set(charPropId, toColorValue(section.readInt()));
	}
	/**
	 * Same operand scheme as applyFlag, but written straight to target; 0x80 writes nothing, so
	 * the style's value stays in effect.
	 */
	private void writeBoolOperand(ByteReader section, int charPropId, CharacterProperties target) throws IOException {
		short operand = section.readUnsignedByte();
		if(operand == 0x00) {
			target.set(charPropId, BoolProperty.FALSE);
		}
		else if(operand == 0x01) {
			target.set(charPropId, BoolProperty.TRUE);
		}
		else if(operand == 0x80) {
			// inherited value: nothing to write.
		}
		else if(operand == 0x81) {
			// inverts the value inherited from the style.
			boolean currentValue = false;
			// For 0x81 the current value comes from the style's properties; with no context, no
			// properties or no stored value it counts as false, so TRUE is written.
			if(styleContext != null) {
				CharacterProperties current = (CharacterProperties) styleContext.getProperties();
				if(current != null) {
					BoolProperty old = (BoolProperty) current.get(charPropId);
					if(old != null) {
						currentValue = old.booleanValue();
					}
				}
			}
			target.set(charPropId, BoolProperty.of(!currentValue));
		}
	}
	public final ParagraphProps readParagraph(ByteReader section, StoryContext context) throws IOException {
		ParagraphProps result = new ParagraphProps();
		readProperties(section, result, context);
		return result;
	}
	public final void readProperties(ByteReader reader, ParagraphProps result, StoryContext context) throws IOException {
		// Must be set before the loop, since writeBoolOperand reads it for 0x81 operands.
		this.styleContext = context;
		while(!reader.isAtEnd()) {
			short sprmId = reader.readShort();
			// the top three bits of the sprm give the operand size code.
			byte sizeCode = (byte) ((sprmId & 0xE000) >> 13);
			// sprmId is a signed short, but masking with 0xE000 before the shift drops the sign
			// extension, so sizeCode stays 0..7; a raw 0x2403 gives size code 1 and, below, case
			// 0x003.
			int size = operandSize(reader, sizeCode, sprmId);
			// Remembered so the seek after the switch can place the reader at the next modifier
			// whatever the case consumed.
			long startPosition = reader.getPosition();
			// Only the low nine bits select the handler.
			switch(sprmId & 0x1FF) {
				// Unhandled modifiers are skipped by their operand size.
				default: {
					reader.seek(StreamCursor.PositionOrigin.current, size);
				} break;
				case 0x000: {
					writeBoolOperand(reader, 131, result.properties);
				} break;
				case 0x001: {
					writeBoolOperand(reader, 132, result.properties);
				} break;
				case 0x002: {
					writeBoolOperand(reader, 116, result.properties);
				} break;
				case 0x003: {
					result.objectOffset = reader.readInt();
				} break;
				case 0x004: {
					short index = reader.readShort();
					// The short operand indexes the names held by context.
					String value = context.nameAt(index);
					result.properties.set(1811, new StringPropertyValue(value));
				} break;
				case 0x005: {
					result.properties.set(1813, new StringPropertyValue(readString(reader)));
				} break;
				case 0x006: {
					byte value = reader.readByte();
					result.byteValue = value;
				} break;
				case 0x007: {
					reader.readByte();
				} break;
				case 0x009: {
					// Two unsigned shorts: the first is resolved to a style index, the second
					// becomes charCode; -1 from resolveIndex means no match, and then 100 and 103
					// stay unset.
					int fcPapx = reader.readUnsignedShort();
					char psi = (char)reader.readUnsignedShort();
					result.hasCharCode = true;
					result.charCode = psi;
					int index = context.resolveIndex(fcPapx);
					if(index != -1) {
						result.properties.set(100, Angle.valueOf(index));
						result.properties.set(103, Angle.valueOf(index));
					}
				} break;
				case 0x00a: {
					result.bidi = reader.readByte() != 0;
				} break;
				case 0x00c: {
					short value = reader.readUnsignedByte();
					result.properties.set(119, DefaultValues.alignmentOf(value));
				} break;
				case 0x015: {
					result.properties.set(134, Angle.valueOf(reader.readInt()));
				} break;
				case 0x016: {
					result.properties.set(135, Angle.valueOf(reader.readInt()));
				} break;
				case 0x017: {
					result.properties.set(136, Angle.valueOf(reader.readInt()));
				} break;
				case 0x030: {
					int id = context.resolveId(reader.readUnsignedShort());
					if(id != -1) {
						result.properties.set(0, Angle.valueOf(id));
					}
				} break;
				case 0x035: {
					writeBoolOperand(reader, 105, result.properties);
				} break;
				case 0x036: {
					writeBoolOperand(reader, 104, result.properties);
				} break;
				case 0x037: {
					result.numberingFlag = reader.readUnsignedByte();
				} break;
				case 0x038: {
					result.outlineFlag = reader.readUnsignedByte();
				} break;
				case 0x039: {
					result.glossFlag = reader.readUnsignedByte();
				} break;
				case 0x03a: {
					writeBoolOperand(reader, 127, result.properties);
				} break;
				case 0x03b: {
					writeBoolOperand(reader, 128, result.properties);
				} break;
				case 0x03c: {
					writeBoolOperand(reader, 116, result.properties);
				} break;
				case 0x03e: {
					byte operand = reader.readByte();
					// The signed byte is the key, so negative or unlisted bytes fall back to 1.
					result.properties.set(106, Angle.valueOf(sprmIdMap.get(operand, 1)));
				} break;
				case 0x040: {
					short value = reader.readShort();
					result.properties.set(117, Angle.valueOf(value));
				} break;
				case 0x042: {
					short value = reader.readUnsignedByte();
					// Applied only while 108 is still unset, so an earlier 0x070 in the same run
					// wins over this one while a later 0x070 overwrites it; operand 0 gives
					// ColorValue.AUTO.
					if(result.properties.get(108) == null) {
						ColorValue color = value == 0 ?
								ColorValue.AUTO :
								new ColorValue(DefaultValues.colorOf(value));
						result.properties.set(108, color);
					}
				} break;
				case 0x043: {
					int fcGrpprlTabs = reader.readUnsignedShort();
					result.properties.set(107, Angle.valueOf(fcGrpprlTabs));
				} break;
				case 0x045: {
					short value = reader.readShort();
					result.properties.set(130, Angle.valueOf(value));
				} break;
				case 0x048: {
					short value = reader.readUnsignedByte();
					result.properties.set(112, Angle.valueOf(value));
				} break;
				case 0x04f: {
					int index = context.resolveIndex(reader.readUnsignedShort());
					if(index != -1) {
						result.properties.set(100, Angle.valueOf(index));
					}
				} break;
				case 0x050: {
					int index = context.resolveIndex(reader.readUnsignedShort());
					if(index != -1) {
						result.properties.set(102, Angle.valueOf(index));
					}
				} break;
				case 0x051: {
					int index = context.resolveIndex(reader.readUnsignedShort());
					if(index != -1) {
						result.properties.set(103, Angle.valueOf(index));
					}
				} break;
				case 0x052: {
					short value = reader.readShort();
					result.properties.set(129, Angle.valueOf(value));
				} break;
				case 0x053: {
					result.enumerationFlag = reader.readUnsignedByte();
				} break;
				case 0x054: {
					result.tocFlag = reader.readUnsignedByte();
				} break;
				case 0x057: {
					readLegacyOperand(reader, result.properties, 198, 197);
				} break;
				case 0x058: {
					result.indexFlag = reader.readUnsignedByte();
				} break;
				case 0x05a: {
					writeBoolOperand(reader, 123, result.properties);
				} break;
				case 0x05e: {
					int index = context.resolveIndex(reader.readUnsignedShort());
					if(index != -1) {
						result.properties.set(101, Angle.valueOf(index));
					}
				} break;
				case 0x063: {
					short index = reader.readShort();
					String value = context.nameAt(index);
					result.properties.set(1810, new StringPropertyValue(value));
				} break;
				case 0x064: {
					result.properties.set(1812, new StringPropertyValue(readString(reader)));
				} break;
				case 0x065: {
					readLegacyOperand(reader, result.properties, 120);
				} break;
				case 0x066: {
					readLegacyOperand(reader, result.properties, 111, 110, 109);
				} break;
				case 0x067: {
					reader.readByte();
				} break;
				case 0x070: {
					copyIntOperand(reader, 108, result.properties);
				} break;
				case 0x071: {
					readWideOperand(reader, result.properties, 111, 110, 109);
				} break;
				case 0x072: {
					readWideOperand(reader, result.properties, 120);
				} break;
				case 0x077: {
					copyIntOperand(reader, 113, result.properties);
				} break;
				case 0x083: {
					// Takes a copy of the properties gathered so far, so only modifiers earlier in
					// the run are captured under 1805; no operand is read and the final seek skips
					// it.
					NestedProperties value = new NestedProperties();
					value.set(1805, new PropertiesValue(result.properties.copy()));
					result.properties.set(138, new PropertiesValue(value));
				} break;
				case 0x089: {
					readLegacyOperand(reader, result.properties, 198, 197);
				} break;
			}
			// Realigns to startPosition + size, so a handler that reads less than the operand, or
			// nothing, still leaves the reader on the next modifier id.
			reader.seek(StreamCursor.PositionOrigin.begin, startPosition + size);
		}
		// The style's level is its property 115, or -1 with no context, which makes every default
		// in the calls below false; when a context is set its properties must be non-null
		// CharacterProperties.
		int oldLevel = styleContext != null ?
				((CharacterProperties)styleContext.getProperties()).getInt(115, -1) :
				-1;
		FlagResult heading = new FlagResult();
		heading.changed = false;
		// All four calls share heading, so any one of them setting or inverting a flag triggers
		// the write below; each default is whether the old level already implies that flag.
		boolean fOutlineChanged = applyFlag(result.outlineFlag, oldLevel == 4 || oldLevel == 5, heading);
		boolean fHasGloss = applyFlag(result.glossFlag, oldLevel == 1 || oldLevel == 5, heading);
		boolean fHasTOC = applyFlag(result.tocFlag, oldLevel == 3, heading);
		boolean fHasIndex = applyFlag(result.indexFlag, oldLevel == 2, heading);
		// Priority runs outline with gloss, outline, gloss, TOC, index, none. Old level 4 with
		// outline 128, gloss 1, toc 128 and index 128 gives outline true, gloss true and changed,
		// so 115 becomes 5.
		if(heading.changed) {
			if(fOutlineChanged && fHasGloss) {
				result.properties.set(115, Angle.valueOf(5));
			}
			else if(fOutlineChanged) {
				result.properties.set(115, Angle.valueOf(4));
			}
			else if(fHasGloss) {
				result.properties.set(115, Angle.valueOf(1));
			}
			else if(fHasTOC) {
				result.properties.set(115, Angle.valueOf(3));
			}
			else if(fHasIndex) {
				result.properties.set(115, Angle.valueOf(2));
			}
			else { // none of the levels is in effect.
				result.properties.set(115, Angle.valueOf(0));
			}
		}
		// Same scheme for the list kind, using property 114 of the style, where 1 pairs with
		// numberingFlag and 2 with enumerationFlag.
		oldLevel = styleContext != null ?
				((CharacterProperties)styleContext.getProperties()).getInt(114, -1) :
					-1;
		FlagResult listResult = new FlagResult();
		listResult.changed = false;
		boolean fNumbering = applyFlag(result.numberingFlag, oldLevel == 1, listResult);
		boolean fEnumeration = applyFlag(result.enumerationFlag, oldLevel == 2, listResult);
		// Numbering wins over enumeration; if both end false after a change, 114 is set to 0.
		if(listResult.changed) {
			if(fNumbering) {
				result.properties.set(114, Angle.valueOf(1));
			}
			else if(fEnumeration) {
				result.properties.set(114, Angle.valueOf(2));
			}
			else {
				result.properties.set(114, Angle.valueOf(0));
			}
		}
	}
	/**
	 * Used for property blocks that have no style of their own, as in the stylesheet's UPX blocks.
	 */
	public final ParagraphProps readStandalone(ByteReader section) throws IOException {
		ParagraphProps result = new ParagraphProps();
		StoryContext story = new StoryContext();
		// Gives readProperties a non-null context to call nameAt, resolveIndex and resolveId on.
		story.reader = context;
		readProperties(section, result, story);
		return result;
	}
	static {
		// Keys are appended in ascending order, which SparseIntArray.append stores by adding at
		// the end.
		sprmIdMap.append(0x000, 0x0000);
		sprmIdMap.append(0x001, 0x0001);
		sprmIdMap.append(0x002, 0x0011);
		sprmIdMap.append(0x003, 0x0002);
		sprmIdMap.append(0x004, 0x0004);
		sprmIdMap.append(0x006, 0x0003);
		sprmIdMap.append(0x007, 0x0005);
		sprmIdMap.append(0x009, 0x0006);
		sprmIdMap.append(0x00a, 0x0007);
		sprmIdMap.append(0x00b, 0x0009);
		sprmIdMap.append(0x014, 0x0010);
		sprmIdMap.append(0x017, 0x000e);
		sprmIdMap.append(0x019, 0x000d);
		sprmIdMap.append(0x01a, 0x000c);
		sprmIdMap.append(0x01b, 0x000b);
		sprmIdMap.append(0x027, 0x0008);
		sprmIdMap.append(0x02b, 0x000a);
		sprmIdMap.append(0x037, 0x000f);
	}
}
