/*
 * Drives the DispUnits parser tree by hand through childElement and readAttributes, and once
 * through DateAxisTest.parse for a full display-units label. val builds an attribute list holding
 * one unqualified val attribute, so a test can read an element with or without val. The tests
 * check the default unit, that an extension list passes its ext children through unread, and the
 * fields of a label's manual layout, text and properties. They also check that the strict parsers
 * throw on unknown children.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

public class DisplayUnitsTreeTest {

	private static AttributesImpl val(String value) {
		// Null leaves the list empty, giving the element no val at all.
		AttributesImpl a = new AttributesImpl();
		if (value != null) {
			a.addAttribute("", "val", "val", "CDATA", value);
		}
		return a;
	}

	@Test
	public void aBuiltInUnitKeepsItsValAndDefaultsToThousands() throws Exception {
		DispUnits units = new DispUnits();
		units.childElement("builtInUnit").readAttributes(val("millions"));
		assertEquals("millions", units.builtInUnit.unit);
		// This read has no val, and the unit comes out as its default rather than the earlier
		// value.
		units.childElement("builtInUnit").readAttributes(val(null));
		assertEquals("thousands", units.builtInUnit.unit);
	}

	@Test
	public void anExtensionListTakesItsExtsUnread() throws Exception {
		ElementParser ext = new DispUnits().childElement("extLst").childElement("ext");
		ext.readAttributes(val("x"));
		ElementParser inner = ext.childElement("anything");
		// Below ext, one parser takes every descendant, and asking it for any child returns
		// itself.
		assertSame(inner, inner.childElement("deeper"));
	}

	@Test(expected = RuntimeException.class)
	public void anExtensionListRejectsAnyOtherChild() {
		new ExtensionList().childElement("extra");
	}

	@Test
	public void aLabelsLayoutTextAndPropertiesAreRead() throws Exception {
		DispUnitsLabel label = DateAxisTest.parse(new DispUnits(), "<c:dispUnits " + DateAxisTest.C + "><c:dispUnitsLbl>"
				+ "<c:layout><c:manualLayout><c:layoutTarget val='inner'/><c:xMode val='edge'/><c:yMode/>"
				+ "<c:x val='0.25'/><c:h val='0.5'/></c:manualLayout></c:layout>"
				+ "<c:tx><c:strRef><c:f>Sheet1!$A$1</c:f><c:strCache><c:ptCount val='1'/><c:pt idx='0'><c:v>Millions</c:v></c:pt>"
				+ "</c:strCache></c:strRef></c:tx><c:spPr><a:noFill/></c:spPr>"
				+ "<c:txPr><a:bodyPr rot='0'/><a:p><a:r><a:t>x</a:t></a:r></a:p></c:txPr></c:dispUnitsLbl></c:dispUnits>").dispUnitsLabel;
		Layout.Manual read = label.layout.manualLayout;
		assertEquals("inner", read.layoutTarget.value);
		assertEquals("edge", read.xMode.value);
		// yMode had no val and reads as its default.
		assertEquals("factor", read.yMode.value);
		assertEquals(0.25, read.x.value, 0);
		assertEquals(0.5, read.h.value, 0);
		// w was not written and stays null.
		assertNull(read.w);
		assertEquals("Sheet1!$A$1", label.text.formula.text.toString());
		// The cached point's v text is kept, and rich stays null because tx used strRef.
		assertEquals("Millions", label.text.values.get(0).text.toString());
		assertNull(label.text.rich);
		assertEquals("noFill", label.shapeProperties.fill.kind);
		assertEquals(Integer.valueOf(0), label.textProperties.rotation);
		assertEquals("x", label.textProperties.paragraphs.get(0).runs.get(0).text.text.toString());
	}

	@Test(expected = RuntimeException.class)
	public void aTextRejectsAnyOtherChild() {
		new DispUnitsLabel().childElement("tx").childElement("v");
	}

	@Test(expected = RuntimeException.class)
	public void aManualLayoutRejectsAnyOtherChild() {
		new Layout().childElement("manualLayout").childElement("z");
	}
}
