/*
 * Parses one block-level property group with a single class whose behaviour follows the runtime
 * type of the node it fills. For each child start tag, handler picks a child parser from the
 * node's type and the child's local name. Leaf parsers report at their start tag, nested
 * BlockPropertiesParser instances report from finish, and every report ends in a callback that
 * appends to node. Sibling elements never overlap, so a nested group reported at its end tag still
 * comes before the next sibling, and node gets its children in document order.
 */
package com.lanrobex.chart;

import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the properties of a table (w:tblPr into a TableRowElement), of a table cell (w:tcPr into a
 * TableRowNode) or of a paragraph (w:pPr into a ParagraphPropertiesNode): their property elements
 * in document order. It also reads the groups inside them: a table's grid (w:tblGrid into a
 * GridColumnsElement), borders (tblBorders, tcBorders, pBdr), cell margins (tblCellMar, tcMar), a
 * paragraph's numbering (numPr), tab stops (tabs) and tracked change (pPrChange). The node is
 * reported from finish; properties it does not know are skipped.
 */
public final class BlockPropertiesParser extends ContainerParser implements InlineListener, BoolAttrParser.Listener, DocPartParser.Listener, IntParser.Listener, TableWidthParser.Listener, TableJcParser.Listener, CnfStyleParser.CnfStyleListener, CellMergeParser.CellMergeListener, CustomXmlRangeStartParser.CustomXmlRangeStartListener {

	/**
	 * The on/off properties of a paragraph.
	 */
	private static final List<String> PARAGRAPH_BOOLS = Arrays.asList("keepNext", "keepLines", "pageBreakBefore",
			"widowControl", "suppressLineNumbers", "suppressAutoHyphens", "kinsoku", "wordWrap", "overflowPunct",
			"topLinePunct", "autoSpaceDE", "autoSpaceDN", "bidi", "adjustRightInd", "snapToGrid",
			"contextualSpacing", "mirrorIndents", "suppressOverlap");
	/**
	 * Cell on/off properties, matched only when node is a TableRowNode.
	 */
	private static final List<String> CELL_BOOLS = Arrays.asList("noWrap", "tcFitText", "hideMark");
	/**
	 * Table children naming a style or text, all read by DocPartParser.
	 */
	private static final List<String> TABLE_STYLES = Arrays.asList("tblStyle", "tblCaption", "tblDescription");
	/**
	 * Table children whose value is a width, each read by TableWidthParser.
	 */
	private static final List<String> TABLE_WIDTHS = Arrays.asList("tblW", "tblCellSpacing", "tblInd");

	private InlineListener listener;
	private ChartElement3 node;

	/**
	 * node is renamed to tagName, so its name is the tag as written (pPr, tblBorders,
	 * pPrChange...).
	 */
	public BlockPropertiesParser(InlineListener listener, ChartElement3 node, String tagName) {
		super(tagName);
		this.listener = listener;
		this.node = node;
		node.setName(tagName);
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		// Only a tracked change keeps attributes here: its id, author and date, each as written or
		// null.
		if (node instanceof TextEffectsElement) {
			((TextEffectsElement) node).id = getAttribute(attributes, "id", context);
			((TextEffectsElement) node).author = getAttribute(attributes, "author", context);
			((TextEffectsElement) node).date = getAttribute(attributes, "date", context);
		}
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		ChartLeafElement handler = handler(localName(qName, context));
		// A child with no parser is skipped with all its content, so unknown properties never
		// reach node.
		if (handler == null) {
			context.skip();
			return;
		}
		startChild(handler, context, qName, attributes);
	}

	/**
	 * The parser of the child localName of this node, or null when it is skipped.
	 */
	private ChartLeafElement handler(String localName) {
		// The order of these tests matters. Group nodes are tested first and take every child, so
		// any child of a border group (top, left, insideH...) becomes a BorderElement, and every
		// child of numPr is read as an integer. Only after them are shd and cnfStyle accepted for
		// table, cell and paragraph properties alike.
		if (node instanceof TableBorders || node instanceof CellBordersElement || node instanceof ParagraphBordersElement) {
			return new RunLeafParser(this, new BorderElement(), localName);
		} else if (node instanceof CellMarginsElement || node instanceof TableCellMarginsElement) {
			return new TableWidthParser(this, localName);
		} else if (node instanceof ParagraphNumberingElement) {
			return new IntParser(this, localName);
		} else if (node instanceof TabsElement) {
			// In tabs and tblGrid only the one expected child is read; anything else gives null
			// and is skipped.
			return "tab".equals(localName) ? new BlockLeafParser(this, new TabElement(), localName) : null;
		} else if (node instanceof GridColumnsElement) {
			return "gridCol".equals(localName) ? new BlockLeafParser(this, new GridColumn(), localName) : null;
		} else if (node instanceof TextEffectsElement) {
			// pPrChange keeps the earlier paragraph properties as a new ParagraphPropertiesNode,
			// parsed by a nested instance of this class and added here at its end tag.
			return "pPr".equals(localName) ? new BlockPropertiesParser(this, new ParagraphPropertiesNode(), localName) : null;
		} else if ("shd".equals(localName)) {
			return new RunLeafParser(this, new ColorElement(), localName);
		} else if ("cnfStyle".equals(localName)) {
			return new CnfStyleParser(this);
		} else if (node instanceof TableRowElement) {
			return tableHandler(localName);
		} else if (node instanceof TableRowNode) {
			return cellHandler(localName);
		}
		return paragraphHandler(localName);
	}

