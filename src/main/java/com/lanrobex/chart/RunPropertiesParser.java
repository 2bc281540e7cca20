/*
 * Collects the children of one property container into the node it is given and reports that node
 * to its listener from finish. The node's class decides what it keeps. A RunPropertiesNode appends
 * every child in order, a RunTextEffectsElement stores only its nested rPr, and RubyProperties
 * stores the alignment and the two half-point sizes. Nested rPrChange and rPr elements get their
 * own instance of this parser, so a tracked change carries its earlier properties as a complete
 * node.
 */
package com.lanrobex.chart;

import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a run's properties (w:rPr) into a RunPropertiesNode holding its property elements in
 * document order, a tracked change of them (w:rPrChange: author, date and the former rPr) into a
 * RunTextEffectsElement, or a ruby's properties (w:rubyPr) into RubyProperties. The node is reported
 * from finish; properties it does not know are skipped.
 */
public final class RunPropertiesParser extends ContainerParser implements InlineListener, BoolAttrParser.Listener, ColorParser.ColorListener, ValueParser.ValueListener, EffectParser.Listener, DocPartParser.Listener, CustomXmlRangeStartParser.CustomXmlRangeStartListener {

	/**
	 * The on/off properties of a run.
	 */
	private static final List<String> BOOLS = Arrays.asList("b", "bCs", "i", "iCs", "caps", "smallCaps", "strike",
			"dstrike", "outline", "shadow", "emboss", "imprint", "noProof", "snapToGrid", "vanish", "webHidden", "rtl",
			"cs", "specVanish", "oMath");
	/**
	 * Revision marks inside the properties are read by CustomXmlRangeStartParser and added to the
	 * node through onInsDel.
	 */
	private static final List<String> REVISIONS = Arrays.asList("ins", "del", "moveFrom", "moveTo");

	private InlineListener listener;
	private ChartElement3 node;

	public RunPropertiesParser(InlineListener listener, ChartElement3 node, String tagName) {
		super(tagName);
		this.listener = listener;
		this.node = node;
		node.setName(tagName);
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		// Only a tracked change keeps attributes of its own; the other containers ignore theirs.
		if (node instanceof RunTextEffectsElement) {
			((RunTextEffectsElement) node).author = getAttribute(attributes, "author", context);
			((RunTextEffectsElement) node).date = getAttribute(attributes, "date", context);
		}
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String localName = localName(qName, context);
		// As in RunElementParser, attribute-only properties are tried first through RunLeafParser,
		// so names it knows never reach the checks below.
		ChartElement3 leaf = RunLeafParser.newNode(localName);
		ChartLeafElement handler;
		if (leaf != null) {
			handler = new RunLeafParser(this, leaf, localName);
		} else if (BOOLS.contains(localName)) {
			handler = new BoolAttrParser(this, localName);
		} else if (REVISIONS.contains(localName)) {
			handler = new CustomXmlRangeStartParser(this, localName);
		} else if ("rStyle".equals(localName)) {
			handler = new DocPartParser(this, localName);
		} else if ("color".equals(localName)) {
			handler = new ColorParser(this);
		} else if ("w".equals(localName)) {
			handler = new ValueParser(this);
		} else if ("effect".equals(localName)) {
			handler = new EffectParser(this);
		} else if ("rPrChange".equals(localName)) {
			// A tracked change gets a new instance with a RunTextEffectsElement. Its own rPr child
			// comes back to that instance through onInline and fills properties, and the whole
			// change is then reported to this parser.
			handler = new RunPropertiesParser(this, new RunTextEffectsElement(), localName);
		} else if ("rPr".equals(localName)) {
			handler = new RunPropertiesParser(this, new RunPropertiesNode(), localName);
		} else {
			context.skip();
			return;
		}
		startChild(handler, context, qName, attributes);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.onInline(node);
	}

	@Override
	public final void onInline(ChartElement3 child) {
		if (node instanceof RubyProperties) {
			RubyProperties ruby = (RubyProperties) node;
			if (child instanceof JustificationElement) {
				ruby.align = (JustificationElement) child;
			} else if ("hps".equals(child.name())) {
				ruby.size = (FontSizeElement) child;
			} else if ("hpsRaise".equals(child.name())) {
				ruby.raise = (FontSizeElement) child;
			}
		} else if (node instanceof RunTextEffectsElement) {
			// Only the earlier rPr is kept, and a second one would replace the first.
			if (child instanceof RunPropertiesNode) {
				((RunTextEffectsElement) node).properties = (RunPropertiesNode) child;
			}
		} else {
			node.addChild(child);
		}
	}

	@Override
	public final void accept(BoolElement element) {
		node.addChild(element);
	}

	@Override
	public final void onColor(Color2 color) {
		node.addChild(color);
	}

	@Override
	public final void accept(CharSpacingElement scale) {
		node.addChild(scale);
	}

	@Override
	public final void accept(SkippedRunElement effect) {
		node.addChild(effect);
	}

	@Override
	public final void onDocPart(StyleRefElement style) {
		node.addChild(style);
	}

	@Override
	public final void onInsDel(InsDelElement revision) {
		node.addChild(revision);
	}
}
