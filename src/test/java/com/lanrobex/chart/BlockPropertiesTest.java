/*
 * Parses small WordprocessingML fragments with a namespace-aware SAX parser into a ParseContext
 * rooted at a table or paragraph parser, then walks the resulting element tree. Each parser
 * reports its finished element once through a listener, which the test captures in a one-slot
 * array. Children are drained from their iterators into lists and compared as "Class:name "
 * strings, so both the kind and the order of every kept element are checked before single fields
 * are read.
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

public class BlockPropertiesTest {

	private static void parse(ChartLeafElement root, String xml) throws Exception {
		ParseContext context = new ParseContext(root);
		// The namespace has to be mapped before parse runs, because parsing drives the context's
		// callbacks directly and an unmapped namespace would already be in use.
		context.mapNamespace(W, -1);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Without namespace awareness SAX would report raw "w:" qualified names instead of the W
		// URI with local names, and the context could not match the elements.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
	}

	/**
	 * Consumes the iterator, so each call to children() needs its own list.
	 */
	private static List<ChartElement3> list(Iterator<ChartElement3> it) {
		List<ChartElement3> list = new ArrayList<ChartElement3>();
		while (it.hasNext()) {
			list.add(it.next());
		}
		return list;
	}

	/**
	 * Each node adds "Class:name " with a trailing space, so two nodes give "A:x B:y " and an
	 * empty list gives "".
	 */
	private static String names(List<ChartElement3> nodes) {
		StringBuilder s = new StringBuilder();
		for (ChartElement3 node : nodes) {
			s.append(node.getClass().getSimpleName()).append(':').append(node.name()).append(' ');
		}
		return s.toString();
	}

	@Test
	public void aTableKeepsItsPropertiesGridAndCellPropertiesAheadOfItsContent() throws Exception {
		// A one-element array lets the anonymous listener hand back its result; if the listener
		// never fires, got[0] stays null and the first dereference below throws.
		final TableElement[] got = new TableElement[1];
		parse(new TableParser(new TableParser.TableListener() {
			public void onTable(TableElement table) {
				got[0] = table;
			}
		}), "<w:tbl xmlns:w='" + W + "'><w:tblPr><w:tblStyle w:val='Grid'/><w:tblW w:w='5000' w:type='pct'/>"
				+ "<w:jc w:val='center'/><w:tblBorders><w:top w:val='single' w:sz='4'/><w:insideV w:val='dotted'/>"
				+ "</w:tblBorders><w:shd w:val='clear' w:fill='FF0000'/><w:tblLayout w:type='fixed'/><w:tblLook w:val='04A0'/>"
				+ "<w:tblCellMar><w:left w:w='108' w:type='dxa'/></w:tblCellMar></w:tblPr>"
				+ "<w:tblGrid><w:gridCol w:w='2000'/><w:gridCol/></w:tblGrid>"
				+ "<w:tr><w:tc><w:tcPr><w:tcW w:w='2000' w:type='dxa'/><w:gridSpan w:val='2'/><w:vMerge/>"
				+ "<w:tcBorders><w:tl2br w:val='double'/><w:left w:val='nil'/></w:tcBorders><w:noWrap/>"
				+ "<w:tcMar><w:top w:w='40' w:type='dxa'/></w:tcMar><w:vAlign w:val='bottom'/><w:hideMark/></w:tcPr>"
				+ "<w:p/></w:tc></w:tr></w:tbl>");
		List<ChartElement3> table = list(got[0].children());
		assertEquals("TableRowElement:tblPr GridColumnsElement:tblGrid RowGroupElement:tr ", names(table));

		List<ChartElement3> tblPr = list(((TableRowElement) table.get(0)).children());
		// tblLook appears in the input but is expected to leave no child here, so the list holds
		// seven entries and the indexes 0 to 6 used below follow that order.
		assertEquals("StyleRefElement:tblStyle WidthElement:tblW AlignElement:jc TableBorders:tblBorders "
				+ "ColorElement:shd LayoutElement:tblLayout CellMarginsElement:tblCellMar ", names(tblPr));
		assertEquals("Grid", ((StyleRefElement) tblPr.get(0)).val);
		TableBorders borders = (TableBorders) tblPr.get(3);
		assertEquals("single", borders.top.style);
		assertEquals("4", borders.top.size);
		assertEquals("dotted", borders.insideV.style);
		// The input borders set only top and insideV, so the unset bottom edge stays null rather
		// than taking a default.
		assertNull(borders.bottom);
		assertEquals("FF0000", ((ColorElement) tblPr.get(4)).fill);
		assertEquals("fixed", ((LayoutElement) tblPr.get(5)).type);
		CellMarginsElement margins = (CellMarginsElement) tblPr.get(6);
		assertEquals("108", margins.left.width);
		assertNull(margins.top);

		List<GridColumn> grid = ((GridColumnsElement) table.get(1)).columns;
		assertEquals(2, grid.size());
		assertEquals(2000, grid.get(0).width);
		// The second gridCol has no w attribute and reads as width 0.
		assertEquals(0, grid.get(1).width);

		// The row's first child is its w:tc cell, read through the TableRowsElement cast.
		ChartElement3 cell = list(((RowGroupElement) table.get(2)).children()).get(0);
		List<ChartElement3> content = list(((TableRowsElement) cell).children());
		assertEquals("TableRowNode:tcPr ParagraphElement:p ", names(content));
		List<ChartElement3> tcPr = list(((TableRowNode) content.get(0)).children());
		assertEquals("WidthElement:tcW NamedValueElement:gridSpan ContinueElement:vMerge CellBordersElement:tcBorders "
				+ "BoolElement:noWrap TableCellMarginsElement:tcMar CellAlignElement:vAlign BoolElement:hideMark ", names(tcPr));
		assertEquals("2", ((NamedValueElement) tcPr.get(1)).val);
		// vMerge with no val attribute keeps val as null, which is told apart from a given value.
		assertNull(((ContinueElement) tcPr.get(2)).val);
		CellBordersElement cellBorders = (CellBordersElement) tcPr.get(3);
		// The diagonal tl2br border is stored under topLeftToBottomRight, and the unset tr2bl
		// diagonal stays null.
		assertEquals("double", cellBorders.topLeftToBottomRight.style);
		assertEquals("nil", cellBorders.left.style);
		assertNull(cellBorders.topRightToBottomLeft);
		assertEquals("40", ((TableCellMarginsElement) tcPr.get(5)).top.width);
		assertEquals("bottom", ((CellAlignElement) tcPr.get(6)).val);
	}

	@Test
	public void aParagraphKeepsItsPropertiesAheadOfItsRunsAndItsFormerPropertiesInTheirChange() throws Exception {
		final ParagraphElement[] got = new ParagraphElement[1];
		parse(new ParagraphElementParser(new ParagraphElementParser.ParagraphListener() {
			public void onParagraph(ParagraphElement paragraph) {
				got[0] = paragraph;
			}
		}), "<w:p xmlns:w='" + W + "'><w:pPr><w:pStyle w:val='Heading1'/><w:keepNext/><w:framePr w:w='20'/>"
				+ "<w:numPr><w:ilvl w:val='1'/><w:numId w:val='5'/></w:numPr><w:pBdr><w:between w:val='single'/></w:pBdr>"
				+ "<w:tabs><w:tab w:val='left' w:pos='720'/><w:tab w:pos='1440' w:leader='dot'/></w:tabs>"
				+ "<w:spacing w:before='120' w:line='360' w:lineRule='auto'/><w:ind w:left='720' w:hanging='360'/>"
				+ "<w:jc w:val='both'/><w:rPr><w:b/></w:rPr>"
				+ "<w:pPrChange w:id='7' w:author='Ann' w:date='2020-01-02T00:00:00Z'><w:pPr><w:jc w:val='left'/></w:pPr></w:pPrChange>"
				+ "</w:pPr><w:r><w:t>x</w:t></w:r></w:p>");
		List<ChartElement3> paragraph = list(got[0].children());
		assertEquals("ParagraphPropertiesNode:pPr RunElement:r ", names(paragraph));
		List<ChartElement3> pPr = list(((ParagraphPropertiesNode) paragraph.get(0)).children());
		// framePr is expected to leave no child, so the run properties sit at index 8 and the
		// change at 9.
		assertEquals("StyleRefElement:pStyle BoolElement:keepNext ParagraphNumberingElement:numPr "
				+ "ParagraphBordersElement:pBdr TabsElement:tabs SpacingElement:spacing IndentElement:ind "
				+ "ParagraphAlignElement:jc ParagraphRunsElement:rPr TextEffectsElement:pPrChange ", names(pPr));
		ParagraphNumberingElement numbering = (ParagraphNumberingElement) pPr.get(2);
		assertEquals("5", numbering.numberingId.val);
		assertEquals("1", numbering.level.val);
		ParagraphBordersElement borders = (ParagraphBordersElement) pPr.get(3);
		assertEquals("single", borders.between.style);
		assertNull(borders.bar);
		List<TabElement> tabs = ((TabsElement) pPr.get(4)).tabs;
		assertEquals("left", tabs.get(0).val);
		assertEquals("720", tabs.get(0).pos);
		// The second tab gives only pos and leader, so its val stays null.
		assertNull(tabs.get(1).val);
		assertEquals("dot", tabs.get(1).leader);
		SpacingElement spacing = (SpacingElement) pPr.get(5);
		assertEquals("120", spacing.before);
		assertNull(spacing.after);
		assertEquals("360", spacing.line);
		assertEquals("auto", spacing.lineRule);
		IndentElement indent = (IndentElement) pPr.get(6);
		assertEquals("720", indent.left);
		assertEquals("360", indent.hanging);
		assertNull(indent.firstLine);
		assertEquals("both", ((ParagraphAlignElement) pPr.get(7)).val);
		assertEquals("BoolElement:b ", names(list(((ParagraphRunsElement) pPr.get(8)).children())));
		TextEffectsElement change = (TextEffectsElement) pPr.get(9);
		assertEquals("7", change.id);
		assertEquals("Ann", change.author);
		assertEquals("2020-01-02T00:00:00Z", change.date);
		// The change keeps the former properties as their own element tree, here holding only the
		// earlier jc.
		assertEquals("ParagraphAlignElement:jc ", names(list(change.properties.children())));
	}

	@Test
	public void rowsInCustomXmlOrATagInATableAreHeldTogetherInItsOrder() throws Exception {
		final TableElement[] got = new TableElement[1];
		parse(new TableParser(new TableParser.TableListener() {
			public void onTable(TableElement table) {
				got[0] = table;
			}
		}), "<w:tbl xmlns:w='" + W + "'><w:customXml w:element='rows'><w:customXmlPr/><w:tr/>"
				+ "<w:bookmarkStart w:id='1' w:name='b'/><w:customXml><w:tr/></w:customXml></w:customXml>"
				+ "<w:sdt><w:sdtPr><w:tag w:val='t'/></w:sdtPr><w:sdtContent><w:tr/><w:tr/></w:sdtContent></w:sdt>"
				+ "<w:sdt><w:sdtPr/></w:sdt></w:tbl>");
		List<ChartElement3> table = list(got[0].children());
		// customXmlPr and the sdtPr tag are expected to leave no child, so each wrapper lists only
		// the rows and markers it holds.
		assertEquals("TableBodyContainer:customXml FrameElement:sdt FrameElement:sdt ", names(table));
		assertEquals("RowGroupElement:tr BookmarkStartElement:bookmarkStart TableBodyContainer:customXml ",
				names(list(((TableBodyContainer) table.get(0)).children())));
		assertEquals("RowGroupElement:tr RowGroupElement:tr ",
				names(list(((FrameElement) table.get(1)).content.children())));
		// An sdt with no sdtContent leaves content null rather than an empty container.
		assertNull(((FrameElement) table.get(2)).content);
	}
}
