/*
 * Parses v:shape fragments through VmlShape and checks the ObjectBody it delivers, either to a
 * Handler or to an ObjectSink. The parse helper maps each VML, Word and Office namespace URI to
 * its own negative id in a ParseContext. It then runs a namespace-aware SAX parser, which is what
 * lets the context tell the v, o, w10, x and p children apart. The ObjectSink form also takes a
 * Ref, which supplies the handler for a textbox's content.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.W;
import static com.lanrobex.chart.PictParserTest.V;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * A v:shape read through VmlShape: its attributes and the children its sub-handlers read.
 */
public class VmlShapeTest {
	/**
	 * Declares every prefix the fragments use, including r, which parse maps to no id.
	 */
	private static final String NS = " xmlns:v='" + V + "' xmlns:w='" + W + "' xmlns:o='urn:schemas-microsoft-com:office:office'"
			+ " xmlns:w10='urn:schemas-microsoft-com:office:word' xmlns:x='urn:schemas-microsoft-com:office:excel'"
			+ " xmlns:p='urn:schemas-microsoft-com:office:powerpoint' xmlns:r='urn:rel'";

	private static void parse(ChartLeafElement root, String xml) throws Exception {
		ParseContext context = new ParseContext(root);
		context.mapNamespace(W, -1);
		context.mapNamespace(V, -5);
		context.mapNamespace("urn:schemas-microsoft-com:office:office", -6);
		context.mapNamespace("urn:schemas-microsoft-com:office:word", -7);
		context.mapNamespace("urn:schemas-microsoft-com:office:excel", -8);
		context.mapNamespace("urn:schemas-microsoft-com:office:powerpoint", -9);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
	}

	/**
	 * Wraps the attributes and content in a v:shape root and requires exactly one body to reach
	 * the handler.
	 */
	private static ObjectBody shape(String attributes, String content) throws Exception {
		final List<ObjectBody> got = new ArrayList<ObjectBody>();
		parse(new VmlShape(new VmlShape.Handler() {
			public void accept(ObjectBody body) {
				got.add(body);
			}
		}, false), "<v:shape" + NS + " " + attributes + ">" + content + "</v:shape>");
		assertEquals(1, got.size());
		return got.get(0);
	}

	@Test
	public void attributesAreReadUnprefixedOrUnderTheOfficePrefixAndNumbersParsed() throws Exception {
		// Both spt and o:spt are given, and the body holds 75, the o:spt value. o:hrpct and
		// o:dgmlayout are parsed to Float and BigInteger, o:allowincell stays the string f, and
		// the unprefixed allowoverlap leaves its field null.
		ObjectBody body = shape("id='s1' type='#_x0000_t202' fillcolor='red' o:spt='75' o:hrpct='50' o:dgmlayout='12'"
				+ " o:allowincell='f' allowoverlap='t' spt='9' style='width:10pt'", "");
		assertEquals("shape", body.tagName);
		assertEquals("s1", body.id);
		assertEquals("#_x0000_t202", body.type);
		assertEquals("red", body.fillColor);
		assertEquals("width:10pt", body.style);
		assertEquals(Float.valueOf(75f), body.spt);
		assertEquals(Float.valueOf(50f), body.hrPct);
		assertEquals(BigInteger.valueOf(12), body.dgmLayout);
		assertEquals("f", body.allowInCell);
		assertNull(body.allowOverlap);
		assertFalse(body.direct);
		assertTrue(body.children.isEmpty());
	}

