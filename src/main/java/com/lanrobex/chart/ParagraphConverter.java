/*
 * Turns one paragraph node into plain text written to textWriter, plus two lists of formats:
 * runProperties for characters and paragraphProperties for paragraphs, each keyed by the index of
 * the last character a format covers. convertElement chooses the text: a style-sheet entry, a page
 * or number field, a field string, or the node's own text. It writes that text through appendText,
 * which turns each CR into a space so that offsets still match. It then walks the node's
 * TextLayout through layoutCharacterRuns and layoutParagraphRuns, or, without a layout, falls back
 * on run-table or per-line level defaults. The layout walks cut the text where paragraph runs,
 * character runs and CR-ended lines meet, and hand each piece to buildCharProps or
 * buildParagraphProps. Those builders take each property from the run first, then from the list
 * level and the zero, one, table or title level chosen by paragraph type, then from a fixed
 * default.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Converts a text paragraph into character and paragraph property runs.
 */
public final class ParagraphConverter
{
	/**
	 * Leaves every field at its default; textWriter, runProperties, paragraphProperties and
	 * fontResolver are used later without null checks, so the caller must assign them before
	 * convertElement runs.
	 */
	public ParagraphConverter()
	{
		super();
	}

	/**
	 * Stores three values: the style-sheet table index used to resolve number references, the page
	 * number written for a number field, and the map from which every bullet and character font
	 * reference is looked up. The map is also handed to both property builders in the fallback
	 * paths.
	 */
	public ParagraphConverter(int styleIndex2, int pageNumber2, Map<Integer, FillStyle> fillTable2)
	{
		this();
		this.styleIndex = styleIndex2;
		this.pageNumber = pageNumber2;
		this.fillTable = fillTable2;
	}

	/**
	 * One piece cut by layoutCharacterRuns so that it lies inside exactly one paragraph run and
	 * one character run. start is its offset in the written text and length its character count;
	 * emitSegmentList keys character formats from these two, takes the level from run and the
	 * character properties from style.
	 */
	public final class LayoutSegment
	{
		// Constructor
		public LayoutSegment(String text2, int start2, int length2, RunSpan run2, CharRun style2, boolean leadingEdge2,
				boolean trailingEdge2)
		{
			text = text2;
			start = start2;
			length = length2;
			run = run2;
			style = style2;
			leadingEdge = leadingEdge2;
			trailingEdge = trailingEdge2;
		}

		// Fields
		String text;
		int start;
		int length;
		RunSpan run;
		CharRun style;
		private boolean leadingEdge;
		private boolean trailingEdge;
	}

	/**
	 * A piece of text cut at paragraph-run and line boundaries by the first pass of
	 * layoutParagraphRuns, tagged with the paragraph run it came from.
	 */
	final class TextRun
	{
		// Constructor
		public TextRun(String text2, RunSpan style2)
		{
			text = text2;
			style = style2;
		}

		// Fields
		String text;
		RunSpan style;
	}

	/**
	 * A piece cut at character-run and line boundaries by the second pass of layoutParagraphRuns;
	 * the pairing loop reads only its text length and its character run.
	 */
	final class StyleRun
	{
		// Constructor
		public StyleRun(String text2, CharRun style2)
		{
			text = text2;
			style = style2;
		}

		// Fields
		String text;
		CharRun style;
	}

	/**
	 * Joins a TextRun's text and paragraph run with the character run picked by the pairing loop.
	 * Each one becomes one paragraph-format put, and for type 2 also character-format puts.
	 */
	final class SplitRun
	{
		// Constructor
		public SplitRun(String text2, RunSpan style2, CharRun charRun2)
		{
			text = text2;
			style = style2;
			this.charRun = charRun2;
		}

		// Fields
		String text;
		RunSpan style;
		CharRun charRun;
	}

	/**
	 * Kind of bullet chosen by buildParagraphProps. NoneBullet makes it write only an empty bullet
	 * style, while CharBullet and AutoNumberBullet write their bullet style plus color, size and
	 * font.
	 */
	public enum BulletType
	{
		CharBullet, AutoNumberBullet, BlipBullet, NoneBullet
	}

