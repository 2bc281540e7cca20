/*
 * Walks the node tree of a document section and replays it as nested begin/end calls on an
 * OutputSink: paragraphs, tables with rows and cells, text runs, fields and bookmark annotations.
 * convertSection creates the writer and sink. convertBlocks then dispatches each node by its
 * runtime class into convertRows, convertCells, convertRunContent and convertElement, which call
 * one another recursively. Property nodes become keyed property objects through
 * convertParagraphProps, convertRunProps and small helpers for widths, borders, alignments and
 * colours. Several fields carry state between these calls: the current paragraph, run and table
 * properties, the pending character count, the insert and delete revision flags, a stack of open
 * fields and the open bookmarks by id. For that reason the calls have to follow document order.
 */
package com.lanrobex.chart;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Converts a document body into the intermediate stream format and
 * tracks converted styles, bookmarks and fields.
 */
public final class BodyConverter
{
	/** For registering/looking-up styles, objects for instance. */
	private DocumentPart context;
	
	/** Root node being converted. */
	ChartElement3 root;
	
	/** Stack for fields. */
	protected Stack<FieldState2> fieldStack;
	
	/** Paragraph properties for current paragraph. */
	protected ParagraphProperties paraProps;

	/** Run properties for current run. */
	protected CharacterProperties runProps;
	
	/** Run properties of the current paragraph mark. */
	protected CharacterProperties paraMarkProps;
	
	/** Number of characters accumulated for current run. */
	protected int charCount;
	
	/** Table properties for current table. */
	private TableCellProperties tableProps;
	
	/** Buffer for writing single symbol characters. */
	protected char[] charBuf;
	
	/** Current output writer. */
	ContentWriter2 writer;
	/** Output sink from the current writer. */
	private OutputSink sink;
	
	/**
	 * Set by setDeleteState while the children of a del revision are converted; flushRun reads it,
	 * with delAuthor and delDate, to mark every run it closes in that time.
	 */
	boolean inDelete = false;
	String delAuthor = "";
	String delDate = "";
	
	/**
	 * Insert counterpart of inDelete, set by setInsertState around the children of an ins revision
	 * and read by flushRun.
	 */
	boolean inInsert = false;
	String insAuthor = "";
	String insDate = "";
	
	/**
	 * Open bookmarks keyed by id. addBookmarkStart stores the properties it passed to
	 * beginAnnotation, and addBookmarkEnd hands the same object to endAnnotation before removing
	 * the entry. A second start with the same id replaces the first entry, and an end whose id is
	 * not present is ignored.
	 */
	protected Map<String, AnnotationProperties> bookmarks;
	
	/**
	 * Font ids by name, collected from the font entries of drawing elements across the whole
	 * section and passed to every ObjectConverter; the first id stored for a name is kept.
	 */
	Map<String, Short> idsByName;
	
	/**
	 * Only stores the root and context and allocates the working state; nothing reaches a sink
	 * until convertSection has created one. Only charBuf[0] is written by the code below, for
	 * single symbol characters.
	 */
	public BodyConverter(final ChartElement3 root, final DocumentPart context) {
		this.root = root;
		this.context = context;

		this.charBuf = new char[512];
		
		this.fieldStack = new Stack<FieldState2>();
		
		this.bookmarks = new HashMap<String, AnnotationProperties>();
		idsByName = new HashMap<String, Short>();
	}
	
	/**
	 * Must run before any other conversion call, because every sink call goes through the writer
	 * made here. The part name is added to the registry first, and the writer gets the name count
	 * from before the add plus 1024; with 3 names already registered it gets 1027. The annotated
	 * sections are converted in list order into that one writer.
	 */
	final void convertSection(final String partName, final List<AnnotatedSection> annotatedSections) throws IOException {

		final PartRegistry parts = this.context.document().partRegistry;
		final int baseSize = parts.partNames.size();
		parts.partNames.add(partName);
		writer = new ContentWriter2(parts, baseSize + 1024);
		sink = writer.sink();
		
		for(final AnnotatedSection annotatedSection: annotatedSections) {
			convertBlocks(annotatedSection.children());
		}
	}

	/**
	 * Dispatches each block by its runtime class: containers and wrappers recurse, paragraphs and
	 * tables are emitted here, skipped blocks are dropped and every other block goes to
	 * convertElement. The isInstance tests run in order, so a node that matches more than one
	 * class takes the first matching branch.
	 */
	private void convertBlocks(Iterator<ChartElement3> blocks) throws IOException {
		while(blocks.hasNext()) {
			ChartElement3 block = blocks.next();
			if(BlockContainer.class.isInstance(block)) {
				convertBlocks(((BlockContainer)block).children());
			} else if (AnnotatedBlockWrapper.class.isInstance(block)) {				
				AnnotatedBlockWrapper bwrapper = (AnnotatedBlockWrapper)block;
				// A wrapper with null content produces no output at all.
				if(bwrapper.content != null) {
					convertBlocks(bwrapper.content.children());
				}
			} else if (ParagraphElement.class.isInstance(block)) {
				final ParagraphElement paraNum = (ParagraphElement) block;
				// Leading ParagraphPropertiesNode children are converted and handed to the sink;
				// the first child of any other class hands the whole paragraph to
				// convertRunContent and ends this scan.
				final Iterator<ChartElement3> paraProps = paraNum.children();
				while (paraProps.hasNext()) {
					final ChartElement3 propNode = paraProps.next();
					if (ParagraphPropertiesNode.class.isInstance(propNode)) {
						final ParagraphPropertiesNode propsNode =
								(ParagraphPropertiesNode) propNode;
						// Besides returning the paragraph properties, convertParagraphProps sets
						// the paraMarkProps field when it meets run properties for the paragraph
						// mark, and those are used for the closing newline below.
						this.paraProps =convertParagraphProps(propsNode.children(),this.context);
						sink.setParagraphProperties(this.paraProps);
					} else {
						// the paragraph content is converted from its first child on
						convertRunContent(paraNum.children());
						// convertRunContent was given a new iterator starting at the first child,
						// not the remainder of this one, so the loop must stop here or the
						// remaining children would be visited a second time.
						break;
					}
				}
				if (this.paraProps != null) {
					// The cast assumes that any value under key 131 is a BoolProperty; a value of
					// another type would throw ClassCastException. The key is removed only when it
					// holds a value.
					final BoolProperty at = (BoolProperty)this.paraProps.get(131);
					if (at != null) {
						this.paraProps.remove(131);
					}
				}
				// Each paragraph ends with a newline in the stream, written after its content,
				// even when the paragraph has no content.
				sink.write("\n");
				// The paragraph-mark run properties, when present, open a run around the newline;
				// endRun and endParagraph are called in either case.
				if (paraMarkProps != null) {
					sink.beginRun(paraMarkProps);
				}
				sink.endRun();
				sink.endParagraph();
				// Both are cleared so that the next paragraph, if it has no properties node, does
				// not inherit these.
				this.paraProps = null;
				this.paraMarkProps = null;
			} else if (TableElement.class.isInstance(block)) {
				// A table becomes beginTable, then setTableProperties for each property node, then
				// the rows from convertRows, then endTable.
				final TableElement table = (TableElement) block;
				
				if (sink != null) {
					sink.beginTable();
				}
				
				// table-level properties
				final Iterator<ChartElement3> children = table.children();
				// Children before the first row-like node are table property nodes or a column
				// grid. The first child of any other class hands table.children() afresh to
				// convertRows and ends this loop.
				while (children.hasNext()) {
					final ChartElement3 cur = children.next();
					if (TableRowElement.class.isInstance(cur)) {
						final TableRowElement tbpr =
								(TableRowElement) cur;
						final Iterator<ChartElement3> tblPrItems =
								tbpr.children();
						final DocumentPart styleContext =
								this.context;
						// A new property set per property node. Items map to fixed keys: style 0,
						// widths 1000 to 1002, cell margins 1003 to 1006, borders 1007 to 1012,
						// alignment 1013, background and text colours 1014 and 1015, pattern 1016,
						// 1017 from a boolean item, and layout 1018.
						final TableCellProperties props =
								new TableCellProperties();
						
						while (tblPrItems.hasNext()) {
							final ChartElement3 propsItem = tblPrItems.next();
							if (StyleRefElement.class.isInstance(propsItem)) {
								final StyleRefElement style =
										(StyleRefElement) propsItem;
								if (style.name().equals("tblStyle")) {
									final int tblStyle = 
											styleContext.styleIndex(style.val);
									if (-1 != tblStyle) {
										props.set(0,
												Angle.valueOf(tblStyle));
									}
								} else if (style.name().equals("tblCaption")) {
									
								} else if (style.name().equals("tblDescription")) {
									
								}
							} else if (CellSkipElement4.class.isInstance(propsItem)) {
								
							} else if (TableRowSkip.class.isInstance(propsItem)) {
								
							} else if (BoolElement.class.isInstance(propsItem)) {
								// Every BoolElement sets key 1017, whatever its name; the item
								// name is not checked here as it is for style references and
								// widths.
								final BoolElement bool =
										(BoolElement) propsItem;
								final boolean enableBiDi =
										readOnOff(bool);
								final BoolProperty enableBiDiValue = 
										BoolProperty.of(enableBiDi);
								props.set(1017, enableBiDiValue);
							} else if (NamedValueElement.class.isInstance(propsItem)) {
								final NamedValueElement nvalue =
										(NamedValueElement) propsItem;
								if (nvalue.name().equals("tblStyleRowBandSize")) {
									// # rows using the same style
								} else if (nvalue.name().equals("tblStyleColBandSize")) {
									// # cols using the same style
								}
							} else if (WidthElement.class.isInstance(propsItem)) {
								final WidthElement width =
										(WidthElement) propsItem;
								
								if (width.name().equals("tblW")) {
									props.set(1000, convertTableWidth(width));
								} else if (width.name().equals("tblCellSpacing")) {
									props.set(1001, convertTableWidth(width));
								} else if (width.name().equals("tblInd")) {
									props.set(1002, convertTableWidth(width));
								}
							} else if (AlignElement.class.isInstance(propsItem)) {
								final AlignElement jc =
										(AlignElement) propsItem;
								final String align =
										jc.val;
								// convertAlign maps null and unknown values to 0, the same code as
								// "left".
								final int converted =
										convertAlign(align);
								props.set(1013, Angle.valueOf(converted));
							} else if (TableBorders.class.isInstance(propsItem)) {
								convertTableBorders((TableBorders) propsItem, styleContext, props);
							} else if (ColorElement.class.isInstance(propsItem)) {
								final ColorElement color =
										(ColorElement) propsItem;
								
								// text color
								final String color_themeColor =
										color.themeColor;
								final String color_val =
										color.color;
								final String color_themeShade =
										color.themeShade;
								final String color_themeTint =
										color.themeTint;
								// The colour is resolved only when a theme or an explicit colour
								// is present. resolveColor can still return null, when only a
								// theme is given and the font table is null, and then the key
								// stays unset.
								if (color_themeColor != null || color_val != null) {
									final ColorValue textColor =
											resolveColor(color_themeColor, color_themeTint, color_themeShade, color_val, styleContext.fontTable());
									if (null != textColor) {
										props.set(1015, textColor);
									}
								}
								
								// background color
								final String color_themeFill =
										color.themeFill;
								final String color_fill =
										color.fill;
								final String color_themeFillTint =
										color.themeFillTint;
								final String color_themeFillShade =
										color.themeFillShade;
								if (color_themeFill != null || color_fill != null) {
									final ColorValue color_backColor = 
											resolveColor(color_themeFill, color_themeFillTint, color_themeFillShade, color_fill, styleContext.fontTable());
									if(null != color_backColor) {
									props.set(1014, color_backColor);
									}
								}
								
								// background pattern
								if (null !=color.pattern) {
									// shadingPattern returns -1 for a pattern it does not know,
									// and key 1016 is then left unset.
									final int pattern =
											StyleUtil.shadingPattern(color.pattern);
									if (-1 != pattern) {
										props.set(1016,
													Angle.valueOf(pattern));
									}
								}
							} else if (LayoutElement.class.isInstance(propsItem)) {
								final LayoutElement layout =
										(LayoutElement) propsItem;
								// Layout type "fixed" stores 0; any other value, null included,
								// stores 1.
								final boolean fixedWidth =
										"fixed".equals(layout.type);
								props.set(1018,
										Angle.valueOf(fixedWidth ? 0 : 1));
							} else if (CellMarginsElement.class.isInstance(propsItem)) {
								final CellMarginsElement cellMaring =
										(CellMarginsElement) propsItem;
								// Each side is optional and converted on its own. For example, a
								// top margin of width "108" with type "dxa" stores
								// MeasureValue.of(2, 108) under 1003.
								if (cellMaring.top != null) {
									props.set(1003,
											convertTableWidth(cellMaring.top));
								}
								if (cellMaring.bottom != null) {
									props.set(1004,
											convertTableWidth(cellMaring.bottom));
								}
								if (cellMaring.left != null) {
									props.set(1005,
											convertTableWidth(cellMaring.left));
								}
								if (cellMaring.right != null) {
									props.set(1006,
											convertTableWidth(cellMaring.right));
								}
							} else if (UnusedElement.class.isInstance(propsItem)) {
								
							} else if (SkippedElement.class.isInstance(propsItem)) {
								
							}
						}
						
						// the borders the table's style gives, where the table gives none
						final Style tableStyle = styleContext.document().partRegistry.getStyles().getStyle(props.getInt(0, -1));
						if (tableStyle instanceof TableStyle && tableStyle.getProperties() != null) {
							// For example, a table that set only 1007 takes 1008 through 1012 from
							// a style that defines them. props.getInt(0, -1) gives -1 when no
							// style index was stored.
							for (int key = 1007; key <= 1012; key++) {
								if (props.get(key) == null && tableStyle.getProperties().get(key) != null) {
									props.set(key, tableStyle.getProperties().get(key));
								}
							}
						}
						// Kept in the field so that a grid node met later in the same table can
						// add its column widths.
						this.tableProps = props;
					
						if (sink != null) {
							sink.setTableProperties(this.tableProps);
						}
					}
					else if (GridColumnsElement.class.isInstance(cur)) {
						final GridColumnsElement tblgrid =
								(GridColumnsElement) cur;
						// A missing or empty grid adds nothing.
						if (null != tblgrid.columns && !tblgrid.columns.isEmpty()) {
							ArrayList<Integer> widths = new ArrayList<Integer>();
							for (GridColumn gridCol:tblgrid.columns) {
								widths.add(Integer.valueOf(gridCol.width));
							}
							// Grid widths are kept only when a table property node came first. A
							// grid seen before it is dropped, and tableProps is reset to null
							// after every table. Under key 1020 they go over the table's text.
							if (this.tableProps != null) {
								this.tableProps.setValues(widths);
								this.tableProps.set(1020, new ListValue(widths));
							}
						}
					}
					else {
						// Row content starts at the first child that is neither a property node
						// nor a grid, and convertRows walks the table's children from the start,
						// so the loop stops here.
						convertRows(table.children());
						break;
					}
				}
				if (sink != null) {
					sink.endTable();
				}
				// Cleared after each table so that a grid in the next table cannot write into
				// these properties.
				this.tableProps = null;
			} else if (SkippedBlockElement.class.isInstance(block)) {
				
			} else {
				// Markers, revisions and any other node that is not a block go through the same
				// handling as at inline level.
				convertElement(block);
			}
		}
	}

