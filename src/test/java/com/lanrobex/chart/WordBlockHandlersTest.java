/*
 * Parses WordprocessingML block fragments through the paragraph, table, comments and body handlers
 * into one DocumentPart, then checks the drawing ranges, bookmarks, comments and sections it
 * collects.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.W;
import static com.lanrobex.chart.ParseContextTest.parse;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordBlockHandlersTest {

	static final String NS = " xmlns:w='" + W + "'";

	/**
	 * A run holding a drawing; each test counts the ranges that such runs add.
	 */
	static final String DRAWING = "<w:r><w:drawing><w:x/></w:drawing></w:r>";

	@Test
	public void aParagraphsDrawingsAndBookmarksInsideRunHoldersReachTheDocument() throws Exception {
		DocumentPart document = new DocumentPart();
		// Only the run's drawing, nested in w:hyperlink and w:ins, adds a range; the w:drawing
		// inside w:pPr adds none, and the moveToRange pair named move1 is not kept as a bookmark.
		parse(new ParagraphHandler(document), "<w:p" + NS + "><w:bookmarkStart w:id='1' w:name='here'/>"
				+ "<w:r><w:t>Hi</w:t></w:r><w:hyperlink><w:ins>" + DRAWING + "</w:ins></w:hyperlink>"
				+ "<w:moveToRangeStart w:id='2' w:name='move1'/><w:bookmarkEnd w:id='1'/>"
				+ "<w:moveToRangeEnd w:id='2'/><w:pPr><w:drawing/></w:pPr></w:p>");
		assertEquals(1, document.ranges.size());
		assertEquals(RangeTypes.DRAWING, document.ranges.get(0).type);
		assertEquals(Arrays.asList("here"), Arrays.asList(document.bookmarks.keySet().toArray()));
	}

	@Test
	public void aTablesCellsAreReadAsBlockContentDownToNestedTables() throws Exception {
		DocumentPart document = new DocumentPart();
		// The bookmark opens in the outer cell and closes inside a nested table's cell, and it is
		// still recorded once.
		parse(new TableHandler(document), "<w:tbl" + NS + "><w:tblPr/><w:tr><w:tc>"
				+ "<w:p><w:bookmarkStart w:id='1' w:name='cell'/></w:p><w:tbl><w:tr><w:tc><w:p>" + DRAWING + "<w:bookmarkEnd w:id='1'/></w:p></w:tc></w:tr></w:tbl>"
				+ "</w:tc></w:tr></w:tbl>");
		assertEquals(1, document.ranges.size());
		assertEquals(Arrays.asList("cell"), Arrays.asList(document.bookmarks.keySet().toArray()));
	}

	@Test
	public void everyCommentOfTheListIsReadIntoTheDocumentOthersAreSkipped() throws Exception {
		DocumentPart document = new DocumentPart();
		// Comments are stored by their w:id, with the author under property 1400; the w:other
		// between them is skipped.
		parse(new CommentsElement(document), "<w:comments" + NS + ">"
				+ "<w:comment w:id='3' w:author='Ann'><w:p/></w:comment><w:other w:id='4'/><w:comment w:id='5' w:initials='B'/></w:comments>");
		assertEquals(2, document.comments.size());
		assertEquals("Ann", ((StringPropertyValue) document.comments.get(3).get(1400)).getValue());
	}

	@Test
	public void theBodysSectionPropertiesReachTheDocumentBesideItsBlocks() throws Exception {
		DocumentPart document = new DocumentPart();
		// A sectPr directly in w:body adds a section, while the paragraph's drawing still adds its
		// range.
		parse(new BodyHandler(document), "<w:body" + NS + "><w:p>" + DRAWING + "</w:p>"
				+ "<w:sectPr><w:pgSz w:w='11906' w:h='16838'/></w:sectPr></w:body>");
		assertEquals(1, document.ranges.size());
		assertEquals(1, document.sections.size());
	}
}
