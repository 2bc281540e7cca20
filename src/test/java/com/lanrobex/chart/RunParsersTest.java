/*
 * Tests ParagraphElementParser on w:p fragments. Each element must be read into the expected node
 * class with its attributes, and elements the parser does not read must be left out. The paragraph
 * helper wraps the children in a w:p that declares the word and relationships namespaces, and maps
 * those and the XML namespace to numeric ids. children and tree flatten the parsed nodes into a
 * one-line string of class names and element names, so one assertion can check a whole tree's
 * shape and order. The tests then take individual nodes by index to check their fields, covering
 * run properties and run content, the containers around runs, and ruby text.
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

public class RunParsersTest {
	/**
	 * This relationships namespace carries r:id attributes, such as a hyperlink's target id.
	 */
	static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	private static ParagraphElement paragraph(String children) throws Exception {
		final ParagraphElement[] got = new ParagraphElement[1];
		ParseContext context = new ParseContext(new ParagraphElementParser(new ParagraphElementParser.ParagraphListener() {
			public void onParagraph(ParagraphElement paragraph) {
				got[0] = paragraph;
			}
		}));
		context.mapNamespace(W, -1);
		context.mapNamespace(R, -200);
		// Mapping the XML namespace lets the xml:space attribute on w:t be read.
		context.mapNamespace("http://www.w3.org/XML/1998/namespace", -11);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		String xml = "<w:p xmlns:w='" + W + "' xmlns:r='" + R + "'>" + children + "</w:p>";
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
		return got[0];
	}

	private static List<ChartElement3> children(ChartElement3 node) {
		// Only the classes listed here have their children shown. Any other node, such as the
		// InlineContainer for w:drawing, counts as a leaf even if its XML had children. For
		// ParagraphContainer the children come from its content, not from the container itself.
		Iterator<ChartElement3> it = node instanceof ParagraphElement ? ((ParagraphElement) node).children()
				: node instanceof RunElement ? ((RunElement) node).children()
				: node instanceof RunPropertiesNode ? ((RunPropertiesNode) node).children()
				: node instanceof ExternalLinkElement ? ((ExternalLinkElement) node).children()
				: node instanceof HyperlinkElement ? ((HyperlinkElement) node).children()
				: node instanceof ContainerElement ? ((ContainerElement) node).children()
				: node instanceof ContainerElementB ? ((ContainerElementB) node).children()
				: node instanceof ContainerElementC ? ((ContainerElementC) node).children()
				: node instanceof ContainerElementD ? ((ContainerElementD) node).children()
				: node instanceof ParagraphContainer ? ((ParagraphContainer) node).content.children()
				: node instanceof ElementContainer ? ((ElementContainer) node).children()
				: node instanceof RevisionElement ? ((RevisionElement) node).children() : null;
		List<ChartElement3> list = new ArrayList<ChartElement3>();
		// A null iterator, meaning the node is a leaf, gives an empty list instead of failing.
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
			// A space separates each child from the one before, and each child is shown as
			// class:name.
			s.append(s.length() == 0 ? "" : " ").append(child.getClass().getSimpleName()).append(':').append(child.name());
			String inner = tree(child);
			// A leaf has an empty inner string and gets no brackets, so leaves look like
			// "TextElement:t" and not "TextElement:t[]".
			if (inner.length() > 0) {
				s.append('[').append(inner).append(']');
			}
		}
		return s.toString();
	}

	@Test
	public void aRunKeepsItsPropertiesAndContentInDocumentOrderAndSkipsWhatItDoesNotRead() throws Exception {
		// Of the 23 children of rPr, only w:foo produces no node, so the properties list has 22
		// entries. All 13 run content elements appear.
		ParagraphElement p = paragraph("<w:pPr><w:jc w:val='center'/></w:pPr><w:r><w:rPr><w:rStyle w:val='Emph'/>"
				+ "<w:rFonts w:ascii='Arial' w:hAnsi='Arial Narrow' w:eastAsiaTheme='minorEastAsia'/><w:b/>"
				+ "<w:i w:val='0'/><w:color w:val='FF0000' w:themeColor='accent1'/><w:spacing w:val='20'/>"
				+ "<w:w w:val='150'/><w:kern w:val='16'/><w:position w:val='-4'/><w:sz w:val='24'/>"
				+ "<w:highlight w:val='yellow'/><w:u w:val='double' w:color='00FF00'/><w:effect w:val='shimmer'/>"
				+ "<w:bdr w:val='single' w:sz='4' w:themeColor='text1' w:themeShade='80'/>"
				+ "<w:shd w:val='clear' w:color='auto' w:fill='FFFF00' w:themeFillTint='33'/>"
				+ "<w:vertAlign w:val='superscript'/><w:lang w:val='en-US'/><w:eastAsianLayout w:id='1'/>"
				+ "<w:fitText w:val='240'/><w:em w:val='dot'/><w:ins w:id='3' w:author='Ann'/><w:foo/>"
				+ "<w:rPrChange w:id='4' w:author='Bo' w:date='2020-01-01T00:00:00Z'><w:rPr><w:i/></w:rPr></w:rPrChange>"
				+ "</w:rPr><w:t xml:space='preserve'>a </w:t><w:tab/><w:br w:type='page'/><w:noBreakHyphen/>"
				+ "<w:sym w:font='Wingdings' w:char='F0E0'/><w:fldChar w:fldCharType='begin'/>"
				+ "<w:instrText>PAGE</w:instrText><w:fldChar w:fldCharType='end'/><w:drawing><w:t>x</w:t></w:drawing>"
				+ "<w:footnoteReference w:id='2'/><w:delText>b</w:delText><w:ptab/><w:pict/></w:r>");
		// The w:t inside w:drawing does not show, because InlineContainer is not one of the
		// classes children descends into.
		assertEquals("ParagraphPropertiesNode:pPr RunElement:r[RunPropertiesNode:rPr[StyleRefElement:rStyle FontElement:rFonts BoolElement:b "
				+ "BoolElement:i Color2:color CharScaleElement:spacing CharSpacingElement:w FontSizeElement:kern "
				+ "KernElement:position FontSizeElement:sz FontSchemeElement:highlight HighlightElement:u "
				+ "SkippedRunElement:effect BorderElement:bdr ColorElement:shd VertAlignElement:vertAlign "
				+ "LanguageElement:lang EastAsiaElement:eastAsianLayout FontHintElement:fitText SkippedRunBody:em "
				+ "InsDelElement:ins RunTextEffectsElement:rPrChange] TextElement:t SpecialCharElement:tab "
				+ "BreakElement:br SpecialCharElement:noBreakHyphen SymbolElement:sym FieldCharElement:fldChar "
				+ "TextElement:instrText FieldCharElement:fldChar InlineContainer:drawing NoteReferenceElement:footnoteReference "
				+ "TextElement:delText FootnoteElement:ptab GroupDrawingElement:pict]", tree(p));
		// Index 0 of the paragraph is pPr, so the run is at index 1, and index 0 of the run is its
		// rPr.
		List<ChartElement3> run = children(children(p).get(1));
		List<ChartElement3> props = children(run.get(0));
		assertEquals("Emph", ((StyleRefElement) props.get(0)).val);
		FontElement fonts = (FontElement) props.get(1);
		// FontElement keeps each rFonts attribute in its own field. eastAsia is null because only
		// eastAsiaTheme was given.
		assertEquals("Arial|Arial Narrow|null|minorEastAsia", fonts.ascii + "|" + fonts.highAnsi + "|"
				+ fonts.eastAsia + "|" + fonts.eastAsiaTheme);
		// A w:b with no w:val keeps val as null. The parser stores the raw attribute and supplies
		// no default.
		assertNull(((BoolElement) props.get(2)).val);
		assertEquals("0", ((BoolElement) props.get(3)).val);
		assertEquals("FF0000 accent1", ((Color2) props.get(4)).val + " " + ((Color2) props.get(4)).themeColor);
		assertEquals("20", ((CharScaleElement) props.get(5)).val);
		assertEquals("150", ((CharSpacingElement) props.get(6)).value);
		// Index 7, the w:kern, is not checked. Index 8 is the w:position, which keeps its negative
		// value as the string "-4".
		assertEquals("-4", ((KernElement) props.get(8)).val);
		assertEquals("24", ((FontSizeElement) props.get(9)).val);
		assertEquals("yellow", ((FontSchemeElement) props.get(10)).val);
		HighlightElement underline = (HighlightElement) props.get(11);
		// w:u carries no themeColor, so that field stays null while val and color are kept.
		assertEquals("double 00FF00 null", underline.val + " " + underline.color + " " + underline.themeColor);
		BorderElement border = (BorderElement) props.get(13);
		// Each attribute of the border is a separate field, and themeTint is null because it was
		// not given.
		assertEquals("single 4 text1 80 null", border.style + " " + border.size + " " + border.themeColor + " "
				+ border.themeShade + " " + border.themeTint);
		ColorElement shading = (ColorElement) props.get(14);
		// Only the attributes given are filled. themeFill is absent, so it is null.
		assertEquals("clear auto FFFF00 33 null", shading.pattern + " " + shading.color + " " + shading.fill + " "
				+ shading.themeFillTint + " " + shading.themeFill);
		assertEquals("superscript", ((VertAlignElement) props.get(15)).val);
		assertEquals("Ann", ((InsDelElement) props.get(20)).author);
		RunTextEffectsElement change = (RunTextEffectsElement) props.get(21);
		assertEquals("Bo 2020-01-01T00:00:00Z", change.author + " " + change.date);
		// The rPrChange keeps its own nested rPr as properties, separate from the run's current
		// properties. The nested i has no val.
		assertEquals("BoolElement:i", tree(change.properties));
		// The trailing space in "a " survives, and the xml:space value is kept on the node.
		assertEquals("a ", ((TextElement) run.get(1)).text);
		assertEquals("preserve", ((TextElement) run.get(1)).space);
		// Run index 2 is the tab and index 3 is the br, whose type attribute is kept.
		assertEquals("page", ((BreakElement) run.get(3)).type);
		SymbolElement symbol = (SymbolElement) run.get(5);
		assertEquals("Wingdings F0E0", symbol.font + " " + symbol.character);
		assertEquals("begin", ((FieldCharElement) run.get(6)).type);
		// instrText is read as a TextElement, between the two fldChar nodes, in document order.
		assertEquals("PAGE", ((TextElement) run.get(7)).text);
		assertEquals("end", ((FieldCharElement) run.get(8)).type);
	}

	@Test
	public void runsAreReadInsideTheElementsAroundThemWithTheirAttributesAndMarks() throws Exception {
		// w:smartTagPr, w:sdtPr and w:oMath do not appear in the expected tree below. A
		// bookmarkStart and a proofErr stay inside the elements that hold them.
		ParagraphElement p = paragraph("<w:hyperlink r:id='rId5' w:anchor='top' w:history='1'><w:r/>"
				+ "<w:bookmarkStart w:id='0' w:name='b'/><w:fldSimple w:instr=' PAGE '><w:r/></w:fldSimple></w:hyperlink>"
				+ "<w:smartTag w:element='date'><w:smartTagPr/><w:r/></w:smartTag>"
				+ "<w:customXml w:element='x'><w:dir w:val='rtl'><w:bdo w:val='ltr'><w:r/></w:bdo></w:dir></w:customXml>"
				+ "<w:sdt><w:sdtPr><w:alias w:val='a'/></w:sdtPr><w:sdtContent><w:r/><w:proofErr w:type='spellStart'/>"
				+ "</w:sdtContent></w:sdt><w:ins w:id='1' w:author='Cy'><w:r><w:t>new</w:t></w:r></w:ins>"
				+ "<w:oMath><w:r/></w:oMath><w:bookmarkEnd w:id='0'/>");
		// sdt is shown through its sdtContent, so its runs and the proofErr appear directly under
		// ParagraphContainer.
		assertEquals("ExternalLinkElement:hyperlink[RunElement:r BookmarkStartElement:bookmarkStart "
				+ "HyperlinkElement:fldSimple[RunElement:r]] ContainerElement:smartTag[RunElement:r] "
				+ "ContainerElementB:customXml[ContainerElementC:dir[ContainerElementD:bdo[RunElement:r]]] "
				+ "ParagraphContainer:sdt[RunElement:r ProofingElement:proofErr] "
				+ "RevisionElement:ins[RunElement:r[TextElement:t]] RangeMarkerElement:bookmarkEnd", tree(p));
		ExternalLinkElement link = (ExternalLinkElement) children(p).get(0);
		assertEquals("rId5 top", link.relationshipId + " " + link.anchor);
		// fldSimple is the third child of the hyperlink, and its instruction keeps its leading and
		// trailing spaces.
		assertEquals(" PAGE ", ((HyperlinkElement) children(link).get(2)).instruction);
		// content is the node for w:sdtContent, the element whose children tree lists for the sdt.
		assertEquals("sdtContent", ((ParagraphContainer) children(p).get(3)).content.name());
	}

	@Test
	public void aRubyKeepsItsPropertiesTextAndBaseApart() throws Exception {
		// rubyPr also holds hpsBaseText and lid, which are not checked here.
		ParagraphElement p = paragraph("<w:r><w:ruby><w:rubyPr><w:rubyAlign w:val='distributeSpace'/><w:hps w:val='10'/>"
				+ "<w:hpsRaise w:val='18'/><w:hpsBaseText w:val='21'/><w:lid w:val='ja-JP'/></w:rubyPr>"
				+ "<w:rt><w:r><w:t>kan</w:t></w:r></w:rt><w:rubyBase><w:r><w:t>K</w:t></w:r><w:bookmarkEnd w:id='0'/>"
				+ "</w:rubyBase></w:ruby></w:r>");
		// The ruby is the only child of the paragraph's only run.
		BodyContent ruby = (BodyContent) children(children(p).get(0)).get(0);
		assertEquals("ruby", ruby.name());
		assertEquals("distributeSpace", ruby.properties.align.val);
		// hps and hpsRaise are kept as strings in the size and raise properties.
		assertEquals("10 18", ruby.properties.size.val + " " + ruby.properties.raise.val);
		assertEquals("RunElement:r[TextElement:t]", tree(ruby.text));
		// The rt runs and the rubyBase runs are kept as separate trees, and the base keeps its
		// bookmarkEnd next to its run.
		assertEquals("RunElement:r[TextElement:t] RangeMarkerElement:bookmarkEnd", tree(ruby.base));
	}
}