	/**
	 * Handles marker nodes met among blocks or runs: bookmark starts and ends become annotations,
	 * and ins and del revisions convert their children as run content with the revision state set.
	 * Every other recognised marker is read and dropped, and a node of an unrecognised class is
	 * ignored.
	 */
	private void convertElement(ChartElement3 block) throws IOException {
	if (ProofingElement.class.isInstance(block)) {
			
		} else if (LayoutMarkerElement.class.isInstance(block)) {
			
		} else if (PermEndData.class.isInstance(block)) {
			
		} else if (BookmarkStartElement.class.isInstance(block)) {
			final BookmarkStartElement bkStart =
					(BookmarkStartElement) block;
			// A start that lacks either an id or a name is ignored, so its later end finds no
			// entry and is ignored too.
			if (bkStart.id != null && bkStart.name != null) {
				final String bkid = bkStart.id;
				final String bkname = bkStart.name;
				final String colFirst =
						bkStart.colFirst;
				final String colLast =
						bkStart.colLast;
				addBookmarkStart(bkid, bkname);
			}
		} else if (RangeMarkerElement.class.isInstance(block)) {
			final RangeMarkerElement rangeMarker =
					(RangeMarkerElement) block;
			// Only bookmarkEnd has an effect; the other range-marker names are recognised but
			// produce no output.
			if (rangeMarker.name().equals("bookmarkEnd")) {
				if (rangeMarker.id != null) {
					addBookmarkEnd(rangeMarker.id);
				}
			} else if (rangeMarker.name().equals("moveFromRangeEnd")) {
				
			} else if (rangeMarker.name().equals("moveToRangeEnd")) {
				
			} else if (rangeMarker.name().equals("commentRangeStart")) {
				
			} else if (rangeMarker.name().equals("commentRangeEnd")) {
				
			}
		} else if (RangeStartElement.class.isInstance(block)) {
			final RangeStartElement rangeStart =
					(RangeStartElement) block;
			if (rangeStart.name().equals("moveFromRangeStart")) {
			} else if (rangeStart.name().equals("moveToRangeStart")) {
			}
		} else if (InsDelElement.class.isInstance(block)) {
			final InsDelElement insdel =
					(InsDelElement) block;
			if (insdel.name().equals("customXmlInsRangeStart")) {
			} else if (insdel.name().equals("customXmlDelRangeStart")) {
			} else if (insdel.name().equals("customXmlMoveFromRangeStart")) {
			} else if (insdel.name().equals("customXmlMoveToRangeStart")) {
			}
		} else if (RangeEndElement.class.isInstance(block)) {
			final RangeEndElement rangeEnd =
					(RangeEndElement) block;
			if (rangeEnd.name().equals("customXmlInsRangeEnd")) {
			} else if (rangeEnd.name().equals("customXmlDelRangeEnd")) {
			} else if (rangeEnd.name().equals("customXmlMoveFromRangeEnd")) {
			} else if (rangeEnd.name().equals("customXmlMoveToRangeEnd")) {
			}
		} else if (RevisionElement.class.isInstance(block)) {
			// run or paragraph
			final RevisionElement ins =
					(RevisionElement) block;
			if (ins.name().equals("ins")) {
				// insert tracking 

				setInsertState(true, ins.author, ins.date);
				
				// The insert flag is on only while these children are converted, so flushRun marks
				// exactly the runs they produce.
				convertRunContent(ins.children());
				
				// Turning the state off does not clear the stored author and date; they stay until
				// the next revision start replaces them.
				setInsertState(false, "", "");
				
			} else if (ins.name().equals("del")) {
				// delete tracking
				setDeleteState(true, ins.author, ins.date);
				
				// Same bracketing as for insertions, using the delete state and keys.
				convertRunContent(ins.children());
				
				setDeleteState(false, "", "");
			} else if (ins.name().equals("moveFrom")) {
			} else if (ins.name().equals("moveTo")) {
			}
		}
	}

	/**
	 * Reads a bit string most significant bit first: each '1' sets the next bit and any other
	 * character leaves it 0. "100000000001" gives 2^11 + 1 = 2049. A null or empty value gives
	 * TableLook.valueOf(0). A non-empty string of any length other than 12 gives null, which the
	 * callers treat as no value.
	 */
	private static TableLook parseBinaryFlags(final String value) {
		if (null != value && 0 != value.length()) {
			if (12 == value.length()) {
				int tlook = 0;
				for (int v = 0; v < 12; v++) {
					tlook <<= 1;
					if ('1' == value.charAt(v)) {
						tlook |= 1;
					}
				}
				final TableLook thisLook =
						TableLook.valueOf(tlook);
				return thisLook;
			}
		} else {
			final TableLook zeroTableLook =
					TableLook.valueOf(0);
			return zeroTableLook;
		}
		return null;
	}

