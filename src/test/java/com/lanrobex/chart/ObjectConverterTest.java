/*
 * Parses VML through ParseContext with a namespace-aware SAX parser, catches the shape body the
 * reader hands to its callback, and converts it with ObjectConverter against a one-entry type
 * table. The tests then check the resulting frame, wrap, inline flag and id.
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
import java.util.Collections;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * A run's VML shape (a v:shape read through VmlShape, or a pict's shape read through PictParser)
 * converted by ObjectConverter.
 */
public class ObjectConverterTest {
	/**
	 * The only known shape type: a v:shape whose type refers to "#_x0000_t75" gets id 75.
	 */
	private static final Map<String, Short> TYPES = Collections.singletonMap("_x0000_t75", (short) 75);

	private static void read(ChartLeafElement root, String xml) throws Exception {
		ParseContext context = new ParseContext(root);
		// Each namespace is registered under its own negative id before parsing.
		context.mapNamespace(W, -1);
		context.mapNamespace(V, -5);
		context.mapNamespace("urn:schemas-microsoft-com:office:office", -6);
		context.mapNamespace("urn:schemas-microsoft-com:office:word", -7);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
	}

	private static ConvertedObject shape(String attributes, String content) throws Exception {
		final ObjectBody[] got = new ObjectBody[1];
		read(new VmlShape(new VmlShape.Handler() {
			public void accept(ObjectBody body) {
				got[0] = body;
			}
		}, false), "<v:shape xmlns:v='" + V + "' xmlns:o='urn:schemas-microsoft-com:office:office'"
				+ " xmlns:w10='urn:schemas-microsoft-com:office:word' " + attributes + ">" + content + "</v:shape>");
		return new ObjectConverter(got[0], TYPES, null).convert();
	}

	@Test
	public void anAbsoluteShapeTakesItsFrameFromItsStyleItsWrapFromW10WrapAndItsIdFromItsType() throws Exception {
		// Points become twentieths: 9pt is 180, 18pt is 360, 72pt is 1440 and 36pt is 720;
		// rotation 90 becomes 5400000, which is 60000 per degree.
		ConvertedObject obj = shape("type='#_x0000_t75' style='position:absolute;margin-left:9pt;margin-top:18pt;"
				+ "width:72pt;height:36pt;rotation:90'", "<w10:wrap type='square'/><w10:anchorlock/>");
		assertSame(WrapType.Square, obj.getWrapType());
		ShapeProperties2 frame = obj.getShapeProperties();
		assertEquals(180, frame.getOffsetX().getAmount());
		assertEquals(360, frame.getOffsetY().getAmount());
		assertEquals(1440, frame.getWidth().getAmount());
		assertEquals(720, frame.getHeight().getAmount());
		assertEquals(5400000, frame.getRotation().intValue());
		assertEquals(75, obj.properties.id.intValue());
		assertEquals("75", obj.properties.idText.getValue());
	}

	@Test
	public void aShapeNotPlacedApartIsInlineOneOfAnUnknownTypeHasNoIdAndOneWithoutStyleIsNotConverted() throws Exception {
		// Without position:absolute the shape stays inline even with a square wrap; the 10pt width
		// becomes 200, and "#t1" is not in the type table, so there is no id.
		ConvertedObject obj = shape("type='#t1' style='width:10pt;height:20pt'", "<w10:wrap type='square'/>");
		assertTrue(obj.isInline());
		assertEquals(200, obj.getShapeProperties().getWidth().getAmount());
		assertNull(obj.properties.id);
		// With no style at all, convert returns null.
		assertNull(shape("type='#_x0000_t75'", ""));
	}

	@Test
	public void aPictsLineDrawnBackwardsStandsAtItsSmallerEnds() throws Exception {
		final GroupDrawingElement[] got = new GroupDrawingElement[1];
		read(new PictParser(new PictParser.Listener() {
			public void onPict(GroupDrawingElement pict) {
				got[0] = pict;
			}
		}), "<w:pict xmlns:w='" + W + "' xmlns:v='" + V + "'><v:line from='10pt,20pt' to='4pt,50pt'"
				+ " style='position:absolute;z-index:3'/></w:pict>");
		// The line runs from x 10pt back to 4pt, so its frame starts at the smaller x, 4pt = 80,
		// and its height is 50pt - 20pt = 30pt = 600; with no wrap given, it floats over the text.
		ConvertedObject obj = new ObjectConverter(got[0].children().next(), TYPES, null).convert();
		assertFalse(obj.isInline());
		assertSame(WrapType.FloatOverText, obj.getWrapType());
		assertEquals(80, obj.getShapeProperties().getOffsetX().getAmount());
		assertEquals(600, obj.getShapeProperties().getHeight().getAmount());
	}
}
