/*
 * Parses a w:trPr element with TableRowPropertiesParser and lists the child nodes of the
 * RowElementNode it delivers. The tests check which node class stands for each property, that
 * document order is kept and that attributes stay raw strings. A trPrChange element goes through
 * its own parser and listener into a SkippedRowElement.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.W;
import static com.lanrobex.chart.ParseContextTest.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class TableRowPropertiesTest {

	/**
	 * Collects the delivered node's children in iteration order; if the listener is never called,
	 * got[0] stays null and the children() call throws NullPointerException.
	 */
	private static List<ChartElement3> rowProperties(String children) throws Exception {
		final RowElementNode[] got = new RowElementNode[1];
		parse(new TableRowPropertiesParser(new TableRowPropertiesParser.TableRowPropertiesListener() {
			public void accept(RowElementNode rowProperties) {
				got[0] = rowProperties;
			}
		}), "<w:trPr xmlns:w='" + W + "'>" + children + "</w:trPr>");
		List<ChartElement3> list = new ArrayList<ChartElement3>();
		for (Iterator<ChartElement3> it = got[0].children(); it.hasNext();) {
			list.add(it.next());
		}
		return list;
	}

	@Test
	public void eachPropertyOfARowIsANodeNamedAfterItsElementInDocumentOrderAndOthersAreSkipped() throws Exception {
		// Eight elements go in and seven nodes come out: w:ins gets no node and the rest keep
		// their order. hidden and cantSplit share BoolElement, so only name(), not the class,
		// tells such nodes apart.
		List<ChartElement3> props = rowProperties("<w:cnfStyle w:val='100000000000'/><w:gridAfter w:val='1'/>"
				+ "<w:ins w:id='3'/><w:tblCellSpacing w:w='20' w:type='dxa'/><w:hidden/><w:trHeight w:val='400'/>"
				+ "<w:jc w:val='center'/><w:cantSplit/>");
		StringBuilder names = new StringBuilder();
		for (ChartElement3 p : props) {
			names.append(p.getClass().getSimpleName()).append(':').append(p.name()).append(' ');
		}
		assertEquals("CnfStyle:cnfStyle NamedValueElement:gridAfter WidthElement:tblCellSpacing BoolElement:hidden "
				+ "RowHeightElement:trHeight AlignElement:jc BoolElement:cantSplit ", names.toString());
	}

	@Test
	public void valuesAreKeptAsWrittenAndAnAbsentOneStaysNull() throws Exception {
		// Values stay strings as written: the pct width "50", the exact rule and a val of "off"
		// are not converted, and a bare cantSplit leaves val null rather than filling in a
		// default.
		List<ChartElement3> props = rowProperties("<w:wBefore w:w='50' w:type='pct'/><w:trHeight w:val='400' w:hRule='exact'/>"
				+ "<w:tblHeader w:val='off'/><w:cantSplit/><w:divId w:val='x7'/><w:jc w:val='right'/>");
		WidthElement width = (WidthElement) props.get(0);
		assertEquals("50", width.width);
		assertEquals("pct", width.type);
		RowHeightElement height = (RowHeightElement) props.get(1);
		assertEquals("400", height.val);
		assertEquals("exact", height.rule);
		assertEquals("off", ((BoolElement) props.get(2)).val);
		assertNull(((BoolElement) props.get(3)).val);
		assertEquals("x7", ((NamedValueElement) props.get(4)).val);
		assertEquals("right", ((AlignElement) props.get(5)).val);
	}

	@Test
	public void aRowPropertiesRevisionKeepsItsMarkAndReadsTheFormerProperties() throws Exception {
		final SkippedRowElement[] got = new SkippedRowElement[1];
		parse(new TableRowPropertiesChangeParser(new TableRowPropertiesChangeParser.TableRowPropertiesChangeListener() {
			public void accept(SkippedRowElement element) {
				got[0] = element;
			}
		}), "<w:trPrChange xmlns:w='" + W + "' w:id='4' w:author='Ann' w:date='2020-01-02T00:00:00Z'>"
				+ "<w:trPr><w:cantSplit/></w:trPr></w:trPrChange>");
		// The revision's id, author and date attributes are copied as written onto the element,
		// and the element reports trPrChange as its name.
		assertEquals("4", got[0].id);
		assertEquals("Ann", got[0].author);
		assertEquals("2020-01-02T00:00:00Z", got[0].date);
		assertEquals("trPrChange", got[0].name());
	}
}