	/**
	 * Each TableRowsElement is one cell. Its leading TableRowNode children build the
	 * CellProperties handed to beginCell, the first child of another class sends all of the cell's
	 * children to convertBlocks, and endCell closes it. Cell keys: 501 numeric value, 503 width,
	 * 504 to 507 margins, 508 to 513 and 520 to 521 borders, 514 vertical alignment, 515 to 517
	 * shading, 518 look flags and 519 continuation.
	 */
	private void convertCells(Iterator<ChartElement3> blocks) throws IOException {
		while(blocks.hasNext()) {
			final ChartElement3 block = blocks.next();
			if (TableRowsElement.class.isInstance(block)) {
				final TableRowsElement trs = (TableRowsElement) block;
				final Iterator<ChartElement3> tableRows = trs.children();
				while (tableRows.hasNext()) {
					final ChartElement3 tr = tableRows.next();
					if (TableRowNode.class.isInstance(tr)) {
						final TableRowNode tnode = (TableRowNode) tr;
						final Iterator<ChartElement3> cnfPrItems = tnode.children();
						final DocumentPart styleContext = this.context;
						// Each TableRowNode builds its own property set and calls beginCell with
						// it; endCell is called once per TableRowsElement, after the loop.
						final CellProperties props = new CellProperties();
						
						while (cnfPrItems.hasNext()) {
							final ChartElement3 propsItem = cnfPrItems.next();
							if (CnfStyle.class.isInstance(propsItem)) {
								final CnfStyle cnfStyle = (CnfStyle) propsItem;
								final TableLook confTableLook =
										parseBinaryFlags(cnfStyle.val);
								if (null != confTableLook) {
									props.set(518, confTableLook);
								}
							} else if (WidthElement.class.isInstance(propsItem)) {
								final WidthElement width = (WidthElement) propsItem;
								props.set(503, convertTableWidth(width));
							} else if (NamedValueElement.class.isInstance(propsItem)) {
								final NamedValueElement nValue = (NamedValueElement) propsItem;
								if (null != nValue.val) {
									// Integer.parseInt throws NumberFormatException on a
									// non-numeric value; it is not caught anywhere in this class.
									final int pval = Integer.parseInt(nValue.val);
									props.set(501, Angle.valueOf(pval));
								}
							} else if (CellSkipElement.class.isInstance(propsItem)) {
								
							} else if (ContinueElement.class.isInstance(propsItem)) {
								final ContinueElement cont = (ContinueElement) propsItem;
								// A missing value and "continue" both store 1; any other value
								// stores 0.
								if (null == cont.val || "continue".equals(cont.val)) {
									props.set(519, Angle.valueOf(1));
								} else {
									props.set(519, Angle.valueOf(0));
								}
							} else if (CellBordersElement.class.isInstance(propsItem)) {
								final CellBordersElement cell_tborders = (CellBordersElement) propsItem;
								if (cell_tborders.top != null) {
									props.set(508, convertBorders(cell_tborders.top, styleContext));
								}
								if (cell_tborders.bottom != null) {
									props.set(509, convertBorders(cell_tborders.bottom, styleContext));
								}
								if (cell_tborders.left != null) {
									props.set(510, convertBorders(cell_tborders.left, styleContext));
								}
								if (cell_tborders.right != null) {
									props.set(511, convertBorders(cell_tborders.right, styleContext));
								}
								if (cell_tborders.insideH != null) {
									props.set(512, convertBorders(cell_tborders.insideH, styleContext));
								}
								if (cell_tborders.insideV != null) {
									props.set(513, convertBorders(cell_tborders.insideV, styleContext));
								}
								if (cell_tborders.topLeftToBottomRight != null) {
									props.set(520, convertBorders(cell_tborders.topLeftToBottomRight, styleContext));
								}
								if (cell_tborders.topRightToBottomLeft != null) {
									props.set(521, convertBorders(cell_tborders.topRightToBottomLeft, styleContext));
								}
							} else if (ColorElement.class.isInstance(propsItem)) {
								final ColorElement color = (ColorElement) propsItem;
								
								final String color_themeColor = color.themeColor;
								final String color_val = color.color;
								final String color_themeShade = color.themeShade;
								final String color_themeTint = color.themeTint;
								if (color_themeColor != null || color_val != null) {
									final ColorValue textColor = resolveColor(color_themeColor, color_themeTint, color_themeShade, color_val, styleContext.fontTable());
									if (null != textColor) {
										props.set(516, textColor);
									}
								}
								
								final String color_themeFill =
										color.themeFill;
								final String color_fill =
										color.fill;
								final String color_themeFillTint =
										color.themeFillTint;
								final String color_themeFillShade =
										color.themeFillShade;
								if (color_themeFill != null || color_fill != null) {
									final ColorValue color_backColor = resolveColor(color_themeFill, color_themeFillTint, color_themeFillShade, color_fill, styleContext.fontTable());
									if(null != color_backColor) {
										props.set(515, color_backColor);
									}
								}
								
								if (null != color.pattern) {
									final int pattern = StyleUtil.shadingPattern(color.pattern);
									if (-1 != pattern) {
										props.set(517, Angle.valueOf(pattern));
									}
								}
							} else if (BoolElement.class.isInstance(propsItem)) {
								final BoolElement bool = (BoolElement) propsItem;
								// These names are recognised but set no cell property.
								if (bool.name().equals("noWrap")) {
									// do not do any sort of line wrapping in this cell
								} else if (bool.name().equals("tcFitText")) {
									// Stretch this cell's text out to meet this cell's edges
								} else if (bool.name().equals("hideMark")) {
									
								}
							} else if (TableCellMarginsElement.class.isInstance(propsItem)) {
								final TableCellMarginsElement cellMaring = (TableCellMarginsElement) propsItem;
								if (cellMaring.top != null) {
									props.set(504, convertTableWidth(cellMaring.top));
								}
								if (cellMaring.bottom != null) {
									props.set(505, convertTableWidth(cellMaring.bottom));
								}
								if (cellMaring.left != null) {
									props.set(506, convertTableWidth(cellMaring.left));
								}
								if (cellMaring.right != null) {
									props.set(507, convertTableWidth(cellMaring.right));
								}
							} else if (SkippedCellElement.class.isInstance(propsItem)) {
								
							} else if (CellAlignElement.class.isInstance(propsItem)) {
								final CellAlignElement valign = (CellAlignElement) propsItem;
								
								// Vertical codes are top 0, center 1, both 2 and bottom 3. Any
								// other value leaves key 514 unset, whereas convertAlign would map
								// it to 0.
								int alignVal = -1;
								final String v_align = valign.val;
								if ("top".equals(v_align)) {
									alignVal = 0;
								} else if ("center".equals(v_align)) {
									alignVal = 1;
								} else if ("bottom".equals(v_align)) {
									alignVal = 3;
								} else if ("both".equals(v_align)) {
									alignVal = 2;
								}
								
								if (-1 != alignVal) {
									props.set(514, Angle.valueOf(alignVal));
								}
							} else if (CellWidthSkip.class.isInstance(propsItem)) {
								
							} else if (InsDelElement.class.isInstance(propsItem)) {
								final InsDelElement merge = (InsDelElement) propsItem;
								if (merge.name().equals("cellIns")) {
									
								} else if (merge.name().equals("cellDel")) {
									
								}
							} else if (CellMerge.class.isInstance(propsItem)) {
								
							} else if (SkippedCellPropElement.class.isInstance(propsItem)) {
								
							}
						}
						
						if (sink != null) {
							sink.beginCell(props);
						}
					} else {
						// The cell's children go to convertBlocks from the first one again,
						// property nodes included, and the break stops the property scan so
						// nothing is visited twice.
						convertBlocks(trs.children());
						break;
					}
				}
				// endCell is called even when the cell had no property node, in which case
				// beginCell was never called for it.
				if (null != sink) {
					sink.endCell();
				}
			} else if (CustomXmlRun.class.isInstance(block)) {
				final CustomXmlRun xmlRun = (CustomXmlRun) block;
				// Custom XML and group wrappers around cells are transparent: their children are
				// converted as cells.
				convertCells(xmlRun.children());
			} else if (BlockGroupElement.class.isInstance(block)) {
				final BlockGroupElement group = (BlockGroupElement) block;
				convertCells(group.children());
			} else if (BookmarkStartElement.class.isInstance(block)) {
				// From here on, bookmarks, range markers and revisions found between cells are
				// handled exactly as in convertElement.
				final BookmarkStartElement bkStart =
						(BookmarkStartElement) block;
				if (bkStart.id != null && bkStart.name != null) {
					final String bkid = bkStart.id;
					final String bkname = bkStart.name;
					final String colFirst =
							bkStart.colFirst;
					final String colLast =
							bkStart.colLast;
					addBookmarkStart(bkid, bkname);
				}
			} else if (RangeMarkerElement.class.isInstance(block)) {
				final RangeMarkerElement rangeMarker =
						(RangeMarkerElement) block;
				if (rangeMarker.name().equals("bookmarkEnd")) {
					if (rangeMarker.id != null) {
						addBookmarkEnd(rangeMarker.id);
					}
				} else if (rangeMarker.name().equals("moveFromRangeEnd")) {
					
				} else if (rangeMarker.name().equals("moveToRangeEnd")) {
					
				} else if (rangeMarker.name().equals("commentRangeStart")) {
					
				} else if (rangeMarker.name().equals("commentRangeEnd")) {
					
				}
			} else if (RangeStartElement.class.isInstance(block)) {
				final RangeStartElement rangeStart =
						(RangeStartElement) block;
				if (rangeStart.name().equals("moveFromRangeStart")) {
				} else if (rangeStart.name().equals("moveToRangeStart")) {
				}
			} else if (InsDelElement.class.isInstance(block)) {
				final InsDelElement insdel =
						(InsDelElement) block;
				if (insdel.name().equals("customXmlInsRangeStart")) {
				} else if (insdel.name().equals("customXmlDelRangeStart")) {
				} else if (insdel.name().equals("customXmlMoveFromRangeStart")) {
				} else if (insdel.name().equals("customXmlMoveToRangeStart")) {
				}
			} else if (RangeEndElement.class.isInstance(block)) {
				final RangeEndElement rangeEnd =
						(RangeEndElement) block;
				if (rangeEnd.name().equals("customXmlInsRangeEnd")) {
				} else if (rangeEnd.name().equals("customXmlDelRangeEnd")) {
				} else if (rangeEnd.name().equals("customXmlMoveFromRangeEnd")) {
				} else if (rangeEnd.name().equals("customXmlMoveToRangeEnd")) {
				}
			} else if (RevisionElement.class.isInstance(block)) {
				// run or paragraph
				final RevisionElement ins =
						(RevisionElement) block;
				if (ins.name().equals("ins")) {
					// insert tracking 

					setInsertState(true, ins.author, ins.date);
					
					// Revision content found among cells is converted as run content, with the
					// insert or delete state set only for its duration.
					convertRunContent(ins.children());
					
					setInsertState(false, "", "");
					
				} else if (ins.name().equals("del")) {
					// delete tracking
					setDeleteState(true, ins.author, ins.date);
					
					convertRunContent(ins.children());
					
					setDeleteState(false, "", "");
				} else if (ins.name().equals("moveFrom")) {
				} else if (ins.name().equals("moveTo")) {
				}
			}
		}
	}
	