	private ChartLeafElement tableHandler(String localName) {
		if (TABLE_STYLES.contains(localName)) {
			return new DocPartParser(this, localName);
		} else if (TABLE_WIDTHS.contains(localName)) {
			return new TableWidthParser(this, localName);
		} else if ("bidiVisual".equals(localName)) {
			return new BoolAttrParser(this, localName);
		} else if ("tblStyleRowBandSize".equals(localName) || "tblStyleColBandSize".equals(localName)) {
			return new IntParser(this, localName);
		} else if ("jc".equals(localName)) {
			return new TableJcParser(this);
		} else if ("tblBorders".equals(localName)) {
			return new BlockPropertiesParser(this, new TableBorders(), localName);
		} else if ("tblLayout".equals(localName)) {
			return new BlockLeafParser(this, new LayoutElement(), localName);
		} else if ("tblCellMar".equals(localName)) {
			return new BlockPropertiesParser(this, new CellMarginsElement(), localName);
		}
		return null;
	}

	private ChartLeafElement cellHandler(String localName) {
		if ("tcW".equals(localName)) {
			return new TableWidthParser(this, localName);
		} else if ("gridSpan".equals(localName)) {
			return new IntParser(this, localName);
		} else if ("vMerge".equals(localName)) {
			return new BlockLeafParser(this, new ContinueElement(), localName);
		} else if ("tcBorders".equals(localName)) {
			return new BlockPropertiesParser(this, new CellBordersElement(), localName);
		} else if (CELL_BOOLS.contains(localName)) {
			return new BoolAttrParser(this, localName);
		} else if ("tcMar".equals(localName)) {
			return new BlockPropertiesParser(this, new TableCellMarginsElement(), localName);
		} else if ("vAlign".equals(localName)) {
			return new BlockLeafParser(this, new CellAlignElement(), localName);
		} else if ("cellIns".equals(localName) || "cellDel".equals(localName)) {
			return new CustomXmlRangeStartParser(this, localName);
		} else if ("cellMerge".equals(localName)) {
			return new CellMergeParser(this);
		}
		return null;
	}

	private ChartLeafElement paragraphHandler(String localName) {
		if ("pStyle".equals(localName)) {
			return new DocPartParser(this, localName);
		} else if (PARAGRAPH_BOOLS.contains(localName)) {
			return new BoolAttrParser(this, localName);
		} else if ("numPr".equals(localName)) {
			return new BlockPropertiesParser(this, new ParagraphNumberingElement(), localName);
		} else if ("pBdr".equals(localName)) {
			return new BlockPropertiesParser(this, new ParagraphBordersElement(), localName);
		} else if ("tabs".equals(localName)) {
			return new BlockPropertiesParser(this, new TabsElement(), localName);
		} else if ("spacing".equals(localName)) {
			return new BlockLeafParser(this, new SpacingElement(), localName);
		} else if ("ind".equals(localName)) {
			return new BlockLeafParser(this, new IndentElement(), localName);
		} else if ("jc".equals(localName)) {
			return new BlockLeafParser(this, new ParagraphAlignElement(), localName);
		} else if ("outlineLvl".equals(localName) || "divId".equals(localName)) {
			return new IntParser(this, localName);
		} else if ("rPr".equals(localName)) {
			return new RunPropertiesParser(this, new ParagraphRunsElement(), localName);
		} else if ("pPrChange".equals(localName)) {
			return new BlockPropertiesParser(this, new TextEffectsElement(), localName);
		}
		return null;
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		// The node goes out only after all its children are added; a parent BlockPropertiesParser
		// appends it to its own node through onInline.
		super.finish(context);
		listener.onInline(node);
	}

	/**
	 * Every callback below does the same thing: it appends the reported child to node, in arrival
	 * order.
	 */
	@Override
	public final void onInline(ChartElement3 child) {
		node.addChild(child);
	}

	@Override
	public final void accept(BoolElement element) {
		node.addChild(element);
	}

	@Override
	public final void onDocPart(StyleRefElement style) {
		node.addChild(style);
	}

	@Override
	public final void accept(NamedValueElement element) {
		node.addChild(element);
	}

	@Override
	public final void accept(WidthElement element) {
		node.addChild(element);
	}

	@Override
	public final void accept(AlignElement element) {
		node.addChild(element);
	}

	@Override
	public final void onCnfStyle(CnfStyle style) {
		node.addChild(style);
	}

	@Override
	public final void onCellMerge(CellMerge cellMerge) {
		node.addChild(cellMerge);
	}

	@Override
	public final void onInsDel(InsDelElement revision) {
		node.addChild(revision);
	}
}
