/*
 * Reads a stylesheet into styles registered with the ReaderContext, in two passes. The first pass
 * reads a header of sizes, then for each slot a fixed record, a UTF-16 name and a kind-dependent
 * series of property blocks, decoded with a RunPropsReader and a ParagraphPropsReader into a style
 * object, which is registered and whose slot index is mapped to the returned id. The second pass,
 * once every slot has an id, turns base, next and linked slot indexes into ids and copies flags
 * onto the styles. The maps built here back idOf and getStory.
 */
package com.lanrobex.chart;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.IOException;

public final class StyleSheetReader {
	/**
	 * Raw fixed fields of one record, kept until the second pass of load reads them.
	 */
	public static final class StyleRecord {
		
		/**
		 * Masks used with extract on the record's short fields; several share a value because each
		 * is applied to a different field.
		 */
		public static BitMask maskIstdBase = BitMasks.of(0xFFF0);
		public static BitMask maskLidsSet = BitMasks.of(0x0004);
		public static BitMask maskAutoRedefine = BitMasks.of(0x0001);
		public static BitMask maskCopyLang = BitMasks.of(0x0008);
		public static BitMask maskScratch = BitMasks.of(0x1000);
		public static BitMask maskHasUpe = BitMasks.of(0x4000);
		public static BitMask maskHidden = BitMasks.of(0x0002);
		public static BitMask maskInternalUse = BitMasks.of(0x0400);
		public static BitMask maskInvalidHeight = BitMasks.of(0x2000);
		
		public static BitMask maskLocked = BitMasks.of(0x0200);
		public static BitMask maskMassCopy = BitMasks.of(0x8000);
		public static BitMask maskNoHtmlExport = BitMasks.of(0x0080);
		public static BitMask maskPersonal = BitMasks.of(0x0040);
		
		public static BitMask maskPersonalCompose = BitMasks.of(0x0010);
		public static BitMask maskPersonalReply = BitMasks.of(0x0020);
		public static BitMask maskQuickFormat = BitMasks.of(0x1000);
		public static BitMask maskReserved = BitMasks.of(0xE000);
		
		public static BitMask maskHasOriginalStyle = BitMasks.of(0x1000);
		public static BitMask maskSemiHidden = BitMasks.of(0x0100);
		public static BitMask maskSpare = BitMasks.of(0xE000);
		public static BitMask maskUnhideWhenUsed = BitMasks.of(0x0800);
		
		public static BitMask maskPriority = BitMasks.of(0xFFF0);
		public static BitMask maskHtmlFont = BitMasks.of(0x0007);
		public static BitMask maskIstdLink = BitMasks.of(0x0FFF);
		
		public static BitMask maskIstdNext = BitMasks.of(0xFFF0);
		public static BitMask maskUpxCount = BitMasks.of(0x000F);
		public static BitMask maskSti = BitMasks.of(0x0FFF);
		public static BitMask maskStyleKind = BitMasks.of(0x000F);
		public static BitMask maskHtmlReserved = BitMasks.of(0x0008);
		
		public short istd;
		public short stkType; // includes istdBase.
		public short cupx;
		public short istdBase;
		public short flagsWord;
		public short istdNext;
		public int bodyLength;
		public short extraFlags;
	}
	
	private ReaderContext stream;
	private ParagraphPropsReader propReader;
	private int sizes[];
	private int headerSize;
	private int stdSize;
	private int lstSize;
	private int chpSize;
	private int papSize;
	private int ffnSize;
	private RunPropsReader tableReader;
	
	/**
	 * Slot index to registered style id; slots with a non-positive size never appear.
	 */
	protected SparseIntArray indexToId = new SparseIntArray();
	/**
	 * Slot index to raw record, read again in the second pass.
	 */
	protected SparseArray<StyleRecord> styles = new SparseArray<StyleRecord>();
	/**
	 * Registered id to style object.
	 */
	protected SparseArray<Style> storiesById = new SparseArray<Style>();
	protected Style footnoteText;
	protected Style footerText;
	protected Style headerText;
	protected ParagraphStyle mainText;
	
