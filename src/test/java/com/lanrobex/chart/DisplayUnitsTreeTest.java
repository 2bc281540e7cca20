package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
	public void aLabelsManualLayoutIsReadAndItsTextAndPropertiesAreTakenWithAllTheyHold() throws Exception {
		DispUnitsLabel label = new DispUnitsLabel();
		ElementParser manual = label.childElement("layout").childElement("manualLayout");
		manual.childElement("layoutTarget").readAttributes(val("inner"));
		manual.childElement("xMode").readAttributes(val("edge"));
		manual.childElement("yMode").readAttributes(val(null));
		manual.childElement("x").readAttributes(val("0.25"));
		manual.childElement("h").readAttributes(val("0.5"));
		Layout.Manual read = label.layout.manualLayout;
		assertEquals("inner", read.layoutTarget.value);
		assertEquals("edge", read.xMode.value);
		assertEquals("factor", read.yMode.value);
		assertEquals(0.25, read.x.value, 0);
		assertEquals(0.5, read.h.value, 0);
		assertNull(read.w);
		for (String name : new String[] { "tx", "spPr", "txPr" }) {
			ElementParser child = label.childElement(name);
			child.readAttributes(val("1"));
			assertSame(child, child.childElement("rich").childElement("p"));
		}
	}

	@Test(expected = RuntimeException.class)
	public void aManualLayoutRejectsAnyOtherChild() {
		new Layout().childElement("manualLayout").childElement("z");
	}
}