	/**
	 * Each RowGroupElement is one row. Its leading RowElementNode children give the
	 * TableRowProperties for beginRow, the first child of another class sends the group's children
	 * to convertCells, and endRow closes it. Body containers and frames recurse; revisions and
	 * bookmark markers are handled as in convertElement.
	 */
	private void convertRows(Iterator<ChartElement3> blocks) throws IOException {
		while(blocks.hasNext()) {
			final ChartElement3 block = blocks.next();
			if (RowGroupElement.class.isInstance(block)) {
				final RowGroupElement blocks_trs =
						(RowGroupElement) block;
				final Iterator<ChartElement3> trs = blocks_trs.children();
				boolean delRow = false;
				while (trs.hasNext()) {
					final ChartElement3 trPropertyList = trs.next();
					if (RowElementNode.class.isInstance(trPropertyList)) {
						final RowElementNode trPropertyList_tbpr =
								(RowElementNode) trPropertyList;
						
						// -- row Properties --
						
						final Iterator<ChartElement3> tblPrItems =
								trPropertyList_tbpr.children();
						// Row keys include 1100 for cantSplit, 1101 for look flags, 1102 for
						// height and 1103 for the height rule, plus named constants for cell
						// spacing, header, hidden, alignment and revision marks.
						final TableRowProperties props = 
								new TableRowProperties();
						while (tblPrItems.hasNext()) {
							final ChartElement3 propsItem = tblPrItems.next();
							if (CnfStyle.class.isInstance(propsItem)) {
								final CnfStyle cnfStyle = (CnfStyle) propsItem;
								final TableLook confTableLook =
										parseBinaryFlags(cnfStyle.val);
								if (null != confTableLook) {
									props.set(1101, confTableLook);
								}
							} else if (NamedValueElement.class.isInstance(propsItem)) {
								final NamedValueElement nValue = (NamedValueElement) propsItem;
								if (nValue.name().equals("divId")) {
									
								} else if (nValue.name().equals("gridBefore")) {
									
								} else if (nValue.name().equals("gridAfter")) {
									
								}
							} else if (WidthElement.class.isInstance(propsItem)) {
								final WidthElement width = (WidthElement) propsItem;
								if (width.name().equals("wBefore")) {
									
								} else if (width.name().equals("wAfter")) {
									
								} else if (width.name().equals("tblCellSpacing")) {
									MeasureValue measure = convertTableWidth(width);
									props.set(TableRowProperties.CELL_SPACING, measure);
								}
							} else if (BoolElement.class.isInstance(propsItem)) {
								final BoolElement bool = (BoolElement) propsItem;
								if (bool.name().equals("cantSplit")) {
									final boolean cantBreak = readOnOff(bool);
									final BoolProperty cantBreakValue =
											BoolProperty.of(cantBreak);
									props.set(1100, cantBreakValue);
								} else if (bool.name().equals("tblHeader")) {
									final boolean isHeader = readOnOff(bool);
									final BoolProperty isHeaderValue =
											BoolProperty.of(isHeader);
									props.set(TableRowProperties.HEADER, isHeaderValue);
								} else if (bool.name().equals("hidden")) {
									final boolean hidden = readOnOff(bool);
									final BoolProperty hiddenValue =
											BoolProperty.of(hidden);
									props.set(TableRowProperties.HIDDEN, hiddenValue);
								}
							} else if (RowHeightElement.class.isInstance(propsItem)) {
								final RowHeightElement height = (RowHeightElement) propsItem;
								if (height.val != null) {
									// A non-numeric height throws NumberFormatException, which is
									// not caught.
									final int hval = Integer.parseInt(height.val);
									props.set(1102, Angle.valueOf(hval));
								}
								if (height.rule != null) {
									// parseLineRule maps an unknown rule to 0, the same code as
									// "auto".
									final int rule = parseLineRule(height.rule);
									props.set(1103, Angle.valueOf(rule));
								}
							} else if (AlignElement.class.isInstance(propsItem)) {
								final AlignElement jc = (AlignElement) propsItem;
								final int align = convertAlign(jc.val);
								props.set(TableRowProperties.ALIGNMENT, Angle.valueOf(align));
							} else if (InsDelElement.class.isInstance(propsItem)) {
								final InsDelElement insOrDel = (InsDelElement) propsItem;
								if (insOrDel.name().equals("ins")) {
									props.set(TableRowProperties.INSERTED, BoolProperty.TRUE);
								} else if (insOrDel.name().equals("del")) {
									props.set(TableRowProperties.DELETED, BoolProperty.TRUE);
								}
							} else if (SkippedRowElement.class.isInstance(propsItem)) {
								
							}
						}
						
						// Read once all items are processed, so a del item anywhere in the
						// property node counts.
						delRow = props.isTrue(TableRowProperties.DELETED);
						
						if (sink != null) {
							sink.beginRow(props);
						}
					} else {
						// All of the group's children, property nodes included, go to
						// convertCells; the break stops this scan so the cells are converted only
						// once.
						convertCells(blocks_trs.children());
						break;
					}
				}
				// delRow reflects the last property node read for this group. endRow is emitted for
				// every row, deleted or not.
				if (sink != null) {
					sink.endRow();
				}
			} else if (TableBodyContainer.class.isInstance(block)) {
				final TableBodyContainer outer = (TableBodyContainer) block;
				// Nested row containers and frame content recurse into the same row handling.
				convertRows(outer.children());
			} else if (FrameElement.class.isInstance(block)) {
				final FrameElement frame = (FrameElement) block;
				if (frame.content != null) {
					convertRows(frame.content.children());
				}
			} else if (ProofingElement.class.isInstance(block)) {
				
			} else if (LayoutMarkerElement.class.isInstance(block)) {
			} else if (PermEndData.class.isInstance(block)) {
			} else if (RevisionElement.class.isInstance(block)) {
				final RevisionElement rev1 = (RevisionElement) block;
				if (rev1.name().equals("ins")) {
					setInsertState(true, rev1.author, rev1.date);
					
					// Revision content found among rows is converted as run content with the
					// revision state set only for its duration.
					convertRunContent(rev1.children());
					
					setInsertState(false, "", "");
				} else if (rev1.name().equals("del")) {
					setDeleteState(true, rev1.author, rev1.date);
					
					convertRunContent(rev1.children());
					
					setDeleteState(false, "", "");
				} else if (rev1.name().equals("moveFrom")) {
					
				} else if (rev1.name().equals("moveTo")) {
					
				}
			} else if (BookmarkStartElement.class.isInstance(block)) {
				final BookmarkStartElement bkStart =
						(BookmarkStartElement) block;
				if (bkStart.id != null && bkStart.name != null) {
					final String bkid = bkStart.id;
					final String bkname = bkStart.name;
					final String colFirst =
							bkStart.colFirst;
					final String colLast =
							bkStart.colLast;
					addBookmarkStart(bkid, bkname);
				}
			} else if (RangeMarkerElement.class.isInstance(block)) {
				final RangeMarkerElement rangeMarker =
						(RangeMarkerElement) block;
				if (rangeMarker.name().equals("bookmarkEnd")) {
					if (rangeMarker.id != null) {
						addBookmarkEnd(rangeMarker.id);
					}
				} else if (rangeMarker.name().equals("moveFromRangeEnd")) {
					
				} else if (rangeMarker.name().equals("moveToRangeEnd")) {
					
				} else if (rangeMarker.name().equals("commentRangeStart")) {
					
				} else if (rangeMarker.name().equals("commentRangeEnd")) {
					
				}
			} else if (RangeStartElement.class.isInstance(block)) {
				final RangeStartElement rangeStart =
						(RangeStartElement) block;
				if (rangeStart.name().equals("moveFromRangeStart")) {
				} else if (rangeStart.name().equals("moveToRangeStart")) {
				}
			} else if (InsDelElement.class.isInstance(block)) {
				final InsDelElement insdel =
						(InsDelElement) block;
				if (insdel.name().equals("customXmlInsRangeStart")) {
				} else if (insdel.name().equals("customXmlDelRangeStart")) {
				} else if (insdel.name().equals("customXmlMoveFromRangeStart")) {
				} else if (insdel.name().equals("customXmlMoveToRangeStart")) {
				}
			} else if (RangeEndElement.class.isInstance(block)) {
				final RangeEndElement rangeEnd =
						(RangeEndElement) block;
				if (rangeEnd.name().equals("customXmlInsRangeEnd")) {
				} else if (rangeEnd.name().equals("customXmlDelRangeEnd")) {
				} else if (rangeEnd.name().equals("customXmlMoveFromRangeEnd")) {
				} else if (rangeEnd.name().equals("customXmlMoveToRangeEnd")) {
				}
			}
		}
	}
	
/**
 * Returns false only for "0", "off", "false" and "f". null and every other string, including
 * values it does not list, give true.
 */
private static boolean readOnOff(BoolElement bool) {
	final String val = bool.val;
	return (null == val) ||
			"1".equals(val) ||
			"on".equals(val) ||
			"true".equals(val) ||
			"t".equals(val) ||
			!("0".equals(val) ||
					"off".equals(val) ||
					"false".equals(val) ||
					"f".equals(val));
}

	/**
	 * Codes are auto 0, exact 1 and atLeast 2; null and any other value also give 0.
	 */
	private static int parseLineRule(final String lineDesc) {
		return "auto".equals(lineDesc) ? 0 :
			"exact".equals(lineDesc) ? 1 :
				"atLeast".equals(lineDesc) ? 2 :
					0;
	}

