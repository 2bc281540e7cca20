/*
 * Builds a Cols from the attributes of a cols element and the col children beneath it, and reports
 * it only from finish, so the listener receives it after the col children have been appended. Each
 * col child gets its own ColParser, which has this parser as its listener and calls back through
 * onCol.
 */
package com.lanrobex.chart;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColsParser extends ContainerParser implements ColParser.ColListener {

	public interface ColsListener {
		void onCols(Cols cols);
	}

	private ColsListener listener;
	private Cols cols;

	public ColsParser(ColsListener listener) {
		super("cols");
		this.listener = listener;
		cols = new Cols();
		cols.setName("cols");
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onCols(cols);
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		String prefix = context.getNamespace(-1).prefix;
		String temp = attributes.getValue(prefix + "equalWidth");
		if (temp != null) {
			cols.equalWidth = temp;
		}
		temp = attributes.getValue(prefix + "space");
		if (temp != null) {
			cols.space = temp;
		}
		temp = attributes.getValue(prefix + "num");
		if (temp != null) {
			// num is the only attribute converted: "12" becomes BigInteger 12, while a value that
			// is not a whole number within long range makes Long.parseLong throw
			// NumberFormatException.
			cols.num = BigInteger.valueOf(Long.parseLong(temp));
		}
		temp = attributes.getValue(prefix + "sep");
		if (temp != null) {
			cols.sep = temp;
		}
	}

	@Override
	public final void startChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
		String localName = localName(uri, context);
		if ("col".equals(localName)) {
			startChild(new ColParser(this), context, uri, attributes);
		} else {
			// Any child other than col goes to context.skip() and adds nothing to cols.
			context.skip();
		}
	}

	@Override
	public final void onCol(Col col) {
		// Columns are appended in the order their parsers report them.
		cols.addCol(col);
	}
}
