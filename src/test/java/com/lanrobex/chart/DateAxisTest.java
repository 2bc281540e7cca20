package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A date axis read as a bound tree: each element's parser comes from its parent's childElement and
 * then reads its own attributes.
 */
public class DateAxisTest {

	static final String C = "xmlns:c='http://schemas.openxmlformats.org/drawingml/2006/chart' "
			+ "xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main'";

	static DateAxis read(String content) throws Exception {
		final DateAxis axis = new DateAxis();
		final Deque<ElementParser> open = new ArrayDeque<ElementParser>();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(("<c:dateAx " + C + ">" + content + "</c:dateAx>")
				.getBytes("UTF-8")), new DefaultHandler() {
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes)
					throws SAXException {
				ElementParser parser = open.isEmpty() ? axis : open.peek().childElement(localName);
				parser.readAttributes(attributes);
				open.push(parser);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				open.pop();
			}
		});
		return axis;
	}

	@Test
	public void eachChildGoesToItsOwnField() throws Exception {
		DateAxis axis = read("<c:axId val='7'/><c:scaling><c:orientation val='maxMin'/><c:max val='5'/></c:scaling>"
				+ "<c:delete val='0'/><c:axPos val='b'/><c:majorGridlines><c:spPr><a:ln w='9525'/></c:spPr></c:majorGridlines>"
				+ "<c:title><c:tx><c:rich><a:p/></c:rich></c:tx><c:overlay val='0'/></c:title>"
				+ "<c:numFmt formatCode='General' sourceLinked='1'/><c:majorTickMark val='out'/><c:tickLblPos val='low'/>"
				+ "<c:crossAx val='8'/><c:crosses val='autoZero'/><c:auto val='1'/><c:lblOffset val='100'/>"
				+ "<c:baseTimeUnit val='months'/><c:majorUnit val='2'/><c:majorTimeUnit val='years'/>");
		assertEquals(7, axis.axisId.value);
		assertEquals(8, axis.crossAxisId.value);
		assertEquals("maxMin", axis.scaling.orientation.orientation);
		assertEquals(5, axis.scaling.max.value, 0);
		assertNull(axis.scaling.min);
		assertFalse(axis.delete.value);
		assertTrue(axis.auto.value);
		assertEquals("b", axis.axisPosition.position);
		assertTrue(axis.majorGridlines.shapeProperties != null);
		assertNull(axis.minorGridlines);
		assertFalse(axis.title.overlay.value);
		assertEquals("out", axis.majorTickMark.mark);
		assertNull(axis.minorTickMark);
		assertEquals("low", axis.tickLabelPosition.position);
		assertEquals("autoZero", axis.crosses.crosses);
		assertEquals("months", axis.baseTimeUnit.unit);
		assertEquals("years", axis.majorTimeUnit.unit);
		assertEquals(2, axis.majorUnit.value, 0);
	}

	@Test
	public void childrenWithoutValKeepTheirSchemaDefaults() throws Exception {
		DateAxis axis = read("<c:delete/><c:lblOffset/><c:tickLblPos/><c:minorTickMark/><c:minorTimeUnit/>"
				+ "<c:scaling><c:orientation/></c:scaling><c:axPos/>");
		assertTrue(axis.delete.value);
		assertEquals(100, axis.labelOffset.offset);
		assertEquals("nextTo", axis.tickLabelPosition.position);
		assertEquals("cross", axis.minorTickMark.mark);
		assertEquals("days", axis.minorTimeUnit.unit);
		assertEquals("minMax", axis.scaling.orientation.orientation);
		assertNull(axis.axisPosition.position);
	}

	@Test
	public void onlyOneAndTrueAreTrue() throws Exception {
		assertTrue(read("<c:delete val='true'/>").delete.value);
		assertTrue(read("<c:delete val='1'/>").delete.value);
		assertFalse(read("<c:delete val='false'/>").delete.value);
		assertFalse(read("<c:delete val='yes'/>").delete.value);
	}

	@Test(expected = NullPointerException.class)
	public void aUnitWithoutValThrows() throws Exception {
		read("<c:majorUnit/>");
	}

	@Test(expected = RuntimeException.class)
	public void anUnknownChildOfTheScalingEndsTheRead() throws Exception {
		read("<c:scaling><c:logbase val='10'/></c:scaling>");
	}

	@Test(expected = RuntimeException.class)
	public void aValueTakesNoChildren() throws Exception {
		read("<c:majorTickMark val='in'><c:extLst/></c:majorTickMark>");
	}
}
