package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads an element around paragraph content into its node: a hyperlink (its r:id and anchor), a
 * simple field (its instr), a smart tag, a custom XML element, a bidirectional run (dir, bdo), the
 * sdtContent of a structured document tag, or the text or base of a ruby, each holding its runs and
 * marks in document order; a structured document tag in a paragraph, holding its sdtContent; a ruby,
 * holding its properties, text and base. The node is reported from finish.
 */
public final class InlineContentParser extends MarkParser implements InlineListener {

	private InlineListener listener;
	private ChartElement3 node;

	public InlineContentParser(InlineListener listener, ChartElement3 node, String tagName) {
		super(tagName);
		this.listener = listener;
		this.node = node;
		node.setName(tagName);
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		if (node instanceof ExternalLinkElement) {
			ParseContext.Namespace r = context.getNamespace(-200);
			if (r != null) {
				((ExternalLinkElement) node).relationshipId = attributes.getValue(r.prefix + "id");
			}
			((ExternalLinkElement) node).anchor = getAttribute(attributes, "anchor", context);
		} else if (node instanceof HyperlinkElement) {
			((HyperlinkElement) node).instruction = getAttribute(attributes, "instr", context);
		}
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String localName = localName(qName, context);
		if (node instanceof ParagraphContainer) {
			if ("sdtContent".equals(localName)) {
				startChild(new InlineContentParser(this, new ParagraphBody(), localName), context, qName, attributes);
			} else {
				context.skip();
			}
		} else if (node instanceof BodyContent) {
			if ("rubyPr".equals(localName)) {
				startChild(new RunPropertiesParser(this, new RubyProperties(), localName), context, qName, attributes);
			} else if ("rt".equals(localName) || "rubyBase".equals(localName)) {
				startChild(new InlineContentParser(this, new ElementContainer(), localName), context, qName, attributes);
			} else {
				context.skip();
			}
		} else if (!WordContentParsers.startInline(this, this, localName, context, qName, attributes)) {
			context.skip();
		}
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onInline(node);
	}

	@Override
	public final void onInline(ChartElement3 child) {
		if (node instanceof ParagraphContainer) {
			((ParagraphContainer) node).content = (ParagraphBody) child;
		} else if (node instanceof BodyContent) {
			BodyContent ruby = (BodyContent) node;
			if (child instanceof RubyProperties) {
				ruby.properties = (RubyProperties) child;
			} else if ("rt".equals(child.name())) {
				ruby.text = (ElementContainer) child;
			} else {
				ruby.base = (ElementContainer) child;
			}
		} else {
			node.addChild(child);
		}
	}

	@Override
	protected final ChartElement3 marks() {
		return node;
	}
}
