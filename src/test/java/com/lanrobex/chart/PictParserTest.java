/*
 * Tests PictParser on w:pict fragments. The pict helper wraps the given content in a w:pict that
 * declares the word and VML namespaces, maps them to ids -1 and -5, and captures the resulting
 * GroupDrawingElement through the Listener. It then copies the group's children iterator into a
 * list in document order, so the tests can index into it. The first test checks which elements
 * become which data class and ShapeKind, with their attributes kept as raw strings. The second
 * checks how v:group nests its children and hands its own coordinate settings to a nested group.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.W;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * A w:pict read through PictParser: its VML shapes, groups, controls and movies.
 */
public class PictParserTest {
	/**
	 * This is the VML namespace URI, mapped to id -5 in the helper.
	 */
	static final String V = "urn:schemas-microsoft-com:vml";

	private static List<ChartElement3> pict(String content) throws Exception {
		final GroupDrawingElement[] got = new GroupDrawingElement[1];
		ParseContext context = new ParseContext(new PictParser(new PictParser.Listener() {
			public void onPict(GroupDrawingElement pict) {
				got[0] = pict;
			}
		}));
		context.mapNamespace(W, -1);
		context.mapNamespace(V, -5);
		// Both prefixes are declared on the wrapper, so the content strings can use w: and v:
		// without declaring them again.
		String xml = "<w:pict xmlns:w='" + W + "' xmlns:v='" + V + "'>" + content + "</w:pict>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
		// A missing callback leaves got[0] null, so this line fails with a NullPointerException
		// rather than an assertion message.
		assertEquals("pict", got[0].tagName);
		List<ChartElement3> children = new ArrayList<ChartElement3>();
		for (Iterator<ChartElement3> i = got[0].children(); i.hasNext();) {
			children.add(i.next());
		}
		return children;
	}

	@Test
	public void eachShapeKeepsItsKindAndAttributesInDocumentOrderAndOtherElementsAreSkipped() throws Exception {
		// The input has 14 elements at this level, but w:rect and v:unknown produce no entry. That
		// leaves 12: shapetype, line, control, movie, and then eight VML shapes starting at index
		// 4.
		List<ChartElement3> shapes = pict("<v:shapetype id='t32' coordsize='21600,21600'><v:path/></v:shapetype>"
				+ "<v:line from='10,20' to='4,50' style='position:absolute'><v:stroke/></v:line>"
				+ "<w:rect/><v:unknown/><w:control w:name='Box' w:shapeid='s1'/><w:movie/>"
				+ "<v:shape type='#t32'/><v:rect/><v:roundrect/><v:oval/><v:arc/><v:curve/><v:polyline points='0,5,10,2'/><v:image/>");
		assertEquals(12, shapes.size());
		ShapeTypeData type = (ShapeTypeData) shapes.get(0);
		assertEquals(ShapeData.ShapeKind.CT_ShapeType, type.kind);
		assertEquals("21600,21600", type.attributes.get("coordsize"));
		LineData line = (LineData) shapes.get(1);
		assertEquals(ShapeData.ShapeKind.CT_Line, line.kind);
		assertEquals("line", line.tagName);
		assertEquals("10,20", line.attributes.get("from"));
		assertEquals("4,50", line.attributes.get("to"));
		// The three attributes are from, to and style. The v:stroke child adds no attribute entry.
		assertEquals(3, line.attributes.size());
		assertFalse(line.direct);
		assertEquals("s1", ((Control) shapes.get(2)).shapeId);
		// Unlike w:rect, w:movie is kept, but only as an AnyIgnored placeholder that has a tag
		// name.
		assertTrue(shapes.get(3) instanceof AnyIgnored);
		assertEquals("movie", shapes.get(3).tagName);
		ShapeData shape = (ShapeData) shapes.get(4);
		assertEquals(ShapeData.ShapeKind.CT_Shape, shape.kind);
		assertEquals("#t32", shape.attributes.get("type"));
		ShapeData.ShapeKind[] kinds = { ShapeData.ShapeKind.CT_Rect, ShapeData.ShapeKind.CT_RoundRect, ShapeData.ShapeKind.CT_Oval,
				ShapeData.ShapeKind.CT_Arc, ShapeData.ShapeKind.CT_Curve, ShapeData.ShapeKind.CT_PolyLine, ShapeData.ShapeKind.CT_Image };
		// Indexes 5 to 11 are rect, roundrect, oval, arc, curve, polyline and image, the same
		// order as the kinds array.
		for (int i = 0; i < kinds.length; i++) {
			assertEquals(kinds[i], ((ShapeData) shapes.get(5 + i)).kind);
		}
		// Index 10 is the polyline, and its points string is kept exactly as written.
		assertEquals("0,5,10,2", ((PolylineData) shapes.get(10)).attributes.get("points"));
	}

	@Test
	public void aGroupHoldsItsShapesAndGivesANestedGroupItsCoordinateSpace() throws Exception {
		// Inside a group, w:movie is dropped. The outer group therefore ends up with 3 children
		// (rect, nested group, line), where at the top level movie became an AnyIgnored entry.
		List<ChartElement3> shapes = pict("<v:group coordorigin='0,0' coordsize='1000,500'>"
				+ "<v:rect/><v:group coordsize='10,10'><v:oval/></v:group><w:movie/><v:line/></v:group>");
		assertEquals(1, shapes.size());
		GroupData group = (GroupData) shapes.get(0);
		assertEquals(ShapeData.ShapeKind.CT_Group, group.kind);
		// The outer group sits directly in the pict, so it has no enclosing settings.
		assertNull(group.outerSettings);
		assertEquals(3, group.children.size());
		assertTrue(group.children.get(0) instanceof RectData);
		assertTrue(group.children.get(2) instanceof LineData);
		GroupData nested = (GroupData) group.children.get(1);
		// The nested group records its parent's coordorigin and coordsize, not its own coordsize
		// of 10,10.
		assertEquals("0,0", nested.outerSettings.coordOrigin);
		assertEquals("1000,500", nested.outerSettings.coordSize);
		assertEquals(1, nested.children.size());
		assertTrue(nested.children.get(0) instanceof OvalData);
	}
}
