/*
 * Each start tag inside w:tr is sent to a matching child parser, and that parser reports back
 * through one of the four listener methods here. Every report is appended to the single
 * RowGroupElement, so the row's children keep the order in which they arrive. The row goes to the
 * table-level listener when the element ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a table row (w:tr) into a RowGroupElement: its properties (trPr), cells, custom XML and
 * structured document tags around cells, and marks, in document order, reported from finish.
 */
public final class TableRowParser extends MarkParser implements TableRowPropertiesParser.TableRowPropertiesListener, TableCellParser.TableCellListener, CustomXmlRunListener, SdtRunParser.SdtRunListener {

	private TableRowListener listener;
	private RowGroupElement row;

	public TableRowParser(TableRowListener listener) {
		super("tr");
		this.listener = listener;
		row = new RowGroupElement();
		row.setName("tr");
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String localName = localName(qName, context);
		// Row properties, cells, custom XML and structured document tags each get their own
		// parser, and this object is the callback for all of them.
		if ("trPr".equals(localName)) {
			startChild(new TableRowPropertiesParser(this), context, qName, attributes);
		} else if ("tc".equals(localName)) {
			startChild(new TableCellParser(this), context, qName, attributes);
		} else if ("customXml".equals(localName)) {
			startChild(new CustomXmlRunParser(this), context, qName, attributes);
		} else if ("sdt".equals(localName)) {
			startChild(new SdtRunParser(this), context, qName, attributes);
		} else if (!WordContentParsers.startMark(this, this, localName, context, qName, attributes)) {
			// Unknown children are skipped and leave nothing in the row.
			context.skip();
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		// The row is reported only after the base finish has run.
		listener.onRow(row);
	}

	@Override
	public final void accept(RowElementNode rowProperties) {
		row.addChild(rowProperties);
	}

	@Override
	public final void onTableRows(TableRowsElement cell) {
		// A cell arrives here under this method name and is added like any other child.
		row.addChild(cell);
	}

	@Override
	public final void addCustomXmlRun(CustomXmlRun customXml) {
		row.addChild(customXml);
	}

	@Override
	public final void onBlockGroup(BlockGroupElement sdt) {
		row.addChild(sdt);
	}

	@Override
	protected final ChartElement3 marks() {
		// Marks go straight into the row, among its cells.
		return row;
	}
}
