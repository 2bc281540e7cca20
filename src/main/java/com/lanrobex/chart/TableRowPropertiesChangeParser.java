/*
 * Parses a trPrChange element into a SkippedRowElement. startElement copies the prefixed id,
 * author and date attributes, and startChild passes a trPr child to a TableRowPropertiesParser
 * that reports back to this object. The element reaches the listener in finish, after
 * super.finish, so it holds the attributes and any row-properties children.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableRowPropertiesChangeParser extends ChartElement implements TableRowPropertiesParser.TableRowPropertiesListener {

	public interface TableRowPropertiesChangeListener {
		void accept(SkippedRowElement element);
	}

	private TableRowPropertiesChangeListener listener;
	private SkippedRowElement rowPropertiesChange;

	public TableRowPropertiesChangeParser(TableRowPropertiesChangeListener listener) {
		// The element name is fixed as trPrChange both here and in setName, unlike the parsers
		// that receive a name from their caller.
		super("trPrChange");
		this.listener = listener;
		rowPropertiesChange = new SkippedRowElement();
		rowPropertiesChange.setName("trPrChange");
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(rowPropertiesChange);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		// Attribute keys use the name from context.getNamespace(-1) as a prefix. For example, "w:" gives
		// "w:id", "w:author" and "w:date". Absent attributes stay unset.
		String parentName = context.getNamespace(-1).prefix;
		String id = attributes.getValue(parentName+"id");
		if (id != null) {
			rowPropertiesChange.id = id;
		}
		String author = attributes.getValue(parentName+"author");
		if (author != null) {
			rowPropertiesChange.author = author;
		}
		String date = attributes.getValue(parentName+"date");
		if (date != null) {
			rowPropertiesChange.date = date;
		}
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		final String localName = localName(name, context);

		// Only trPr is parsed. Its result returns through accept(RowElementNode) and is added
		// as a child.
		if ("trPr".equals(localName)) {
			this.startChild(new TableRowPropertiesParser(this), context, name, attributes);
		} else {
			context.skip();
		}
	}

	@Override
	public final void accept(RowElementNode rowProperties) {
		// Called from TableRowPropertiesParser.finish. Several trPr children each add their own
		// RowElementNode, and nothing here removes one.
		rowPropertiesChange.addChild(rowProperties);
	}

}
