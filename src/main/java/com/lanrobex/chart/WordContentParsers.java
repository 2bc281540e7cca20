package com.lanrobex.chart;

import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Starts the parsers of the WordprocessingML content that many elements share: the marks that may
 * stand almost anywhere (proofing errors, permissions, bookmarks, move and comment ranges, custom
 * XML ranges, tracked changes), and block content (custom XML, structured document tags,
 * paragraphs, tables, imported chunks), as CustomXmlBlockParser reads them.
 */
final class WordContentParsers {

	/**
	 * The marks RangeEndParser reads: ends of ranges, and comment range starts, which hold only an id.
	 */
	private static final List<String> RANGE_MARKS = Arrays.asList("bookmarkEnd", "moveFromRangeEnd",
			"moveToRangeEnd", "commentRangeStart", "commentRangeEnd");
	private static final List<String> RANGE_STARTS = Arrays.asList("moveFromRangeStart", "moveToRangeStart");
	private static final List<String> CUSTOM_XML_RANGE_STARTS = Arrays.asList("customXmlInsRangeStart",
			"customXmlDelRangeStart", "customXmlMoveFromRangeStart", "customXmlMoveToRangeStart");
	private static final List<String> CUSTOM_XML_RANGE_ENDS = Arrays.asList("customXmlInsRangeEnd",
			"customXmlDelRangeEnd", "customXmlMoveFromRangeEnd", "customXmlMoveToRangeEnd");
	private static final List<String> REVISIONS = Arrays.asList("ins", "del", "moveFrom", "moveTo");

	private WordContentParsers() {
	}

	/**
	 * Makes the parser of the mark localName take the child that starts now, reporting to listener;
	 * false when localName is no mark.
	 */
	static <L extends ProofErrParser.ProofErrListener & PermStartParser.Listener & PermEndParser.Listener
			& BookmarkStartParser.BookmarkStartListener & RangeEndParser.RangeEndListener
			& RangeStartParser.RangeStartListener & CustomXmlRangeStartParser.CustomXmlRangeStartListener
			& CustomXmlRangeEndParser.CustomXmlRangeEndListener & CustomXmlContent> boolean startMark(
			ChartElement parent, L listener, String localName, ParseContext context, String qName,
			Attributes attributes) throws ParseException2 {
		ChartLeafElement handler;
		if ("proofErr".equals(localName)) {
			handler = new ProofErrParser(listener);
		} else if ("permStart".equals(localName)) {
			handler = new PermStartParser(listener);
		} else if ("permEnd".equals(localName)) {
			handler = new PermEndParser(listener);
		} else if ("bookmarkStart".equals(localName)) {
			handler = new BookmarkStartParser(listener);
		} else if (RANGE_MARKS.contains(localName)) {
			handler = new RangeEndParser(listener, localName);
		} else if (RANGE_STARTS.contains(localName)) {
			handler = new RangeStartParser(listener, localName);
		} else if (CUSTOM_XML_RANGE_STARTS.contains(localName)) {
			handler = new CustomXmlRangeStartParser(listener, localName);
		} else if (CUSTOM_XML_RANGE_ENDS.contains(localName)) {
			handler = new CustomXmlRangeEndParser(listener, localName);
		} else if (REVISIONS.contains(localName)) {
			handler = new InsDelParser(listener, localName);
		} else {
			return false;
		}
		parent.startChild(handler, context, qName, attributes);
		return true;
	}

	/**
	 * Makes the parser of the paragraph content or mark localName take the child that starts now
	 * (runs, and the hyperlinks, simple fields, smart tags, custom XML, bidirectional runs and
	 * structured document tags around runs), reporting to listener; false when localName is neither.
	 */
	static <L extends ProofErrParser.ProofErrListener & PermStartParser.Listener & PermEndParser.Listener
			& BookmarkStartParser.BookmarkStartListener & RangeEndParser.RangeEndListener
			& RangeStartParser.RangeStartListener & CustomXmlRangeStartParser.CustomXmlRangeStartListener
			& CustomXmlRangeEndParser.CustomXmlRangeEndListener & CustomXmlContent & InlineListener> boolean startInline(
			ChartElement parent, L listener, String localName, ParseContext context, String qName,
			Attributes attributes) throws ParseException2 {
		ChartElement3 container = null;
		if ("r".equals(localName)) {
			parent.startChild(new RunElementParser(listener), context, qName, attributes);
			return true;
		} else if ("hyperlink".equals(localName)) {
			container = new ExternalLinkElement();
		} else if ("fldSimple".equals(localName)) {
			container = new HyperlinkElement();
		} else if ("smartTag".equals(localName)) {
			container = new ContainerElement();
		} else if ("customXml".equals(localName)) {
			container = new ContainerElementB();
		} else if ("dir".equals(localName)) {
			container = new ContainerElementC();
		} else if ("bdo".equals(localName)) {
			container = new ContainerElementD();
		} else if ("sdt".equals(localName)) {
			container = new ParagraphContainer();
		} else {
			return startMark(parent, listener, localName, context, qName, attributes);
		}
		parent.startChild(new InlineContentParser(listener, container, localName), context, qName, attributes);
		return true;
	}

	/**
	 * Makes the parser of the block content or mark localName take the child that starts now,
	 * reporting to listener; false when localName is neither.
	 */
	static <L extends ProofErrParser.ProofErrListener & PermStartParser.Listener & PermEndParser.Listener
			& BookmarkStartParser.BookmarkStartListener & RangeEndParser.RangeEndListener
			& RangeStartParser.RangeStartListener & CustomXmlRangeStartParser.CustomXmlRangeStartListener
			& CustomXmlRangeEndParser.CustomXmlRangeEndListener & CustomXmlContent & CustomXmlBlockListener
			& SdtParser.SdtListener & ParagraphElementParser.ParagraphListener & TableParser.TableListener
			& AltChunkParser.AltChunkListener> boolean startBlock(ChartElement parent, L listener,
			String localName, ParseContext context, String qName, Attributes attributes) throws ParseException2 {
		ChartLeafElement handler;
		if ("customXml".equals(localName)) {
			handler = new CustomXmlBlockParser(listener);
		} else if ("sdt".equals(localName)) {
			handler = new SdtParser(listener);
		} else if ("p".equals(localName)) {
			handler = new ParagraphElementParser(listener);
		} else if ("tbl".equals(localName)) {
			handler = new TableParser(listener);
		} else if ("altChunk".equals(localName)) {
			handler = new AltChunkParser(listener);
		} else {
			return startMark(parent, listener, localName, context, qName, attributes);
		}
		parent.startChild(handler, context, qName, attributes);
		return true;
	}
}
