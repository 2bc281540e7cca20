/*
 * Builds one cell from SAX events: each child element gets its own sub-parser, and that
 * sub-parser's callback lands back here, so every piece it reports is appended to the same cell.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a table cell (w:tc) into a TableRowsElement: its block content and marks, in document
 * order, after its properties (tcPr, a TableRowNode), reported from finish.
 */
public final class TableCellParser extends MarkParser implements CustomXmlBlockListener, SdtParser.SdtListener, ParagraphElementParser.ParagraphListener, TableParser.TableListener, AltChunkParser.AltChunkListener, InlineListener {

	public interface TableCellListener {
		void onTableRows(TableRowsElement cell);
	}

	private TableCellListener listener;
	private TableRowsElement cell;

	public TableCellParser(TableCellListener listener) {
		super("tc");
		this.listener = listener;
		cell = new TableRowsElement();
		cell.setName("tc");
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String localName = localName(qName, context);
		if ("tcPr".equals(localName)) {
			// The cell's properties are read into a fresh TableRowNode by BlockPropertiesParser,
			// which reports to this parser.
			startChild(new BlockPropertiesParser(this, new TableRowNode(), localName), context, qName, attributes);
		} else if (!WordContentParsers.startBlock(this, this, localName, context, qName, attributes)) {
			// Anything WordContentParsers.startBlock declines goes to context.skip instead of
			// being parsed.
			context.skip();
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		// The cell is handed on only after MarkParser's own finish has run.
		super.finish(context);
		listener.onTableRows(cell);
	}

	@Override
	public final void addCustomXml(BlockContainer customXml) {
		cell.addChild(customXml);
	}

	@Override
	public final void onParagraphWrapper(AnnotatedBlockWrapper sdt) {
		cell.addChild(sdt);
	}

	@Override
	public final void onParagraph(ParagraphElement paragraph) {
		cell.addChild(paragraph);
	}

	@Override
	public final void onTable(TableElement table) {
		cell.addChild(table);
	}

	@Override
	public final void onObjectMarker(ObjectMarkerElement altChunk) {
		cell.addChild(altChunk);
	}

	@Override
	public final void onInline(ChartElement3 properties) {
		// Inline pieces reported to this parser join the block children in the same single list.
		cell.addChild(properties);
	}

	@Override
	protected final ChartElement3 marks() {
		// Marks found in the cell are attached to the cell itself.
		return cell;
	}
}