	/**
	 * Converts one paragraph node. It records the node's kind, caches the type 0 and type 1
	 * numbering levels, chooses and writes the text, and then adds formats. A node with a number
	 * reference takes text and layout from a style-sheet entry; any other node uses its own text,
	 * fields and layout. Nothing is written when no text source exists or the text is only
	 * whitespace.
	 */
	public final void convertElement(ParagraphNode generator, boolean inTable)
	{
		this.paragraphKind = generator.getKind();

		/*
		 * Capture the level 0 and level 1 list levels 
		 */

		if (null != this.numberingLevels)
		{
			// Each matching entry overwrites its field, so with repeated types the last one seen
			// before the loop stops is kept. If a type is absent, or numberingLevels is null, the
			// field keeps whatever an earlier call stored.
			boolean haveLevel0 = false;
			boolean haveLevel1 = false;
			for (int k = 0; k != this.numberingLevels.length; k++)
			{
				if (0 == this.numberingLevels[k].getType())
				{
					this.zeroLevel = this.numberingLevels[k];
					haveLevel0 = true;
				}
				else if (1 == this.numberingLevels[k].getType())
				{
					this.oneLevel = this.numberingLevels[k];
					haveLevel1 = true;
				}

				/*
				 * No need to search further
				 */

				if (haveLevel0 && haveLevel1)
					break;
			}
		}

		// A number reference switches the text source to the style-sheet entry at that index in
		// table styleIndex. Without a styleSheet, or with an index outside 0 to length - 1,
		// nothing at all is written for this node.
		NumberRef numRef = generator.getNumberRef();
		if (numRef != null)
		{
			int numberIndex = numRef.getIndex();

			/*
			 * See if we can resolve this number to text 
			 */

			if (this.styleSheet != null)
			{
				/*
				 * Get the table for this container 
				 */

				EntryTable.Entry[] styleTable = this.styleSheet.getEntries(this.styleIndex);
				if (numberIndex >= 0 && numberIndex < styleTable.length)
				{
					/*
					 * Look up the pair 
					 */

					EntryTable.Entry entry = styleTable[numberIndex];
					StyleIdent entryStyle = entry.style;
					StringSource txtSrc = entry.textSource;
					StringSource strSrc = entry.stringSource;

					// The entry's text record wins over its string record when both are present;
					// with neither, the entry produces no output.
					if (null != txtSrc || null != strSrc)
					{
						String entryText = null;
						int entryType = entryStyle.type;

						/*
						 * We get the text from either the text record, or from the string 
						 */

						if (null != txtSrc)
							entryText = TextUtil.toText(txtSrc.data);
						else if (null != strSrc)
							entryText = TextUtil.toText(strSrc.data);

						// Whitespace-only text produces neither output text nor formats, because
						// everything below sits inside this check.
						if (null != entryText && entryText.trim().length() > 0)
						{
							/*
							 * Look up the list level information for leaf type 
							 */

							ListLevel listLevel = null;
							// The first numbering level whose type equals the entry's style type
							// is taken. Type 4 falls back on tableStyle when none matches, and
							// type 2 always uses titleStyle, even over a match.
							if (null != this.numberingLevels)
							{
								for (int k = 0; k != this.numberingLevels.length; k++)
								{
									if (this.numberingLevels[k].getType() == entryType)
									{
										listLevel = this.numberingLevels[k];
										break;
									}
								}
							}

							if (4 == entryType && null == listLevel)
								listLevel = this.tableStyle;

							if (2 == entryType)
								listLevel = this.titleStyle;

							/*
							 * Write the inline text run  
							 */

							this.appendText(entryText);

							/*
							 * Write the text markup from the entry's text layout 
							 */

							TextLayout entryLayout = entry.layout;

							// Character formats are laid out before paragraph formats. This path
							// passes null margins, so buildParagraphProps takes margins and
							// indents from the run and the level chains rather than from a
							// MarginSet.
							if (null != entryLayout)
							{
								/*
								 * Make sure the layout has the correct length 
								 */

								entryLayout.setLength(entryText.length());

								this.layoutCharacterRuns(inTable, entryType, entryText, entryLayout, listLevel);
								this.layoutParagraphRuns(inTable, entryType, entryText, entryLayout, null, listLevel);
							}
							else
							{
								// Without a layout, formats come from the level tables through the
								// two builders, each given fillTable and fontResolver. Every put
								// is keyed at the last character index the format covers.
								ParaPropsBuilder paragraphProps = new ParaPropsBuilder(this.fillTable, this.fontResolver);
								CharPropsBuilder charProps = new CharPropsBuilder(this.fillTable, this.fontResolver);

								/*
								 * Is there an overriding set of formatting runs?  
								 */

								RunTable runTable = generator.getRunTable();
								// A run table replaces the per-line defaults below: each run adds
								// one character format and one paragraph format built from its own
								// level.
								if (null != runTable)
								{
									RunEntry[] formatRuns = runTable.getRuns();
									LevelEntry[] levelProps = listLevel.levels;

									if (entryType >= 5)
									{
										for (int k = 0; k != formatRuns.length; k++)
										{
											// A run's level selects the LevelEntry whose character
											// and paragraph props seed the builders; a run whose
											// level is at or past levelProps.length is skipped and
											// leaves no format for its span.
											RunEntry run = formatRuns[k];

											/*
											 * We need to have enough entries in the list level list 
											 */

											if (run.level < levelProps.length)
											{
												LevelEntry level = levelProps[run.level];
												int character = run.position;
												short realLevel = run.level;

												CharFormat charPropsStyle = charProps.build(realLevel, entryType,
														level.characterProps, this.zeroLevel, this.oneLevel, this.tableStyle);
												// The key is run.position - 1, so a run with
												// position 12 puts both its formats at index 11.
												this.runProperties.put(charPropsStyle, character - 1);

												ParaFormat parPropsStyle = paragraphProps.build(realLevel, entryType,
														level.paragraphProps, this.zeroLevel, this.oneLevel, this.tableStyle);
												this.paragraphProperties.put(parPropsStyle, character - 1);
											}
										}
									}
									else
									{
										// Types below 5 get the same handling: each in-range run
										// adds both formats at its position minus one.
										for (int k = 0; k != formatRuns.length; k++)
										{
											RunEntry run = formatRuns[k];

											/*
											 * We need to have enough entries in the list level list 
											 */

											if (run.level < levelProps.length)
											{
												LevelEntry level = levelProps[run.level];
												int character = run.position;
												short realLevel = run.level;

												CharFormat charPropsStyle = charProps.build(realLevel, entryType,
														level.characterProps, this.zeroLevel, this.oneLevel, this.tableStyle);
												this.runProperties.put(charPropsStyle, character - 1);

												ParaFormat parPropsStyle = paragraphProps.build(realLevel, entryType,
														level.paragraphProps, this.zeroLevel, this.oneLevel, this.tableStyle);
												this.paragraphProperties.put(parPropsStyle, character - 1);
											}
										}
									}
								}
								else
								{
									// With neither layout nor run table, types outside 0, 1, 2, 4,
									// 5, 6, 7 and 8 get one empty character format and one empty
									// paragraph format spanning the whole text; for a 10-character
									// text both are put at index 9.
									int textLengthS = entryText.length();
									if (6 != entryType && entryType != 0 && 5 != entryType && 7 != entryType
											&& 8 != entryType && 1 != entryType && 4 != entryType && 2 != entryType)
									{
										this.runProperties.put(new CharFormat(), textLengthS - 1);
										this.paragraphProperties.put(new ParaFormat(), textLengthS - 1);
									}
									else
									{
										/*
										 * Build using default text properties  
										 */

										LevelEntry level = listLevel.levels[0];

										// Level 0 of listLevel supplies the defaults for every
										// line. Text without any CR gets a single format pair
										// keyed at its last character.
										if (!entryText.contains("\r"))
										{
											CharFormat charPropsStyle = charProps.build(0, entryType,
													level.characterProps, this.zeroLevel, this.oneLevel, this.tableStyle);
											this.runProperties.put(charPropsStyle, textLengthS - 1);
											ParaFormat parPropsStyle = paragraphProps.build(0, entryType,
													level.paragraphProps, this.zeroLevel, this.oneLevel, this.tableStyle);
											this.paragraphProperties.put(parPropsStyle, textLengthS - 1);
										}
										else if (entryText.endsWith("\r"))
										{
											// Appending a non-CR suffix makes split keep trailing
											// empty pieces, which String.split otherwise drops;
											// the loop then stops before the suffix piece.
											// Example: "ab\r\r" becomes "ab\r\rppt", split gives
											// "ab", "" and "ppt", and the lines are "ab\r" and
											// "\r".
											String end = entryText + "ppt";
											String[] lines = end.split("\r");

											int currentLength = 0;

											int k = 0;
											while (k != lines.length - 1)
											{
												String line = lines[k] + "\r";
												int l = line.length();

												CharFormat charPropsStyle = charProps.build(0, entryType,
														level.characterProps, this.zeroLevel, this.oneLevel, this.tableStyle);
												// Every line gets the same character format, keyed
												// at the line's last character, which is its CR.
												this.runProperties.put(charPropsStyle, currentLength + l - 1);

												// A line that is only a CR gets a fresh ParaFormat
												// with key 0xDA set to an empty bullet style,
												// instead of the level's paragraph format.
												if ("\r".equals(line))
												{
													ParaFormat pX = new ParaFormat();
													pX.set(0xDA, BulletStyles.Empty.create());
													this.paragraphProperties.put(pX, currentLength + l - 1);
												}
												else
												{
													ParaFormat parPropsStyle = paragraphProps.build(0, entryType,
															level.paragraphProps, this.zeroLevel, this.oneLevel,
															this.tableStyle);
													this.paragraphProperties.put(parPropsStyle, currentLength + l - 1);
												}

												// currentLength is the offset where the next line
												// starts; for lines "ab\r" and "\r" the keys are 2
												// and 3.
												currentLength += l;
												k++;
											}
										}
										else
										{
											// Here the text has CRs but does not end in one, so no
											// trailing pieces are lost and the last piece gets no
											// CR appended. Example: "ab\r\rcd" splits into "ab",
											// "" and "cd". That gives lines "ab\r" keyed at 2,
											// "\r" keyed at 3 with the empty bullet, and "cd"
											// keyed at 5.
											String[] lines = entryText.split("\r");

											int currentLength = 0;

											int k = 0;
											while (k != lines.length)
											{
												String line;
												if (k == lines.length - 1)
													line = lines[k];
												else
													line = lines[k] + "\r";

												int l = line.length();

												CharFormat charPropsStyle = charProps.build(0, entryType,
														level.characterProps, this.zeroLevel, this.oneLevel, this.tableStyle);
												this.runProperties.put(charPropsStyle, currentLength + l - 1);

												if ("\r".equals(line))
												{
													ParaFormat pX = new ParaFormat();
													pX.set(0xDA, BulletStyles.Empty.create());
													this.paragraphProperties.put(pX, currentLength + l - 1);
												}
												else
												{
													ParaFormat parPropsStyle = paragraphProps.build(0, entryType,
															level.paragraphProps, this.zeroLevel, this.oneLevel,
															this.tableStyle);
													this.paragraphProperties.put(parPropsStyle, currentLength + l - 1);
												}

												currentLength += l;
												k++;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		else
		{
			/*
			 * Unpack the runs 
			 */

			StyleIdent styleIdent = generator.getStyleIdent();
			StringSource textSource = generator.getTextSource();
			StringSource stringSource = generator.getStringSource();

			// Without a number reference, the node's own text record is preferred over its string
			// record, and styleIdent.type drives every type-based choice below. With neither
			// source the node produces nothing.
			if (textSource != null || stringSource != null)
			{
				int styleType = styleIdent.type;

				String itemText;
				if (null != textSource)
					itemText = TextUtil.toText(textSource.data);
				else if (null != stringSource)
					itemText = TextUtil.toText(stringSource.data);
				else
					itemText = null;

				if (null != itemText && itemText.trim().length() > 0)
				{
					/*
					 * Look up the list level information for leaf type 
					 */

					ListLevel listLevel = null;
					// Level lookup mirrors the entry path: the first numbering level of matching
					// type is taken, tableStyle is used for an unmatched type 4, and titleStyle is
					// always used for type 2.
					if (null != this.numberingLevels)
					{
						for (int k = 0; k != this.numberingLevels.length; k++)
						{
							if (this.numberingLevels[k].getType() == styleType)
							{
								listLevel = this.numberingLevels[k];
								break;
							}
						}
					}

					if (4 == styleType && null == listLevel)
						listLevel = this.tableStyle;

					if (2 == styleType)
						listLevel = this.titleStyle;

					/*
					 * Do we have a character style? Need to know this
					 * before looking at a number string 
					 */

					boolean haveCharNumber = false;
					// These three values stay false, false and -1 when there is no charStyleSource
					// or it has no style region, which later rules out both field-string sources.
					boolean haveCharField = false;
					short charStringIdx = -1;

					// The style region is prepared before its number flag, field flag and string
					// index are read; the paragraph and character prepare calls come after the
					// reads.
					if (null != this.charStyleSource)
					{
						StyleEntry charStyleRegion = this.charStyleSource.getStyle();
						if (null != charStyleRegion)
						{
							charStyleRegion.prepare();
							haveCharNumber = charStyleRegion.hasNumberString();
							haveCharField = charStyleRegion.hasFieldString();
							charStringIdx = charStyleRegion.getStringIndex();
							charStyleRegion.prepareParagraph();
							charStyleRegion.prepareCharacters();
						}
					}

					/*
					 * Get the field information 
					 */

					FieldStart fStart = generator.getFieldStart();
					FieldCode fCode = generator.getFieldCode();
					PageField pField = generator.getPageField();
					NumberField nField = generator.getNumberField();

					// The three substitute texts start empty, so later length checks treat a
					// missing value as absent.
					String fText = "";
					String pText = "";
					String nText = "";

					// Without a field start or field code, a page field writes the page entry's
					// text, a number field writes pageNumber in decimal, and any other node writes
					// its own text. An empty page text writes nothing.
					if (null == fStart && null == fCode)
					{
						if (null != pField)
						{
							if (null != this.charStyleSource && null != this.charStyleSource.getPageEntry())
							{
								pText = this.charStyleSource.getPageEntry().text;
							}
							if (pText.length() > 0)
							{
								this.appendText(pText);
							}
						}
						else if (null != nField)
						{
							nText = String.valueOf(this.pageNumber);
							if (nText.length() > 0)
							{
								this.appendText(nText);
							}
						}
						else
						{
							/*
							 * Write the inline text run  
							 */

							this.appendText(itemText);
						}
					}
					else
					{
						// With a field start or field code, the pooled string at charStringIdx is
						// used when the style has a number string, otherwise the field entry text.
						// When neither yields text nothing is written, and the node's own text is
						// not written either.
						if (haveCharNumber)
						{
							fText = TextUtil.getPooledString(charStringIdx);
						}
						else if (haveCharField && null != this.charStyleSource
								&& null != this.charStyleSource.getFieldEntry())
						{
							fText = this.charStyleSource.getFieldEntry().text;
						}
						if (fText.length() > 0)
						{
							this.appendText(fText);
						}
					}

					/*
					 * Write the text markup from the para's text layout 
					 */

					TextLayout textLayout = generator.getLayout();
					MarginSet margins = generator.getMargins();

					if (null != textLayout)
					{
						/*
						 * Make sure the layout has the correct length 
						 */

						textLayout.setLength(itemText.length());

						// The layout is cut against the text actually written. When a page or
						// number text replaced the node's text, the first character run and first
						// paragraph run are given that text's length so the cut covers it; page
						// text "12" sets both to 2. A field start or field code that produced no
						// text matches no branch and adds no formats.
						if ((null == fStart && null == fCode) || fText.length() <= 0)
						{
							if (null != pField && pText.length() > 0)
							{
								textLayout.characterRuns[0].length = pText.length();
								textLayout.paragraphRuns[0].length = pText.length();
								this.layoutCharacterRuns(inTable, styleType, pText, textLayout, listLevel);
								this.layoutParagraphRuns(inTable, styleType, pText, textLayout, margins, listLevel);
							}
							else if (null != nField && nText.length() > 0)
							{
								textLayout.characterRuns[0].length = nText.length();
								textLayout.paragraphRuns[0].length = nText.length();
								this.layoutCharacterRuns(inTable, styleType, nText, textLayout, listLevel);
								this.layoutParagraphRuns(inTable, styleType, nText, textLayout, margins, listLevel);
							}
							else if (null == pField && null == nField && null == fStart && null == fCode)
							{
								// Type 2 skips the character pass because layoutParagraphRuns
								// emits character formats itself for type 2; running both would
								// add them twice.
								if (2 != styleType)
									this.layoutCharacterRuns(inTable, styleType, itemText, textLayout, listLevel);

								this.layoutParagraphRuns(inTable, styleType, itemText, textLayout, margins, listLevel);
							}
						}
						else
						{
							// A field string is laid out the same way, with the first character
							// run and first paragraph run resized to its length.
							textLayout.characterRuns[0].length = fText.length();
							textLayout.paragraphRuns[0].length = fText.length();
							this.layoutCharacterRuns(inTable, styleType, fText, textLayout, listLevel);
							this.layoutParagraphRuns(inTable, styleType, fText, textLayout, margins, listLevel);
						}
					}
					else
					{
						// Without a layout, this path builds formats the same way as the entry
						// path's fallback, driven by styleType and the node's own run table.
						ParaPropsBuilder paragraphProps = new ParaPropsBuilder(this.fillTable, this.fontResolver);
						CharPropsBuilder charProps = new CharPropsBuilder(this.fillTable, this.fontResolver);

						LevelEntry[] levelProps = listLevel.levels;

						/*
						 * Is there an overriding set of formatting runs?  
						 */

						RunTable runTable = generator.getRunTable();
						// Each run in the table contributes one format pair from its level, keyed
						// at position minus one; out-of-range levels are skipped.
						if (null != runTable)
						{
							RunEntry[] formatRuns = runTable.getRuns();

							if (styleType >= 5)
							{
								for (int k = 0; k != formatRuns.length; k++)
								{
									RunEntry run = formatRuns[k];

									if (run.level < levelProps.length)
									{
										LevelEntry level = levelProps[run.level];
										int character = run.position;
										short realLevel = run.level;

										CharFormat charPropsStyle = charProps.build(realLevel, styleType,
												level.characterProps, this.zeroLevel, this.oneLevel, this.tableStyle);
										this.runProperties.put(charPropsStyle, character - 1);

										ParaFormat parPropsStyle = paragraphProps.build(realLevel, styleType,
												level.paragraphProps, this.zeroLevel, this.oneLevel, this.tableStyle);
										this.paragraphProperties.put(parPropsStyle, character - 1);
									}
								}
							}
							else
							{
								for (int k = 0; k != formatRuns.length; k++)
								{
									RunEntry run = formatRuns[k];

									if (run.level < levelProps.length)
									{
										LevelEntry level = levelProps[run.level];
										int character = run.position;
										short realLevel = run.level;

										CharFormat charPropsStyle = charProps.build(realLevel, styleType,
												level.characterProps, this.zeroLevel, this.oneLevel, this.tableStyle);
										this.runProperties.put(charPropsStyle, character - 1);

										ParaFormat parPropsStyle = paragraphProps.build(realLevel, styleType,
												level.paragraphProps, this.zeroLevel, this.oneLevel, this.tableStyle);
										this.paragraphProperties.put(parPropsStyle, character - 1);
									}
								}
							}
						}
						else
						{
							// Types outside the known set get empty formats over the whole text;
							// example: a 7-character text puts both empty formats at index 6.
							int textLengthS = itemText.length();
							if (6 != styleType && styleType != 0 && 5 != styleType && 7 != styleType
									&& 8 != styleType && 1 != styleType && 4 != styleType && 2 != styleType)
							{
								this.runProperties.put(new CharFormat(), textLengthS - 1);
								this.paragraphProperties.put(new ParaFormat(), textLengthS - 1);
							}
							else
							{
								/*
								 * Build using default text properties  
								 */

								LevelEntry level = listLevel.levels[0];

								// A single line without CR gets one pair built from level 0.
								if (!itemText.contains("\r"))
								{
									CharFormat charPropsStyle = charProps.build(0, styleType, level.characterProps,
											this.zeroLevel, this.oneLevel, this.tableStyle);
									this.runProperties.put(charPropsStyle, textLengthS - 1);
									ParaFormat parPropsStyle = paragraphProps.build(0, styleType,
											level.paragraphProps, this.zeroLevel, this.oneLevel, this.tableStyle);
									this.paragraphProperties.put(parPropsStyle, textLengthS - 1);
								}
								else if (itemText.endsWith("\r"))
								{
									// The suffix keeps trailing empty pieces, as in the entry
									// path, so each CR including the last ends its own line.
									String end = itemText + "ppt";
									String[] lines = end.split("\r");
									int currentLength = 0;

									int k = 0;
									while (k != lines.length - 1)
									{
										String line = lines[k] + "\r";
										int l = line.length();

										CharFormat charPropsStyle = charProps.build(0, styleType,
												level.characterProps, this.zeroLevel, this.oneLevel, this.tableStyle);
										this.runProperties.put(charPropsStyle, currentLength + l - 1);

										if ("\r".equals(line))
										{
											ParaFormat pX = new ParaFormat();
											pX.set(0xDA, BulletStyles.Empty.create());
											this.paragraphProperties.put(pX, currentLength + l - 1);
										}
										else
										{
											ParaFormat parPropsStyle = paragraphProps.build(0, styleType,
													level.paragraphProps, this.zeroLevel, this.oneLevel, this.tableStyle);
											this.paragraphProperties.put(parPropsStyle, currentLength + l - 1);
										}

										k++;
										currentLength += l;
									}
								}
								else
								{
									// Without a trailing CR, the last piece is taken as it is and
									// every other piece gets its CR back, so line lengths sum to
									// the text length.
									String[] lines = itemText.split("\r");
									int currentLength = 0;

									int k = 0;
									while (k != lines.length)
									{
										String line;
										if (k == lines.length - 1)
											line = lines[k];
										else
											line = lines[k] + "\r";

										int l = line.length();

										CharFormat charPropsStyle = charProps.build(0, styleType,
												level.characterProps, this.zeroLevel, this.oneLevel, this.tableStyle);
										this.runProperties.put(charPropsStyle, currentLength + l - 1);

										if ("\r".equals(line))
										{
											ParaFormat pX = new ParaFormat();
											pX.set(0xDA, BulletStyles.Empty.create());
											this.paragraphProperties.put(pX, currentLength + l - 1);
										}
										else
										{
											ParaFormat parPropsStyle = paragraphProps.build(0, styleType,
													level.paragraphProps, this.zeroLevel, this.oneLevel, this.tableStyle);
											this.paragraphProperties.put(parPropsStyle, currentLength + l - 1);
										}

										k++;
										currentLength += l;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Reports whether any list-table entry has format kind 1. It returns false when listTable is
	 * null or empty, and it rescans the table on every call from layoutParagraphRuns and
	 * buildParagraphProps.
	 */
	private boolean hasNumbering()
	{
		boolean ret = false;
		if (null != this.listTable)
		{
			ListEntry[] listEntries = this.listTable.entries;
			for (int k = 0; k != listEntries.length; k++)
			{
				if (1 == listEntries[k].format.kind)
				{
					return true;
				}
			}
			return ret;
		}
		return ret;
	}

	/*
	 * Splits the text into lines, each keeping its trailing CR
	 */

	private void layoutParagraphRuns(boolean isTable, int para, String entryText, TextLayout textLayout,
			MarginSet margins, ListLevel listLevel)
	{
		// Numbering anywhere in the list table, or paragraph type 2, takes the full path, which
		// also pairs pieces with character runs. Otherwise only paragraph runs and lines are
		// matched, and paragraph formats are emitted directly.
		if (hasNumbering() || 2 == para)
		{
			RunSpan[] runSpans = textLayout.paragraphRuns;
			CharRun[] charRuns = textLayout.characterRuns;
			// lines partitions the text exactly: every line except possibly the last ends in its
			// CR, and their lengths sum to the text length, which both cutting passes rely on.
			List<String> lines = new ArrayList<String>();

			if (!entryText.endsWith("\r"))
			{
				String[] stringArray = entryText.split("\r");

				int l = stringArray.length;
				for (int k = 0; k != l; k++)
				{
					lines.add(k == l - 1 ? stringArray[k] : stringArray[k] + "\r");
				}
			}
			else
			{
				// Same suffix device as in convertElement, so that a final CR, or several in a
				// row, still yields its own line.
				String end = entryText + "ppt";
				String[] stringArray = end.split("\r");
				int l = stringArray.length - 1;
				for (int k = 0; k != l; k++)
				{
					lines.add(stringArray[k] + "\r");
				}
			}

			// textRuns and styleRuns are two independent cuts of the same text by the same lines;
			// splitRuns is built from both afterwards.
			Vector<TextRun> textRuns = new Vector<TextRun>();
			Vector<StyleRun> styleRuns = new Vector<StyleRun>();
			Vector<SplitRun> splitRuns = new Vector<SplitRun>();

			/*
			 * Cut the text at paragraph run and line boundaries
			 */

			int position = 0;
			// runRemain and lineRemain hold the characters left in the current paragraph run and
			// the current line, with -1 meaning not yet started. A piece ends where the run or the
			// line ends first, and whichever ends has its index advanced.
			int runIdx = 0;
			int lineIdx = 0;
			int runRemain = -1;
			int lineRemain = -1;
			while (position <= entryText.length() && runIdx < runSpans.length && lineIdx < lines.size())
			{
				RunSpan run = runSpans[runIdx];
				String line = lines.get(lineIdx);
				int runLength = run.length;
				int length = line.length();
				// first is true only when both a run and a line start at this position; if their
				// lengths are also equal, the whole line is taken in one step.
				boolean first = runRemain == -1 && lineRemain == -1;
				if (runRemain == -1)
				{
					runRemain = runLength;
				}
				if (lineRemain == -1)
				{
					lineRemain = length;
				}
				int nextLineRemain;
				int nextRunRemain;
				match:
				{
					if (runLength == length && first)
					{
						runIdx++;
						lineIdx++;
						nextLineRemain = -1;
						nextRunRemain = -1;
					}
					else if (runRemain < runLength)
					{
						// The run is partly used: the piece ends at the nearer of the run end and
						// the line end, and the shorter remainder is subtracted from the longer
						// one.
						if (runRemain == lineRemain)
						{
							runIdx++;
							lineIdx++;
							nextRunRemain = -1;
							nextLineRemain = -1;
							length = runRemain;
						}
						else if (runRemain < lineRemain)
						{
							runIdx++;
							nextLineRemain = lineRemain - runRemain;
							nextRunRemain = -1;
							length = runRemain;
						}
						else
						{
							lineIdx++;
							nextLineRemain = -1;
							length = lineRemain;
							nextRunRemain = runRemain - lineRemain;
						}
					}
					else
					{
						// The run is fresh here, and lineRemain < length means the line is partly
						// used; the piece ends at the run end unless the line ends sooner.
						if (lineRemain < length)
						{
							if (runRemain == lineRemain)
							{
								runIdx++;
								lineIdx++;
								nextLineRemain = -1;
								length = lineRemain;
								nextRunRemain = -1;
								break match;
							}
							if (lineRemain >= runRemain)
							{
								runIdx++;
								nextLineRemain = lineRemain - runRemain;
								nextRunRemain = -1;
								length = runRemain;
								break match;
							}
						}
						else if (runRemain < lineRemain)
						{
							runIdx++;
							nextLineRemain = lineRemain - runRemain;
							nextRunRemain = -1;
							length = runRemain;
							break match;
						}
						// The line ends before the run: the rest of the line is taken, and the
						// run's remainder carries over to the next line.
						lineIdx++;
						nextLineRemain = -1;
						length = lineRemain;
						nextRunRemain = runRemain - lineRemain;
					}
				}
				// A piece reaching past the text end is shortened by one character so that
				// substring stays within the text. position still advances by the unshortened
				// length, which ends the loop.
				int end = position + length;
				if (end > entryText.length())
				{
					length--;
				}
				String matchText = entryText.substring(position, length + position);
				textRuns.add(new TextRun(matchText, run));
				position = end;
				runRemain = nextRunRemain;
				lineRemain = nextLineRemain;
			}

			/*
			 * Cut the text at character run and line boundaries
			 */

			int styleLineIdx = 0;
			// The second pass cuts the same lines by character runs using the same rules, updating
			// styleRemain and styleLineRemain in place rather than through next variables.
			int styleLineRemain = -1;
			int styleIdx = 0;
			int styleRemain = -1;
			int next;
			for (int k = 0; k <= entryText.length() && styleIdx < charRuns.length
					&& styleLineIdx < lines.size(); k = next)
			{
				CharRun charRun = charRuns[styleIdx];
				String line = lines.get(styleLineIdx);
				int styleLength = charRun.length;
				int length = line.length();
				boolean first = styleRemain == -1 && styleLineRemain == -1;
				if (styleRemain == -1)
				{
					styleRemain = styleLength;
				}
				if (styleLineRemain == -1)
				{
					styleLineRemain = length;
				}
				match:
				{
					if (styleLength == length && first)
					{
						styleIdx++;
						styleLineIdx++;
						styleRemain = -1;
						styleLineRemain = -1;
					}
					else if (styleRemain < styleLength)
					{
						if (styleRemain == styleLineRemain)
						{
							styleIdx++;
							styleLineIdx++;
							styleLineRemain = -1;
							length = styleRemain;
							styleRemain = -1;
						}
						else if (styleRemain < styleLineRemain)
						{
							styleIdx++;
							styleLineRemain -= styleRemain;
							length = styleRemain;
							styleRemain = -1;
						}
						else
						{
							styleLineIdx++;
							styleRemain -= styleLineRemain;
							length = styleLineRemain;
							styleLineRemain = -1;
						}
					}
					else
					{
						if (styleLineRemain < length)
						{
							if (styleRemain == styleLineRemain)
							{
								styleIdx++;
								styleLineIdx++;
								styleRemain = -1;
								length = styleLineRemain;
								styleLineRemain = -1;
								break match;
							}
							if (styleLineRemain >= styleRemain)
							{
								styleIdx++;
								styleLineRemain -= styleRemain;
								length = styleRemain;
								styleRemain = -1;
								break match;
							}
						}
						else if (styleRemain < styleLineRemain)
						{
							styleIdx++;
							styleLineRemain -= styleRemain;
							length = styleRemain;
							styleRemain = -1;
							break match;
						}
						styleLineIdx++;
						styleRemain -= styleLineRemain;
						length = styleLineRemain;
						styleLineRemain = -1;
					}
				}
				// next is taken before the one-character trim, so the loop still stops once next
				// passes the text end.
				next = k + length;
				if (next > entryText.length())
				{
					length--;
				}
				String matchText = entryText.substring(k, length + k);
				styleRuns.add(new StyleRun(matchText, charRun));
			}

			/*
			 * Pair every text run with the character run covering its end
			 */

			int textIdx = 0;
			// consumed counts the characters of style runs taken for the current text run; once it
			// equals the text run's length, the text run is paired with the last style run taken.
			// Example: text runs "ab" and "c\r" with style runs "a", "b" and "c\r". "ab" takes "a"
			// and "b" and pairs with the run of "b", and "c\r" then pairs with "c\r".
			int styleRunIdx = 0;
			int consumed = 0;
			while (textIdx < textRuns.size() && styleRunIdx <= styleRuns.size())
			{
				String text = textRuns.get(textIdx).text;
				int length = text.length();
				if (length == consumed)
				{
					splitRuns.add(new SplitRun(text, textRuns.get(textIdx).style, styleRuns.get(styleRunIdx - 1).style));
					textIdx++;
					consumed = 0;
					continue;
				}
				if (length > consumed)
				{
					String styleText = styleRuns.get(styleRunIdx).text;
					styleRunIdx++;
					consumed = styleText.length() + consumed;
				}
			}

			// c is the offset where the current split run starts in the text, so every put below
			// lands at a piece's last character.
			int c = 0;
			for (int k = 0; k != splitRuns.size(); k++)
			{
				String spRunText = splitRuns.get(k).text;

				// For type 2, a lone CR gets an empty-bullet paragraph format and an EmptyText
				// placeholder character format at its index. Other pieces get a paragraph format
				// and character formats split at CRs, with a Br placeholder format at each CR.
				if (2 == para)
				{
					if ("\r".equals(spRunText))
					{
						ParaFormat pX = new ParaFormat();
						pX.set(0xDA, BulletStyles.Empty.create());
						this.paragraphProperties.put(pX, c + 1 - 1);

						CharFormat crX = new CharFormat();
						crX.set(0x84, EnumValue.of(Placeholder.EmptyText));
						this.runProperties.put(crX, c + 1 - 1);
						c++;
					}
					else
					{
						this.buildParagraphProps(isTable, para, listLevel, c, spRunText.length(), splitRuns.get(k).style,
								splitRuns.get(k).charRun, margins);

						// Character formats here take their level from the paragraph run, not from
						// the character run.
						short levelIndex = splitRuns.get(k).style.level;

						if (spRunText.contains(TextUtil.CR))
						{
							if (spRunText.endsWith(TextUtil.CR))
							{
								// Example with c = 4 and piece "ab\r": the character format for
								// "ab" is keyed at 5, the Br format at 6, and temp ends at 7, one
								// past the piece.
								String end = spRunText + "ppt";
								String[] stringArray = end.split(TextUtil.CR);
								int l = stringArray.length;
								int temp = c;
								for (int n = 0; n != l - 1; n++)
								{
									if (stringArray[n].length() > 0)
										this.buildCharProps(isTable, levelIndex, para, listLevel, temp, stringArray[n]
												.length(), splitRuns.get(k).charRun);
									temp += stringArray[n].length();

									CharFormat crX = new CharFormat();
									crX.set(0x84, EnumValue.of(Placeholder.Br));
									this.runProperties.put(crX, temp + 1 - 1);
									temp += 1;
								}
							}
							else
							{
								// Without a trailing CR, a Br format follows every piece except
								// the last, so "ab\rc" at c = 0 gives keys 1, then Br at 2, then
								// 3.
								String[] stringArray = spRunText.split(TextUtil.CR);
								int l = stringArray.length;
								int temp = c;
								for (int n = 0; n != l; n++)
								{
									if (stringArray[n].length() > 0)
										this.buildCharProps(isTable, levelIndex, para, listLevel, temp, stringArray[n]
												.length(), splitRuns.get(k).charRun);

									temp += stringArray[n].length();

									if (n != l - 1)
									{
										CharFormat crX = new CharFormat();
										crX.set(0x84, EnumValue.of(Placeholder.Br));
										this.runProperties.put(crX, temp + 1 - 1);
										temp += 1;
									}
								}
							}
						}
						else
						{
							this.buildCharProps(isTable, levelIndex, para, listLevel, c, spRunText.length(),
									splitRuns.get(k).charRun);
						}
						c += spRunText.length();
					}
				}
				else if ("\r".equals(spRunText))
				{
					// For other types, a lone CR gets only the empty-bullet paragraph format;
					// convertElement has already run layoutCharacterRuns for these types, which
					// covers their character formats.
					ParaFormat pX = new ParaFormat();
					pX.set(0xDA, BulletStyles.Empty.create());
					this.paragraphProperties.put(pX, c + 1 - 1);
					c++;
				}
				else
				{
					this.buildParagraphProps(isTable, para, listLevel, c, spRunText.length(), splitRuns.get(k).style,
							splitRuns.get(k).charRun, margins);
					c += spRunText.length();
				}
			}
		}
		else
		{
			/*
			 * No numbering: only paragraph runs and lines are matched
			 */

			RunSpan[] runSpans = textLayout.paragraphRuns;

			// Same line split as the full path, so lines again sum to the text length.
			List<String> lines = new ArrayList<String>();
			if (!entryText.endsWith("\r"))
			{
				String[] stringArray = entryText.split("\r");

				int l = stringArray.length;
				for (int k = 0; k != l; k++)
				{
					lines.add(k == l - 1 ? stringArray[k] : stringArray[k] + "\r");
				}
			}
			else
			{
				String end = entryText + "ppt";
				String[] stringArray = end.split("\r");
				int l = stringArray.length - 1;
				for (int k = 0; k != l; k++)
				{
					lines.add(stringArray[k] + "\r");
				}
			}

			// Same run-and-line cutting as the first pass of the full path, but each piece is
			// emitted at once. A lone CR gets an empty-bullet paragraph format; anything else goes
			// to buildParagraphProps with no character run, so its bullet can never be a
			// list-table auto number.
			int position = 0;
			int lineIdx = 0;
			int runIdx = 0;
			int runRemain = -1;
			int lineRemain = -1;
			while (position <= entryText.length() && runIdx < runSpans.length && lineIdx < lines.size())
			{
				RunSpan run = runSpans[runIdx];
				String line = lines.get(lineIdx);
				int runLength = run.length;
				int length = line.length();
				boolean first = runRemain == -1 && lineRemain == -1;
				if (runRemain == -1)
				{
					runRemain = runLength;
				}
				if (lineRemain == -1)
				{
					lineRemain = length;
				}
				int nextRunRemain;
				int nextLineRemain;
				match:
				{
					if (runLength == length && first)
					{
						runIdx++;
						lineIdx++;
						nextRunRemain = -1;
						nextLineRemain = -1;
					}
					else if (runRemain < runLength)
					{
						if (runRemain == lineRemain)
						{
							runIdx++;
							lineIdx++;
							nextRunRemain = -1;
							nextLineRemain = -1;
							length = runRemain;
						}
						else if (runRemain < lineRemain)
						{
							runIdx++;
							nextLineRemain = lineRemain - runRemain;
							nextRunRemain = -1;
							length = runRemain;
						}
						else
						{
							lineIdx++;
							nextRunRemain = runRemain - lineRemain;
							nextLineRemain = -1;
							length = lineRemain;
						}
					}
					else
					{
						if (lineRemain < length)
						{
							if (runRemain == lineRemain)
							{
								runIdx++;
								lineIdx++;
								nextRunRemain = -1;
								nextLineRemain = -1;
								length = lineRemain;
								break match;
							}
							if (lineRemain >= runRemain)
							{
								runIdx++;
								nextLineRemain = lineRemain - runRemain;
								nextRunRemain = -1;
								length = runRemain;
								break match;
							}
						}
						else if (runRemain < lineRemain)
						{
							runIdx++;
							nextLineRemain = lineRemain - runRemain;
							nextRunRemain = -1;
							length = runRemain;
							break match;
						}
						lineIdx++;
						nextRunRemain = runRemain - lineRemain;
						nextLineRemain = -1;
						length = lineRemain;
					}
				}
				int end = position + length;
				if (end > entryText.length())
				{
					length--;
				}

				String matchText = entryText.substring(position, length + position);

				if ("\r".equals(matchText))
				{
					ParaFormat ppX = new ParaFormat();
					ppX.set(0xDA, BulletStyles.Empty.create());
					// position is the index of the CR itself, matching the last-character keying
					// used everywhere else.
					this.paragraphProperties.put(ppX, position + 1 - 1);
				}
				else
					this.buildParagraphProps(isTable, para, listLevel, position, matchText.length(), run, null, margins);

				lineRemain = nextLineRemain;
				runRemain = nextRunRemain;
				position = end;
			}
		}
	}

	/*
	 * Cuts the text at paragraph run and character run boundaries
	 * and emits the character properties of the pieces
	 */

	private void layoutCharacterRuns(boolean isTable, int para, String entryText, TextLayout textLayout,
			ListLevel listLevel)
	{
		// Walks paragraph runs and character runs side by side: each step ends at the nearer of
		// the two run ends, so every segment lies inside one paragraph run and one character run.
		// At the end of each step styleRemain holds the segment's length, and the carried
		// remainders go into the next step.
		RunSpan[] runSpans = textLayout.paragraphRuns;
		CharRun[] charRuns = textLayout.characterRuns;
		Vector<LayoutSegment> segments = new Vector<LayoutSegment>();
		int styleIdx = 0;
		int runRemain = -1;
		int styleRemain = -1;
		int runIdx = 0;
		int next;
		for (int position = 0; position <= entryText.length() && runIdx < runSpans.length
				&& styleIdx < charRuns.length; position = next)
		{
			RunSpan run = runSpans[runIdx];
			CharRun charRun = charRuns[styleIdx];
			int runLength = run.length;
			int styleLength = charRun.length;
			boolean first = runRemain == -1 && styleRemain == -1;
			if (runRemain == -1)
			{
				runRemain = runLength;
			}
			if (styleRemain == -1)
			{
				styleRemain = styleLength;
			}
			boolean leadingEdge;
			boolean trailingEdge;
			int nextRunRemain;
			int nextStyleRemain;
			// Example: paragraph runs of 5 and 3, character runs of 2 and 6, text of 8. Step one
			// ends the character run at 2, leaving 3 in the paragraph run. Step two ends the
			// paragraph run at 5, leaving 3 in the character run. Step three ends both at 8. The
			// segments are 0 to 2, 2 to 5 and 5 to 8.
			if (runLength == styleLength && first)
			{
				leadingEdge = false;
				trailingEdge = false;
				runIdx++;
				styleIdx++;
				nextRunRemain = -1;
				nextStyleRemain = -1;
				styleRemain = styleLength;
			}
			else if (runRemain < runLength)
			{
				// The paragraph run is partly used: the segment ends where either run ends first,
				// and the longer remainder carries over.
				leadingEdge = true;
				if (runRemain == styleRemain)
				{
					trailingEdge = false;
					runIdx++;
					styleIdx++;
					nextRunRemain = -1;
					nextStyleRemain = -1;
					styleRemain = runRemain;
				}
				else if (runRemain < styleRemain)
				{
					trailingEdge = true;
					runIdx++;
					nextStyleRemain = styleRemain - runRemain;
					nextRunRemain = -1;
					styleRemain = runRemain;
				}
				else
				{
					trailingEdge = false;
					styleIdx++;
					nextRunRemain = runRemain - styleRemain;
					nextStyleRemain = -1;
				}
			}
			else if (styleRemain < styleLength)
			{
				// The character run is partly used while the paragraph run is fresh; the same
				// nearer-end rule applies.
				trailingEdge = true;
				if (runRemain == styleRemain)
				{
					leadingEdge = false;
					runIdx++;
					styleIdx++;
					nextRunRemain = -1;
					nextStyleRemain = -1;
				}
				else if (styleRemain < runRemain)
				{
					leadingEdge = true;
					styleIdx++;
					nextRunRemain = runRemain - styleRemain;
					nextStyleRemain = -1;
				}
				else
				{
					leadingEdge = false;
					runIdx++;
					nextStyleRemain = styleRemain - runRemain;
					nextRunRemain = -1;
					styleRemain = runRemain;
				}
			}
			else if (runRemain < styleRemain)
			{
				// Both runs are fresh but of different lengths, and the paragraph run is shorter,
				// so it ends the segment and the rest of the character run carries over.
				leadingEdge = false;
				trailingEdge = true;
				runIdx++;
				nextStyleRemain = styleRemain - runRemain;
				nextRunRemain = -1;
				styleRemain = runRemain;
			}
			else
			{
				// The character run is the shorter fresh run: it ends the segment, and the rest of
				// the paragraph run carries over.
				leadingEdge = true;
				trailingEdge = false;
				styleIdx++;
				nextRunRemain = runRemain - styleRemain;
				nextStyleRemain = -1;
			}
			// As in layoutParagraphRuns, a segment reaching past the text end is trimmed by one
			// character, and next, taken beforehand, stops the loop.
			next = position + styleRemain;
			if (next > entryText.length())
			{
				styleRemain--;
			}
			String matchText = entryText.substring(position, position + styleRemain);
			segments.add(new LayoutSegment(matchText, position, styleRemain, run, charRun, leadingEdge, trailingEdge));
			styleRemain = nextStyleRemain;
			runRemain = nextRunRemain;
		}
		// All segments are emitted in one go, only after the whole walk has finished.
		this.emitSegmentList(isTable, para, listLevel, segments);
	}

	/*
	 * Writes the text, replacing each line break by a space
	 */

	private void appendText(String itemText)
	{
		// Writes the text with each CR replaced by one space, so the written text keeps its length
		// and every offset used as a property key matches it. Examples: "ab\rc" writes "ab c",
		// "ab\r" writes "ab " through the suffix split, and "\r\r" writes two spaces.
		int n = 0;
		if (itemText.contains(TextUtil.CR))
		{
			if (itemText.endsWith(TextUtil.CR))
			{
				String end = itemText + "ppt";
				String[] stringArray = end.split(TextUtil.CR);
				int l = stringArray.length;
				for (; n != l - 1; n++)
				{
					if (stringArray[n].length() > 0)
					{
						this.textWriter.write(stringArray[n]);
					}
					this.textWriter.write(String.valueOf((char) 0x20));
				}
				return;
			}

			// Without a trailing CR, a space is written between each pair of neighbouring pieces;
			// leading empty pieces still add their space, so "\rab" writes " ab".
			String[] stringArray = itemText.split(TextUtil.CR);
			int l = stringArray.length;
			for (; n != l; n++)
			{
				if (stringArray[n].length() > 0)
				{
					this.textWriter.write(stringArray[n]);
				}

				if (n != l - 1)
				{
					this.textWriter.write(String.valueOf((char) 0x20));
				}
			}
		}
		else
		{
			this.textWriter.write(itemText);
		}
	}

	/**
	 * Turns each non-empty segment into character formats. A segment without CR gets one format
	 * over its whole span. With CRs, each non-empty piece gets a format, and each CR gets its own
	 * format carrying a Br placeholder at the CR's index. Every format takes its level from the
	 * segment's paragraph run.
	 */
	private void emitSegmentList(boolean isTable, int para, ListLevel listLevel, Vector<LayoutSegment> segments)
	{
		for (int idx = 0; idx != segments.size(); idx++)
		{
			LayoutSegment seg = segments.get(idx);
			String itemText = seg.text;

			if (itemText.length() > 0)
			{
				short levelIndex = seg.run.level;

				if (itemText.contains(TextUtil.CR))
				{
					if (itemText.endsWith(TextUtil.CR))
					{
						// Example: a segment at 10 holding "ab\rc\r" gives "ab" keyed at 11, Br at
						// 12, "c" keyed at 13 and Br at 14.
						String end = itemText + "ppt";
						String[] stringArray = end.split(TextUtil.CR);
						int l = stringArray.length;
						int temp = seg.start;

						/*
						 * Process each string and add a break after it
						 */

						for (int n = 0; n != l - 1; n++)
						{
							if (stringArray[n].length() > 0)
								this.buildCharProps(isTable, levelIndex, para, listLevel, temp,
										stringArray[n].length(), seg.style);

							temp += stringArray[n].length();

							CharFormat crX = new CharFormat();
							crX.set(0x84, EnumValue.of(Placeholder.Br));
							this.runProperties.put(crX, temp + 1 - 1);

							temp += 1;
						}
						continue;
					}

					// Example: a segment at 10 holding "ab\rc" gives "ab" keyed at 11, Br at 12
					// and "c" keyed at 13, with no Br after the last piece.
					String[] stringArray = itemText.split(TextUtil.CR);
					int l = stringArray.length;
					int temp = seg.start;

					/*
					 * Process each string and add breaks between them
					 */

					for (int n = 0; n != l; n++)
					{
						if (stringArray[n].length() > 0)
							this.buildCharProps(isTable, levelIndex, para, listLevel, temp,
									stringArray[n].length(), seg.style);

						temp += stringArray[n].length();

						if (n != l - 1)
						{
							CharFormat crX = new CharFormat();
							crX.set(0x84, EnumValue.of(Placeholder.Br));
							this.runProperties.put(crX, temp + 1 - 1);

							temp += 1;
						}
					}
				}
				else
				{
					this.buildCharProps(isTable, levelIndex, para, listLevel, seg.start, seg.length, seg.style);
				}
			}
		}
	}

	/*
	 * Builds the paragraph properties of a segment, falling back on the
	 * list, zero, one, table and title levels by paragraph type
	 */

	private ParaFormat buildParagraphProps(boolean isTable, int para, ListLevel listLevel, int segmentStart,
			int segmentLength, RunSpan runSpan, CharRun charRun, MarginSet margins)
	{
		// Resolves every paragraph property of one piece, puts the format keyed at segmentStart +
		// segmentLength - 1, and also returns it. Each property comes from the paragraph run's own
		// props when set; otherwise a fallback chain chosen by para, and usually by isTable,
		// applies. The level entries are looked up first by the run's level.
		short level = runSpan.level;
		LevelProps listProps;
		// listProps is the list level's entry at the run's level, or null when listLevel is null
		// or the level is at or past its count.
		findList:
		{
			if (listLevel != null)
			{
				LevelEntry[] entries = listLevel.levels;
				for (int k = 0; k != listLevel.count; k++)
				{
					if (level == k)
					{
						listProps = entries[k].paragraphProps;
						break findList;
					}
				}
			}
			listProps = null;
		}
		LevelProps zeroProps;
		findZero:
		{
			// Only types 0 and 6 consult zeroLevel, and only at the run's own level.
			if ((6 == para || para == 0) && this.zeroLevel != null)
			{
				LevelEntry[] entries = this.zeroLevel.levels;
				for (int k = 0; k != this.zeroLevel.count; k++)
				{
					if (level == k)
					{
						zeroProps = entries[k].paragraphProps;
						break findZero;
					}
				}
			}
			zeroProps = null;
		}
		LevelProps oneBase = null;
		LevelProps oneProps;
		// Types 1, 5, 7 and 8 consult oneLevel: oneBase is its first entry whenever it has any,
		// and oneProps is the entry at the run's level or null. Example: level 2 with a count of 5
		// gives entries 0 and 2, while level 7 gives entry 0 and null.
		if ((5 == para || 7 == para || 8 == para || 1 == para) && this.oneLevel != null)
		{
			LevelEntry[] entries = this.oneLevel.levels;
			int k = 0;
			while (true)
			{
				if (k == this.oneLevel.count)
				{
					oneProps = null;
					break;
				}
				if (k == 0)
				{
					oneBase = entries[k].paragraphProps;
				}
				if (level == k)
				{
					oneProps = entries[k].paragraphProps;
					break;
				}
				k++;
			}
		}
		else
		{
			oneProps = null;
			oneBase = null;
		}
		LevelProps tableBase = null;
		LevelProps tableProps;
		// Type 4 does the same with tableStyle, giving a base entry at 0 and a level entry.
		if (4 == para && this.tableStyle != null)
		{
			LevelEntry[] entries = this.tableStyle.levels;
			int k = 0;
			while (true)
			{
				if (k == this.tableStyle.count)
				{
					tableProps = null;
					break;
				}
				if (k == 0)
				{
					tableBase = entries[k].paragraphProps;
				}
				if (level == k)
				{
					tableProps = entries[k].paragraphProps;
					break;
				}
				k++;
			}
		}
		else
		{
			tableBase = null;
			tableProps = null;
		}
		LevelProps titleProps = null;
		LevelProps titleBase = null;
		// Type 2 does the same with titleStyle.
		if (2 == para && this.titleStyle != null)
		{
			LevelEntry[] entries = this.titleStyle.levels;
			for (int k = 0; k != this.titleStyle.count; k++)
			{
				if (k == 0)
				{
					titleBase = entries[k].paragraphProps;
				}
				if (level == k)
				{
					titleProps = entries[k].paragraphProps;
					break;
				}
			}
		}
		LevelProps runProps = runSpan.props;
		ParaFormat paraFormat = new ParaFormat();
		short marginValue = 0;
		int startMargin;
		int indentMargin;
		// A MarginSet outside tables overrides everything else: the start comes from the
		// rightMarginN field and the indent from the leftMarginN field for levels 0 to 4, with 0
		// for any other level.
		if (margins != null && !isTable)
		{
			startMargin = getRightMargin(margins, level);
			indentMargin = getLeftMargin(margins, level);
		}
		else
		{
			// Otherwise the margin comes from the run. Failing that, tables walk the chain for the
			// paragraph type: list then zero for types 0 and 6; list, one and one base for types
			// 1, 5, 7 and 8; list, table and table base for type 4; list, title and title base for
			// type 2; list alone for the rest. Outside tables only types 4 and 2 fall back, and
			// any miss leaves 0.
			if (runProps.hasLeftMargin())
			{
				marginValue = runProps.leftMargin;
			}
			else if (isTable)
			{
				if (6 != para && para != 0)
				{
					if (5 != para && 7 != para && 8 != para && 1 != para)
					{
						if (4 == para)
						{
							if (listProps != null && listProps.hasLeftMargin())
							{
								marginValue = listProps.leftMargin;
							}
							else if (tableProps != null && tableProps.hasLeftMargin())
							{
								marginValue = tableProps.leftMargin;
							}
							else if (tableBase != null && tableBase.hasLeftMargin())
							{
								marginValue = tableBase.leftMargin;
							}
						}
						else if (2 == para)
						{
							if (listProps != null && listProps.hasLeftMargin())
							{
								marginValue = listProps.leftMargin;
							}
							else if (titleProps != null && titleProps.hasLeftMargin())
							{
								marginValue = titleProps.leftMargin;
							}
							else if (titleBase != null && titleBase.hasLeftMargin())
							{
								marginValue = titleBase.leftMargin;
							}
						}
						else if (listProps != null && listProps.hasLeftMargin())
						{
							marginValue = listProps.leftMargin;
						}
					}
					else if (listProps != null && listProps.hasLeftMargin())
					{
						marginValue = listProps.leftMargin;
					}
					else if (oneProps != null && oneProps.hasLeftMargin())
					{
						marginValue = oneProps.leftMargin;
					}
					else if (oneBase != null && oneBase.hasLeftMargin())
					{
						marginValue = oneBase.leftMargin;
					}
				}
				else if (listProps != null && listProps.hasLeftMargin())
				{
					marginValue = listProps.leftMargin;
				}
				else if (zeroProps != null && zeroProps.hasLeftMargin())
				{
					marginValue = zeroProps.leftMargin;
				}
			}
			else if (4 == para)
			{
				if (listProps != null && listProps.hasLeftMargin())
				{
					marginValue = listProps.leftMargin;
				}
				else if (tableProps != null && tableProps.hasLeftMargin())
				{
					marginValue = tableProps.leftMargin;
				}
				else if (tableBase != null && tableBase.hasLeftMargin())
				{
					marginValue = tableBase.leftMargin;
				}
			}
			else if (2 == para)
			{
				if (listProps != null && listProps.hasLeftMargin())
				{
					marginValue = listProps.leftMargin;
				}
				else if (titleProps != null && titleProps.hasLeftMargin())
				{
					marginValue = titleProps.leftMargin;
				}
				else if (titleBase != null && titleBase.hasLeftMargin())
				{
					marginValue = titleBase.leftMargin;
				}
			}
			// The indent follows the same order and defaults to 0; in every branch startMargin is
			// the margin found above.
			if (runProps.hasIndent())
			{
				short value = runProps.indent;
				startMargin = marginValue;
				indentMargin = value;
			}
			else if (isTable)
			{
				if (6 != para && para != 0)
				{
					if (5 != para && 7 != para && 8 != para && 1 != para)
					{
						if (4 == para)
						{
							if (listProps != null && listProps.hasIndent())
							{
								short value = listProps.indent;
								startMargin = marginValue;
								indentMargin = value;
							}
							else if (tableProps != null && tableProps.hasIndent())
							{
								short value = tableProps.indent;
								startMargin = marginValue;
								indentMargin = value;
							}
							else if (tableBase != null && tableBase.hasIndent())
							{
								short value = tableBase.indent;
								startMargin = marginValue;
								indentMargin = value;
							}
							else
							{
								startMargin = marginValue;
								indentMargin = 0;
							}
						}
						else if (2 == para)
						{
							if (listProps != null && listProps.hasIndent())
							{
								short value = listProps.indent;
								startMargin = marginValue;
								indentMargin = value;
							}
							else if (titleProps != null && titleProps.hasIndent())
							{
								short value = titleProps.indent;
								startMargin = marginValue;
								indentMargin = value;
							}
							else if (titleBase != null && titleBase.hasIndent())
							{
								short value = titleBase.indent;
								startMargin = marginValue;
								indentMargin = value;
							}
							else
							{
								startMargin = marginValue;
								indentMargin = 0;
							}
						}
						else if (listProps != null && listProps.hasIndent())
						{
							short value = listProps.indent;
							startMargin = marginValue;
							indentMargin = value;
						}
						else
						{
							startMargin = marginValue;
							indentMargin = 0;
						}
					}
					else if (listProps != null && listProps.hasIndent())
					{
						short value = listProps.indent;
						startMargin = marginValue;
						indentMargin = value;
					}
					else if (oneProps != null && oneProps.hasIndent())
					{
						short value = oneProps.indent;
						startMargin = marginValue;
						indentMargin = value;
					}
					else if (oneBase != null && oneBase.hasIndent())
					{
						short value = oneBase.indent;
						startMargin = marginValue;
						indentMargin = value;
					}
					else
					{
						startMargin = marginValue;
						indentMargin = 0;
					}
				}
				else if (listProps != null && listProps.hasIndent())
				{
					short value = listProps.indent;
					startMargin = marginValue;
					indentMargin = value;
				}
				else if (zeroProps != null && zeroProps.hasIndent())
				{
					short value = zeroProps.indent;
					startMargin = marginValue;
					indentMargin = value;
				}
				else
				{
					startMargin = marginValue;
					indentMargin = 0;
				}
			}
			else if (4 == para)
			{
				if (listProps != null && listProps.hasIndent())
				{
					short value = listProps.indent;
					startMargin = marginValue;
					indentMargin = value;
				}
				else if (tableProps != null && tableProps.hasIndent())
				{
					short value = tableProps.indent;
					startMargin = marginValue;
					indentMargin = value;
				}
				else if (tableBase != null && tableBase.hasIndent())
				{
					short value = tableBase.indent;
					startMargin = marginValue;
					indentMargin = value;
				}
				else
				{
					startMargin = marginValue;
					indentMargin = 0;
				}
			}
			else if (2 == para)
			{
				if (listProps != null && listProps.hasIndent())
				{
					short value = listProps.indent;
					startMargin = marginValue;
					indentMargin = value;
				}
				else if (titleProps != null && titleProps.hasIndent())
				{
					short value = titleProps.indent;
					startMargin = marginValue;
					indentMargin = value;
				}
				else if (titleBase != null && titleBase.hasIndent())
				{
					short value = titleBase.indent;
					startMargin = marginValue;
					indentMargin = value;
				}
				else
				{
					startMargin = marginValue;
					indentMargin = 0;
				}
			}
			else
			{
				startMargin = marginValue;
				indentMargin = 0;
			}
		}
		// The start and the indent minus the start are scaled by 914400/576 and truncated.
		// Example: a start of 288 becomes 457200, and an indent of 576 with that start also gives
		// 457200 under key 204. Key 203 takes the run's level.
		paraFormat.set(201, MeasureValue.of(2, (int) (startMargin / 576.0F * 914400.0F)));
		paraFormat.set(204, MeasureValue.of(2, (int) ((indentMargin - startMargin) / 576.0F * 914400.0F)));
		paraFormat.set(203, Angle.valueOf(level));
		// Alignment is set only when the run or, inside tables, a chain supplies it, with Center
		// as the default for types 0 and 6 and Left for the rest; outside tables, with no run
		// value, key 205 is left unset.
		if (runProps.hasAlignment())
		{
			paraFormat.set(205, EnumValue.of(TextUtil.toAlignment(runProps.alignment)));
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						TextAlignments.Horizontal alignment = TextAlignments.Horizontal.Left;
						if (listProps != null && listProps.hasAlignment())
						{
							alignment = TextUtil.toAlignment(listProps.alignment);
						}
						else if (tableProps != null && tableProps.hasAlignment())
						{
							alignment = TextUtil.toAlignment(tableProps.alignment);
						}
						else if (tableBase != null && tableBase.hasAlignment())
						{
							alignment = TextUtil.toAlignment(tableBase.alignment);
						}
						paraFormat.set(205, EnumValue.of(alignment));
					}
					else if (2 == para)
					{
						TextAlignments.Horizontal alignment = TextAlignments.Horizontal.Left;
						if (listProps != null && listProps.hasAlignment())
						{
							alignment = TextUtil.toAlignment(listProps.alignment);
						}
						else if (titleProps != null && titleProps.hasAlignment())
						{
							alignment = TextUtil.toAlignment(titleProps.alignment);
						}
						else if (titleBase != null && titleBase.hasAlignment())
						{
							alignment = TextUtil.toAlignment(titleBase.alignment);
						}
						paraFormat.set(205, EnumValue.of(alignment));
					}
					else
					{
						TextAlignments.Horizontal alignment = TextAlignments.Horizontal.Left;
						paraFormat.set(205, EnumValue.of(listProps != null && listProps.hasAlignment()
								? TextUtil.toAlignment(listProps.alignment) : alignment));
					}
				}
				else
				{
					TextAlignments.Horizontal alignment = TextAlignments.Horizontal.Left;
					if (listProps != null && listProps.hasAlignment())
					{
						alignment = TextUtil.toAlignment(listProps.alignment);
					}
					else if (oneProps != null && oneProps.hasAlignment())
					{
						alignment = TextUtil.toAlignment(oneProps.alignment);
					}
					else if (oneBase != null && oneBase.hasAlignment())
					{
						alignment = TextUtil.toAlignment(oneBase.alignment);
					}
					paraFormat.set(205, EnumValue.of(alignment));
				}
			}
			else
			{
				TextAlignments.Horizontal alignment = TextAlignments.Horizontal.Center;
				if (listProps != null && listProps.hasAlignment())
				{
					alignment = TextUtil.toAlignment(listProps.alignment);
				}
				else if (zeroProps != null && zeroProps.hasAlignment())
				{
					alignment = TextUtil.toAlignment(zeroProps.alignment);
				}
				paraFormat.set(205, EnumValue.of(alignment));
			}
		}
		// Default tab, text direction, east-Asian break, font alignment, Latin break and hanging
		// punctuation all follow the table chains only. Outside tables they keep their starting
		// defaults of 0, false, true, Automatic, true and false unless the run sets them.
		short defaultTab = 0;
		if (runProps.hasDefaultTab())
		{
			defaultTab = runProps.defaultTab;
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasDefaultTab())
						{
							defaultTab = listProps.defaultTab;
						}
						else if (tableProps != null && tableProps.hasDefaultTab())
						{
							defaultTab = tableProps.defaultTab;
						}
						else if (tableBase != null && tableBase.hasDefaultTab())
						{
							defaultTab = tableBase.defaultTab;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasDefaultTab())
						{
							defaultTab = listProps.defaultTab;
						}
						else if (titleProps != null && titleProps.hasDefaultTab())
						{
							defaultTab = titleProps.defaultTab;
						}
						else if (titleBase != null && titleBase.hasDefaultTab())
						{
							defaultTab = titleBase.defaultTab;
						}
					}
					else if (listProps != null && listProps.hasDefaultTab())
					{
						defaultTab = listProps.defaultTab;
					}
				}
				else if (listProps != null && listProps.hasDefaultTab())
				{
					defaultTab = listProps.defaultTab;
				}
				else if (oneProps != null && oneProps.hasDefaultTab())
				{
					defaultTab = oneProps.defaultTab;
				}
				else if (oneBase != null && oneBase.hasDefaultTab())
				{
					defaultTab = oneBase.defaultTab;
				}
			}
			else if (listProps != null && listProps.hasDefaultTab())
			{
				defaultTab = listProps.defaultTab;
			}
			else if (zeroProps != null && zeroProps.hasDefaultTab())
			{
				defaultTab = zeroProps.defaultTab;
			}
		}
		paraFormat.set(206, MeasureValue.of(2, defaultTab));
		// Text direction is true only when the chosen source holds the value 1.
		boolean textDirection = false;
		if (runProps.hasTextDirection())
		{
			textDirection = 1 == runProps.textDirection;
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasTextDirection())
						{
							textDirection = 1 == listProps.textDirection;
						}
						else if (tableProps != null && tableProps.hasTextDirection())
						{
							textDirection = 1 == tableProps.textDirection;
						}
						else if (tableBase != null && tableBase.hasTextDirection())
						{
							textDirection = 1 == tableBase.textDirection;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasTextDirection())
						{
							textDirection = 1 == listProps.textDirection;
						}
						else if (titleProps != null && titleProps.hasTextDirection())
						{
							textDirection = 1 == titleProps.textDirection;
						}
						else if (titleBase != null && titleBase.hasTextDirection())
						{
							textDirection = 1 == titleBase.textDirection;
						}
					}
					else if (listProps != null && listProps.hasTextDirection())
					{
						textDirection = 1 == listProps.textDirection;
					}
				}
				else if (listProps != null && listProps.hasTextDirection())
				{
					textDirection = 1 == listProps.textDirection;
				}
				else if (oneProps != null && oneProps.hasTextDirection())
				{
					textDirection = 1 == oneProps.textDirection;
				}
				else if (oneBase != null && oneBase.hasTextDirection())
				{
					textDirection = 1 == oneBase.textDirection;
				}
			}
			else if (listProps != null && listProps.hasTextDirection())
			{
				textDirection = 1 == listProps.textDirection;
			}
			else if (zeroProps != null && zeroProps.hasTextDirection())
			{
				textDirection = 1 == zeroProps.textDirection;
			}
		}
		paraFormat.set(207, BoolProperty.of(textDirection));
		// East-Asian break starts as true, so a missing value enables it.
		boolean eastAsianBreak = true;
		if (runProps.hasEastAsianBreak())
		{
			eastAsianBreak = runProps.isEastAsianBreak();
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasEastAsianBreak())
						{
							eastAsianBreak = listProps.isEastAsianBreak();
						}
						else if (tableProps != null && tableProps.hasEastAsianBreak())
						{
							eastAsianBreak = tableProps.isEastAsianBreak();
						}
						else if (tableBase != null && tableBase.hasEastAsianBreak())
						{
							eastAsianBreak = tableBase.isEastAsianBreak();
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasEastAsianBreak())
						{
							eastAsianBreak = listProps.isEastAsianBreak();
						}
						else if (titleProps != null && titleProps.hasEastAsianBreak())
						{
							eastAsianBreak = titleProps.isEastAsianBreak();
						}
						else if (titleBase != null && titleBase.hasEastAsianBreak())
						{
							eastAsianBreak = titleBase.isEastAsianBreak();
						}
					}
					else if (listProps != null && listProps.hasEastAsianBreak())
					{
						eastAsianBreak = listProps.isEastAsianBreak();
					}
				}
				else if (listProps != null && listProps.hasEastAsianBreak())
				{
					eastAsianBreak = listProps.isEastAsianBreak();
				}
				else if (oneProps != null && oneProps.hasEastAsianBreak())
				{
					eastAsianBreak = oneProps.isEastAsianBreak();
				}
				else if (oneBase != null && oneBase.hasEastAsianBreak())
				{
					eastAsianBreak = oneBase.isEastAsianBreak();
				}
			}
			else if (listProps != null && listProps.hasEastAsianBreak())
			{
				eastAsianBreak = listProps.isEastAsianBreak();
			}
			else if (zeroProps != null && zeroProps.hasEastAsianBreak())
			{
				eastAsianBreak = zeroProps.isEastAsianBreak();
			}
		}
		paraFormat.set(208, BoolProperty.of(eastAsianBreak));
		// Font alignment stays Automatic unless the run or a table chain supplies a value, which
		// TextUtil then converts.
		TextAlignments.FontAlign fontAlignment = TextAlignments.FontAlign.Automatic;
		if (runProps.hasFontAlignment())
		{
			fontAlignment = TextUtil.toFontAlignment(runProps.fontAlignment);
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasFontAlignment())
						{
							fontAlignment = TextUtil.toFontAlignment(listProps.fontAlignment);
						}
						else if (tableProps != null && tableProps.hasFontAlignment())
						{
							fontAlignment = TextUtil.toFontAlignment(tableProps.fontAlignment);
						}
						else if (tableBase != null && tableBase.hasFontAlignment())
						{
							fontAlignment = TextUtil.toFontAlignment(tableBase.fontAlignment);
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasFontAlignment())
						{
							fontAlignment = TextUtil.toFontAlignment(listProps.fontAlignment);
						}
						else if (titleProps != null && titleProps.hasFontAlignment())
						{
							fontAlignment = TextUtil.toFontAlignment(titleProps.fontAlignment);
						}
						else if (titleBase != null && titleBase.hasFontAlignment())
						{
							fontAlignment = TextUtil.toFontAlignment(titleBase.fontAlignment);
						}
					}
					else if (listProps != null && listProps.hasFontAlignment())
					{
						fontAlignment = TextUtil.toFontAlignment(listProps.fontAlignment);
					}
				}
				else if (listProps != null && listProps.hasFontAlignment())
				{
					fontAlignment = TextUtil.toFontAlignment(listProps.fontAlignment);
				}
				else if (oneProps != null && oneProps.hasFontAlignment())
				{
					fontAlignment = TextUtil.toFontAlignment(oneProps.fontAlignment);
				}
				else if (oneBase != null && oneBase.hasFontAlignment())
				{
					fontAlignment = TextUtil.toFontAlignment(oneBase.fontAlignment);
				}
			}
			else if (listProps != null && listProps.hasFontAlignment())
			{
				fontAlignment = TextUtil.toFontAlignment(listProps.fontAlignment);
			}
			else if (zeroProps != null && zeroProps.hasFontAlignment())
			{
				fontAlignment = TextUtil.toFontAlignment(zeroProps.fontAlignment);
			}
		}
		paraFormat.set(209, EnumValue.of(fontAlignment));
		// Latin break starts as true, like the east-Asian break.
		boolean latinBreak = true;
		if (runProps.hasLatinBreak())
		{
			latinBreak = runProps.isLatinBreak();
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasLatinBreak())
						{
							latinBreak = listProps.isLatinBreak();
						}
						else if (tableProps != null && tableProps.hasLatinBreak())
						{
							latinBreak = tableProps.isLatinBreak();
						}
						else if (tableBase != null && tableBase.hasLatinBreak())
						{
							latinBreak = tableBase.isLatinBreak();
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasLatinBreak())
						{
							latinBreak = listProps.isLatinBreak();
						}
						else if (titleProps != null && titleProps.hasLatinBreak())
						{
							latinBreak = titleProps.isLatinBreak();
						}
						else if (titleBase != null && titleBase.hasLatinBreak())
						{
							latinBreak = titleBase.isLatinBreak();
						}
					}
					else if (listProps != null && listProps.hasLatinBreak())
					{
						latinBreak = listProps.isLatinBreak();
					}
				}
				else if (listProps != null && listProps.hasLatinBreak())
				{
					latinBreak = listProps.isLatinBreak();
				}
				else if (oneProps != null && oneProps.hasLatinBreak())
				{
					latinBreak = oneProps.isLatinBreak();
				}
				else if (oneBase != null && oneBase.hasLatinBreak())
				{
					latinBreak = oneBase.isLatinBreak();
				}
			}
			else if (listProps != null && listProps.hasLatinBreak())
			{
				latinBreak = listProps.isLatinBreak();
			}
			else if (zeroProps != null && zeroProps.hasLatinBreak())
			{
				latinBreak = zeroProps.isLatinBreak();
			}
		}
		paraFormat.set(210, BoolProperty.of(latinBreak));
		// Hanging punctuation starts as false.
		boolean hangingPunctuation = false;
		if (runProps.hasHangingPunctuation())
		{
			hangingPunctuation = runProps.isHangingPunctuation();
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasHangingPunctuation())
						{
							hangingPunctuation = listProps.isHangingPunctuation();
						}
						else if (tableProps != null && tableProps.hasHangingPunctuation())
						{
							hangingPunctuation = tableProps.isHangingPunctuation();
						}
						else if (tableBase != null && tableBase.hasHangingPunctuation())
						{
							hangingPunctuation = tableBase.isHangingPunctuation();
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasHangingPunctuation())
						{
							hangingPunctuation = listProps.isHangingPunctuation();
						}
						else if (titleProps != null && titleProps.hasHangingPunctuation())
						{
							hangingPunctuation = titleProps.isHangingPunctuation();
						}
						else if (titleBase != null && titleBase.hasHangingPunctuation())
						{
							hangingPunctuation = titleBase.isHangingPunctuation();
						}
					}
					else if (listProps != null && listProps.hasHangingPunctuation())
					{
						hangingPunctuation = listProps.isHangingPunctuation();
					}
				}
				else if (listProps != null && listProps.hasHangingPunctuation())
				{
					hangingPunctuation = listProps.isHangingPunctuation();
				}
				else if (oneProps != null && oneProps.hasHangingPunctuation())
				{
					hangingPunctuation = oneProps.isHangingPunctuation();
				}
				else if (oneBase != null && oneBase.hasHangingPunctuation())
				{
					hangingPunctuation = oneBase.isHangingPunctuation();
				}
			}
			else if (listProps != null && listProps.hasHangingPunctuation())
			{
				hangingPunctuation = listProps.isHangingPunctuation();
			}
			else if (zeroProps != null && zeroProps.hasHangingPunctuation())
			{
				hangingPunctuation = zeroProps.isHangingPunctuation();
			}
		}
		paraFormat.set(211, BoolProperty.of(hangingPunctuation));
		// Line spacing also has fallbacks outside tables: type 4 uses table then table base, type
		// 2 title then title base, and types 1 and 7 one then one base; types 5, 8 and others stay
		// 0. Space before and space after below follow the same rules.
		short lineSpacing = 0;
		if (runProps.hasLineSpacing())
		{
			lineSpacing = runProps.lineSpacing;
		}
		else if (isTable)
		{
			if (para != 0 && 6 != para)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasLineSpacing())
						{
							lineSpacing = listProps.lineSpacing;
						}
						else if (tableProps != null && tableProps.hasLineSpacing())
						{
							lineSpacing = tableProps.lineSpacing;
						}
						else if (tableBase != null && tableBase.hasLineSpacing())
						{
							lineSpacing = tableBase.lineSpacing;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasLineSpacing())
						{
							lineSpacing = listProps.lineSpacing;
						}
						else if (titleProps != null && titleProps.hasLineSpacing())
						{
							lineSpacing = titleProps.lineSpacing;
						}
						else if (titleBase != null && titleBase.hasLineSpacing())
						{
							lineSpacing = titleBase.lineSpacing;
						}
					}
					else if (listProps != null && listProps.hasLineSpacing())
					{
						lineSpacing = listProps.lineSpacing;
					}
				}
				else if (listProps != null && listProps.hasLineSpacing())
				{
					lineSpacing = listProps.lineSpacing;
				}
				else if (oneProps != null && oneProps.hasLineSpacing())
				{
					lineSpacing = oneProps.lineSpacing;
				}
				else if (oneBase != null && oneBase.hasLineSpacing())
				{
					lineSpacing = oneBase.lineSpacing;
				}
			}
			else if (listProps != null && listProps.hasLineSpacing())
			{
				lineSpacing = listProps.lineSpacing;
			}
			else if (zeroProps != null && zeroProps.hasLineSpacing())
			{
				lineSpacing = zeroProps.lineSpacing;
			}
		}
		else if (7 != para && 1 != para)
		{
			if (4 == para)
			{
				if (tableProps != null && tableProps.hasLineSpacing())
				{
					lineSpacing = tableProps.lineSpacing;
				}
				else if (tableBase != null && tableBase.hasLineSpacing())
				{
					lineSpacing = tableBase.lineSpacing;
				}
			}
			else if (2 == para)
			{
				if (titleProps != null && titleProps.hasLineSpacing())
				{
					lineSpacing = titleProps.lineSpacing;
				}
				else if (titleBase != null && titleBase.hasLineSpacing())
				{
					lineSpacing = titleBase.lineSpacing;
				}
			}
		}
		else if (oneProps != null && oneProps.hasLineSpacing())
		{
			lineSpacing = oneProps.lineSpacing;
		}
		else if (oneBase != null && oneBase.hasLineSpacing())
		{
			lineSpacing = oneBase.lineSpacing;
		}
		// A negative value is written as kind 3 of -(value / 8 * 100) with integer division, so
		// -44 gives -5 and then 500. A zero or positive value is written as kind 1 times 1000, so
		// 120 gives 120000.
		if (lineSpacing < 0)
		{
			paraFormat.set(212, MeasureValue.of(3, -(lineSpacing / 8 * 100)));
		}
		else
		{
			paraFormat.set(212, MeasureValue.of(1, lineSpacing * 1000));
		}
		short spaceBefore = 0;
		if (runProps.hasSpaceBefore())
		{
			spaceBefore = runProps.spaceBefore;
		}
		else if (isTable)
		{
			if (para != 0 && 6 != para)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasSpaceBefore())
						{
							spaceBefore = listProps.spaceBefore;
						}
						else if (tableProps != null && tableProps.hasSpaceBefore())
						{
							spaceBefore = tableProps.spaceBefore;
						}
						else if (tableBase != null && tableBase.hasSpaceBefore())
						{
							spaceBefore = tableBase.spaceBefore;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasSpaceBefore())
						{
							spaceBefore = listProps.spaceBefore;
						}
						else if (titleProps != null && titleProps.hasSpaceBefore())
						{
							spaceBefore = titleProps.spaceBefore;
						}
						else if (titleBase != null && titleBase.hasSpaceBefore())
						{
							spaceBefore = titleBase.spaceBefore;
						}
					}
					else if (listProps != null && listProps.hasSpaceBefore())
					{
						spaceBefore = listProps.spaceBefore;
					}
				}
				else if (listProps != null && listProps.hasSpaceBefore())
				{
					spaceBefore = listProps.spaceBefore;
				}
				else if (oneProps != null && oneProps.hasSpaceBefore())
				{
					spaceBefore = oneProps.spaceBefore;
				}
				else if (oneBase != null && oneBase.hasSpaceBefore())
				{
					spaceBefore = oneBase.spaceBefore;
				}
			}
			else if (listProps != null && listProps.hasSpaceBefore())
			{
				spaceBefore = listProps.spaceBefore;
			}
			else if (zeroProps != null && zeroProps.hasSpaceBefore())
			{
				spaceBefore = zeroProps.spaceBefore;
			}
		}
		else if (7 != para && 1 != para)
		{
			if (4 == para)
			{
				if (tableProps != null && tableProps.hasSpaceBefore())
				{
					spaceBefore = tableProps.spaceBefore;
				}
				else if (tableBase != null && tableBase.hasSpaceBefore())
				{
					spaceBefore = tableBase.spaceBefore;
				}
			}
			else if (2 == para)
			{
				if (titleProps != null && titleProps.hasSpaceBefore())
				{
					spaceBefore = titleProps.spaceBefore;
				}
				else if (titleBase != null && titleBase.hasSpaceBefore())
				{
					spaceBefore = titleBase.spaceBefore;
				}
			}
		}
		else if (oneProps != null && oneProps.hasSpaceBefore())
		{
			spaceBefore = oneProps.spaceBefore;
		}
		else if (oneBase != null && oneBase.hasSpaceBefore())
		{
			spaceBefore = oneBase.spaceBefore;
		}
		// Space before uses the same two-way conversion; -16 gives 200 as kind 3.
		if (spaceBefore < 0)
		{
			paraFormat.set(213, MeasureValue.of(3, -(spaceBefore / 8 * 100)));
		}
		else
		{
			paraFormat.set(213, MeasureValue.of(1, spaceBefore * 1000));
		}
		short spaceAfter = 0;
		if (runProps.hasSpaceAfter())
		{
			spaceAfter = runProps.spaceAfter;
		}
		else if (isTable)
		{
			if (para != 0 && 6 != para)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasSpaceAfter())
						{
							spaceAfter = listProps.spaceAfter;
						}
						else if (tableProps != null && tableProps.hasSpaceAfter())
						{
							spaceAfter = tableProps.spaceAfter;
						}
						else if (tableBase != null && tableBase.hasSpaceAfter())
						{
							spaceAfter = tableBase.spaceAfter;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasSpaceAfter())
						{
							spaceAfter = listProps.spaceAfter;
						}
						else if (titleProps != null && titleProps.hasSpaceAfter())
						{
							spaceAfter = titleProps.spaceAfter;
						}
						else if (titleBase != null && titleBase.hasSpaceAfter())
						{
							spaceAfter = titleBase.spaceAfter;
						}
					}
					else if (listProps != null && listProps.hasSpaceAfter())
					{
						spaceAfter = listProps.spaceAfter;
					}
				}
				else if (listProps != null && listProps.hasSpaceAfter())
				{
					spaceAfter = listProps.spaceAfter;
				}
				else if (oneProps != null && oneProps.hasSpaceAfter())
				{
					spaceAfter = oneProps.spaceAfter;
				}
				else if (oneBase != null && oneBase.hasSpaceAfter())
				{
					spaceAfter = oneBase.spaceAfter;
				}
			}
			else if (listProps != null && listProps.hasSpaceAfter())
			{
				spaceAfter = listProps.spaceAfter;
			}
			else if (zeroProps != null && zeroProps.hasSpaceAfter())
			{
				spaceAfter = zeroProps.spaceAfter;
			}
		}
		else if (7 != para && 1 != para)
		{
			if (4 == para)
			{
				if (tableProps != null && tableProps.hasSpaceAfter())
				{
					spaceAfter = tableProps.spaceAfter;
				}
				else if (tableBase != null && tableBase.hasSpaceAfter())
				{
					spaceAfter = tableBase.spaceAfter;
				}
			}
			else if (2 == para)
			{
				if (titleProps != null && titleProps.hasSpaceAfter())
				{
					spaceAfter = titleProps.spaceAfter;
				}
				else if (titleBase != null && titleBase.hasSpaceAfter())
				{
					spaceAfter = titleBase.spaceAfter;
				}
			}
		}
		else if (oneProps != null && oneProps.hasSpaceAfter())
		{
			spaceAfter = oneProps.spaceAfter;
		}
		else if (oneBase != null && oneBase.hasSpaceAfter())
		{
			spaceAfter = oneBase.spaceAfter;
		}
		// Space after uses the same conversion; 0 is written as kind 1 with value 0.
		if (spaceAfter < 0)
		{
			paraFormat.set(214, MeasureValue.of(3, -(spaceAfter / 8 * 100)));
		}
		else
		{
			paraFormat.set(214, MeasureValue.of(1, spaceAfter * 1000));
		}

		/*
		 * Bullet character or auto number, its color, size and font
		 */

		ColorValue bulletColor = ColorValue.ofScheme(SchemeColors.Slot.TextColor);
		// The bullet starts with the scheme text color, size 100, no character and NoneBullet;
		// these defaults survive wherever no branch below overrides them.
		short bulletSize = 100;
		Character character = null;
		BulletType bulletType = BulletType.NoneBullet;
		BulletStyles.Numbered numberedBullet;
		BulletStyles.Symbol charBullet;
		short bulletFont;
		// A run marked as bulleted first looks up its list format from the character run's list
		// index. Inside tables the index is read without checking hasListIndex; outside tables it
		// is read only when present. A null charRun, charProps or listTable leaves no list format.
		if (runProps.hasBulletFlags() && runProps.isBulleted())
		{
			ListFormat listFormat;
			CharProps charProps;
			if (charRun != null)
			{
				charProps = charRun.props;
				if (isTable)
				{
					if (charProps != null)
					{
						short listIndex = charProps.getListIndex();
						if (this.listTable != null)
						{
							listFormat = this.listTable.entries[listIndex].format;
						}
						else
						{
							listFormat = null;
						}
					}
					else
					{
						listFormat = null;
					}
				}
				else if (charProps != null && charProps.hasListIndex())
				{
					short listIndex = charProps.getListIndex();
					if (this.listTable != null)
					{
						listFormat = this.listTable.entries[listIndex].format;
					}
					else
					{
						listFormat = null;
					}
				}
				else
				{
					listFormat = null;
				}
			}
			else
			{
				listFormat = null;
				charProps = null;
			}
			// With numbering present and an enabled kind 1 list format, the bullet is an auto
			// number using the format's scheme and start, or ArabicPeriod from 1 when the format
			// has no numbering style.
			if (charRun != null && hasNumbering() && listFormat != null && listFormat.isEnabled() && 1 == listFormat.kind)
			{
				if (charProps != null && this.listTable != null && listFormat != null && listFormat.isEnabled())
				{
					boolean numbered = 1 == listFormat.kind;
					NumberScheme scheme = NumberScheme.ArabicPeriod;
					if (numbered)
					{
						short startAt;
						if (listFormat.hasNumbering())
						{
							NumberingStyle numbering = listFormat.numbering;
							scheme = TextUtil.toNumberScheme(numbering.scheme);
							startAt = numbering.startAt;
						}
						else
						{
							startAt = 1;
						}
						bulletType = BulletType.AutoNumberBullet;
						numberedBullet = BulletStyles.Numbered.create(scheme, startAt);
						charBullet = null;
						character = null;
					}
					else
					{
						numberedBullet = null;
						charBullet = null;
						character = null;
					}
				}
				else
				{
					numberedBullet = null;
					charBullet = null;
					character = null;
				}
			}
			else
			{
				// Otherwise the bullet character comes from the run. For types other than 1, 5, 7
				// and 8 it then comes from list, table and table base for type 4, list, title and
				// title base for type 2, or list alone for the rest. Those four types use list,
				// one and one base. This chain does not depend on isTable, and a character found
				// makes a CharBullet.
				if (runProps.hasBulletChar())
				{
					character = (char) runProps.bulletChar;
				}
				else if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasBulletChar())
						{
							character = (char) listProps.bulletChar;
						}
						else if (tableProps != null && tableProps.hasBulletChar())
						{
							character = (char) tableProps.bulletChar;
						}
						else if (tableBase != null && tableBase.hasBulletChar())
						{
							character = (char) tableBase.bulletChar;
						}
						else
						{
							character = null;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasBulletChar())
						{
							character = (char) listProps.bulletChar;
						}
						else if (titleProps != null && titleProps.hasBulletChar())
						{
							character = (char) titleProps.bulletChar;
						}
						else if (titleBase != null && titleBase.hasBulletChar())
						{
							character = (char) titleBase.bulletChar;
						}
						else
						{
							character = null;
						}
					}
					else if (listProps != null && listProps.hasBulletChar())
					{
						character = (char) listProps.bulletChar;
					}
					else
					{
						character = null;
					}
				}
				else if (listProps != null && listProps.hasBulletChar())
				{
					character = (char) listProps.bulletChar;
				}
				else if (oneProps != null && oneProps.hasBulletChar())
				{
					character = (char) oneProps.bulletChar;
				}
				else if (oneBase != null && oneBase.hasBulletChar())
				{
					character = (char) oneBase.bulletChar;
				}
				else
				{
					character = null;
				}
				if (character != null)
				{
					bulletType = BulletType.CharBullet;
					charBullet = BulletStyles.Symbol.create(character.charValue());
					numberedBullet = null;
				}
				else
				{
					numberedBullet = null;
					charBullet = null;
				}
			}
			// Bullet color is taken from the run only when it both has a color and uses it; a run
			// that has one without using it keeps the scheme default. Inside tables, types 4 and 2
			// use their chains, types 5, 7 and 8 use list, one and one base, and every other type
			// keeps the default.
			if (runProps.hasBulletColor())
			{
				if (runProps.usesBulletColor())
				{
					bulletColor = ColorValue.ofRgb(resolveColor(runProps.bulletColor.getValue()).getRGB());
				}
			}
			else if (isTable)
			{
				if (5 != para && 7 != para && 8 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(listProps.bulletColor.getValue()).getRGB());
						}
						else if (tableProps != null && tableProps.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(tableProps.bulletColor.getValue()).getRGB());
						}
						else if (tableBase != null && tableBase.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(tableBase.bulletColor.getValue()).getRGB());
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(listProps.bulletColor.getValue()).getRGB());
						}
						else if (titleProps != null && titleProps.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(titleProps.bulletColor.getValue()).getRGB());
						}
						else if (titleBase != null && titleBase.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(titleBase.bulletColor.getValue()).getRGB());
						}
					}
				}
				else if (listProps != null && listProps.hasBulletColor())
				{
					bulletColor = ColorValue.ofRgb(resolveColor(listProps.bulletColor.getValue()).getRGB());
				}
				else if (oneProps != null && oneProps.hasBulletColor())
				{
					bulletColor = ColorValue.ofRgb(resolveColor(oneProps.bulletColor.getValue()).getRGB());
				}
				else if (oneBase != null && oneBase.hasBulletColor())
				{
					bulletColor = ColorValue.ofRgb(resolveColor(oneBase.bulletColor.getValue()).getRGB());
				}
			}
			// Bullet size follows the same pattern, with 100 as the fallback, including when the
			// run has a size but does not use it; outside tables it is always 100 unless the run
			// supplies it.
			if (runProps.hasBulletSize())
			{
				if (runProps.usesBulletSize())
				{
					bulletSize = runProps.bulletSize;
				}
				else
				{
					bulletSize = 100;
				}
			}
			else if (isTable)
			{
				if (5 != para && 7 != para && 8 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasBulletSize())
						{
							bulletSize = listProps.bulletSize;
						}
						else if (tableProps != null && tableProps.hasBulletSize())
						{
							bulletSize = tableProps.bulletSize;
						}
						else if (tableBase != null && tableBase.hasBulletSize())
						{
							bulletSize = tableBase.bulletSize;
						}
						else
						{
							bulletSize = 100;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasBulletSize())
						{
							bulletSize = listProps.bulletSize;
						}
						else if (titleProps != null && titleProps.hasBulletSize())
						{
							bulletSize = titleProps.bulletSize;
						}
						else if (titleBase != null && titleBase.hasBulletSize())
						{
							bulletSize = titleBase.bulletSize;
						}
						else
						{
							bulletSize = 100;
						}
					}
					else
					{
						bulletSize = 100;
					}
				}
				else if (listProps != null && listProps.hasBulletSize())
				{
					bulletSize = listProps.bulletSize;
				}
				else if (oneProps != null && oneProps.hasBulletSize())
				{
					bulletSize = oneProps.bulletSize;
				}
				else if (oneBase != null && oneBase.hasBulletSize())
				{
					bulletSize = oneBase.bulletSize;
				}
				else
				{
					bulletSize = 100;
				}
			}
			else
			{
				bulletSize = 100;
			}
			// Bullet font follows the same pattern, falling back to index 0.
			if (runProps.hasBulletFont())
			{
				if (runProps.usesBulletFont())
				{
					bulletFont = runProps.bulletFont;
				}
				else
				{
					bulletFont = 0;
				}
			}
			else if (isTable)
			{
				if (5 != para && 7 != para && 8 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasBulletFont())
						{
							bulletFont = listProps.bulletFont;
						}
						else if (tableProps != null && tableProps.hasBulletFont())
						{
							bulletFont = tableProps.bulletFont;
						}
						else if (tableBase != null && tableBase.hasBulletFont())
						{
							bulletFont = tableBase.bulletFont;
						}
						else
						{
							bulletFont = 0;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasBulletFont())
						{
							bulletFont = listProps.bulletFont;
						}
						else if (titleProps != null && titleProps.hasBulletFont())
						{
							bulletFont = titleProps.bulletFont;
						}
						else if (titleBase != null && titleBase.hasBulletFont())
						{
							bulletFont = titleBase.bulletFont;
						}
						else
						{
							bulletFont = 0;
						}
					}
					else
					{
						bulletFont = 0;
					}
				}
				else if (listProps != null && listProps.hasBulletFont())
				{
					bulletFont = listProps.bulletFont;
				}
				else if (oneProps != null && oneProps.hasBulletFont())
				{
					bulletFont = oneProps.bulletFont;
				}
				else if (oneBase != null && oneBase.hasBulletFont())
				{
					bulletFont = oneBase.bulletFont;
				}
				else
				{
					bulletFont = 0;
				}
			}
			else
			{
				bulletFont = 0;
			}
		}
		else
		{
			// For a run inside a table that is not marked as bulleted: a run with any bullet
			// flags, or types 0 and 6, gets no bullet. Types 4 and 2 copy character, color, size
			// and font from their table or title chain, and types 1, 7 and 8 from one then one
			// base, skipping a color of value 0. Other types, including 5, copy from listProps
			// when it has bullet flags.
			if (isTable)
			{
				if (runProps.hasBulletFlags() || para == 0 || 6 == para)
				{
					character = null;
					bulletFont = 0;
					bulletSize = 100;
				}
				else if (7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (tableProps != null && tableProps.hasBulletChar())
						{
							character = (char) tableProps.bulletChar;
						}
						else if (tableBase != null && tableBase.hasBulletChar())
						{
							character = (char) tableBase.bulletChar;
						}
						if (tableProps != null && tableProps.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(tableProps.bulletColor.getValue()).getRGB());
						}
						else if (tableBase != null && tableBase.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(tableBase.bulletColor.getValue()).getRGB());
						}
						if (tableProps != null && tableProps.hasBulletSize())
						{
							bulletSize = tableProps.bulletSize;
						}
						else if (tableBase != null && tableBase.hasBulletSize())
						{
							bulletSize = tableBase.bulletSize;
						}
						if (tableProps != null && tableProps.hasBulletFont())
						{
							bulletFont = tableProps.bulletFont;
						}
						else if (tableBase != null && tableBase.hasBulletFont())
						{
							bulletFont = tableBase.bulletFont;
						}
						else
						{
							bulletFont = 0;
						}
					}
					else if (2 == para)
					{
						if (titleProps != null && titleProps.hasBulletChar())
						{
							character = (char) titleProps.bulletChar;
						}
						else if (titleBase != null && titleBase.hasBulletChar())
						{
							character = (char) titleBase.bulletChar;
						}
						if (titleProps != null && titleProps.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(titleProps.bulletColor.getValue()).getRGB());
						}
						else if (titleBase != null && titleBase.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(titleBase.bulletColor.getValue()).getRGB());
						}
						if (titleProps != null && titleProps.hasBulletSize())
						{
							bulletSize = titleProps.bulletSize;
						}
						else if (titleBase != null && titleBase.hasBulletSize())
						{
							bulletSize = titleBase.bulletSize;
						}
						if (titleProps != null && titleProps.hasBulletFont())
						{
							bulletFont = titleProps.bulletFont;
						}
						else if (titleBase != null && titleBase.hasBulletFont())
						{
							bulletFont = titleBase.bulletFont;
						}
						else
						{
							bulletFont = 0;
						}
					}
					else if (listProps == null || !listProps.hasBulletFlags())
					{
						character = null;
						bulletFont = 0;
						bulletSize = 100;
					}
					else
					{
						if (listProps.hasBulletChar())
						{
							character = (char) listProps.bulletChar;
						}
						if (listProps.hasBulletColor())
						{
							bulletColor = ColorValue.ofRgb(resolveColor(listProps.bulletColor.getValue()).getRGB());
						}
						if (listProps.hasBulletSize())
						{
							bulletSize = listProps.bulletSize;
						}
						if (listProps.hasBulletFont())
						{
							bulletFont = listProps.bulletFont;
						}
						else
						{
							bulletFont = 0;
						}
					}
				}
				else
				{
					if (oneProps != null && oneProps.hasBulletChar())
					{
						character = (char) oneProps.bulletChar;
					}
					else if (oneBase != null && oneBase.hasBulletChar())
					{
						character = (char) oneBase.bulletChar;
					}
					if (oneProps != null && oneProps.hasBulletColor())
					{
						if (oneProps.bulletColor.getValue() != 0)
						{
							bulletColor = ColorValue.ofRgb(resolveColor(oneProps.bulletColor.getValue()).getRGB());
						}
					}
					else if (oneBase != null && oneBase.hasBulletColor() && oneBase.bulletColor.getValue() != 0)
					{
						bulletColor = ColorValue.ofRgb(resolveColor(oneBase.bulletColor.getValue()).getRGB());
					}
					if (oneProps != null && oneProps.hasBulletSize())
					{
						bulletSize = oneProps.bulletSize;
					}
					else if (oneBase != null && oneBase.hasBulletSize())
					{
						bulletSize = oneBase.bulletSize;
					}
					if (oneProps != null && oneProps.hasBulletFont())
					{
						bulletFont = oneProps.bulletFont;
					}
					else if (oneBase != null && oneBase.hasBulletFont())
					{
						bulletFont = oneBase.bulletFont;
					}
					else
					{
						bulletFont = 0;
					}
				}
			}
			else if (1 != para || runProps.bulletFlags != 0 || listProps == null || !listProps.hasBulletFlags())
			{
				// Outside tables, only type 1 can inherit a bullet here, and only when the run's
				// bullet flags are 0 and listProps has bullet flags; it then copies character,
				// color, size and font from listProps.
				character = null;
				bulletFont = 0;
				bulletSize = 100;
			}
			else
			{
				if (listProps.hasBulletChar())
				{
					character = (char) listProps.bulletChar;
				}
				if (listProps.hasBulletColor())
				{
					bulletColor = ColorValue.ofRgb(resolveColor(listProps.bulletColor.getValue()).getRGB());
				}
				if (listProps.hasBulletSize())
				{
					bulletSize = listProps.bulletSize;
				}
				if (listProps.hasBulletFont())
				{
					bulletFont = listProps.bulletFont;
				}
				else
				{
					bulletFont = 0;
				}
			}
			// Any inherited character still yields a CharBullet, even though the run itself is not
			// marked as bulleted.
			if (character != null)
			{
				bulletType = BulletType.CharBullet;
				charBullet = BulletStyles.Symbol.create(character.charValue());
				numberedBullet = null;
			}
			else
			{
				charBullet = null;
				numberedBullet = null;
			}
		}
		// Only a CharBullet or an AutoNumberBullet writes key 218 with its style plus color, size
		// and font. A size of 0 is treated as 100 and scaled by 1000 as kind 1, and the font is
		// the fillTable value for the font index. NoneBullet writes only an empty bullet style
		// under 218.
		if (bulletType != BulletType.NoneBullet)
		{
			if (BulletType.CharBullet == bulletType && charBullet != null && character != null)
			{
				paraFormat.set(218, charBullet);
			}
			else if (BulletType.AutoNumberBullet == bulletType && numberedBullet != null)
			{
				paraFormat.set(218, numberedBullet);
			}
			paraFormat.set(215, bulletColor);
			paraFormat.set(216, MeasureValue.of(1, (bulletSize == 0 ? (short) 100 : bulletSize) * 1000));
			paraFormat.set(217, new FontRef(this.fillTable.get(new Integer(bulletFont))));
		}
		else
		{
			paraFormat.set(218, BulletStyles.Empty.create());
		}

		/*
		 * Tab stops
		 */

		TabStopList tabList = new TabStopList(new ArrayList<TabStop>());
		// Tab stops start as an empty list. A run that has tab stops but holds a null list keeps
		// that empty list rather than falling back. Inside tables the usual chains apply, and a
		// found list is copied entry by entry for its first count entries, with positions kept and
		// alignments converted.
		if (runProps.hasTabStops())
		{
			if (runProps.tabStops != null)
			{
				List<TabStop> list = new ArrayList<TabStop>();
				short count = runProps.tabStops.count;
				TabEntry[] tabEntries = runProps.tabStops.entries;
				for (int k = 0; k != count; k++)
				{
					short position = tabEntries[k].position;
					TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
					list.add(new TabStop(position, alignment));
				}
				tabList = new TabStopList(list);
			}
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.hasTabStops())
						{
							List<TabStop> list = new ArrayList<TabStop>();
							short count = listProps.tabStops.count;
							TabEntry[] tabEntries = listProps.tabStops.entries;
							for (int k = 0; k != count; k++)
							{
								short position = tabEntries[k].position;
								TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
								list.add(new TabStop(position, alignment));
							}
							tabList = new TabStopList(list);
						}
						else if (tableProps != null && tableProps.hasTabStops())
						{
							List<TabStop> list = new ArrayList<TabStop>();
							short count = tableProps.tabStops.count;
							TabEntry[] tabEntries = tableProps.tabStops.entries;
							for (int k = 0; k != count; k++)
							{
								short position = tabEntries[k].position;
								TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
								list.add(new TabStop(position, alignment));
							}
							tabList = new TabStopList(list);
						}
						else if (tableBase != null && tableBase.hasTabStops())
						{
							List<TabStop> list = new ArrayList<TabStop>();
							short count = tableBase.tabStops.count;
							TabEntry[] tabEntries = tableBase.tabStops.entries;
							for (int k = 0; k != count; k++)
							{
								short position = tabEntries[k].position;
								TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
								list.add(new TabStop(position, alignment));
							}
							tabList = new TabStopList(list);
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.hasTabStops())
						{
							List<TabStop> list = new ArrayList<TabStop>();
							short count = listProps.tabStops.count;
							TabEntry[] tabEntries = listProps.tabStops.entries;
							for (int k = 0; k != count; k++)
							{
								short position = tabEntries[k].position;
								TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
								list.add(new TabStop(position, alignment));
							}
							tabList = new TabStopList(list);
						}
						else if (titleProps != null && titleProps.hasTabStops())
						{
							List<TabStop> list = new ArrayList<TabStop>();
							short count = titleProps.tabStops.count;
							TabEntry[] tabEntries = titleProps.tabStops.entries;
							for (int k = 0; k != count; k++)
							{
								short position = tabEntries[k].position;
								TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
								list.add(new TabStop(position, alignment));
							}
							tabList = new TabStopList(list);
						}
						else if (titleBase != null && titleBase.hasTabStops())
						{
							List<TabStop> list = new ArrayList<TabStop>();
							short count = titleBase.tabStops.count;
							TabEntry[] tabEntries = titleBase.tabStops.entries;
							for (int k = 0; k != count; k++)
							{
								short position = tabEntries[k].position;
								TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
								list.add(new TabStop(position, alignment));
							}
							tabList = new TabStopList(list);
						}
					}
					else if (listProps != null && listProps.hasTabStops())
					{
						List<TabStop> list = new ArrayList<TabStop>();
						short count = listProps.tabStops.count;
						TabEntry[] tabEntries = listProps.tabStops.entries;
						for (int k = 0; k != count; k++)
						{
							short position = tabEntries[k].position;
							TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
							list.add(new TabStop(position, alignment));
						}
						tabList = new TabStopList(list);
					}
				}
				else if (listProps != null && listProps.hasTabStops())
				{
					List<TabStop> list = new ArrayList<TabStop>();
					short count = listProps.tabStops.count;
					TabEntry[] tabEntries = listProps.tabStops.entries;
					for (int k = 0; k != count; k++)
					{
						short position = tabEntries[k].position;
						TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
						list.add(new TabStop(position, alignment));
					}
					tabList = new TabStopList(list);
				}
				else if (oneProps != null && oneProps.hasTabStops())
				{
					List<TabStop> list = new ArrayList<TabStop>();
					short count = oneProps.tabStops.count;
					TabEntry[] tabEntries = oneProps.tabStops.entries;
					for (int k = 0; k != count; k++)
					{
						short position = tabEntries[k].position;
						TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
						list.add(new TabStop(position, alignment));
					}
					tabList = new TabStopList(list);
				}
				else if (oneBase != null && oneBase.hasTabStops())
				{
					List<TabStop> list = new ArrayList<TabStop>();
					short count = oneBase.tabStops.count;
					TabEntry[] tabEntries = oneBase.tabStops.entries;
					for (int k = 0; k != count; k++)
					{
						short position = tabEntries[k].position;
						TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
						list.add(new TabStop(position, alignment));
					}
					tabList = new TabStopList(list);
				}
			}
			else if (listProps != null && listProps.hasTabStops())
			{
				List<TabStop> list = new ArrayList<TabStop>();
				short count = listProps.tabStops.count;
				TabEntry[] tabEntries = listProps.tabStops.entries;
				for (int k = 0; k != count; k++)
				{
					short position = tabEntries[k].position;
					TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
					list.add(new TabStop(position, alignment));
				}
				tabList = new TabStopList(list);
			}
			else if (zeroProps != null && zeroProps.hasTabStops())
			{
				List<TabStop> list = new ArrayList<TabStop>();
				short count = zeroProps.tabStops.count;
				TabEntry[] tabEntries = zeroProps.tabStops.entries;
				for (int k = 0; k != count; k++)
				{
					short position = tabEntries[k].position;
					TabStop.Alignment alignment = TextUtil.toTabAlignment(tabEntries[k].alignment);
					list.add(new TabStop(position, alignment));
				}
				tabList = new TabStopList(list);
			}
		}
		// The tab list is written even when empty, so key 219 is always present in the format.
		paraFormat.set(219, tabList);
		this.paragraphProperties.put(paraFormat, segmentStart + segmentLength - 1);
		return paraFormat;
	}

	/*
	 * Builds the character properties of a segment, falling back on the
	 * list, zero, one, table and title levels by paragraph type
	 */

	private CharFormat buildCharProps(boolean isTable, int levelIndex, int para, ListLevel listLevel,
			int characterIdx, int segmentLength, CharRun charRun)
	{
		// Resolves the character properties of one piece from charRun's props and the same level
		// lookups as buildParagraphProps, keyed by levelIndex, which callers take from the
		// paragraph run. The format is put at characterIdx + segmentLength - 1 and also returned;
		// charRun must not be null.
		CharProps listProps;
		findList:
		{
			if (listLevel != null)
			{
				LevelEntry[] entries = listLevel.levels;
				for (int k = 0; k != listLevel.count; k++)
				{
					if (levelIndex == k)
					{
						listProps = entries[k].characterProps;
						break findList;
					}
				}
			}
			listProps = null;
		}
		CharProps zeroProps;
		findZero:
		{
			// Types 0 and 6 read zeroLevel, types 1, 5, 7 and 8 oneLevel, type 4 tableStyle and
			// type 2 titleStyle, each giving an entry at levelIndex and, except for zero, a base
			// entry at 0.
			if ((6 == para || para == 0) && this.zeroLevel != null)
			{
				LevelEntry[] entries = this.zeroLevel.levels;
				for (int k = 0; k != this.zeroLevel.count; k++)
				{
					if (levelIndex == k)
					{
						zeroProps = entries[k].characterProps;
						break findZero;
					}
				}
			}
			zeroProps = null;
		}
		CharProps oneBase = null;
		CharProps oneProps;
		if ((5 == para || 7 == para || 8 == para || 1 == para) && this.oneLevel != null)
		{
			LevelEntry[] entries = this.oneLevel.levels;
			int k = 0;
			while (true)
			{
				if (k == this.oneLevel.count)
				{
					oneProps = null;
					break;
				}
				if (k == 0)
				{
					oneBase = entries[k].characterProps;
				}
				if (levelIndex == k)
				{
					oneProps = entries[k].characterProps;
					break;
				}
				k++;
			}
		}
		else
		{
			oneProps = null;
			oneBase = null;
		}
		CharProps tableBase = null;
		CharProps tableProps;
		if (4 == para && this.tableStyle != null)
		{
			LevelEntry[] entries = this.tableStyle.levels;
			int k = 0;
			while (true)
			{
				if (k == this.tableStyle.count)
				{
					tableProps = null;
					break;
				}
				if (k == 0)
				{
					tableBase = entries[k].characterProps;
				}
				if (levelIndex == k)
				{
					tableProps = entries[k].characterProps;
					break;
				}
				k++;
			}
		}
		else
		{
			tableBase = null;
			tableProps = null;
		}
		CharProps titleProps = null;
		CharProps titleBase = null;
		if (2 == para && this.titleStyle != null)
		{
			LevelEntry[] entries = this.titleStyle.levels;
			for (int k = 0; k != this.titleStyle.count; k++)
			{
				if (k == 0)
				{
					titleBase = entries[k].characterProps;
				}
				if (levelIndex == k)
				{
					titleProps = entries[k].characterProps;
					break;
				}
			}
		}
		CharProps runProps = charRun.props;
		CharFormat charFormat = new CharFormat();
		// The property tested with 128 follows the full table chains and defaults to false;
		// outside tables only the run's own value counts.
		boolean flag128 = false;
		if (runProps.has(128))
		{
			flag128 = runProps.isSet(128);
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(128))
						{
							flag128 = listProps.isSet(128);
						}
						else if (tableProps != null && tableProps.has(128))
						{
							flag128 = tableProps.isSet(128);
						}
						else if (tableBase != null && tableBase.has(128))
						{
							flag128 = tableBase.isSet(128);
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(128))
						{
							flag128 = listProps.isSet(128);
						}
						else if (titleProps != null && titleProps.has(128))
						{
							flag128 = titleProps.isSet(128);
						}
						else if (titleBase != null && titleBase.has(128))
						{
							flag128 = titleBase.isSet(128);
						}
					}
					else if (listProps != null && listProps.has(128))
					{
						flag128 = listProps.isSet(128);
					}
				}
				else if (listProps != null && listProps.has(128))
				{
					flag128 = listProps.isSet(128);
				}
				else if (oneProps != null && oneProps.has(128))
				{
					flag128 = oneProps.isSet(128);
				}
				else if (oneBase != null && oneBase.has(128))
				{
					flag128 = oneBase.isSet(128);
				}
			}
			else if (listProps != null && listProps.has(128))
			{
				flag128 = listProps.isSet(128);
			}
			else if (zeroProps != null && zeroProps.has(128))
			{
				flag128 = zeroProps.isSet(128);
			}
		}
		charFormat.set(101, BoolProperty.of(flag128));
		// Size defaults to 18, and the table chains here stop before the table, title and one base
		// entries. Outside tables, type 1 alone falls back on list, one and one base. The written
		// value is the size times 100 as kind 3, with 0 read as 18; 24 gives 2400.
		short size = 18;
		if (runProps.has(131072))
		{
			size = runProps.size;
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(131072))
						{
							size = listProps.size;
						}
						else if (tableProps != null && tableProps.has(131072))
						{
							size = tableProps.size;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(131072))
						{
							size = listProps.size;
						}
						else if (titleProps != null && titleProps.has(131072))
						{
							size = titleProps.size;
						}
					}
					else if (listProps != null && listProps.has(131072))
					{
						size = listProps.size;
					}
				}
				else if (listProps != null && listProps.has(131072))
				{
					size = listProps.size;
				}
				else if (oneProps != null && oneProps.has(131072))
				{
					size = oneProps.size;
				}
			}
			else if (listProps != null && listProps.has(131072))
			{
				size = listProps.size;
			}
			else if (zeroProps != null && zeroProps.has(131072))
			{
				size = zeroProps.size;
			}
		}
		else if (1 == para && !runProps.has(131072))
		{
			if (listProps != null && listProps.has(131072))
			{
				size = listProps.size;
			}
			else if (oneProps != null && oneProps.has(131072))
			{
				size = oneProps.size;
			}
			else if (oneBase != null && oneBase.has(131072))
			{
				size = oneBase.size;
			}
		}
		charFormat.set(104, MeasureValue.of(3, (size == 0 ? (short) 18 : size) * 100));
		// Bold, italic and underline below use the full table chains and default to false; outside
		// tables only the run's own value is used.
		boolean bold = false;
		if (runProps.has(1))
		{
			bold = runProps.isSet(1);
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(1))
						{
							bold = listProps.isSet(1);
						}
						else if (tableProps != null && tableProps.has(1))
						{
							bold = tableProps.isSet(1);
						}
						else if (tableBase != null && tableBase.has(1))
						{
							bold = tableBase.isSet(1);
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(1))
						{
							bold = listProps.isSet(1);
						}
						else if (titleProps != null && titleProps.has(1))
						{
							bold = titleProps.isSet(1);
						}
						else if (titleBase != null && titleBase.has(1))
						{
							bold = titleBase.isSet(1);
						}
					}
					else if (listProps != null && listProps.has(1))
					{
						bold = listProps.isSet(1);
					}
				}
				else if (listProps != null && listProps.has(1))
				{
					bold = listProps.isSet(1);
				}
				else if (oneProps != null && oneProps.has(1))
				{
					bold = oneProps.isSet(1);
				}
				else if (oneBase != null && oneBase.has(1))
				{
					bold = oneBase.isSet(1);
				}
			}
			else if (listProps != null && listProps.has(1))
			{
				bold = listProps.isSet(1);
			}
			else if (zeroProps != null && zeroProps.has(1))
			{
				bold = zeroProps.isSet(1);
			}
		}
		charFormat.set(105, BoolProperty.of(bold));
		boolean italic = false;
		if (runProps.has(2))
		{
			italic = runProps.isSet(2);
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(2))
						{
							italic = listProps.isSet(2);
						}
						else if (tableProps != null && tableProps.has(2))
						{
							italic = tableProps.isSet(2);
						}
						else if (tableBase != null && tableBase.has(2))
						{
							italic = tableBase.isSet(2);
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(2))
						{
							italic = listProps.isSet(2);
						}
						else if (titleProps != null && titleProps.has(2))
						{
							italic = titleProps.isSet(2);
						}
						else if (titleBase != null && titleBase.has(2))
						{
							italic = titleBase.isSet(2);
						}
					}
					else if (listProps != null && listProps.has(2))
					{
						italic = listProps.isSet(2);
					}
				}
				else if (listProps != null && listProps.has(2))
				{
					italic = listProps.isSet(2);
				}
				else if (oneProps != null && oneProps.has(2))
				{
					italic = oneProps.isSet(2);
				}
				else if (oneBase != null && oneBase.has(2))
				{
					italic = oneBase.isSet(2);
				}
			}
			else if (listProps != null && listProps.has(2))
			{
				italic = listProps.isSet(2);
			}
			else if (zeroProps != null && zeroProps.has(2))
			{
				italic = zeroProps.isSet(2);
			}
		}
		charFormat.set(106, BoolProperty.of(italic));
		// The fill color for key 107 starts as AUTO. Inside tables the full chains apply. Outside
		// tables, type 7 uses one then one base, type 4 table then table base, type 2 title then
		// title base, and any other type falls back on listProps.
		ColorValue color = ColorValue.AUTO;
		if (runProps.has(262144))
		{
			color = ColorValue.ofRgb(resolveColorDirect(runProps.color.value).argb);
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
						}
						else if (tableProps != null && tableProps.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(tableProps.color.value).argb);
						}
						else if (tableBase != null && tableBase.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(tableBase.color.value).argb);
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
						}
						else if (titleProps != null && titleProps.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(titleProps.color.value).argb);
						}
						else if (titleBase != null && titleBase.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(titleBase.color.value).argb);
						}
					}
					else if (listProps != null && listProps.has(262144))
					{
						color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
					}
				}
				else if (listProps != null && listProps.has(262144))
				{
					color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
				}
				else if (oneProps != null && oneProps.has(262144))
				{
					color = ColorValue.ofRgb(resolveColorDirect(oneProps.color.value).argb);
				}
				else if (oneBase != null && oneBase.has(262144))
				{
					color = ColorValue.ofRgb(resolveColorDirect(oneBase.color.value).argb);
				}
			}
			else if (listProps != null && listProps.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
			}
			else if (zeroProps != null && zeroProps.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(zeroProps.color.value).argb);
			}
		}
		else if (7 == para)
		{
			if (oneProps != null && oneProps.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(oneProps.color.value).argb);
			}
			else if (oneBase != null && oneBase.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(oneBase.color.value).argb);
			}
		}
		else if (4 == para)
		{
			if (tableProps != null && tableProps.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(tableProps.color.value).argb);
			}
			else if (tableBase != null && tableBase.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(tableBase.color.value).argb);
			}
		}
		else if (2 == para)
		{
			if (titleProps != null && titleProps.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(titleProps.color.value).argb);
			}
			else if (titleBase != null && titleBase.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(titleBase.color.value).argb);
			}
		}
		else if (listProps != null && listProps.has(262144))
		{
			color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
		}
		charFormat.set(107, new Fills.SolidFill(color));
		// Underline is written as SINGLE when set and NONE otherwise.
		boolean underline = false;
		if (runProps.has(4))
		{
			underline = runProps.isSet(4);
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(4))
						{
							underline = listProps.isSet(4);
						}
						else if (tableProps != null && tableProps.has(4))
						{
							underline = tableProps.isSet(4);
						}
						else if (tableBase != null && tableBase.has(4))
						{
							underline = tableBase.isSet(4);
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(4))
						{
							underline = listProps.isSet(4);
						}
						else if (titleProps != null && titleProps.has(4))
						{
							underline = titleProps.isSet(4);
						}
						else if (titleBase != null && titleBase.has(4))
						{
							underline = titleBase.isSet(4);
						}
					}
					else if (listProps != null && listProps.has(4))
					{
						underline = listProps.isSet(4);
					}
				}
				else if (listProps != null && listProps.has(4))
				{
					underline = listProps.isSet(4);
				}
				else if (oneProps != null && oneProps.has(4))
				{
					underline = oneProps.isSet(4);
				}
				else if (oneBase != null && oneBase.has(4))
				{
					underline = oneBase.isSet(4);
				}
			}
			else if (listProps != null && listProps.has(4))
			{
				underline = listProps.isSet(4);
			}
			else if (zeroProps != null && zeroProps.has(4))
			{
				underline = zeroProps.isSet(4);
			}
		}
		charFormat.set(110, EnumValue.of(underline ? RunFormat.Underline.SINGLE : RunFormat.Underline.NONE));
		// The color for key 112 is resolved again with the same chains but without the final
		// listProps fallback outside tables. color is not reset first, so when nothing matches it
		// keeps the value chosen for key 107.
		if (runProps.has(262144))
		{
			color = ColorValue.ofRgb(resolveColorDirect(runProps.color.value).argb);
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
						}
						else if (tableProps != null && tableProps.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(tableProps.color.value).argb);
						}
						else if (tableBase != null && tableBase.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(tableBase.color.value).argb);
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
						}
						else if (titleProps != null && titleProps.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(titleProps.color.value).argb);
						}
						else if (titleBase != null && titleBase.has(262144))
						{
							color = ColorValue.ofRgb(resolveColorDirect(titleBase.color.value).argb);
						}
					}
					else if (listProps != null && listProps.has(262144))
					{
						color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
					}
				}
				else if (listProps != null && listProps.has(262144))
				{
					color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
				}
				else if (oneProps != null && oneProps.has(262144))
				{
					color = ColorValue.ofRgb(resolveColorDirect(oneProps.color.value).argb);
				}
				else if (oneBase != null && oneBase.has(262144))
				{
					color = ColorValue.ofRgb(resolveColorDirect(oneBase.color.value).argb);
				}
			}
			else if (listProps != null && listProps.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(listProps.color.value).argb);
			}
			else if (zeroProps != null && zeroProps.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(zeroProps.color.value).argb);
			}
		}
		else if (7 == para)
		{
			if (oneProps != null && oneProps.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(oneProps.color.value).argb);
			}
			else if (oneBase != null && oneBase.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(oneBase.color.value).argb);
			}
		}
		else if (4 == para)
		{
			if (tableProps != null && tableProps.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(tableProps.color.value).argb);
			}
			else if (tableBase != null && tableBase.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(tableBase.color.value).argb);
			}
		}
		else if (2 == para)
		{
			if (titleProps != null && titleProps.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(titleProps.color.value).argb);
			}
			else if (titleBase != null && titleBase.has(262144))
			{
				color = ColorValue.ofRgb(resolveColorDirect(titleBase.color.value).argb);
			}
		}
		charFormat.set(112, new Fills.SolidFill(color));
		// Strike is always written as None, whatever the run holds.
		charFormat.set(113, EnumValue.of(RunFormat.Strike.None));
		// Baseline uses the full table chains, defaults to 0 and is written times 1000 as kind 1;
		// 30 gives 30000.
		short baseline = 0;
		if (runProps.has(524288))
		{
			baseline = runProps.baseline;
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(524288))
						{
							baseline = listProps.baseline;
						}
						else if (tableProps != null && tableProps.has(524288))
						{
							baseline = tableProps.baseline;
						}
						else if (tableBase != null && tableBase.has(524288))
						{
							baseline = tableBase.baseline;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(524288))
						{
							baseline = listProps.baseline;
						}
						else if (titleProps != null && titleProps.has(524288))
						{
							baseline = titleProps.baseline;
						}
						else if (titleBase != null && titleBase.has(524288))
						{
							baseline = titleBase.baseline;
						}
					}
					else if (listProps != null && listProps.has(524288))
					{
						baseline = listProps.baseline;
					}
				}
				else if (listProps != null && listProps.has(524288))
				{
					baseline = listProps.baseline;
				}
				else if (oneProps != null && oneProps.has(524288))
				{
					baseline = oneProps.baseline;
				}
				else if (oneBase != null && oneBase.has(524288))
				{
					baseline = oneBase.baseline;
				}
			}
			else if (listProps != null && listProps.has(524288))
			{
				baseline = listProps.baseline;
			}
			else if (zeroProps != null && zeroProps.has(524288))
			{
				baseline = zeroProps.baseline;
			}
		}
		charFormat.set(119, MeasureValue.of(1, baseline * 1000));
		// The four font indexes below use the full table chains, default to index 0 and become
		// FontRef values looked up in fillTable.
		short latinFont = 0;
		if (runProps.has(65536))
		{
			latinFont = runProps.latinFont;
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(65536))
						{
							latinFont = listProps.latinFont;
						}
						else if (tableProps != null && tableProps.has(65536))
						{
							latinFont = tableProps.latinFont;
						}
						else if (tableBase != null && tableBase.has(65536))
						{
							latinFont = tableBase.latinFont;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(65536))
						{
							latinFont = listProps.latinFont;
						}
						else if (titleProps != null && titleProps.has(65536))
						{
							latinFont = titleProps.latinFont;
						}
						else if (titleBase != null && titleBase.has(65536))
						{
							latinFont = titleBase.latinFont;
						}
					}
					else if (listProps != null && listProps.has(65536))
					{
						latinFont = listProps.latinFont;
					}
				}
				else if (listProps != null && listProps.has(65536))
				{
					latinFont = listProps.latinFont;
				}
				else if (oneProps != null && oneProps.has(65536))
				{
					latinFont = oneProps.latinFont;
				}
				else if (oneBase != null && oneBase.has(65536))
				{
					latinFont = oneBase.latinFont;
				}
			}
			else if (listProps != null && listProps.has(65536))
			{
				latinFont = listProps.latinFont;
			}
			else if (zeroProps != null && zeroProps.has(65536))
			{
				latinFont = zeroProps.latinFont;
			}
		}
		charFormat.set(126, new FontRef(this.fillTable.get(new Integer(latinFont))));
		short eastAsianFont = 0;
		if (runProps.has(2097152))
		{
			eastAsianFont = runProps.eastAsianFont;
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(2097152))
						{
							eastAsianFont = listProps.eastAsianFont;
						}
						else if (tableProps != null && tableProps.has(2097152))
						{
							eastAsianFont = tableProps.eastAsianFont;
						}
						else if (tableBase != null && tableBase.has(2097152))
						{
							eastAsianFont = tableBase.eastAsianFont;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(2097152))
						{
							eastAsianFont = listProps.eastAsianFont;
						}
						else if (titleProps != null && titleProps.has(2097152))
						{
							eastAsianFont = titleProps.eastAsianFont;
						}
						else if (titleBase != null && titleBase.has(2097152))
						{
							eastAsianFont = titleBase.eastAsianFont;
						}
					}
					else if (listProps != null && listProps.has(2097152))
					{
						eastAsianFont = listProps.eastAsianFont;
					}
				}
				else if (listProps != null && listProps.has(2097152))
				{
					eastAsianFont = listProps.eastAsianFont;
				}
				else if (oneProps != null && oneProps.has(2097152))
				{
					eastAsianFont = oneProps.eastAsianFont;
				}
				else if (oneBase != null && oneBase.has(2097152))
				{
					eastAsianFont = oneBase.eastAsianFont;
				}
			}
			else if (listProps != null && listProps.has(2097152))
			{
				eastAsianFont = listProps.eastAsianFont;
			}
			else if (zeroProps != null && zeroProps.has(2097152))
			{
				eastAsianFont = zeroProps.eastAsianFont;
			}
		}
		charFormat.set(127, new FontRef(this.fillTable.get(new Integer(eastAsianFont))));
		short complexFont = 0;
		if (runProps.has(4194304))
		{
			complexFont = runProps.complexFont;
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(4194304))
						{
							complexFont = listProps.complexFont;
						}
						else if (tableProps != null && tableProps.has(4194304))
						{
							complexFont = tableProps.complexFont;
						}
						else if (tableBase != null && tableBase.has(4194304))
						{
							complexFont = tableBase.complexFont;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(4194304))
						{
							complexFont = listProps.complexFont;
						}
						else if (titleProps != null && titleProps.has(4194304))
						{
							complexFont = titleProps.complexFont;
						}
						else if (titleBase != null && titleBase.has(4194304))
						{
							complexFont = titleBase.complexFont;
						}
					}
					else if (listProps != null && listProps.has(4194304))
					{
						complexFont = listProps.complexFont;
					}
				}
				else if (listProps != null && listProps.has(4194304))
				{
					complexFont = listProps.complexFont;
				}
				else if (oneProps != null && oneProps.has(4194304))
				{
					complexFont = oneProps.complexFont;
				}
				else if (oneBase != null && oneBase.has(4194304))
				{
					complexFont = oneBase.complexFont;
				}
			}
			else if (listProps != null && listProps.has(4194304))
			{
				complexFont = listProps.complexFont;
			}
			else if (zeroProps != null && zeroProps.has(4194304))
			{
				complexFont = zeroProps.complexFont;
			}
		}
		charFormat.set(128, new FontRef(this.fillTable.get(new Integer(complexFont))));
		short symbolFont = 0;
		if (runProps.has(8388608))
		{
			symbolFont = runProps.symbolFont;
		}
		else if (isTable)
		{
			if (6 != para && para != 0)
			{
				if (5 != para && 7 != para && 8 != para && 1 != para)
				{
					if (4 == para)
					{
						if (listProps != null && listProps.has(8388608))
						{
							symbolFont = listProps.symbolFont;
						}
						else if (tableProps != null && tableProps.has(8388608))
						{
							symbolFont = tableProps.symbolFont;
						}
						else if (tableBase != null && tableBase.has(8388608))
						{
							symbolFont = tableBase.symbolFont;
						}
					}
					else if (2 == para)
					{
						if (listProps != null && listProps.has(8388608))
						{
							symbolFont = listProps.symbolFont;
						}
						else if (titleProps != null && titleProps.has(8388608))
						{
							symbolFont = titleProps.symbolFont;
						}
						else if (titleBase != null && titleBase.has(8388608))
						{
							symbolFont = titleBase.symbolFont;
						}
					}
					else if (listProps != null && listProps.has(8388608))
					{
						symbolFont = listProps.symbolFont;
					}
				}
				else if (listProps != null && listProps.has(8388608))
				{
					symbolFont = listProps.symbolFont;
				}
				else if (oneProps != null && oneProps.has(8388608))
				{
					symbolFont = oneProps.symbolFont;
				}
				else if (oneBase != null && oneBase.has(8388608))
				{
					symbolFont = oneBase.symbolFont;
				}
			}
			else if (listProps != null && listProps.has(8388608))
			{
				symbolFont = listProps.symbolFont;
			}
			else if (zeroProps != null && zeroProps.has(8388608))
			{
				symbolFont = zeroProps.symbolFont;
			}
		}
		charFormat.set(129, new FontRef(this.fillTable.get(new Integer(symbolFont))));
		// Keys 130 and 131 always get a FontRef holding null.
		charFormat.set(130, new FontRef(null));
		charFormat.set(131, new FontRef(null));
		this.runProperties.put(charFormat, characterIdx + segmentLength - 1);
		return charFormat;
	}

	/**
	 * Returns the leftMarginN field for levels 0 to 4, where level 0 reads leftMargin1, and 0 for
	 * any other level, including negatives.
	 */
	private static int getLeftMargin(MarginSet margins, int margin)
	{
		short marginValue = 0;

		ParaMargins paraMargins = margins.margins;
		switch (margin)
		{
			case 0:
				marginValue = paraMargins.leftMargin1;
				break;
			case 1:
				marginValue = paraMargins.leftMargin2;
				break;
			case 2:
				marginValue = paraMargins.leftMargin3;
				break;
			case 3:
				marginValue = paraMargins.leftMargin4;
				break;
			case 4:
				marginValue = paraMargins.leftMargin5;
				break;
			default:
				break;
		}
		return marginValue;
	}

	/**
	 * Same mapping over the rightMarginN fields; buildParagraphProps uses this one for the start
	 * margin when a MarginSet is given.
	 */
	private static int getRightMargin(MarginSet margins, int margin)
	{
		short marginValue = 0;

		ParaMargins paraMargins = margins.margins;
		switch (margin)
		{
			case 0:
				marginValue = paraMargins.rightMargin1;
				break;
			case 1:
				marginValue = paraMargins.rightMargin2;
				break;
			case 2:
				marginValue = paraMargins.rightMargin3;
				break;
			case 3:
				marginValue = paraMargins.rightMargin4;
				break;
			case 4:
				marginValue = paraMargins.rightMargin5;
				break;
			default:
				break;
		}
		return marginValue;
	}

	/*
	 * Convert ARGB color code to Color instance
	 * (deals also with the case where the alpha byte holds a theme index)
	 */

	private Color resolveColor(int color)
	{
		// Returns null for -1. A value whose top byte is 0 to 7 and whose low 24 bits are zero is
		// replaced by the resolver's theme color for that byte, but 0 itself is kept. The result
		// is rebuilt with alpha 0xff, so it is always opaque. Example: 0x03000000 becomes theme
		// color 3.
		Color ret;
		if (color == -1)
			ret = null;
		else
		{
			// The shift is arithmetic, so a negative value gives a negative theme and skips the
			// theme lookup.
			int theme = color >> 24;
			if ((color != 0) && ((color % 0x1000000) == 0) && (theme >= 0 && theme <= 7))
				color = this.fontResolver.getThemeColor(theme);
			Color argb = new Color(color, true);
			ret = new Color(argb.getRed(), argb.getGreen(), argb.getBlue(), 0xff);
		}
		return ret;
	}

	/*
	 * Convert ARGB color code to Color instance
	 * (deals also with the case where the alpha byte holds a theme index)
	 */

	private Color resolveColorDirect(int color)
	{
		// Works like resolveColor, except that 0 also counts as theme index 0 and is looked up;
		// buildCharProps uses this variant for every text color.
		Color ret;
		if (color == -1)
			ret = null;
		else
		{
			// Example: 0x00000000 becomes theme color 0 here, while resolveColor would keep it as
			// opaque black.
			int theme = color >> 24;
			if (((color % 0x1000000) == 0) && (theme >= 0 && theme <= 7))
				color = this.fontResolver.getThemeColor(theme);
			Color argb = new Color(color, true);
			ret = new Color(argb.getRed(), argb.getGreen(), argb.getBlue(), 0xff);
		}
		return ret;
	}

	/*
	 * Members of this scope 
	 */

	OutputSink textWriter;
	/**
	 * textWriter receives the written text. runProperties and paragraphProperties collect formats
	 * keyed by the index of the last character each covers; every layout and build method adds to
	 * them.
	 */
	PropertyList<CharFormat> runProperties;
	PropertyList<ParaFormat> paragraphProperties;
	/**
	 * Looked up by styleIndex to resolve number references; when null, such nodes produce nothing.
	 */
	EntryTable styleSheet;
	FontResolver fontResolver;
	/**
	 * Searched by type for each node's list level and for the cached type 0 and type 1 levels; may
	 * be null.
	 */
	ListLevel[] numberingLevels;
	/**
	 * Used for an unmatched type 4 node and as the table chain in both builders.
	 */
	ListLevel tableStyle;
	/**
	 * Always used as the level for type 2, and as the title chain in both builders.
	 */
	ListLevel titleStyle;
	/**
	 * Supplies the character style region, page entry and field entry; every use checks it for
	 * null.
	 */
	FieldSource charStyleSource;
	/**
	 * Consulted by hasNumbering and for bullet list formats; a null table means no numbering and
	 * no auto-number bullets.
	 */
	ListTable listTable;

	/*
	 * Identifies the type of the current paragraph 
	 */

	private int paragraphKind;

	/**
	 * Type 0 numbering level, consulted only for types 0 and 6.
	 */
	private ListLevel zeroLevel;
	/**
	 * Type 1 numbering level, consulted only for types 1, 5, 7 and 8.
	 */
	private ListLevel oneLevel;

	/*
	 * The current style sheet table index 
	 */

	private int styleIndex;
	/**
	 * Written as decimal text when the node carries a number field.
	 */
	private int pageNumber;
	/**
	 * Maps font indexes to the values wrapped in FontRef, and is also passed to both property
	 * builders.
	 */
	private Map<Integer, FillStyle> fillTable;
}