	/**
	 * 0xFFF and any slot without a style both give -1; a slot 3 registered as id 12 gives 12.
	 */
	private int mapIndex(int index) {
		int result = index != 0xFFF ? indexToId.get(index, -1) : -1;
		return result;
	}
	/**
	 * Must run before idOf, getMainText or getStory return anything; reader holds the stylesheet,
	 * and tableReader is passed through to the property readers.
	 */
	public final void load(RecordReader reader, RecordReader tableReader, ReaderContext stream) throws IOException {
		this.stream = stream;
		this.tableReader = new RunPropsReader(stream);
		this.propReader = new ParagraphPropsReader(stream);
		headerSize = reader.readShort();
		short stkCount = reader.readShort();
		stdSize = reader.readShort();
		lstSize = reader.readShort();
		chpSize = reader.readShort();
		papSize = reader.readShort();
		ffnSize = reader.readShort();
		sizes = new int[3];
		sizes[0] = reader.readShort();
		sizes[1] = reader.readShort();
		sizes[2] = reader.readShort();
		// The nine shorts after headerSize take 18 bytes, so this skips whatever the header holds
		// beyond them.
		reader.seek(StreamCursor.PositionOrigin.current, headerSize - 18);
		int rulesRead;
		for(int i = 0; i < stkCount; ++i) {
			short size2 = reader.readShort();
			// A size of 0 or less marks an empty slot: nothing is read or registered, and the next
			// size word follows at once.
			if(size2 > 0) {
				long stdStart = reader.offset;
				long upxPos = stdStart;
				StyleRecord rec = new StyleRecord();
				styles.append(i, rec);
				rec.istd = reader.readShort();
				rec.stkType = reader.readShort();
				rec.cupx = reader.readShort();
				rec.istdBase = reader.readShort();
				rec.flagsWord = reader.readShort();
				// The extended fields are read only when stdSize says the fixed part is longer
				// than the 10 bytes read above; otherwise they keep their default of 0.
				if(stdSize > 10) {
					rec.istdNext = reader.readShort();
					rec.bodyLength = reader.readInt();
					rec.extraFlags = reader.readShort();
				}
				upxPos += stdSize;
				// Jumps to the name by stdSize rather than by what was read, so fixed parts longer
				// than 18 bytes are skipped.
				reader.seek(StreamCursor.PositionOrigin.begin, upxPos);
				short stdNameSize = reader.readShort();
				// The length is in UTF-16 units, so 5 characters take 10 bytes, followed by a
				// two-byte terminator.
				String stdName = reader.readString(stdNameSize * 2, "UTF-16LE");
				// the name's null terminator
				reader.readShort();
				Style story = null;
				// Number of property blocks present; each case below reads at most that many, in a
				// fixed order.
				rulesRead = StyleRecord.maskUpxCount.extract(rec.cupx);
				// each UPX is read inside a limit; odd-sized ones are padded to an even length.
				switch(StyleRecord.maskStyleKind.extract(rec.stkType)) {
					// Kind 1: a run block, then a paragraph block when a second one is present.
					case 1: {
						ParagraphStyle pstyle = new ParagraphStyle();
						if(rulesRead > 0) {
							short upxSize = reader.readShort();
							reader.pushLimit(reader.offset + upxSize);
							RunProps istd = this.tableReader.readRunProps(reader, tableReader);
							reader.popLimit();
							if((upxSize & 0x01) == 0x01) {
								reader.seek(StreamCursor.PositionOrigin.current, 1);
							}
							--rulesRead;
							pstyle.setRunProperties(istd.properties);
							if(rulesRead > 0) {
								upxSize = reader.readShort();
								reader.pushLimit(reader.offset + upxSize);
								ParagraphProps pgProps = propReader.readStandalone(reader);
								reader.popLimit();
								if((upxSize & 0x01) == 0x01) {
									reader.seek(StreamCursor.PositionOrigin.current, 1);
								}
								pstyle.setParagraphProperties(pgProps.properties);
							}
						}
						story = pstyle;
					} break;
					// Kind 2: a single paragraph block on a StoryContext.
					case 2: {
						StoryContext cstyle = new StoryContext();
						if(rulesRead > 0) {
							short upxSize = reader.readShort();
							reader.pushLimit(reader.offset + upxSize);
							ParagraphProps pgProps = propReader.readStandalone(reader);
							reader.popLimit();
							if((upxSize & 0x01) == 0x01) {
								reader.seek(StreamCursor.PositionOrigin.current, 1);
							}
							cstyle.setParagraphProperties(pgProps.properties);
						}
						story = cstyle;
					} break;
					// Kind 3: table, run and paragraph blocks in that order; the run and paragraph
					// properties are attached only when all three are present.
					case 3: {
						TableStyle tstyle = new TableStyle();
						if(rulesRead > 0) {
							short upxSize = reader.readShort();
							reader.pushLimit(reader.offset + upxSize);
							// Table properties land in tstyle.formats through the lookup.
							StyleLookup lookup = new StyleLookup(tstyle.formats);
							this.tableReader.readTableProps(reader, tableReader, null, lookup);
							reader.popLimit();
							if((upxSize & 0x01) == 0x01) {
								reader.seek(StreamCursor.PositionOrigin.current, 1);
							}
							--rulesRead;
							if(rulesRead > 0) {
								upxSize = reader.readShort();
								reader.pushLimit(reader.offset + upxSize);
								RunProps istd = this.tableReader.readRunProps(reader, tableReader);
								reader.popLimit();
								if((upxSize & 0x01) == 0x01) {
									reader.seek(StreamCursor.PositionOrigin.current, 1);
								}
								--rulesRead;
								if(rulesRead > 0) {
									upxSize = reader.readShort();
									reader.pushLimit(reader.offset + upxSize);
									ParagraphProps pgProps = propReader.readStandalone(reader);
									reader.popLimit();
									if((upxSize & 0x01) == 0x01) {
										reader.seek(StreamCursor.PositionOrigin.current, 1);
									}
									// Creates the formatting holder on first use.
									PropertyStore.Property mainSection = tstyle.getFormatting();
									if(mainSection == null) {
										mainSection = new PropertyStore.Property();
										tstyle.setFormatting(mainSection);
									}
									mainSection.setParagraphProperties(pgProps.properties);
									mainSection.setRunProperties(istd.properties);
								}
							}
						}
						story = tstyle;
					} break;
					// Kind 4: one run block for the list label.
					case 4: {
						ListStyle2 listStyle = new ListStyle2();
						if(rulesRead > 0) {
							short upxSize = reader.readShort();
							reader.pushLimit(reader.offset + upxSize);
							RunProps listLabel = this.tableReader.readRunProps(reader, tableReader);
							reader.popLimit();
							if((upxSize & 0x01) == 0x01) {
								reader.seek(StreamCursor.PositionOrigin.current, 1);
							}
							listStyle.setRunProperties(listLabel.properties);
						}
						story = listStyle;
					} break;
					// Any other kind aborts the whole load.
					default: {
						throw new InvalidFormatException();
					}
				}
				// Slots whose sti is 0, 0x41, 0x69 or 0x6b are flagged built-in here, and the
				// second pass stores them as main, header, footer and footnote text.
				int natural = StyleRecord.maskSti.extract(rec.istd);
				boolean isNatural = natural == 0 ||
					natural == 0x41 ||
					natural == 0x69 ||
					natural == 0x6b;
				if(isNatural) {
					story.setBuiltIn(true);
				}
				story.setName(stdName);
				// The id returned by the context's style registry, not the slot index, keys
				// storiesById.
				int id = stream.styles().add(story);
				storiesById.append(id, story);
				indexToId.append(i, id);
				// Seeks past the whole record by size2, so the next slot starts right even when
				// the blocks read less.
				reader.seek(StreamCursor.PositionOrigin.begin, stdStart + size2);
			}
		}
		// fix up the reference table into runtime references.
		int text;
		Style story;
		StyleRecord record;
		int type;
		// Runs only after the first pass, so references to later slots can already be mapped.
		for(int i = 0; i < indexToId.size(); ++i) {
			int key = indexToId.keyAt(i);
			text = indexToId.valueAt(i);
			story = storiesById.get(text);
			record = styles.get(key);
			story.setAutoRedefine(StyleRecord.maskAutoRedefine.extract(record.flagsWord) == 1);
			// The base index is taken from stkType, as its field comment says; unmapped indexes
			// become -1.
			story.setBaseStyle(mapIndex(StyleRecord.maskIstdBase.extract(record.stkType)));
			// Only StoryContext styles get a linked style, and only ParagraphStyle ones a next
			// style.
			if(story instanceof StoryContext) {
				text = mapIndex(StyleRecord.maskIstdLink.extract(record.istdNext));
				((StoryContext) story).setLinkedStyle(text);
			}
			if(story instanceof ParagraphStyle) {
				text = mapIndex(StyleRecord.maskIstdNext.extract(record.cupx));
				((ParagraphStyle) story).setNextStyle(text);
			}
			// 0xFFE marks a user-defined style.
			type = StyleRecord.maskSti.extract(record.istd);
			story.setUserDefined(type == 0xFFE);
			// The style with sti 0 must have been built as kind 1, since it is cast to
			// ParagraphStyle.
			if(type == 0x00) {
				mainText = (ParagraphStyle) story;
			}
			else if(type == 0x41) {
				headerText = story;
			}
			else if(type == 0x69) {
				footerText = story;
			}
			else if(type == 0x6b) {
				footnoteText = story;
			}
			// Each flag counts as set only when extract yields exactly 1.
			story.setHidden(StyleRecord.maskHidden.extract(record.flagsWord) == 1);
			story.setLocked(StyleRecord.maskLocked.extract(record.flagsWord) == 1);
			story.setSemiHidden(StyleRecord.maskSemiHidden.extract(record.flagsWord) == 1);
			if(StyleRecord.maskQuickFormat.extract(record.flagsWord) == 1) {
				story.setProperty(1207, BoolProperty.TRUE);
			}
			// Priority comes from extraFlags, which stays 0 when the fixed part had no extended
			// fields.
			story.setPriority(StyleRecord.maskPriority.extract(record.extraFlags));
		}
	}
	/**
	 * Maps a slot index to its registered id, or -1 for an empty or unknown slot.
	 */
	public final int idOf(int offset) {
		int result = indexToId.get(offset, -1);
		return result;
	}
	public final ParagraphStyle getMainText() {
		return mainText;
	}
	/**
	 * Returns null for an id that load did not register.
	 */
	public final Style getStory(int id) {
		Style result = storiesById.get(id);
		return result;
	}
}
