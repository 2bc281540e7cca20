/*
 * Tests a ParseContext that takes a root handler and numeric ids for namespace URIs, and acts as
 * the SAX handler. Each element goes to the handler its parent pushed, and the finished models
 * come back through listener callbacks. The shared parse helper maps the chart, drawing and word
 * namespaces to fixed ids before parsing, so names are matched by namespace and not by prefix.
 * Each test takes its model from the callback and checks which fields were filled, which were left
 * null and which keep a default.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class ParseContextTest {
	/**
	 * These namespace URIs are package-visible because other test classes reuse them, for example
	 * W through a static import.
	 */
	static final String C = "http://schemas.openxmlformats.org/drawingml/2006/chart";
	static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
	static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

	/**
	 * The mappings must be registered before parse starts, since the context is the handler for
	 * the whole document.
	 */
	static void parse(ChartLeafElement root, String xml) throws Exception {
		ParseContext context = new ParseContext(root);
		context.mapNamespace(C, -1003);
		context.mapNamespace(A, -1000);
		context.mapNamespace(W, -1);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// A namespace-aware parser reports each element's namespace URI, which is what the mapped
		// ids are keyed on.
		factory.setNamespaceAware(true);
		// The XML has no encoding declaration, so it is encoded as UTF-8, the default a parser
		// assumes.
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), context);
	}

	static ChartProtection protection(String xml) throws Exception {
		// The array exists only to carry the model out of the anonymous callback. If the handler
		// never calls accept, got[0] stays null and the caller's field access throws.
		final ChartProtection[] got = new ChartProtection[1];
		parse(new ChartProtectionElement(new ChartProtectionElement.Callback() {
			public void accept(ChartProtection model) {
				got[0] = model;
			}
		}, "protection"), xml);
		return got[0];
	}

	@Test
	public void childrenAreReadByTheHandlersTheirParentPushesAndReachItsModel() throws Exception {
		ChartProtection p = protection("<c:protection xmlns:c='" + C + "'>"
				+ "<c:chartObject val='true'/><c:data val='false'/></c:protection>");
		// formatting never appears in the input, so its slot stays null instead of receiving a
		// default.
		assertTrue(p.chartObject.flag);
		assertFalse(p.data.flag);
		assertNull(p.formatting);
	}

	@Test
	public void aFlagWithoutValKeepsItsSchemaDefault() throws Exception {
		// The element is present but has no val attribute, so the model reads true and not null or
		// false.
		assertTrue(protection("<c:protection xmlns:c='" + C + "'><c:formatting/></c:protection>").formatting.flag);
	}

	@Test
	public void aChildNoHandlerTakesIsSkippedWithAllItHolds() throws Exception {
		// Nothing inside extLst reaches the model, not even the nested c:data elements. The
		// c:selection that follows is still read, so skipping stops at the end tag of the skipped
		// element.
		ChartProtection p = protection("<c:protection xmlns:c='" + C + "'>"
				+ "<c:extLst><c:data val='false'><c:data/></c:data></c:extLst><c:selection val='false'/></c:protection>");
		assertNull(p.data);
		assertFalse(p.selection.flag);
	}

	@Test
	public void namesAreMatchedByTheNamespaceWhateverPrefixThePartGivesIt() throws Exception {
		// The prefix x is bound to the chart namespace and still matches. a:formatting has the
		// right local name but is in the drawing namespace, so it is ignored.
		ChartProtection p = protection("<x:protection xmlns:x='" + C + "' xmlns:a='" + A + "'>"
				+ "<x:data val='true'/><a:formatting val='true'/></x:protection>");
		assertTrue(p.data.flag);
		assertNull(p.formatting);
		// An unprefixed default-namespace declaration matches the same way as a prefix does.
		p = protection("<protection xmlns='" + C + "'><userInterface val='false'/></protection>");
		assertFalse(p.userInterface.flag);
	}

	@Test
	public void aHandlerMatchesItsChildrenInItsOwnNamespace() throws Exception {
		final LineSpacing[] got = new LineSpacing[1];
		// SpacingParser matches only children in its own drawing namespace. The c:spcPts child
		// comes first but is in the chart namespace, so spacingPoints stays null and only d:spcPct
		// is kept.
		parse(new SpacingParser(new SpacingParser.SpacingListener() {
			public void accept(LineSpacing spacing) {
				got[0] = spacing;
			}
		}, "spcBef"), "<d:spcBef xmlns:d='" + A + "' xmlns:c='" + C + "'><c:spcPts val='1'/><d:spcPct val='50000'/></d:spcBef>");
		assertEquals("spcBef", got[0].tagName);
		assertEquals("50000", got[0].spacingPercent.value);
		assertNull(got[0].spacingPoints);
	}

	@Test
	public void wordAttributesAreLookedUpWithThePrefixThePartGivesTheirNamespace() throws Exception {
		final CellMerge[] got = new CellMerge[1];
		// Only the attributes qualified with the word namespace are read. The unprefixed vMerge
		// attribute is present, yet it comes back null.
		parse(new CellMergeParser(new CellMergeParser.CellMergeListener() {
			public void onCellMerge(CellMerge cellMerge) {
				got[0] = cellMerge;
			}
		}), "<q:cellMerge xmlns:q='" + W + "' q:id='7' q:author='Ann' vMerge='rest' q:vMergeOrig='cont'/>");
		assertEquals("7", got[0].id);
		assertEquals("Ann", got[0].author);
		assertNull(got[0].vMerge);
		assertEquals("cont", got[0].vMergeOrig);
	}
}