	/**
	 * Builds paragraph properties from the items of one properties node. Keys used: style 0,
	 * indents 200 to 202, spacing 203 to 206, alignment 208, numbering 209 and 210, shading 211 to
	 * 213, borders 214 to 217 and 219, bidi 220, tabs 221, keep and break flags 222 to 224, and
	 * revision data 296 to 299. It also sets the paraMarkProps field when it meets mark run
	 * properties. Items are read in order, so a later item of the same kind overwrites an earlier
	 * one.
	 */
	ParagraphProperties convertParagraphProps(Iterator<ChartElement3> propItemIter, DocumentPart docPart) {
		ParagraphProperties paraProps = new ParagraphProperties();
		NestedProperties nestedParaProps = null;
		while (propItemIter.hasNext()) {
			final ChartElement3 propItem = propItemIter.next();
			if (StyleRefElement.class.isInstance(propItem)) {
				final StyleRefElement style = (StyleRefElement) propItem;
				if (style.val != null) {
					final int pstyle = docPart.styleIndex(style.val);
					// An unknown style name falls back to the index of "Normal"; if that is
					// unknown as well, -1 is stored.
					final int qstyle = (-1 == pstyle) ? docPart.styleIndex("Normal") : pstyle;
					paraProps.set(0, Angle.valueOf(qstyle));
				}
			} else if (BoolElement.class.isInstance(propItem)) {
				final BoolElement bool = (BoolElement)propItem;
				if (bool.name().equals("keepNext")) {
					final boolean keepNext = readOnOff(bool);
					paraProps.set(222, BoolProperty.of(keepNext));
				} else if (bool.name().equals("keepLines")) {
					final boolean keepLines = readOnOff(bool);
					paraProps.set(223, BoolProperty.of(keepLines));
				} else if (bool.name().equals("pageBreakBefore")) {
					final boolean breakBefore = readOnOff(bool);
					paraProps.set(224, BoolProperty.of(breakBefore));
				} else if (bool.name().equals("widowControl")) {
					
				} else if (bool.name().equals("suppressLineNumbers")) {
					
				} else if (bool.name().equals("suppressAutoHyphens")) {
					
				} else if (bool.name().equals("kinsoku")) {
					
				} else if (bool.name().equals("wordWrap")) {
				   
				} else if (bool.name().equals("overflowPunct")) {
					
				} else if (bool.name().equals("topLinePunct")) {
					
				} else if (bool.name().equals("autoSpaceDE")) {
					
				} else if (bool.name().equals("autoSpaceDN")) {
					
				} else if (bool.name().equals("bidi")) {
					final boolean textRightToLeft = readOnOff(bool);
					final BoolProperty bidiProp = BoolProperty.of(textRightToLeft);
					paraProps.set(220, bidiProp);
				} else if (bool.name().equals("adjustRightInd")) {
					
				} else if (bool.name().equals("snapToGrid")) {
				   
				} else if (bool.name().equals("contextualSpacing")) {
					
				} else if (bool.name().equals("mirrorIndents")) {
					
				} else if (bool.name().equals("suppressOverlap")) {
					
				}
			} else if (SkippedParaPropElement.class.isInstance(propItem)) {
			} else if (ParagraphNumberingElement.class.isInstance(propItem)) {
			final ParagraphNumberingElement numbering = (ParagraphNumberingElement) propItem;
			if (numbering.numberingId != null) {
				// The document's numbering id is mapped to a list index by numberingIndex. A
				// non-numeric id or level throws NumberFormatException, which is not caught.
				final int numId = Integer.parseInt(numbering.numberingId.val);
				final int listIndex = docPart.numberingIndex(numId);
				paraProps.set(209, Angle.valueOf(listIndex));
			}
			if (numbering.level != null) {
				final int level = Integer.parseInt(numbering.level.val);
				paraProps.set(210, Angle.valueOf(level));
			}
		} else if (ParagraphBordersElement.class.isInstance(propItem)) {
			final ParagraphBordersElement pborders = (ParagraphBordersElement) propItem;
			if (pborders.top != null) {
				paraProps.set(214, convertBorders(pborders.top, docPart));
			}
			if (pborders.bottom != null) {
				paraProps.set(215, convertBorders(pborders.bottom, docPart));
			}
			if (pborders.left != null) {
				paraProps.set(216, convertBorders(pborders.left, docPart));
			}
			if (pborders.right != null) {
				paraProps.set(217, convertBorders(pborders.right, docPart));
			}
			if (pborders.bar != null) {
				paraProps.set(219, convertBorders(pborders.bar, docPart));
			}
			if (pborders.between != null) {
				paraProps.set(219, convertBorders(pborders.between, docPart));
			}
		} else if (ColorElement.class.isInstance(propItem)) {
			final ColorElement color = (ColorElement) propItem;
			final String color_themeColor = color.themeColor;
			final String color_val = color.color;
			final String color_themeShade = color.themeShade;
			final String color_themeTint = color.themeTint;
			// Text colour goes to 212, fill to 211 and pattern to 213, following the same null
			// rules as for tables and cells.
			if (color_themeColor != null || color_val != null) {
				final ColorValue textColor = resolveColor(color_themeColor, color_themeTint, color_themeShade, color_val, docPart.fontTable());
				if (null != textColor) {
					paraProps.set(212, textColor);
				}
			}
			
			final String color_themeFill = color.themeFill;
			final String color_fill = color.fill;
			final String color_themeFillTint = color.themeFillTint;
			final String color_themeFillShade = color.themeFillShade;
			if (color_themeFill != null || color_fill != null) {
				final ColorValue color_backColor = resolveColor(color_themeFill, color_themeFillTint, color_themeFillShade, color_fill, docPart.fontTable());
				if(null != color_backColor) {
					paraProps.set(211, color_backColor);
				}
			}
			if (null != color.pattern) {
				final int stdPat = StyleUtil.shadingPattern(color.pattern);
				if (-1 != stdPat) {
					paraProps.set(213, Angle.valueOf(stdPat));
				}
			}
		} else if (TabsElement.class.isInstance(propItem)) {
			final TabsElement tabs = (TabsElement) propItem;
			final List<TabElement> tabDeclarations = tabs.tabs;
			TripleList tabValues = null;
			if (null != tabDeclarations && !tabDeclarations.isEmpty()) {
				final ArrayList<TripleValue> tabStops = new ArrayList<TripleValue>();
				int align = 0;
				int leader = 0;
				int pos = 0;
				// align, pos and leader carry over between tab stops, starting from 0, so a stop
				// that omits one of them, or names an unknown alignment or leader, reuses the
				// previous stop's value. For example, stops (left, 720) then (pos 1440 only) give
				// (1, 720, 0) and (1, 1440, 0).
				for (final TabElement tab: tabDeclarations) {
					final String alignStr;
					if (tab.val != null) {
						alignStr = tab.val;
						if (alignStr.compareTo("clear") == 0) {
							align = 0;
						} else if (alignStr.compareTo("left") == 0) {
							align = 1;
						} else if (alignStr.compareTo("center") == 0) {
							align = 2;
						} else if (alignStr.compareTo("right") == 0) {
							align = 3;
						} else if (alignStr.compareTo("decimal") == 0) {
							align = 4;
						} else if (alignStr.compareTo("bar") == 0) {
							align = 5;
						} else if (alignStr.compareTo("num") == 0) {
							align = 6;
						}
					}
					if (tab.pos != null) {
						// Integer.decode also accepts a sign and a hex prefix such as "0x"; any
						// other non-numeric value throws NumberFormatException.
						pos = Integer.decode(tab.pos);
					}
					if (tab.leader != null) {
						final String leaderStr = tab.leader;
						if (leaderStr.compareTo("none") == 0) {
							leader = 1;
						} else if (leaderStr.compareTo("dot") == 0) {
							leader = 2;
						} else if (leaderStr.compareTo("hyphen") == 0) {
							leader = 3;
						} else if (leaderStr.compareTo("underscore") == 0) {
							leader = 4;
						} else if (leaderStr.compareTo("heavy") == 0) {
							leader = 5;
						} else if (leaderStr.compareTo("middleDot") == 0) {
							leader = 6;
						}
					}
					final TripleValue tabStop = new TripleValue(align, pos, leader);
					tabStops.add(tabStop);
				}
				if (!tabStops.isEmpty()) {
					tabValues = new TripleList(tabStops);
				}
			}
			if (null != tabValues) {
				paraProps.set(221, tabValues);
			}
		} else if (SpacingElement.class.isInstance(propItem)) {
			final SpacingElement spacer = (SpacingElement) propItem;
			if (spacer.before != null) {
				// Integer.valueOf throws NumberFormatException on a non-numeric value; none of
				// these are caught.
				paraProps.set(203, Angle.valueOf(Integer.valueOf(spacer.before).intValue()));
			}
			if (spacer.after != null) {
				paraProps.set(204, Angle.valueOf(Integer.valueOf(spacer.after).intValue()));
			}
			if (spacer.line != null) {
				paraProps.set(206, Angle.valueOf(Integer.valueOf(spacer.line).intValue()));
			}
			if (spacer.lineRule != null) {
				paraProps.set(205, Angle.valueOf(parseLineRule(spacer.lineRule)));
			}
		} else if (IndentElement.class.isInstance(propItem)) {
			final IndentElement indent = (IndentElement) propItem;
			if (indent.left != null) {
				paraProps.set(200, Angle.valueOf(Integer.parseInt(indent.left)));
			}
			if (indent.right != null) {
				paraProps.set(201, Angle.valueOf(Integer.parseInt(indent.right)));
			}
			// hanging is stored negated and firstLine, read after it, overwrites key 202 when both
			// are given. For example, hanging "360" alone gives -360 and firstLine "360" alone
			// gives 360.
			if (indent.hanging != null) {
				paraProps.set(202, Angle.valueOf(-Integer.parseInt(indent.hanging)));
			}
			if (indent.firstLine != null) {
				paraProps.set(202, Angle.valueOf(Integer.parseInt(indent.firstLine)));
			}
		} else if (ParagraphAlignElement.class.isInstance(propItem)) {
			final ParagraphAlignElement jc = (ParagraphAlignElement) propItem;
			paraProps.set(208, Angle.valueOf(convertAlign(jc.val)));
		} else if (SkippedCellElement.class.isInstance(propItem)) {
		} else if (SkippedRunPropElement.class.isInstance(propItem)) {
		} else if (SkippedRunElement.class.isInstance(propItem)) {
		} else if (NamedValueElement.class.isInstance(propItem)) {
			final NamedValueElement nValue = (NamedValueElement) propItem;
			if (nValue.name().equals("outlineLvl")) {
				
			} else if (nValue.name().equals("divId")) {
				
			}
		} else if (CnfStyle.class.isInstance(propItem)) {
		} else if (ParagraphRunsElement.class.isInstance(propItem)) {
			final ParagraphRunsElement markProps = (ParagraphRunsElement) propItem;
			// This sets the field, not paraProps; convertBlocks wraps the paragraph's closing
			// newline in a run with these properties.
			this.paraMarkProps = convertRunProps(markProps.children(), docPart);
		} else if (SkippedFrameElement.class.isInstance(propItem)) {
		} else if (TextEffectsElement.class.isInstance(propItem)) {
			final TextEffectsElement effects = (TextEffectsElement) propItem;
			if (effects.id != null) {
				final StringPropertyValue idValue =
						StringPropertyValue.of(effects.id);
				paraProps.set(299, idValue);
			}
			if (effects.author != null) {
				final StringPropertyValue authorValue =
						StringPropertyValue.of(effects.author);
				paraProps.set(298, authorValue);
			}
			if (effects.date != null) {
				final StringPropertyValue dateValue =
						StringPropertyValue.of(effects.date);
				paraProps.set(297, dateValue);
			}
			// The nested properties are converted by a recursive call, wrapped under 1804 in a
			// NestedProperties stored at 296, and remembered in nestedParaProps for the pass after
			// the loop.
			if (effects.properties != null) {
				nestedParaProps = new NestedProperties();
				final ParagraphProperties nestedParaPropsConv =
						convertParagraphProps(effects.properties.children(), docPart);
				nestedParaProps.set(1804, new PropertiesValue(nestedParaPropsConv));
				final PropertiesValue nestedValue = new PropertiesValue(nestedParaProps);
				paraProps.set(296, nestedValue);
			}
		}
		}
		
		// For every listed key that the nested properties set but this level leaves empty, an
		// explicit default is stored here. For example, when the nested set has 206 and this one
		// does not, 206 becomes 240 here; 209 gets -1, both colour keys get the same constant and
		// 220 gets false.
		if(null != nestedParaProps) {
			final PropertiesValue nprops =
					(PropertiesValue) nestedParaProps.get(1804);
			if (null != nprops) {
				final LinkTarget nprop = nprops.getValue();
				if (null != nprop.get(200) && null == paraProps.get(200)) {
					paraProps.set(200, Angle.DEFAULT);
				}
				if (null != nprop.get(201) && null == paraProps.get(201)) {
					paraProps.set(201, Angle.DEFAULT);
				}
				if (null != nprop.get(202) && null == paraProps.get(202)) {
					paraProps.set(202, Angle.DEFAULT);
				}
				if (null != nprop.get(203) && null == paraProps.get(203)) {
					paraProps.set(203, Angle.DEFAULT);
				}
				if (null != nprop.get(204) && null == paraProps.get(204)) {
					paraProps.set(204, Angle.DEFAULT);
				}
				if (null != nprop.get(205) && null == paraProps.get(205)) {
					paraProps.set(205, Angle.DEFAULT);
				}
				if (null != nprop.get(206) && null == paraProps.get(206)) {
					paraProps.set(206, Angle.valueOf(240));
				}

				if (null != nprop.get(208) && null == paraProps.get(208)) {
					paraProps.set(208, Angle.DEFAULT);
				}
				if (null != nprop.get(209) && null == paraProps.get(209)) {
					paraProps.set(209, Angle.valueOf(-1));
				}
				if (null != nprop.get(211) && null == paraProps.get(211)) {
					paraProps.set(211, new ColorValue(0xFF000000));
				}
				if (null != nprop.get(212) && null == paraProps.get(212)) {
					paraProps.set(212, new ColorValue(0xFF000000));
				}
				if (null != nprop.get(213) && null == paraProps.get(213)) {
					paraProps.set(213, Angle.DEFAULT);
				}
				
				if (null != nprop.get(220) && null == paraProps.get(220)) {
					paraProps.set(220, BoolProperty.FALSE);
				}
			}
		}
		return paraProps;
	}

	/**
	 * Codes are left 0, center 1, right 2, both 3 and distribute 4; null and unknown values give
	 * 0, the same as left.
	 */
	private static int convertAlign(final String align) {
		return "left".equals(align) ? 0 :
			"center".equals(align) ? 1 :
				"right".equals(align) ? 2 :
					"both".equals(align) ? 3 :
						"distribute".equals(align) ? 4 :
							0;
	}