	@Test
	public void childrenAreReadByTheirNamespacesHandlersInOrderAndOthersSkipped() throws Exception {
		ObjectBody body = shape("", "<v:fill color2='blue' type='gradient'><o:fill type='gradientUnscaled'/></v:fill>"
				+ "<w10:wrap type='square' side='left'/><w10:bordertop type='single' width='4'/><w10:borderright/>"
				+ "<o:lock aspectratio='t'/><v:formulas><v:f eqn='sum #0 0 10800'/><v:f/><v:g eqn='no'/><v:f eqn='prod @0 2 1'/></v:formulas>"
				+ "<v:handles><v:h position='#0,center' xrange='0,21600'/></v:handles>"
				+ "<x:ClientData ObjectType='Note'><x:Row>1</x:Row></x:ClientData><v:path o:connecttype='rect'/>"
				+ "<o:equationxml/><v:unknown/><w10:lock/><p:iscomment/><v:imagedata r:id='rId5'/>");
		List<ChartElement3> c = body.children;
		// Fourteen children yield ten entries: x:ClientData, o:equationxml, v:unknown and w10:lock
		// are skipped, and the rest are kept in document order.
		assertEquals(10, c.size());
		VmlFill fill = (VmlFill) c.get(0);
		assertEquals("fill", fill.tagName);
		assertEquals("blue", fill.attributes.get("color2"));
		// The nested o:fill adds no attribute, so only color2 and type are kept.
		assertEquals(2, fill.attributes.size());
		WrapSettings wrap = (WrapSettings) c.get(1);
		assertEquals("square", wrap.type);
		assertEquals("left", wrap.side);
		VmlBorder top = (VmlBorder) c.get(2);
		assertEquals("bordertop", top.tagName);
		assertEquals("4", top.attributes.get("width"));
		assertEquals("borderright", c.get(3).tagName);
		assertEquals("t", ((VmlLock) c.get(4)).attributes.get("aspectratio"));
		// A v:f without eqn and the v:g are dropped, which leaves two equations.
		assertEquals(Arrays.asList("sum #0 0 10800", "prod @0 2 1"), ((VmlFormulas) c.get(5)).equations);
		VmlHandles handles = (VmlHandles) c.get(6);
		assertEquals(1, handles.handles.size());
		assertEquals("0,21600", handles.handles.get(0).get("xrange"));
		// Attribute keys keep their prefix, as o:connecttype here and r:id below show.
		assertEquals("rect", ((VmlPath) c.get(7)).attributes.get("o:connecttype"));
		assertTrue(c.get(8) instanceof VmlIsComment);
		assertEquals("rId5", ((VmlImageData) c.get(9)).attributes.get("r:id"));
	}

	@Test
	public void aSinkTakesTheBodyAndATextboxsContentGoesToTheHandlerItsRefGives() throws Exception {
		final List<ObjectBody> sunk = new ArrayList<ObjectBody>();
		final StringBuilder text = new StringBuilder();
		ParseContext.Ref ref = new ParseContext.Ref() {
			public ChartLeafElement get() {
				return new ChartLeafElement("txbxContent") {
					@Override
					public void characters(char[] ch, int start, int length) {
						text.append(ch, start, length);
					}
				};
			}
		};
		// With the ObjectSink form and true, the body is marked direct. The element the Ref
		// supplies receives the characters of txbxContent, while the No inside w:other is skipped.
		parse(new VmlShape(new ObjectSink() {
			public void add(ObjectBody body) {
				sunk.add(body);
			}
		}, ref, true), "<v:shape" + NS + "><v:textbox inset='1mm,1mm'><w:txbxContent>Hello</w:txbxContent><w:other>No</w:other></v:textbox></v:shape>");
		assertEquals(1, sunk.size());
		assertTrue(sunk.get(0).direct);
		VmlTextbox box = (VmlTextbox) sunk.get(0).children.get(0);
		assertEquals("1mm,1mm", box.attributes.get("inset"));
		assertEquals("Hello", text.toString());

		// The Handler form has no Ref, and its textbox child is a plain VmlTextbox.
		ObjectBody noRef = shape("", "<v:textbox><w:txbxContent>Hello</w:txbxContent></v:textbox>");
		assertSame(VmlTextbox.class, noRef.children.get(0).getClass());
	}

	@Test
	public void aSinkTakesTheBodyWithoutARef() throws Exception {
		final List<ObjectBody> sunk = new ArrayList<ObjectBody>();
		// A null Ref and a shape with no children still deliver one body.
		parse(new VmlShape(new ObjectSink() {
			public void add(ObjectBody body) {
				sunk.add(body);
			}
		}, null, false), "<v:shape" + NS + " id='s1'/>");
		assertEquals(1, sunk.size());
		assertEquals("s1", sunk.get(0).id);
	}
}
