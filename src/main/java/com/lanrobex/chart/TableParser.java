/*
 * Each start tag inside w:tbl is routed by its local name to a child parser built with this object
 * as its listener. Whatever those parsers hand back is appended to the one TableElement made in
 * the constructor, so the table's children follow the order in which they are reported. The filled
 * table goes to the listener only once the element ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a table (w:tbl) into a TableElement: its rows, the custom XML and structured document tags
 * around rows (TableBodyContainer, FrameElement) and marks, in document order, reported from
 * finish, after its properties (tblPr, a TableRowElement) and grid (tblGrid, a GridColumnsElement).
 */
public final class TableParser extends MarkParser implements TableRowListener, InlineListener {

	public interface TableListener {
		void onTable(TableElement table);
	}

	/**
	 * Receives the table from finish; it is not called before then.
	 */
	private TableListener listener;
	private TableElement table;

	public TableParser(TableListener listener) {
		super("tbl");
		this.listener = listener;
		table = new TableElement();
		table.setName("tbl");
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String localName = localName(qName, context);
		if ("tblPr".equals(localName)) {
			// The tblPr and tblGrid children share one parser class, which is told apart only by
			// the empty element and the name passed to it.
			startChild(new BlockPropertiesParser(this, new TableRowElement(), localName), context, qName, attributes);
		} else if ("tblGrid".equals(localName)) {
			startChild(new BlockPropertiesParser(this, new GridColumnsElement(), localName), context, qName, attributes);
		} else if ("tr".equals(localName)) {
			startChild(new TableRowParser(this), context, qName, attributes);
		} else if ("customXml".equals(localName)) {
			startChild(new TableBodyParser(this, new TableBodyContainer(), localName), context, qName, attributes);
		} else if ("sdt".equals(localName)) {
			startChild(new TableBodyParser(this, new FrameElement(), localName), context, qName, attributes);
		} else if (!WordContentParsers.startMark(this, this, localName, context, qName, attributes)) {
			context.skip();
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		// The base finish runs before the listener gets the table.
		super.finish(context);
		listener.onTable(table);
	}

	@Override
	public final void onRow(RowGroupElement row) {
		table.addChild(row);
	}

	@Override
	public final void onInline(ChartElement3 properties) {
		table.addChild(properties);
	}

	@Override
	protected final ChartElement3 marks() {
		return table;
	}
}