	/**
	 * Builds run properties from one run properties node, mapping each recognised item to a fixed
	 * key, and recurses for the nested properties of a revision item under key 138. Items are read
	 * in order, so a later item overwrites a key that an earlier one set.
	 */
	CharacterProperties convertRunProps(Iterator<ChartElement3> propItemIter, DocumentPart docPart) {
		CharacterProperties runProps = new CharacterProperties();
		NestedProperties nestedRunProps = null;
		while (propItemIter.hasNext()) {
		ChartElement3 propItem = propItemIter.next();
		if (InsDelElement.class.isInstance(propItem)) {
			final InsDelElement rPropItem = (InsDelElement) propItem;
			if (rPropItem.name().equals("ins")) {
				// ins and del set keys 132 and 131, the same keys flushRun sets for runs inside an
				// insertion or deletion revision.
				runProps.set(132, BoolProperty.TRUE);
			} else if (rPropItem.name().equals("del")) {
				runProps.set(131, BoolProperty.TRUE);
			} else if (rPropItem.name().equals("moveFrom")) {
				
			} else if (rPropItem.name().equals("moveTo")) {
				
			}
		} else if (StyleRefElement.class.isInstance(propItem)) {
			final StyleRefElement style = (StyleRefElement) propItem;
			if (style.val != null) {
				final int styleId = docPart.styleIndex(style.val);
				// An unknown run style falls back to "Default Paragraph Font", and -1 is stored if
				// that is unknown too.
				final int finalStyleId = (-1 == styleId) ? docPart.styleIndex("Default Paragraph Font") : styleId;
				runProps.set(0, Angle.valueOf(finalStyleId));
			}
		} else if (FontElement.class.isInstance(propItem)) {
			final FontElement fontElement = (FontElement) propItem;
			// Slots are ascii 100, complexScript 101, eastAsia 102 and highAnsi 103. For each slot
			// the explicit font name is set first and the theme font, when it resolves, then
			// replaces it, so with both ascii and asciiTheme present key 100 holds the theme value
			// unless themeFont returns null.
			if (fontElement.ascii != null) {
				runProps.set(100, fontIndex(fontElement.ascii, docPart));
			}
			if (fontElement.asciiTheme != null) {
				final TypedIntValue themeFont = themeFont(fontElement.asciiTheme, docPart);
				if (themeFont != null) {
					runProps.set(100, themeFont);
				}
			}
			if (fontElement.highAnsi != null) {
				runProps.set(103, fontIndex(fontElement.highAnsi, docPart));
			}
			if (fontElement.highAnsiTheme != null) {
				final TypedIntValue themeFont = themeFont(fontElement.highAnsiTheme, docPart);
				if (themeFont != null) {
					runProps.set(103, themeFont);
				}
			}
			if (fontElement.eastAsia != null) {
				runProps.set(102, fontIndex(fontElement.eastAsia, docPart));
			}
			if (fontElement.eastAsiaTheme != null) {
				final TypedIntValue themeFont = themeFont(fontElement.eastAsiaTheme, docPart);
				if (themeFont != null) {
					runProps.set(102, themeFont);
				}
			}
			if (fontElement.complexScript != null) {
				runProps.set(101, fontIndex(fontElement.complexScript, docPart));
			}
			if (fontElement.complexScriptTheme != null) {
				final TypedIntValue themeFont = themeFont(fontElement.complexScriptTheme, docPart);
				if (themeFont != null) {
					runProps.set(101, themeFont);
				}
			}
		} else if (BoolElement.class.isInstance(propItem)) {
			final BoolElement bool = (BoolElement) propItem;
			if (bool.name().equals("b")) {
				final boolean bold = readOnOff(bool);
				runProps.set(105, BoolProperty.of(bold));
			} else if (bool.name().equals("bCs")) {
				
			} else if (bool.name().equals("i")) {
				final boolean italic = readOnOff(bool);
				runProps.set(104, BoolProperty.of(italic));
			} else if (bool.name().equals("iCs")) {
				
			} else if (bool.name().equals("caps")) {
				final boolean capsWhile = readOnOff(bool);
				runProps.set(128, BoolProperty.of(capsWhile));
			} else if (bool.name().equals("smallCaps")) {
				final boolean smallCaps = readOnOff(bool);
				runProps.set(127, BoolProperty.of(smallCaps));
			} else if (bool.name().equals("strike")) {
				// 0 none, 1 single stroke, 2 double stroke
				final boolean strikeNone = readOnOff(bool);
				// strike stores 1 and dstrike 2 when on, and either one turned off stores 0; both
				// write key 114, so the later item wins.
				runProps.set(114,
						strikeNone ? Angle.valueOf(1) : Angle.valueOf(0));
			} else if (bool.name().equals("dstrike")) {
				final boolean strikeNone = readOnOff(bool);
				runProps.set(114,
						strikeNone ? Angle.valueOf(2) : Angle.valueOf(0));
			} else if (bool.name().equals("outline")) {
				final boolean textOutlines = readOnOff(bool);
				runProps.set(115, BoolProperty.of(textOutlines));
			} else if (bool.name().equals("shadow")) {
				final boolean textShadows = readOnOff(bool);
				runProps.set(115, BoolProperty.of(textShadows));
			} else if (bool.name().equals("emboss")) {
				final boolean embossPress = readOnOff(bool);
				runProps.set(115, BoolProperty.of(embossPress));
			} else if (bool.name().equals("imprint")) {
				final boolean carvePress = readOnOff(bool);
				runProps.set(115, BoolProperty.of(carvePress));
			} else if (bool.name().equals("noProof")) {
				
			} else if (bool.name().equals("snapToGrid")) {
				
			} else if (bool.name().equals("vanish")) {
				final boolean propagateHidden = readOnOff(bool);
				runProps.set(116, BoolProperty.of(propagateHidden));
			} else if (bool.name().equals("webHidden")) {
				
			} else if (bool.name().equals("rtl")) {
				final boolean runPropagateRtl = readOnOff(bool);
				final BoolProperty rtlRun = BoolProperty.of(runPropagateRtl);
				runProps.set(123, rtlRun);
			} else if (bool.name().equals("cs")) {
				
			} else if (bool.name().equals("specVanish")) {
				
			} else if (bool.name().equals("oMath")) {
				
			}
		} else if (Color2.class.isInstance(propItem)) {
			final Color2 color = (Color2) propItem;
			final ColorValue textColor =
					resolveColor(color.themeColor, color.themeTint, color.themeShade, color.val, docPart.fontTable());
			// A null result stores AUTO, so key 108 is set whenever this item is present.
			if (null == textColor) {
				runProps.set(108,  ColorValue.AUTO);
			} else {
				runProps.set(108, textColor);
			}
		} else if (CharScaleElement.class.isInstance(propItem)) {
			final CharScaleElement fontScheme = (CharScaleElement) propItem;
			if (fontScheme.val != null) {
				// A non-numeric value throws NumberFormatException, as do the spacing, size and
				// kern values below.
				final int schemeType = Integer.parseInt(fontScheme.val);
				runProps.set(117, Angle.valueOf(schemeType));
			}
		} else if (CharSpacingElement.class.isInstance(propItem)) {
			final CharSpacingElement charSpacing = (CharSpacingElement) propItem;
			if (charSpacing.value != null) {
				final int xsize = Integer.parseInt(charSpacing.value);
				runProps.set(129, Angle.valueOf(xsize));
			}
		} else if (FontSizeElement.class.isInstance(propItem)) {
			final FontSizeElement fontSize = (FontSizeElement) propItem;
			if (fontSize.name().equals("kern")) {
				
			} else if (fontSize.name().equals("sz")) {
				if (fontSize.val != null) {
					final int size = Integer.parseInt(fontSize.val);
					runProps.set(107, Angle.valueOf(size));
				}
			} else if (fontSize.name().equals("szCs")) {
				
			}
		} else if (KernElement.class.isInstance(propItem)) {
			final KernElement kernElement = (KernElement) propItem;
			if (kernElement.val != null) {
				final int kern = Integer.parseInt(kernElement.val);
				runProps.set(130, Angle.valueOf(kern));
			}
		} else if (FontSchemeElement.class.isInstance(propItem)) {
			final FontSchemeElement fontScheme = (FontSchemeElement) propItem;
			if (fontScheme.val != null) {
				runProps.set(119, DefaultValues.alignmentOf(StyleUtil.highlight(fontScheme.val)));
			}
		} else if (HighlightElement.class.isInstance(propItem)) {
			final HighlightElement highLight = (HighlightElement) propItem;
			if (highLight.val != null) {
				final int stbaLevel = StyleUtil.underline(highLight.val);
				runProps.set(106, Angle.valueOf(stbaLevel));
			}
			// The background colour is resolved whether or not a highlight value is present; a
			// null result leaves 113 unset.
			final ColorValue backColor =
					resolveColor(highLight.themeColor, highLight.themeTint, highLight.themeShade, highLight.color, docPart.fontTable());
			if (null != backColor) {
				runProps.set(113, backColor);
			}
		} else if (SkippedRunBody.class.isInstance(propItem)) {
		} else if (BorderElement.class.isInstance(propItem)) {
			final BorderElement border = (BorderElement) propItem;
			final BorderValue borderValue =
					convertBorders(border, docPart);
			runProps.set(120, borderValue);
		} else if (ColorElement.class.isInstance(propItem)) {
			final ColorElement color = (ColorElement) propItem;
			final String color_themeColor = color.themeColor;
			final String color_val = color.color;
			final String color_themeShade = color.themeShade;
			final String color_themeTint = color.themeTint;
			if (color_themeColor != null || color_val != null) {
				final ColorValue textColor = resolveColor(color_themeColor, color_themeTint, color_themeShade, color_val, docPart.fontTable());
				if (null != textColor) {
					runProps.set(109, textColor);
				}
			}
			
			final String color_themeFill = color.themeFill;
			final String color_fill = color.fill;
			final String color_themeFillTint = color.themeFillTint;
			final String color_themeFillShade = color.themeFillShade;
			if (color_themeFill != null || color_fill != null) {
				final ColorValue color_backColor = resolveColor(color_themeFill, color_themeFillTint, color_themeFillShade, color_fill, docPart.fontTable());
				if(null != color_backColor) {
					runProps.set(110, color_backColor);
				}
			}
			
			if (null != color.pattern) {
				final int stdPat = StyleUtil.shadingPattern(color.pattern);
				if (-1 != stdPat) {
					runProps.set(111, Angle.valueOf(stdPat));
				}
			}
		} else if (SkippedRunElementBody.class.isInstance(propItem)) {
			
		} else if (VertAlignElement.class.isInstance(propItem)) {
			final VertAlignElement vertAlign = (VertAlignElement) propItem;
			if (vertAlign.val != null) {
				final String align = vertAlign.val;
				// Codes are baseline 0, superscript 1 and subscript 2; any other value gives 0.
				final int val = "baseline".equals(align) ? 0 :
					"superscript".equals(align) ? 1 :
						"subscript".equals(align) ? 2 :
						0;
				runProps.set(112, Angle.valueOf(val));
			}
		} else if(FontHintElement.class.isInstance(propItem)) {
			
		} else if(LanguageElement.class.isInstance(propItem)) {
			
		} else if(EastAsiaElement.class.isInstance(propItem)) {
			
		} else if (RunTextEffectsElement.class.isInstance(propItem)) {
			final RunTextEffectsElement effects = (RunTextEffectsElement) propItem;
			if (effects.author != null) {
				final StringPropertyValue authorValue =
						StringPropertyValue.of(effects.author);
				runProps.set(198, authorValue);
			}
			if (effects.date != null) {
				final StringPropertyValue dateValue =
						StringPropertyValue.of(effects.date);
				runProps.set(197, dateValue);
			}
			// The nested properties are converted recursively, stored under 1805 in a
			// NestedProperties, and that is stored under 138; nestedRunProps keeps it for the pass
			// after the loop.
			if (effects.properties != null) {
				nestedRunProps = new NestedProperties();
				final CharacterProperties nestedRunPropsConv =
						convertRunProps(effects.properties.children(), docPart);
				nestedRunProps.set(1805, new PropertiesValue(nestedRunPropsConv));
				runProps.set(138, new PropertiesValue(nestedRunProps));
			}
		} else if (RunShadowElement.class.isInstance(propItem)) {
			// Fills the same keys 198, 197 and 138 as a text effects item, so whichever of the two
			// comes later replaces the other's author, date and nested properties.
			final RunShadowElement shadow = (RunShadowElement) propItem;
			if (shadow.author != null) {
				final StringPropertyValue authorValue =
						StringPropertyValue.of(shadow.author);
				runProps.set(198, authorValue);
			}
			if (shadow.date != null) {
				final StringPropertyValue dateValue =
						StringPropertyValue.of(shadow.date);
				runProps.set(197, dateValue);
			}
			if (shadow.properties != null) {
				nestedRunProps = new NestedProperties();
				final CharacterProperties nestedRunPropsConv =
						convertRunProps(shadow.properties.children(), docPart);
				nestedRunProps.set(1805, new PropertiesValue(nestedRunPropsConv));
				runProps.set(138, new PropertiesValue(nestedRunProps));
			}
		}
		}
		
		// Same alignment as for paragraphs: a key set in the nested run properties but not here
		// gets an explicit value. 107 gets 21, 129 gets 100, the colours get AUTO and 119 gets
		// DefaultValues.DEFAULT.
		if (null != nestedRunProps) {
			PropertiesValue nrprops = (PropertiesValue) nestedRunProps.get(1805);
			if (null != nrprops) {
				final LinkTarget nprop = nrprops.getValue();
				if (null != nprop.get(104) && null == runProps.get(104)) {
					runProps.set(104, BoolProperty.FALSE);
				}
				if (null != nprop.get(105) && null == runProps.get(105)) {
					runProps.set(105, BoolProperty.FALSE);
				}
				if (null != nprop.get(106) && null == runProps.get(106)) {
					runProps.set(106, Angle.valueOf(0));
				}
				if (null != nprop.get(113) && null == runProps.get(113)) {
					runProps.set(113, ColorValue.AUTO);
				}
				if (null != nprop.get(107) && null == runProps.get(107)) {
					runProps.set(107, Angle.valueOf(21));
				}
				if (null != nprop.get(108) && null == runProps.get(108)) {
					runProps.set(108, ColorValue.AUTO);
				}
				if (null != nprop.get(112) && null == runProps.get(112)) {
					runProps.set(112, Angle.valueOf(0));
				}
				if (null != nprop.get(114) && null == runProps.get(114)) {
					runProps.set(114, Angle.valueOf(0));
				}
				if (null != nprop.get(116) && null == runProps.get(116)) {
					runProps.set(116, BoolProperty.FALSE);
				}
				if (null != nprop.get(117) && null == runProps.get(117)) {
					runProps.set(117, Angle.valueOf(0));
				}
				if (null != nprop.get(119) && null == runProps.get(119)) {
					runProps.set(119, DefaultValues.DEFAULT);
				}
				if (null != nprop.get(123) && null == runProps.get(123)) {
					runProps.set(123, BoolProperty.FALSE);
				}
				if (null != nprop.get(129) && null == runProps.get(129)) {
					runProps.set(129, Angle.valueOf(100));
				}
				if (null != nprop.get(130) && null == runProps.get(130)) {
					runProps.set(130, Angle.valueOf(0));
				}
			}
		}
		return runProps;
	}
	
	/**
	 * An unknown font name maps to index 0 instead of -1.
	 */
	private static Angle fontIndex(final String fontName, final DocumentPart docPart) {
		final int row = docPart.fontId(fontName);
		return Angle.valueOf(-1 == row ? 0 : row);
	}
	
