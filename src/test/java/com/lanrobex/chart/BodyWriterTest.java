/*
 * Checks what BodyWriter makes of parsed content. It checks the text, the font indexes and the
 * hyperlink fields it writes into a ContentWriter2. The ruby helper parses a paragraph through
 * ParseContext and ParagraphElementParser and returns the first child of its run. Each test then
 * builds a DocumentPart from a PartRegistry, a FontTable theme or PackageRelations, converts that
 * child and reads the output's text and properties by position.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.W;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BodyWriterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * SAX parsing runs to the end inside parse(), so the listener has filled got[0] before the
	 * first child of the run is read. The given markup goes inside w:ruby/w:rubyBase, and what is
	 * returned is the first child of the first run.
	 */
	private static BodyContent ruby(String base) throws Exception {
		// A one-element array lets the anonymous listener hand the paragraph out, since a captured
		// local cannot be reassigned.
		final ParagraphElement[] got = new ParagraphElement[1];
		ParseContext context = new ParseContext(new ParagraphElementParser(new ParagraphElementParser.ParagraphListener() {
			public void onParagraph(ParagraphElement paragraph) {
				got[0] = paragraph;
			}
		}));
		// Both namespaces that the markup declares are registered with the context, each under its
		// own id.
		context.mapNamespace(W, -1);
		context.mapNamespace(RunParsersTest.R, -200);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Without namespace awareness the handler would not get the W and R namespace URIs that
		// the prefixes in the string declare.
		factory.setNamespaceAware(true);
		String xml = "<w:p xmlns:w='" + W + "' xmlns:r='" + RunParsersTest.R + "'><w:r><w:ruby><w:rubyBase>" + base + "</w:rubyBase></w:ruby></w:r></w:p>";
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
		RunElement run = (RunElement) got[0].children().next();
		return (BodyContent) run.children().next();
	}

	/**
	 * Reads the span properties at one text position and returns the value under key as an int. It
	 * throws if that value is missing or is not an Angle.
	 */
	private static int font(TextSource text, int position, int key) {
		return ((Angle) text.getProperties(position, PropertyKind.spanProperties).get(key)).intValue();
	}

	/**
	 * Fonts are looked up by name in the document's fonts through the part (an unknown one is 0),
	 * a theme font through the part's theme; a symbol is written in its own font.
	 */
	@Test
	public void fontsAreTheDocumentsFontIndexesThroughThePart() throws Exception {
		// The registry's font indexes follow insertion order: Arial 0, MS Mincho 1, Symbol 2.
		PartRegistry registry = new PartRegistry(null, false);
		registry.fonts.add("Arial");
		registry.fonts.add("MS Mincho");
		registry.fonts.add("Symbol");
		// The minorEastAsia theme font resolves through this table to MS Mincho, which is index 1
		// in the registry, as the check on key 102 shows.
		FontTable theme = new FontTable(ThemeColors.defaultColorScheme(), new String[] { "Cambria", "", "" },
				new String[] { "Calibri", "MS Mincho", "" });
		// Part id 5 must come through unchanged to out.partId.
		DocumentPart part = new DocumentPart(new Content(registry), 5, null, theme);
		BodyContent ruby = ruby("<w:r><w:rPr><w:rFonts w:ascii='Arial' w:hAnsi='Nope' w:eastAsiaTheme='minorEastAsia'/>"
				+ "</w:rPr><w:t>ab</w:t><w:sym w:font='Symbol' w:char='F0B7'/></w:r>");
		// The text is "ab" from w:t plus the w:sym character. Key 100 at position 0 is Arial
		// (index 0). Key 103 gets 0 for the unknown name "Nope". At position 2 both keys take the
		// Symbol font (index 2).
		ContentWriter2 out = new BodyWriter(ruby, part, null).convert();
		assertEquals(5, out.partId);
		assertEquals("ab\uf0b7", out.text.getText(0, 3).toString());
		assertEquals(0, font(out.text, 0, 100));
		assertEquals(0, font(out.text, 1, 103));
		assertEquals(1, font(out.text, 1, 102));
		assertEquals(2, font(out.text, 2, 100));
		assertEquals(2, font(out.text, 2, 103));
	}

	/**
	 * An external link (in an insertion, where the writer reads links) has its relationship's target
	 * for address, through the part's relationships; a link whose relationship the part does not
	 * have is left out.
	 */
	@Test
	public void anExternalLinkIsAHyperlinkFieldToItsRelationshipsTarget() throws Exception {
		// A minimal package: one zip entry holding the document part's relationships, with a
		// single external hyperlink, rId2.
		File file = folder.newFile();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("word/_rels/document.xml.rels"));
		zip.write(("<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
				+ "<Relationship Id='rId2' Type='" + RunParsersTest.R + "/hyperlink' Target='http://x.org/a'"
				+ " TargetMode='External'/></Relationships>").getBytes("UTF-8"));
		zip.close();
		// Relationships are looked up for word/document.xml, whose relationships sit in the entry
		// written above.
		PackageRelations relationships = new PackageRelations(new ZipPackage(file), "word/document.xml");
		DocumentPart part = new DocumentPart(new Content(new PartRegistry(null, false)), 0, relationships, null);
		// The second hyperlink points at rId9, which the package does not have. The check on the
		// text ("x" only) shows that its "y" is dropped along with it.
		BodyContent ruby = ruby("<w:ins w:id='1' w:author='A'><w:hyperlink r:id='rId2' w:anchor='top'><w:r><w:t>x</w:t>"
				+ "</w:r></w:hyperlink><w:hyperlink r:id='rId9'><w:r><w:t>y</w:t></w:r></w:hyperlink></w:ins>");
		ContentWriter2 out = new BodyWriter(ruby, part, null).convert();
		assertEquals("x", out.text.getText(0, out.text.length()).toString());
		// Key 700 of the single chunk holds the field instruction, and the anchor is appended as
		// \l "top". A second chunk would fail the hasNext check.
		PropertyIterator<ChunkProperties> fields = out.text.chunksFrom(0);
		assertEquals("HYPERLINK \"http://x.org/a\" \\l \"top\" ",
				((StringPropertyValue) fields.next().get(700)).getValue());
		assertEquals(false, fields.hasNext());
	}
}
