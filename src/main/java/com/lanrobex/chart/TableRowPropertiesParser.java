/*
 * Used as the child parser for trPr inside TableRowPropertiesChangeParser, with its name fixed as
 * trPr. startChild gives each recognised child a new sub-parser with this object as its listener,
 * and skips the rest. Shared parser types cover related children: IntParser, TableWidthParser and
 * BoolAttrParser each receive the local name. cnfStyle, trHeight and jc get dedicated parsers that
 * take no name. Results come back through onCnfStyle and the accept overloads, and all of them go
 * to addChild.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one RowElementNode from a trPr element's recognised children. The listener gets it at
 * the end tag, after every child result has been added.
 */
public final class TableRowPropertiesParser extends ChartElement implements CnfStyleParser.CnfStyleListener, IntParser.Listener, TableRowHeightParser.Listener, TableJcParser.Listener, BoolAttrParser.Listener, TableWidthParser.Listener {

	public interface TableRowPropertiesListener {
		void accept(RowElementNode rowProperties);
	}

	private TableRowPropertiesListener listener;
	/**
	 * Created in the constructor, filled only through the callbacks, and the same instance is
	 * passed to the listener in finish.
	 */
	private RowElementNode rowProperties;

	public TableRowPropertiesParser(TableRowPropertiesListener listener) {
		super("trPr");
		this.listener = listener;
		rowProperties = new RowElementNode();
		rowProperties.setName("trPr");
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(rowProperties);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		final String localName = localName(name, context);

		if ("cnfStyle".equals(localName)) {
			this.startChild(new CnfStyleParser(this), context, name, attributes);
		} else if ("divId".equals(localName)) {
			// divId, gridBefore and gridAfter share IntParser, and only the local name passed in
			// differs between them.
			this.startChild(new IntParser(this, localName), context, name, attributes);
		} else if ("gridBefore".equals(localName)) {
			this.startChild(new IntParser(this, localName), context, name, attributes);
		} else if ("gridAfter".equals(localName)) {
			this.startChild(new IntParser(this, localName), context, name, attributes);
		} else if ("wBefore".equals(localName)) {
			// wBefore, wAfter and tblCellSpacing all use TableWidthParser, each given its own
			// local name.
			this.startChild(new TableWidthParser(this, localName), context, name, attributes);
		} else if ("wAfter".equals(localName)) {
			this.startChild(new TableWidthParser(this, localName), context, name, attributes);
		} else if ("cantSplit".equals(localName)) {
			// cantSplit, tblHeader and hidden all use BoolAttrParser, each given its own local
			// name.
			this.startChild(new BoolAttrParser(this, localName), context, name, attributes);
		} else if ("trHeight".equals(localName)) {
			// TableRowHeightParser, like CnfStyleParser and TableJcParser, takes no name argument.
			this.startChild(new TableRowHeightParser(this), context, name, attributes);
		} else if ("tblHeader".equals(localName)) {
			this.startChild(new BoolAttrParser(this, localName), context, name, attributes);
		} else if ("tblCellSpacing".equals(localName)) {
			this.startChild(new TableWidthParser(this, localName), context, name, attributes);
		} else if ("jc".equals(localName)) {
			this.startChild(new TableJcParser(this), context, name, attributes);
		} else if ("hidden".equals(localName)) {
			this.startChild(new BoolAttrParser(this, localName), context, name, attributes);
		} else {
			context.skip();
		}
	}

	/**
	 * The cnfStyle result arrives through onCnfStyle, the callback that
	 * CnfStyleParser.CnfStyleListener declares, and not through an accept overload.
	 */
	@Override
	public final void onCnfStyle(CnfStyle style) {
		rowProperties.addChild(style);
	}

	@Override
	public final void accept(NamedValueElement element) {
		rowProperties.addChild(element);
	}

	@Override
	public final void accept(WidthElement element) {
		rowProperties.addChild(element);
	}

	@Override
	public final void accept(BoolElement element) {
		rowProperties.addChild(element);
	}

	@Override
	public final void accept(RowHeightElement element) {
		rowProperties.addChild(element);
	}

	@Override
	public final void accept(AlignElement element) {
		rowProperties.addChild(element);
	}

}
