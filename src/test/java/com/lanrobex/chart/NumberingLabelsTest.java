package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The labels of a loaded document's numbered paragraphs as the layout draws them
 * (Content.getTextRange), from the lists its reader keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberingLabelsTest {
	private static final String W = "xmlns:w='" + ParseContextTest.W + "'";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Content doc;
	private DrawerParams layout;

	/**
	 * The loaded .docx of the numbering part's w:abstractNum and w:num elements, the styles part's w:style
	 * elements and the body's paragraphs.
	 */
	private Content docx(String numbering, String styles, String body) throws Exception {
		return DocumentLoaderTest.load(dir, "n.docx", DocumentFormats.Format.DOCX, "word/_rels/document.xml.rels",
				"<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
						+ "<Relationship Id='rId1' Type='" + RunParsersTest.R + "/numbering' Target='numbering.xml'/>"
						+ "<Relationship Id='rId2' Type='" + RunParsersTest.R + "/styles' Target='styles.xml'/>"
						+ "</Relationships>",
				"word/numbering.xml", "<w:numbering " + W + ">" + numbering + "</w:numbering>",
				"word/styles.xml", "<w:styles " + W + ">" + styles + "</w:styles>",
				"word/document.xml", "<w:document " + W + "><w:body>" + body + "</w:body></w:document>");
	}

	/**
	 * The labels of the loaded document's paragraphs, laid out, each followed by a space.
	 */
	private String labels(Content doc) throws Exception {
		this.doc = doc;
		layout = DrawerParams.create(600, 0, 0);
		layout.layoutDocument(doc, null);
		return labels();
	}

	/**
	 * The labels of the paragraphs laid out, each followed by a space: the number the layout counted
	 * for each numbered one (ParagraphLayout.breaks) gives the label the text counts for it.
	 */
	private String labels() {
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < doc.getLength(); i = doc.getParagraphProperties(i).getEnd()) {
			String label = doc.getTextRange(i, null);
			int[] breaks = layout.getParagraphAt(i).breaks;
			assertEquals(label, breaks == null ? "" : doc.getTextRange(i, breaks));
			labels.append(label).append(' ');
		}
		return labels.toString();
	}

	private static String paragraph(String pPr) {
		return "<w:p><w:pPr>" + pPr + "</w:pPr><w:r><w:t>x</w:t></w:r></w:p>";
	}

	/** A list whose levels 0 and 1 count from start in format. */
	private static String list(int id, String format, int start) {
		String level = "'><w:start w:val='" + start + "'/><w:numFmt w:val='" + format + "'/></w:lvl>";
		return "<w:abstractNum w:abstractNumId='" + id + "'><w:lvl w:ilvl='0" + level + "<w:lvl w:ilvl='1" + level
				+ "</w:abstractNum><w:num w:numId='" + id + "'><w:abstractNumId w:val='" + id + "'/></w:num>";
	}

	/**
	 * A paragraph in a style whose w:pPr has w:numPr ("List Number") is numbered in the style's
	 * list, counted with the paragraphs numbered by their own w:numPr; one whose own numId 0 takes
	 * the style's numbering away, and a plain paragraph, have no label. numbered.doc, which
	 * LibreOffice wrote from such a .docx (two paragraphs in "List Number", numbered I., II., a
	 * plain one, and one in the style with its list index 0), gives the same.
	 */
	@Test
	public void aParagraphIsNumberedThroughItsStyle() throws Exception {
		assertEquals("1. 2.  3.  ", labels(docx(list(1, "decimal", 1),
				"<w:style w:type='paragraph' w:styleId='ListNumber'><w:name w:val='List Number'/><w:pPr>"
						+ "<w:numPr><w:numId w:val='1'/></w:numPr></w:pPr></w:style>",
				paragraph("<w:pStyle w:val='ListNumber'/>") + paragraph("<w:pStyle w:val='ListNumber'/>")
						+ paragraph("") + paragraph("<w:numPr><w:ilvl w:val='0'/><w:numId w:val='1'/></w:numPr>")
						+ paragraph("<w:pStyle w:val='ListNumber'/><w:numPr><w:numId w:val='0'/></w:numPr>"))));
		assertEquals("I. II.   ", labels(DocumentLoaderTest.load(dir, "numbered.doc", DocumentFormats.Format.DOC)));
	}

	/**
	 * Each list counts from its w:start in its w:numFmt (letters, roman), each level apart: a
	 * paragraph of another list between counts in its own, and a level starts again after a
	 * paragraph of its list at a higher level.
	 */
	@Test
	public void eachListAndLevelCountsApartInItsFormat() throws Exception {
		String one = "<w:numId w:val='1'/></w:numPr>", two = "<w:numId w:val='2'/></w:numPr>";
		assertEquals("C. C. iii. D. D. C. ", labels(docx(list(1, "upperLetter", 3) + list(2, "lowerRoman", 3),
				"", paragraph("<w:numPr><w:ilvl w:val='0'/>" + one) + paragraph("<w:numPr><w:ilvl w:val='1'/>" + one)
						+ paragraph("<w:numPr>" + two) + paragraph("<w:numPr><w:ilvl w:val='1'/>" + one)
						+ paragraph("<w:numPr>" + one) + paragraph("<w:numPr><w:ilvl w:val='1'/>" + one))));
		// the first paragraph split in two after an edit: the paragraphs after it count one more
		doc.getTextSource().insertText(1, "\n");
		layout.relayout(1, 0, 1, doc, null);
		assertEquals("C. D. C. iii. D. E. C. ", labels());
	}
}
