/*
 * Parses w:customXml fragments with a namespace-aware SAX parser driven by ParseContext over a
 * CustomXmlBlockParser, and checks the tree of nodes handed to the CustomXmlBlockListener.
 * customXml wraps the given children in a customXml root with uri and element attributes, maps the
 * w and r namespaces on the context, and returns the container the listener received last.
 * children turns a container node into a list through its own iterator. tree prints that list
 * recursively as class:name pairs with nested brackets, so each test can compare the whole
 * structure as one string.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.W;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class CustomXmlParsersTest {
	/**
	 * Relationships namespace, needed for the r:id attribute that altChunk carries.
	 */
	static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	private static BlockContainer customXml(String children) throws Exception {
		// A one-slot array lets the anonymous listener hand the parsed container out, because a
		// captured local must be effectively final while an array element can still be written.
		final BlockContainer[] got = new BlockContainer[1];
		ParseContext context = new ParseContext(new CustomXmlBlockParser(new CustomXmlBlockListener() {
			public void addCustomXml(BlockContainer customXml) {
				got[0] = customXml;
			}
		}));
		// Maps the two namespaces the fragment uses before the parse begins.
		context.mapNamespace(W, -1);
		context.mapNamespace(R, -200);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes SAX report each element's namespace URI and local name rather
		// than only its prefixed name.
		factory.setNamespaceAware(true);
		String xml = "<w:customXml xmlns:w='" + W + "' xmlns:r='" + R + "' w:uri='urn:x' w:element='invoice'>"
				+ children + "</w:customXml>";
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
		// Null if the listener was never called.
		return got[0];
	}

	private static List<ChartElement3> children(ChartElement3 node) {
		// Each node class keeps its children behind its own iterator, and an
		// AnnotatedBlockWrapper's children come from its content. Any other class yields null,
		// which becomes an empty list below.
		Iterator<ChartElement3> it = node instanceof BlockContainer ? ((BlockContainer) node).children()
				: node instanceof AnnotatedBlockWrapper ? ((AnnotatedBlockWrapper) node).content.children()
				: node instanceof ParagraphElement ? ((ParagraphElement) node).children()
				: node instanceof TableElement ? ((TableElement) node).children()
				: node instanceof RowGroupElement ? ((RowGroupElement) node).children()
				: node instanceof TableRowsElement ? ((TableRowsElement) node).children()
				: node instanceof CustomXmlRun ? ((CustomXmlRun) node).children()
				: node instanceof BlockGroupElement ? ((BlockGroupElement) node).children()
				: node instanceof RevisionElement ? ((RevisionElement) node).children()
				: node instanceof RowElementNode ? ((RowElementNode) node).children() : null;
		List<ChartElement3> list = new ArrayList<ChartElement3>();
		// The null check covers leaf nodes, whose iterator is null.
		while (it != null && it.hasNext()) {
			list.add(it.next());
		}
		return list;
	}

	/**
	 * The tree below node: each child as its class and element name, its own children in brackets.
	 */
	private static String tree(ChartElement3 node) {
		StringBuilder s = new StringBuilder();
		for (ChartElement3 child : children(node)) {
			// Spaces separate siblings only, so a lone child prints with no leading space; a
			// paragraph followed by an sdt holding a paragraph prints ParagraphElement:p
			// AnnotatedBlockWrapper:sdt[ParagraphElement:p].
			s.append(s.length() == 0 ? "" : " ").append(child.getClass().getSimpleName()).append(':').append(child.name());
			String inner = tree(child);
			// Leaves add no brackets, so an empty bracket pair never appears.
			if (inner.length() > 0) {
				s.append('[').append(inner).append(']');
			}
		}
		return s.toString();
	}

	@Test
	public void blockContentIsKeptInDocumentOrderAsNodesNamedAfterTheirElementsAndOthersAreSkipped() throws Exception {
		// The fragment mixes block content, marks and an unknown w:foo element. The expected tree
		// has no node for w:foo or its paragraph, and customXmlPr becomes the container's
		// properties rather than a child.
		BlockContainer c = customXml("<w:customXmlPr><w:attr w:name='id' w:val='7'/></w:customXmlPr>"
				+ "<w:p/><w:customXml w:element='line'><w:p/></w:customXml><w:foo><w:p/></w:foo>"
				+ "<w:sdt><w:sdtPr><w:alias w:val='a'/></w:sdtPr><w:sdtContent><w:p/><w:tbl/></w:sdtContent></w:sdt>"
				+ "<w:proofErr w:type='spellStart'/><w:permStart w:id='1'/><w:permEnd w:id='1'/>"
				+ "<w:bookmarkStart w:id='0' w:name='b'/><w:bookmarkEnd w:id='0'/>"
				+ "<w:moveToRangeStart w:id='2'/><w:moveToRangeEnd w:id='2'/><w:commentRangeStart w:id='3'/>"
				+ "<w:customXmlDelRangeStart w:id='4'/><w:customXmlDelRangeEnd w:id='4'/>"
				+ "<w:del w:id='5'><w:proofErr/><w:r/></w:del><w:altChunk r:id='rId9'/>");
		assertEquals("customXml", c.name());
		assertEquals("urn:x", c.uri);
		assertEquals("invoice", c.element);
		// The single w:attr inside customXmlPr is kept as one properties child.
		assertEquals(1, c.properties.children.size());
		// Nested customXml, sdt and del keep their own children, while sdtPr does not appear in
		// the tree.
		assertEquals("ParagraphElement:p BlockContainer:customXml[ParagraphElement:p] "
				+ "AnnotatedBlockWrapper:sdt[ParagraphElement:p TableElement:tbl] ProofingElement:proofErr "
				+ "LayoutMarkerElement:permStart PermEndData:permEnd BookmarkStartElement:bookmarkStart "
				+ "RangeMarkerElement:bookmarkEnd RangeStartElement:moveToRangeStart RangeMarkerElement:moveToRangeEnd "
				+ "RangeMarkerElement:commentRangeStart InsDelElement:customXmlDelRangeStart "
				+ "RangeEndElement:customXmlDelRangeEnd RevisionElement:del[ProofingElement:proofErr RunElement:r] "
				+ "ObjectMarkerElement:altChunk", tree(c));
	}

	@Test
	public void marksKeepTheirAttributesAsWrittenAndAnAbsentOneStaysNull() throws Exception {
		// One mark of each kind, read back by position, so the list order must match the
		// fragment's order.
		List<ChartElement3> marks = children(customXml("<w:bookmarkStart w:id='0' w:name='_Toc1' w:colFirst='1'/>"
				+ "<w:bookmarkEnd w:id='0'/><w:moveFromRangeStart w:id='2' w:author='Ann' w:date='2021-03-04T00:00:00Z'/>"
				+ "<w:customXmlInsRangeStart w:id='4' w:author='Bo'/><w:customXmlInsRangeEnd w:id='4'/>"
				+ "<w:ins w:id='5' w:author='Cy' w:date='2022-01-01T00:00:00Z'/><w:proofErr w:type='gramEnd'/>"
				+ "<w:altChunk r:id='rId9'/>"));
		BookmarkStartElement bookmark = (BookmarkStartElement) marks.get(0);
		assertEquals("0", bookmark.id);
		assertEquals("_Toc1", bookmark.name);
		assertEquals("bookmarkStart", bookmark.name());
		assertEquals("1", bookmark.colFirst);
		// colLast is not written, so it stays null rather than taking a default.
		assertNull(bookmark.colLast);
		assertEquals("0", ((RangeMarkerElement) marks.get(1)).id);
		RangeStartElement move = (RangeStartElement) marks.get(2);
		assertEquals("2 Ann 2021-03-04T00:00:00Z", move.id + " " + move.author + " " + move.date);
		InsDelElement range = (InsDelElement) marks.get(3);
		// The fragment sets no date on this range start, and the concatenation prints the null as
		// the text null.
		assertEquals("4 Bo null", range.id + " " + range.author + " " + range.date);
		assertEquals("4", ((RangeEndElement) marks.get(4)).id);
		RevisionElement ins = (RevisionElement) marks.get(5);
		assertEquals("ins 5 Cy 2022-01-01T00:00:00Z", ins.name() + " " + ins.id + " " + ins.author + " " + ins.date);
		assertEquals("gramEnd", ((ProofingElement) marks.get(6)).type);
		assertEquals("rId9", ((ObjectMarkerElement) marks.get(7)).id);
	}

	@Test
	public void aTableHoldsItsRowsAndARowItsPropertiesCellsAndTheCustomXmlAndTagsAroundCells() throws Exception {
		// A table with properties, a grid, a row, and a bookmark after the row. The row holds its
		// properties, a cell with a nested table, a customXml around a cell, and an sdt around two
		// cells.
		BlockContainer c = customXml("<w:tbl><w:tblPr/><w:tblGrid/><w:tr><w:trPr><w:cantSplit/></w:trPr>"
				+ "<w:tc><w:tcPr/><w:p/><w:tbl><w:tr><w:tc/></w:tr></w:tbl></w:tc>"
				+ "<w:customXml w:uri='urn:y' w:element='cells'><w:customXmlPr/><w:tc/><w:p/><w:bookmarkEnd w:id='1'/></w:customXml>"
				+ "<w:sdt><w:sdtPr/><w:sdtContent><w:tc/><w:tc/></w:sdtContent></w:sdt></w:tr>"
				+ "<w:bookmarkStart w:id='1' w:name='t'/></w:tbl>");
		// Inside a row, the customXml becomes a CustomXmlRun and the sdt a BlockGroupElement,
		// unlike their block-level forms; the paragraph inside the row-level customXml is absent
		// from the tree.
		assertEquals("TableElement:tbl[TableRowElement:tblPr GridColumnsElement:tblGrid RowGroupElement:tr[RowElementNode:trPr[BoolElement:cantSplit] "
				+ "TableRowsElement:tc[TableRowNode:tcPr ParagraphElement:p TableElement:tbl[RowGroupElement:tr[TableRowsElement:tc]]] "
				+ "CustomXmlRun:customXml[TableRowsElement:tc RangeMarkerElement:bookmarkEnd] "
				+ "BlockGroupElement:sdt[TableRowsElement:tc TableRowsElement:tc]] BookmarkStartElement:bookmarkStart]",
				tree(c));
		// The first child is the table, the table's third child (after tblPr and tblGrid) is the
		// row, and the row's third child (after trPr and tc) is the CustomXmlRun.
		CustomXmlRun cells = (CustomXmlRun) children(children(children(c).get(0)).get(2)).get(2);
		assertEquals("urn:y cells", cells.uri + " " + cells.element);
		// Its customXmlPr is kept as properties and is not listed among its children.
		assertEquals("customXmlPr", cells.properties.name());
	}
}