	/**
	 * Resolves a theme font slot name through the font table to a font index (0 when unknown) and
	 * pairs it with a source code: majorEastAsia 0, majorBidi 1, majorAscii 2, majorHAnsi 3,
	 * minorEastAsia 4, minorBidi 5, minorAscii 6, minorHAnsi 7, and 2 for any other name. Returns
	 * null only when the document has no font table.
	 */
	private static TypedIntValue themeFont(final String fontThemeId, final DocumentPart docPart) {
		TypedIntValue fontThemeValue = null;
		final FontTable fontTable = docPart.fontTable();
		if (null != fontTable) {
			final String fontName = fontTable.themeFontName(fontThemeId);
			final int row = docPart.fontId(fontName);
			final int resFontName = (-1 == row) ? 0 : row;
			final int fontThemeSource;
			if (fontThemeId.startsWith("major")) {
				if (fontThemeId.compareTo("majorAscii") == 0) {
					fontThemeSource = 2;
				} else if (fontThemeId.compareTo("majorHAnsi") == 0) {
					fontThemeSource = 3;
				} else if (fontThemeId.compareTo("majorBidi") == 0) {
					fontThemeSource = 1;
				} else if (fontThemeId.compareTo("majorEastAsia") == 0) {
					fontThemeSource = 0;
				} else {
					fontThemeSource = 2;
				}
			} else if (fontThemeId.startsWith("minor")) {
				if (fontThemeId.compareTo("minorAscii") == 0) {
					fontThemeSource = 6;
				} else if (fontThemeId.compareTo("minorHAnsi") == 0) {
					fontThemeSource = 7;
				} else if (fontThemeId.compareTo("minorBidi") == 0) {
					fontThemeSource = 5;
				} else if (fontThemeId.compareTo("minorEastAsia") == 0) {
					fontThemeSource = 4;
				} else {
					fontThemeSource = 2;
				}
			} else {
				fontThemeSource = 2;
			}
			fontThemeValue = new TypedIntValue(resFontName, fontThemeSource);
		}
		return fontThemeValue;
	}

	/**
	 * A missing width counts as 0. Types: auto 5, dxa 2, nil 0, pct 1; a missing or unknown type
	 * gives 5, the same as "auto". For example, width "50" with type "pct" gives of(1, 50). A
	 * non-numeric width throws NumberFormatException.
	 */
	private static MeasureValue convertTableWidth(final WidthElement width) {
		final int tui = (null != width.width) ? Integer.parseInt(width.width) : 0;
		final int kindFlags;
		if (null != width.type) {
			final String kindStr = width.type;
			if ("auto".equals(kindStr)) {
				kindFlags = 5;
			} else if ("dxa".equals(kindStr)) {
				kindFlags = 2;
			} else if ("nil".equals(kindStr)) {
				kindFlags = 0;
			} else if ("pct".equals(kindStr)) {
				kindFlags = 1;
			} else {
				kindFlags = 5;
			}
		} else {
			kindFlags = 5;
		}
		final MeasureValue measure =
				MeasureValue.of(kindFlags, tui);
		return measure;
	}
	
	/**
	 * Resolves a theme colour first: shade defaults to 0 and tint to 255, both parsed as hex
	 * bytes, and the font table's theme colour, with its top byte forced to 0xFF, becomes a
	 * NamedValueRange that keeps the theme name, tint and shade. Returns null when neither theme
	 * nor value is given, or when only a theme is given and fontTable is null.
	 */
	private static ColorValue resolveColor(final String theme, final String tint, final String shade, final String val, FontTable fontTable) {
		ColorValue color = null;
		if (null != theme) {
			final int themeShade = (null != shade) ? ColorUtil.parseHexByte(shade) : 0;
			final int themeTint = (null != tint) ? ColorUtil.parseHexByte(tint) : 255;
			if (null != fontTable) {
				color = 
						new NamedValueRange(fontTable.getThemeColor(theme, themeShade, themeTint).getArgb() | (255 << 24), theme, themeTint, themeShade);
			}
		}
		// an explicit value overrides the theme color
		if (null != val) {
			// "auto" gives ColorValue.AUTO; any other value is parsed as RGB with the top byte set
			// to 0xFF.
			color = ColorValue.AUTO;
			if (!"auto".equals(val)) {
				color = new ColorValue(ColorUtil.parseRgb(val) | (0xFF << 24));
			}
		}
		return color;
	}
	
	/**
	 * A table's borders (tblBorders, of a table or a table style) under keys 1007-1012: top,
	 * bottom, left, right, inside horizontal and inside vertical.
	 */
	static void convertTableBorders(final TableBorders borders, final DocumentPart styleContext, final LinkTarget props) {
		if (borders.top != null) {
			props.set(1007, convertBorders(borders.top, styleContext));
		}
		if (borders.bottom != null) {
			props.set(1008, convertBorders(borders.bottom, styleContext));
		}
		if (borders.left != null) {
			props.set(1009, convertBorders(borders.left, styleContext));
		}
		if (borders.right != null) {
			props.set(1010, convertBorders(borders.right, styleContext));
		}
		if (borders.insideH != null) {
			props.set(1011, convertBorders(borders.insideH, styleContext));
		}
		if (borders.insideV != null) {
			props.set(1012, convertBorders(borders.insideV, styleContext));
		}
	}

	/**
	 * A missing style gives 0 and a missing size gives 4. The colour comes from resolveColor and
	 * may be null. A non-numeric size throws NumberFormatException.
	 */
	private static BorderValue convertBorders(final BorderElement border, final DocumentPart styleContext) {
		return BorderValue.of(
				null != border.style ? StyleUtil.borderStyle(border.style) : 0x00,
				null != border.size ? Integer.parseInt(border.size) : 4,
				resolveColor(border.themeColor, border.themeTint, border.themeShade, border.color, styleContext.fontTable())
				);
	}
	
	/**
	 * Walks inline content: wrapper nodes recurse, each RunElement is emitted as text and special
	 * runs, hyperlinks become fields whose result is their content, and anything else goes to
	 * convertElement. charCount and runProps describe the run in progress. flushRun closes it at
	 * the end of each RunElement and before any run that is written with its own properties.
	 */
	private void convertRunContent(Iterator<ChartElement3> childIter) throws IOException {
		while(childIter.hasNext()) {
			ChartElement3 child = childIter.next();
			if(TextElement.class.isInstance(child)) {
				String tag = ((TextElement)child).name();
				if("fldData".equals(tag)) {
				}
			}
			if(ContainerElementB.class.isInstance(child)) {
				convertRunContent(((ContainerElementB)child).children());
			} else if(ContainerElement.class.isInstance(child)) {
				convertRunContent(((ContainerElement)child).children());
			} else if(ParagraphContainer.class.isInstance(child)) {
				ParagraphBody bodyNode = ((ParagraphContainer)child).content;
				if(bodyNode != null) {
					convertRunContent(bodyNode.children());
				}
			} else if(ContainerElementC.class.isInstance(child)) {
				convertRunContent(((ContainerElementC)child).children());
			} else if(ContainerElementD.class.isInstance(child)) {
				convertRunContent(((ContainerElementD)child).children());
			} else if(RunElement.class.isInstance(child)) {
				final RunElement run = ((RunElement)child);
				// charCount counts the characters written since the last flush; it restarts for
				// every run.
				charCount = 0;
				final Iterator<ChartElement3> runParts = run.children();
				while(runParts.hasNext()) {
					final ChartElement3 cur = runParts.next();
					if(RunPropertiesNode.class.isInstance(cur)) {
						final RunPropertiesNode propsNode = ((RunPropertiesNode)cur);
						// Text is written to the sink first, and beginRun and endRun follow at
						// flush time with whatever runProps then holds, so the properties passed
						// at a flush are those current at that moment, wherever the properties
						// node stood in the run.
						this.runProps = convertRunProps(propsNode.children(), context);
					} else if(BreakElement.class.isInstance(cur)) {
						final BreakElement breakNode =
								(BreakElement) cur;
						if (breakNode.type != null) {
							final String breakType =
									breakNode.type;
							if ("textWrapping".equals(breakType)) {
								// Each known break type is written as its own special run; a null
								// or unknown type writes nothing.
								this.writeSpecialChar("\ue002");
							} else if ("page".equals(breakType)) {
								this.writeSpecialChar("\ue000");
							} else if ("column".equals(breakType)) {
								this.writeSpecialChar("\ue001");
							}
						}
					} else if(TextElement.class.isInstance(cur)) {
						final TextElement cur1 = ((TextElement)cur);
						if(cur1.name().equals("t")) {
							if(cur1.text != null) {
								// t and delText are written alike; any delete marking comes from
								// inDelete at flush time, not from the tag.
								this.charCount += cur1.text.length();
								this.sink.write(cur1.text);
							}
						} else if(cur1.name().equals("delText")) {
							if(cur1.text != null) {
								this.charCount += cur1.text.length();
								this.sink.write(cur1.text);
							}
						} else if(cur1.name().equals("instrText")) {
							if(cur1.text != null) {
								// Instruction text is appended to the innermost open field and is
								// not written to the sink here.
								appendInstruction(cur1.text);
							}
						} else if(cur1.name().equals("delInstrText")) {
							
						}
					} else if(IgnoredRun.class.isInstance(cur)) {
						
					} else if(SpecialCharElement.class.isInstance(cur)) {
						SpecialCharElement scNode =
								(SpecialCharElement) cur;
						if (scNode.name().equals("noBreakHyphen")) {
							// A non-breaking hyphen (U+2011) and a tab are written as plain text
							// and counted. Soft hyphens, separators and annotation references go
							// through writeSpecialChar as runs of their own.
							this.sink.write("\u2011");
							this.charCount += 1;
						} else if (scNode.name().equals("softHyphen")) {
							this.writeSpecialChar("\ue009");
						} else if (scNode.name().equals("dayShort")) {
							
						} else if (scNode.name().equals("monthShort")) {
							
						} else if (scNode.name().equals("yearShort")) {
							
						} else if (scNode.name().equals("dayLong")) {
							
						} else if (scNode.name().equals("monthLong")) {
							
						} else if (scNode.name().equals("yearLong")) {
							
						} else if (scNode.name().equals("annotationRef")) {
							this.writeSpecialChar("\ue00a");
						} else if (scNode.name().equals("footnoteRef")) {
							
						} else if (scNode.name().equals("endnoteRef")) {
							
						} else if (scNode.name().equals("separator")) {
							this.writeSpecialChar("\ue009");
						} else if (scNode.name().equals("continuationSeparator")) {
							this.writeSpecialChar("\ue009");
						} else if (scNode.name().equals("pgNum")) {
							
						} else if (scNode.name().equals("cr")) {
							
						} else if (scNode.name().equals("tab")) {
							this.sink.write("\t");
							this.charCount += 1;
						} else if (scNode.name().equals("lastRenderedPageBreak")) {
							
						}
					} else if(SymbolElement.class.isInstance(cur)) {
						final SymbolElement symbol =
						(SymbolElement) cur;
						final String symbolFont = symbol.font;
						final String symchar = symbol.character;
						
						if (null == symchar) {
							
						} else {
							// The hex code is kept to 16 bits, so "F0E0" gives the character
							// 0xF0E0.
							final int charValue = ColorUtil.parseHex(symchar);
							if (null == symbolFont) {
								// Without a font, the symbol is plain text in the current run and
								// counts toward charCount.
								charBuf[0] = (char) (charValue & 0xFFFF);
								charCount += 1;
								
								CharBuffer buffer = CharBuffer.wrap(charBuf, 0, 1);
								sink.write(buffer);
							} else {
								// the symbol is written as its own run in the symbol font
								final int fontId =
										context.fontId(symbolFont);
								final CharacterProperties symbolProperties;
								if (null != runProps) {
									symbolProperties =
											(CharacterProperties) runProps.copy();
								} else {
									symbolProperties =
											new CharacterProperties();
								}
								symbolProperties.set(100, Angle.valueOf(fontId));
								symbolProperties.set(103, Angle.valueOf(fontId));
								flushRun();
								sink.beginRun(symbolProperties);
								
								charBuf[0] = (char) (charValue & 0xFFFF);
								CharBuffer buffer = CharBuffer.wrap(charBuf, 0, 1);
								sink.write(buffer);
								sink.endRun();
							}
						}
					} else if(DrawingElement.class.isInstance(cur)) {
						final DrawingElement drawingElement = ((DrawingElement) cur);
						
						// Font entries are merged into idsByName before the drawing's items are
						// converted, so every ObjectConverter below already sees them; a name
						// already present keeps its first id.
						if (drawingElement.fontEntries != null && !drawingElement.fontEntries.isEmpty()) {
							for(FontEntry fontEntry : drawingElement.fontEntries) {
								String e_id = fontEntry.name;
								Short font_id = fontEntry.id.shortValue();
								
								if(idsByName.get(e_id) == null) {
									idsByName.put(e_id, font_id);
								}
							}							
						}
						final Iterator<ChartElement3> drawingItems =
								drawingElement.children();
						
						while(drawingItems.hasNext()) {
							final ChartElement3 e = drawingItems.next();
							if(ShapeData.class.isInstance(e) || ObjectBody.class.isInstance(e)) {
								ObjectConverter oc = new ObjectConverter(e, idsByName, context);
								final ConvertedObject obj = oc.convert();
								if(obj != null) {
									CharacterProperties objProps = new CharacterProperties();
									objProps.set(118, Angle.valueOf(context.addObject(obj)));
									sink.write("\ue008");
									sink.beginRun(objProps);
									sink.endRun();
								}
							} else if(InlineContainer.class.isInstance(e)) {
								convertInlineContainer((InlineContainer)e);
							}
						}
					} else if(GroupDrawingElement.class.isInstance(cur)) {
						// Group drawings merge font entries and convert shapes and objects as
						// drawings do, but have no inline-container branch.
						final GroupDrawingElement groupDrawingElement =
								(GroupDrawingElement) cur;
						if (groupDrawingElement.fontEntries != null && !groupDrawingElement.fontEntries.isEmpty()) {
							for(FontEntry fontEntry : groupDrawingElement.fontEntries) {
								String e_id = fontEntry.name;
								Short font_id = fontEntry.id.shortValue();
								
								if(idsByName.get(e_id) == null) {
									idsByName.put(e_id, font_id);
								}
							}							
						}
						final Iterator<ChartElement3> drawingItems =
								groupDrawingElement.children();
						while(drawingItems.hasNext()) {
							final ChartElement3 e = drawingItems.next();
							if(ShapeData.class.isInstance(e) || ObjectBody.class.isInstance(e)) {
								ObjectConverter oc = new ObjectConverter(e, idsByName, context);
								final ConvertedObject obj = oc.convert();
								if(obj != null) {
									CharacterProperties objProps = new CharacterProperties();
									objProps.set(118, Angle.valueOf(context.addObject(obj)));
									
									sink.write("\ue008");
									sink.beginRun(objProps);
									sink.endRun();
								}
							}
						}
					} else if(FieldCharElement.class.isInstance(cur)) {
						final FieldCharElement fieldCharElm =
								(FieldCharElement) cur;
						if (fieldCharElm.type != null) {
							final String fcharType = fieldCharElm.type;
							// begin opens a field, separate writes the field start with the
							// instruction gathered so far, and end closes the field; null and
							// other types are ignored.
							if ("begin".equals(fcharType)) {
								pushField();
							} else if ("separate".equals(fcharType)) {
								beginFieldResult();
							} else if ("end".equals(fcharType)) {
								popField();
							}
						}
					} else if(SkipElement.class.isInstance(cur)) {
						
					} else if(NoteReferenceElement.class.isInstance(cur)) {
						final NoteReferenceElement note =
								(NoteReferenceElement) cur;
						if (note.name().equals("footnoteReference")) {
						} else if (note.name().equals("endnoteReference")) {
						}
					} else if (RangeEndElement.class.isInstance(cur)) {
						
					} else if (InlineContainer.class.isInstance(cur)) {
						final InlineContainer inner = (InlineContainer) cur;
						this.convertInlineContainer(inner);
					} else if(FootnoteElement.class.isInstance(cur)) {
					}
				}
				// Closes the run's pending text, then clears runProps so the next run starts
				// without inherited properties.
				flushRun();
				this.runProps = null;
			} else if (HyperlinkElement.class.isInstance(child)) {
				final HyperlinkElement hyperlink =
						(HyperlinkElement) child;
				// The link becomes a field: it is opened, given its instruction, its result is
				// started before the content so the content forms the field result, and then it is
				// closed.
				pushField();
				if (hyperlink.instruction != null) {
					appendInstruction(hyperlink.instruction);
				}
				// link content goes here
				beginFieldResult();
				this.convertRunContent(hyperlink.children());
				popField();
			} else if (ExternalLinkElement.class.isInstance(child)) {
				final ExternalLinkElement hyperlink = 
						(ExternalLinkElement) child;
				// The relationship id is resolved through context.relationships; a ParseException2
				// skips the rest of this link and conversion goes on with the next child. A target
				// x and an anchor a build the instruction HYPERLINK "x" \l "a" with a trailing
				// space.
				try {
					final String targetRef = hyperlink.relationshipId;
					final String anchor = hyperlink.anchor;
					final String targetId = context.relationships.target(targetRef);
					
					// generate field
					pushField();
					appendInstruction("HYPERLINK ");
					if (null != targetId && 0 != targetId.length()) {
						appendInstruction("\"" + targetId + "\" ");
					}
					if (null != anchor && 0 != anchor.length()) {
						appendInstruction("\\l \"" + anchor + "\" ");
					}
					
					// generate field result
					beginFieldResult();
					
					this.convertRunContent(hyperlink.children());
					
					popField();
				} catch (final ParseException2 e) {
					// the rest of this link is skipped
				}
			} else if(IgnoredRun.class.isInstance(child)) {
			} else {
				this.convertElement(child);
			}
		}
	}
	
