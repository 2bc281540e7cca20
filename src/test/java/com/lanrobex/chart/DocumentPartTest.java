package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.SAXException;

@RunWith(RobolectricTestRunner.class)
public class DocumentPartTest {
	static final String W = ParseContextTest.W;
	static final String WP = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";
	static final String CP = "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";
	static final String DC = "http://purl.org/dc/elements/1.1/";

	static void parse(ChartLeafElement root, String xml) throws Exception {
		ParseContext context = new ParseContext(root);
		context.mapNamespace(W, -1);
		context.mapNamespace(DC, -4);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
	}

	static String drawing(String inner) {
		return "<w:drawing xmlns:w='" + W + "' xmlns:wp='" + WP + "'>" + inner + "</w:drawing>";
	}

	@Test
	public void aDrawingsMarkupIsRecordedWithItsChildrenAndKeptAsADrawingRangeAfterWhatCameBefore() throws Exception {
		DocumentPart document = new DocumentPart();
		parse(new DrawingHandler(document), drawing("<wp:inline distT='0'/>"));
		parse(new DrawingHandler(document), drawing("<wp:anchor simplePos='a&amp;b'>x &lt; y</wp:anchor>"));
		String first = "<w:drawing><wp:inline distT=\"0\"></wp:inline></w:drawing>";
		String second = "<w:drawing><wp:anchor simplePos=\"a&amp;b\">x &lt; y</wp:anchor></w:drawing>";
		assertEquals(first + second, document.markup.toString());
		assertEquals(2, document.ranges.size());
		RangeMarker range = document.ranges.get(1);
		assertEquals(RangeTypes.DRAWING, range.type);
		assertEquals(first.length(), range.start);
		assertEquals(second.length(), range.length);
	}

	@Test
	public void aBookmarkSpansWhatIsRecordedBetweenItsStartAndTheEndWithItsId() throws Exception {
		DocumentPart document = new DocumentPart();
		parse(new DrawingHandler(document), drawing(""));
		parse(new BookmarkStartHandler(document), "<w:bookmarkStart xmlns:w='" + W + "' w:id='3' w:name='intro'/>");
		parse(new DrawingHandler(document), drawing("<wp:inline/>"));
		parse(new BookmarkEndHandler(document), "<w:bookmarkEnd xmlns:w='" + W + "' w:id='4'/>");
		assertFalse(document.bookmarks.containsKey("intro"));
		parse(new BookmarkEndHandler(document), "<w:bookmarkEnd xmlns:w='" + W + "' w:id='3'/>");
		RangeMarker intro = document.bookmarks.get("intro");
		assertEquals(RangeTypes.BOOKMARK, intro.type);
		assertEquals(document.ranges.get(1).start, intro.start);
		assertEquals(document.ranges.get(1).length, intro.length);
		assertEquals(1, document.bookmarks.size());
		try {
			parse(new BookmarkStartHandler(document), "<w:bookmarkStart xmlns:w='" + W + "' w:id='5'/>");
			fail("a bookmark without a name");
		} catch (SAXException expected) {
		}
	}

	@Test
	public void corePropertiesTakeTheTextOfTheirDublinCoreChildrenOnly() throws Exception {
		DocumentPart document = new DocumentPart();
		parse(new CorePropertiesHandler(document), "<cp:coreProperties xmlns:cp='" + CP + "' xmlns:dc='" + DC + "'>"
				+ "<dc:title>Q3 &amp; Q4</dc:title><dc:subject/><cp:keywords>kw</cp:keywords>"
				+ "<dc:language>en</dc:language><dc:creator>Ann</dc:creator></cp:coreProperties>");
		assertEquals("Q3 & Q4", document.properties.getString(600, null));
		assertEquals("", document.properties.getString(601, null));
		assertEquals("Ann", document.properties.getString(602, null));
		assertNull(document.properties.get(603));
		assertEquals(3, document.properties.entries.size());
	}
}
