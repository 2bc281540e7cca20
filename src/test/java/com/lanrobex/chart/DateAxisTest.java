/*
 * Reads c:dateAx fragments into a DateAxis through a small SAX handler that drives the
 * ElementParser tree. It checks which field each child lands in, the defaults of children without
 * val, boolean parsing and the failures. The handler keeps a stack of open parsers. The root
 * parser takes the outermost element, and each later element gets its parser from the childElement
 * of the parser on top, reads its attributes, and is pushed until its end tag pops it. Character
 * data goes to the parser on top of the stack, and DisplayUnitsTreeTest reuses parse and C.
 */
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

	/**
	 * Declares the c and a prefixes; a fragment's root element must carry them so the
	 * namespace-aware parser can resolve every prefixed name.
	 */
	static final String C = "xmlns:c='http://schemas.openxmlformats.org/drawingml/2006/chart' "
			+ "xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main'";

	static DateAxis read(String content) throws Exception {
		// The content is wrapped in a dateAx root, so the root parser reads that element's
		// attributes and every given element is its child.
		return parse(new DateAxis(), "<c:dateAx " + C + ">" + content + "</c:dateAx>");
	}

	/**
	 * Reads xml into root: each element's parser comes from its parent's childElement, reads its
	 * attributes and takes its text.
	 */
	static <T extends ElementParser> T parse(final T root, String xml) throws Exception {
		// Stack of parsers for the elements still open; its top is the innermost one.
		final Deque<ElementParser> open = new ArrayDeque<ElementParser>();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), new DefaultHandler() {
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes)
					throws SAXException {
				// Only the first start tag finds the stack empty, so the root element is read by
				// root itself. For example, c:scaling gets its parser from root.childElement, and
				// c:max gets its parser from the scaling parser's childElement.
				ElementParser parser = open.isEmpty() ? root : open.peek().childElement(localName);
				// Attributes are read before the push, so a parser has its attributes before any
				// of its children or text arrive.
				parser.readAttributes(attributes);
				open.push(parser);
			}

			@Override
			public void characters(char[] ch, int start, int length) throws SAXException {
				// Text between child elements also reaches the open parser, including whitespace.
				open.peek().characters(ch, start, length);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				// Popping without checking the name is enough, because SAX reports only
				// well-formed nesting and fails on anything else.
				open.pop();
			}
		});
		// The parse fills root in place, and the same object is returned.
		return root;
	}

	@Test
	public void eachChildGoesToItsOwnField() throws Exception {
		// One element per DateAxis field, each with a value, so each assertion checks both the
		// routing and the value read.
		DateAxis axis = read("<c:axId val='7'/><c:scaling><c:orientation val='maxMin'/><c:max val='5'/></c:scaling>"
				+ "<c:delete val='0'/><c:axPos val='b'/><c:majorGridlines><c:spPr><a:ln w='9525'/></c:spPr></c:majorGridlines>"
				+ "<c:title><c:tx><c:rich><a:p/></c:rich></c:tx><c:overlay val='0'/></c:title>"
				+ "<c:numFmt formatCode='General' sourceLinked='1'/><c:majorTickMark val='out'/><c:tickLblPos val='low'/>"
				+ "<c:crossAx val='8'/><c:crosses val='autoZero'/><c:auto val='1'/><c:lblOffset val='100'/>"
				+ "<c:baseTimeUnit val='months'/><c:majorUnit val='2'/><c:majorTimeUnit val='years'/>");
		assertEquals(7, axis.axisId.value);
		assertEquals(8, axis.crossAxisId.value);
		assertEquals("maxMin", axis.scaling.orientation.orientation);
		// max is a double compared with zero tolerance; min was not written and stays null.
		assertEquals(5, axis.scaling.max.value, 0);
		assertNull(axis.scaling.min);
		assertFalse(axis.delete.value);
		assertTrue(axis.auto.value);
		assertEquals("b", axis.axisPosition.position);
		// The nested spPr and ln are followed down to the line width, which is read as an Integer.
		assertEquals(Integer.valueOf(9525), axis.majorGridlines.shapeProperties.line.width);
		assertNull(axis.minorGridlines);
		assertFalse(axis.title.overlay.value);
		assertEquals(1, axis.title.text.rich.paragraphs.size());
		assertEquals("General", axis.numberFormat.formatCode);
		assertTrue(axis.numberFormat.sourceLinked);
		assertEquals("out", axis.majorTickMark.mark);
		assertNull(axis.minorTickMark);
		assertEquals("low", axis.tickLabelPosition.position);
		assertEquals("autoZero", axis.crosses.crosses);
		assertEquals("months", axis.baseTimeUnit.unit);
		assertEquals("years", axis.majorTimeUnit.unit);
		assertEquals(2, axis.majorUnit.value, 0);
	}

	@Test
	public void theShapePropertiesKeepTheirFillColourAndLine() throws Exception {
		// Shape properties with a preset geometry, a scheme colour with two transforms, and a line
		// filled with an scRGB colour.
		ElementParser.ShapeProperties sp = read("<c:spPr bwMode='auto'><a:prstGeom prst='rect'><a:avLst/></a:prstGeom>"
				+ "<a:solidFill><a:schemeClr val='accent1'><a:lumMod val='75000'/><a:alpha val='50000'/></a:schemeClr></a:solidFill>"
				+ "<a:ln w='12700' cap='rnd'><a:solidFill><a:scrgbClr r='100' g='0' b='0'/></a:solidFill><a:prstDash val='dash'/>"
				+ "<a:round/></a:ln><a:effectLst/></c:spPr>").shapeProperties;
		assertEquals("auto", sp.blackWhiteMode);
		assertEquals("solidFill", sp.fill.kind);
		assertEquals("schemeClr", sp.fill.colour.kind);
		assertEquals("accent1", sp.fill.colour.value);
		// Colour transforms keep their element name and val text in document order.
		assertEquals("lumMod", sp.fill.colour.transforms.get(0).name);
		assertEquals("75000", sp.fill.colour.transforms.get(0).value);
		assertEquals("alpha", sp.fill.colour.transforms.get(1).name);
		assertEquals(Integer.valueOf(12700), sp.line.width);
		assertEquals("rnd", sp.line.cap);
		// The components array holds the r, g and b attributes as integers, r first.
		assertEquals(100, sp.line.fill.colour.components[0]);
		assertEquals("dash", sp.line.dash.value);
		// An ln without w leaves width null.
		assertNull(read("<c:spPr><a:noFill/><a:ln/></c:spPr>").shapeProperties.line.width);
	}

	@Test
	public void aTextBodyKeepsItsRotationListStyleParagraphsAndRuns() throws Exception {
		// A title's rich text with a rotation, a list style, and one paragraph holding a run, a
		// break and a field, followed by a separate txPr text body.
		DateAxis axis = read("<c:title><c:tx><c:rich><a:bodyPr rot='-5400000' vert='horz'/><a:lstStyle><a:lvl1pPr algn='r'/></a:lstStyle>"
				+ "<a:p><a:pPr algn='ctr'><a:defRPr sz='1400' b='1'><a:solidFill><a:srgbClr val='FF0000'/></a:solidFill>"
				+ "<a:latin typeface='Arial'/></a:defRPr></a:pPr><a:r><a:rPr lang='en-US' i='0'/><a:t>Sales </a:t></a:r>"
				+ "<a:br/><a:fld id='{1}' type='datetime'><a:t>2024</a:t></a:fld><a:endParaRPr sz='900'/></a:p></c:rich></c:tx></c:title>"
				+ "<c:txPr><a:bodyPr/><a:lstStyle/><a:p><a:pPr><a:defRPr sz='900'/></a:pPr><a:endParaRPr lang='en-US'/></a:p></c:txPr>");
		TextProperties rich = axis.title.text.rich;
		assertEquals(Integer.valueOf(-5400000), rich.rotation);
		assertEquals("horz", rich.vertical);
		assertEquals("r", rich.listStyle.get("lvl1pPr").align);
		TextProperties.Para p = rich.paragraphs.get(0);
		assertEquals("ctr", p.properties.align);
		assertEquals(Integer.valueOf(1400), p.properties.defaults.size);
		assertEquals(Boolean.TRUE, p.properties.defaults.bold);
		assertNull(p.properties.defaults.italic);
		assertEquals("FF0000", p.properties.defaults.fill.colour.value);
		assertEquals("Arial", p.properties.defaults.typeface);
		// The break is counted as a run with no text, placed between the run and the field.
		assertEquals(3, p.runs.size());
		assertEquals("Sales ", p.runs.get(0).text.text.toString());
		assertEquals(Boolean.FALSE, p.runs.get(0).properties.italic);
		assertNull(p.runs.get(1).text);
		assertEquals("2024", p.runs.get(2).text.text.toString());
		assertEquals(Integer.valueOf(900), p.endProperties.size);
		// The txPr body has no rot, so rotation is null, while its paragraph's default size is
		// still read.
		assertNull(axis.textProperties.rotation);
		assertEquals(Integer.valueOf(900), axis.textProperties.paragraphs.get(0).properties.defaults.size);
	}

	@Test
	public void childrenWithoutValKeepTheirSchemaDefaults() throws Exception {
		// None of these elements has a val, and the assertions give the value each one takes
		// instead.
		DateAxis axis = read("<c:delete/><c:lblOffset/><c:tickLblPos/><c:minorTickMark/><c:minorTimeUnit/>"
				+ "<c:scaling><c:orientation/></c:scaling><c:axPos/>");
		assertTrue(axis.delete.value);
		assertEquals(100, axis.labelOffset.offset);
		assertEquals("nextTo", axis.tickLabelPosition.position);
		assertEquals("cross", axis.minorTickMark.mark);
		assertEquals("days", axis.minorTimeUnit.unit);
		assertEquals("minMax", axis.scaling.orientation.orientation);
		// axPos gets no default, so its position stays null.
		assertNull(axis.axisPosition.position);
	}

	@Test
	public void onlyOneAndTrueAreTrue() throws Exception {
		// true and 1 turn the flag on, while false and yes both read as false.
		assertTrue(read("<c:delete val='true'/>").delete.value);
		assertTrue(read("<c:delete val='1'/>").delete.value);
		assertFalse(read("<c:delete val='false'/>").delete.value);
		assertFalse(read("<c:delete val='yes'/>").delete.value);
	}

	@Test(expected = NullPointerException.class)
	public void aUnitWithoutValThrows() throws Exception {
		// majorUnit has no default, and leaving out val throws NullPointerException.
		read("<c:majorUnit/>");
	}

	@Test(expected = RuntimeException.class)
	public void anUnknownChildOfTheScalingEndsTheRead() throws Exception {
		// The scaling parser does not accept logbase here, and the RuntimeException stops the
		// whole parse.
		read("<c:scaling><c:logbase val='10'/></c:scaling>");
	}

	@Test(expected = RuntimeException.class)
	public void aValueTakesNoChildren() throws Exception {
		// A value element such as majorTickMark rejects any child, even an extension list.
		read("<c:majorTickMark val='in'><c:extLst/></c:majorTickMark>");
	}
}
