package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

public class DisplayUnitsTreeTest {

	private static AttributesImpl val(String value) {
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
		units.childElement("builtInUnit").readAttributes(val(null));
		assertEquals("thousands", units.builtInUnit.unit);
	}

	@Test
	public void anExtensionListTakesItsExtsUnread() throws Exception {
		ElementParser ext = new DispUnits().childElement("extLst").childElement("ext");
		ext.readAttributes(val("x"));
		ElementParser inner = ext.childElement("anything");
		assertSame(inner, inner.childElement("deeper"));
	}

	@Test(expected = RuntimeException.class)
	public void anExtensionListRejectsAnyOtherChild() {
		new ExtensionList().childElement("extra");
	}

	@Test
	public void aLabelsLayoutTextAndPropertiesAreTakenWithAllTheyHold() throws Exception {
		DispUnitsLabel label = new DispUnitsLabel();
		for (String name : new String[] { "layout", "tx", "spPr", "txPr" }) {
			ElementParser child = label.childElement(name);
			child.readAttributes(val("1"));
			assertSame(child, child.childElement("manualLayout").childElement("x"));
		}
	}
}