	private void convertInlineContainer(final InlineContainer inner) throws IOException {
		final Iterator<ChartElement3> innerParts =
				inner.children();
		while (innerParts.hasNext()) {
			final ChartElement3 e = innerParts.next();
			if (DataSeries.class.isInstance(e) || ManualLayout2.class.isInstance(e)) {
				if (context instanceof WordDocument) {
					((WordDocument) context).readChart(e);
				}
				ConvertedObject innerValue =
						new ChartConverter(e, context).buildPart();
				if (null == innerValue && context instanceof WordDocument) {
					innerValue = new PictureConverter(e, (WordDocument) context).buildPart();
				}
				if(null != innerValue) {
					CharacterProperties objProps =
							new CharacterProperties();
					objProps.set(118, Angle.valueOf(context.addObject(innerValue)));
							
					sink.write("\ue001");
					sink.beginRun(objProps);
					sink.endRun();
				}
			}
		}

	}

	/**
	 * Does nothing when no characters are pending. Otherwise the revision state adds delete keys
	 * 131, 1810 and 1812 and insert keys 132, 1811 and 1813 to runProps, creating it if needed,
	 * and both can be set on one run. beginRun is skipped when there are no properties, but endRun
	 * is still called, and charCount returns to 0.
	 */
	private void flushRun() {
		if(charCount > 0) {
			if(this.inDelete) {
				if (this.runProps == null) {
					this.runProps = new CharacterProperties();
				}
				this.runProps.set(131, BoolProperty.TRUE);
				this.runProps.set(1810, new StringPropertyValue(this.delAuthor));
				this.runProps.set(1812, new StringPropertyValue(this.delDate));
			}
			if(this.inInsert) {
				if (this.runProps == null) {
					this.runProps = new CharacterProperties();
				}
				this.runProps.set(132, BoolProperty.TRUE);
				this.runProps.set(1811, new StringPropertyValue(this.insAuthor));
				this.runProps.set(1813, new StringPropertyValue(this.insDate));
			}
			if(this.runProps != null) {
				this.sink.beginRun(runProps);
			}
			
			this.sink.endRun();
			this.charCount = 0;
		}
	}

	/**
	 * Writes one character as a run of its own, using a copy of runProps with key 126 set to true,
	 * so runProps is left as it was. The pending text is flushed first so that its run does not
	 * take the special properties; charCount is not changed.
	 */
	private void writeSpecialChar(final String specialChar) {
		final CharacterProperties props;
		if (null != this.runProps) {
			props =
					(CharacterProperties) this.runProps.copy();
		} else {
			props =
					new CharacterProperties();
		}
		props.set(126, BoolProperty.TRUE);
		this.flushRun();
		this.sink.beginRun(props);
		this.sink.write(specialChar);
		this.sink.endRun();
	}

	/**
	 * Appends to the innermost open field's instruction; with no open field the text is dropped.
	 * For example, "HYPERLINK " followed by "\"x\" " leaves HYPERLINK "x" with a trailing space.
	 */
	private void appendInstruction(final String instr) {
		if (!fieldStack.empty()) {
			final FieldState2 field =
					fieldStack.peek();
			
			if (field.instruction == null) {
				field.instruction = instr;
			} else {
				field.instruction = field.instruction + instr;
			}
		}
	}

	/**
	 * Fields nest as a stack, so a field opened inside another is closed before the outer one.
	 */
	private void pushField() {
		this.fieldStack.push(new FieldState2());
		this.fieldStack.peek().resultStarted = false;
	}

	/**
	 * Writes the field start with the instruction gathered so far under key 700 and marks the
	 * result as started; instruction text appended after this call is never written. Stack.peek
	 * throws EmptyStackException when no field is open, such as a separate with no begin.
	 */
	private void beginFieldResult() {
		final FieldState2 field =
				this.fieldStack.peek();
		
		if (null != this.sink) {
			final ChunkProperties fieldProps =
					new ChunkProperties();
			if (null != field.instruction) {
				// instruction text
				fieldProps.set(700,
						new StringPropertyValue(field.instruction));
			}
			this.sink.writeField(fieldProps);
			field.resultStarted = true;
		}
	}

	/**
	 * A field that never reached separate has its start written here, so writeField comes before
	 * endField; an end with no open field is ignored.
	 */
	private void popField() {
		if (!this.fieldStack.empty()) {
			final FieldState2 curField =
					this.fieldStack.peek();
			if (!curField.resultStarted) {
				this.beginFieldResult();
			}
			
			this.fieldStack.pop();
			
			this.sink.endField();
		}
	}

	/**
	 * The name is stored under key 400, and key 401 is set when the name begins with an
	 * underscore. Nothing is recorded when sink is null, and the matching end is then ignored.
	 */
	private void addBookmarkStart(final String bookmarkId, final String bookmarkName) {
		if (sink != null) {
			final AnnotationProperties props = new AnnotationProperties();
			props.set(400,
					new StringPropertyValue(bookmarkName));
			// bookmarks whose name starts with '_' are hidden
			if (bookmarkName.charAt(0) == '_') {
				props.set(401, BoolProperty.TRUE);
			}
			sink.beginAnnotation(props);
			bookmarks.put(bookmarkId, props);
		}
	}
	
	/**
	 * Passes the same properties object that began the annotation, then forgets the id, so a
	 * second end with the same id has no effect.
	 */
	private void addBookmarkEnd(final String bookmarkId) {
		final AnnotationProperties props =
				bookmarks.get(bookmarkId);
		if (null != props) {
			sink.endAnnotation(props);
			bookmarks.remove(bookmarkId);
		}
	}

	/**
	 * Turning the state off keeps the previous author and date; they are replaced only when the
	 * state is turned on.
	 */
	private void setDeleteState(final boolean del, final String author,
			final String date) {
		inDelete = del;
		if (del) {
			delAuthor = author;
			delDate = date;
		}
	}
	
	/**
	 * Same rule as setDeleteState, for the insert flag, author and date that flushRun reads.
	 */
	private void setInsertState(final boolean ins, final String author,
			final String date) {
		inInsert = ins;
		if (ins) {
			insAuthor = author;
			insDate = date;
		}
	}
}
