/*
 * Parses a block-level customXml element into a BlockContainer. Each recognised child tag is
 * dispatched to its own parser, which reports back through one of the listener methods implemented
 * here. Apart from customXmlPr, which becomes the container's properties, each reported item is
 * appended with addChild, so the children keep the order in which they are reported. A nested
 * customXml gets a new CustomXmlBlockParser whose parent is this one, which makes nesting
 * recursive and attaches the inner block here. The finished container reaches the parent only from
 * finish.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomXmlBlockParser extends ContainerParser implements PermEndParser.Listener, PermStartParser.Listener, CustomXmlPropParser.CustomXmlPropListener, CustomXmlBlockListener, CustomXmlContent, CustomXmlRangeEndParser.CustomXmlRangeEndListener, RangeEndParser.RangeEndListener, RangeStartParser.RangeStartListener, ParagraphElementParser.ParagraphListener, ProofErrParser.ProofErrListener, SdtParser.SdtListener, TableParser.TableListener, CustomXmlRangeStartParser.CustomXmlRangeStartListener, AltChunkParser.AltChunkListener, BookmarkStartParser.BookmarkStartListener {

	/**
	 * Receives the finished container through addCustomXml. When blocks are nested, this is the
	 * enclosing CustomXmlBlockParser.
	 */
	private CustomXmlBlockListener parent;
	/**
	 * Set up once per parser. The uri and element attributes, the properties and all children
	 * accumulate on this object.
	 */
	private BlockContainer customXml;

	public CustomXmlBlockParser(CustomXmlBlockListener parent) {
		super("customXml");
		this.parent = parent;
		customXml = new BlockContainer();
		customXml.setName("customXml");
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		// super.finish runs first and the parent is told afterwards, so an exception thrown by the
		// base call keeps the container from being attached.
		super.finish(context);
		parent.addCustomXml(customXml);
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		// Both attributes are looked up as the current prefix followed directly by the name, so
		// prefix "x:" gives "x:uri". When an attribute is absent, the field keeps its prior value.
		String prefix = context.getNamespace(-1).prefix;
		String temp = attributes.getValue(prefix + "uri");
		if (temp != null) {
			customXml.uri = temp;
		}
		temp = attributes.getValue(prefix + "element");
		if (temp != null) {
			customXml.element = temp;
		}
	}

	@Override
	public final void startChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
		// The local name is compared with each literal in turn, and the first match picks the
		// child parser. Several tags share one parser class, which receives the tag name as its
		// second argument.
		String localName = localName(uri, context);
		if ("customXmlPr".equals(localName)) {
			startChild(new CustomXmlPropParser(this), context, uri, attributes);
		} else if ("customXml".equals(localName)) {
			// Passing this as the parent means the inner block is added to this container through
			// addCustomXml, not to the outer listener.
			startChild(new CustomXmlBlockParser(this), context, uri, attributes);
		} else if ("sdt".equals(localName)) {
			startChild(new SdtParser(this), context, uri, attributes);
		} else if ("p".equals(localName)) {
			startChild(new ParagraphElementParser(this), context, uri, attributes);
		} else if ("tbl".equals(localName)) {
			startChild(new TableParser(this), context, uri, attributes);
		} else if ("proofErr".equals(localName)) {
			startChild(new ProofErrParser(this), context, uri, attributes);
		} else if ("permStart".equals(localName)) {
			startChild(new PermStartParser(this), context, uri, attributes);
		} else if ("permEnd".equals(localName)) {
			startChild(new PermEndParser(this), context, uri, attributes);
		} else if ("bookmarkStart".equals(localName)) {
			startChild(new BookmarkStartParser(this), context, uri, attributes);
		} else if ("bookmarkEnd".equals(localName)) {
			startChild(new RangeEndParser(this, "bookmarkEnd"), context, uri, attributes);
		} else if ("moveFromRangeStart".equals(localName)) {
			startChild(new RangeStartParser(this, "moveFromRangeStart"), context, uri, attributes);
		} else if ("moveFromRangeEnd".equals(localName)) {
			startChild(new RangeEndParser(this, "moveFromRangeEnd"), context, uri, attributes);
		} else if ("moveToRangeStart".equals(localName)) {
			startChild(new RangeStartParser(this, "moveToRangeStart"), context, uri, attributes);
		} else if ("moveToRangeEnd".equals(localName)) {
			startChild(new RangeEndParser(this, "moveToRangeEnd"), context, uri, attributes);
		} else if ("commentRangeStart".equals(localName)) {
			startChild(new RangeEndParser(this, "commentRangeStart"), context, uri, attributes);
		} else if ("commentRangeEnd".equals(localName)) {
			startChild(new RangeEndParser(this, "commentRangeEnd"), context, uri, attributes);
		} else if ("customXmlInsRangeStart".equals(localName)) {
			startChild(new CustomXmlRangeStartParser(this, "customXmlInsRangeStart"), context, uri, attributes);
		} else if ("customXmlInsRangeEnd".equals(localName)) {
			startChild(new CustomXmlRangeEndParser(this, "customXmlInsRangeEnd"), context, uri, attributes);
		} else if ("customXmlDelRangeStart".equals(localName)) {
			startChild(new CustomXmlRangeStartParser(this, "customXmlDelRangeStart"), context, uri, attributes);
		} else if ("customXmlDelRangeEnd".equals(localName)) {
			startChild(new CustomXmlRangeEndParser(this, "customXmlDelRangeEnd"), context, uri, attributes);
		} else if ("customXmlMoveFromRangeStart".equals(localName)) {
			startChild(new CustomXmlRangeStartParser(this, "customXmlMoveFromRangeStart"), context, uri, attributes);
		} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
			startChild(new CustomXmlRangeEndParser(this, "customXmlMoveFromRangeEnd"), context, uri, attributes);
		} else if ("customXmlMoveToRangeStart".equals(localName)) {
			startChild(new CustomXmlRangeStartParser(this, "customXmlMoveToRangeStart"), context, uri, attributes);
		} else if ("customXmlMoveToRangeEnd".equals(localName)) {
			startChild(new CustomXmlRangeEndParser(this, "customXmlMoveToRangeEnd"), context, uri, attributes);
		} else if ("ins".equals(localName)) {
			// ins, del, moveFrom and moveTo all use InsDelParser and differ only in the name it is
			// given.
			startChild(new InsDelParser(this, "ins"), context, uri, attributes);
		} else if ("del".equals(localName)) {
			startChild(new InsDelParser(this, "del"), context, uri, attributes);
		} else if ("moveFrom".equals(localName)) {
			startChild(new InsDelParser(this, "moveFrom"), context, uri, attributes);
		} else if ("moveTo".equals(localName)) {
			startChild(new InsDelParser(this, "moveTo"), context, uri, attributes);
		} else if ("altChunk".equals(localName)) {
			startChild(new AltChunkParser(this), context, uri, attributes);
		} else {
			// Tags not listed here are handed to context.skip() and contribute nothing to the
			// container.
			context.skip();
		}
	}

	@Override
	public final void onCustomXmlPr(CustomXmlProps customXmlPr) {
		// The properties are stored apart from the child list rather than appended, so they do not
		// shift the children's order.
		customXml.setProperties(customXmlPr);
	}

	@Override
	public final void addCustomXml(BlockContainer customXml) {
		// A nested block arrives here when its own finish runs, and it is appended after whatever
		// siblings were reported before it.
		this.customXml.addChild(customXml);
	}

	@Override
	public final void onParagraphWrapper(AnnotatedBlockWrapper paragraphWrapper) {
		customXml.addChild(paragraphWrapper);
	}

	@Override
	public final void onParagraph(ParagraphElement paragraph) {
		customXml.addChild(paragraph);
	}

	@Override
	public final void onTable(TableElement table) {
		customXml.addChild(table);
	}

	@Override
	public final void onProofing(ProofingElement proofing) {
		customXml.addChild(proofing);
	}

	@Override
	public final void onPermStart(LayoutMarkerElement layoutMarker) {
		customXml.addChild(layoutMarker);
	}

	@Override
	public final void onPermEnd(PermEndData data) {
		customXml.addChild(data);
	}

	@Override
	public final void onBookmarkStart(BookmarkStartElement bookmark) {
		customXml.addChild(bookmark);
	}

	@Override
	public final void onRangeMarker(RangeMarkerElement marker) {
		customXml.addChild(marker);
	}

	@Override
	public final void onRangeStart(RangeStartElement range) {
		customXml.addChild(range);
	}

	@Override
	public final void onInsDel(InsDelElement insDel) {
		customXml.addChild(insDel);
	}

	@Override
	public final void onRangeEnd(RangeEndElement range) {
		customXml.addChild(range);
	}

	/**
	 * Revisions, range markers and object markers land in the same child list as paragraphs and
	 * tables. No callback here filters or reorders them.
	 */
	@Override
	public final void onRevision(RevisionElement revision) {
		customXml.addChild(revision);
	}

	@Override
	public final void onObjectMarker(ObjectMarkerElement marker) {
		customXml.addChild(marker);
	}
}
