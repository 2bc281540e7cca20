package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The value parsers of an axis's children, fed their val attribute.
 */
public class AxisPartsTest {

	static AttributesImpl val(String value) {
		AttributesImpl attributes = new AttributesImpl();
		if (value != null) {
			attributes.addAttribute("", "val", "val", "CDATA", value);
		}
		return attributes;
	}

	static <T extends ElementParser> T read(T parser, String value) throws Exception {
		parser.readAttributes(val(value));
		return parser;
	}

	@Test
	public void aBooleanIsTrueWithoutValAndOnlyOneOrTrueAreTrue() throws Exception {
		assertTrue(read(new BoolValue(), null).value);
		assertTrue(read(new BoolValue(), "1").value);
		assertTrue(read(new BoolValue(), "true").value);
		assertFalse(read(new BoolValue(), "0").value);
		assertFalse(read(new BoolValue(), "false").value);
	}

	@Test
	public void optionalValuesKeepTheirSchemaDefaults() throws Exception {
		assertEquals(100, read(new LabelOffset(), null).offset);
		assertEquals("nextTo", read(new TickLabelPosition(), null).position);
		assertEquals("cross", read(new TickMark(), null).mark);
		assertEquals("days", read(new TimeUnit2(), null).unit);
		assertEquals(250, read(new LabelOffset(), "250").offset);
		assertEquals("low", read(new TickLabelPosition(), "low").position);
		assertEquals("out", read(new TickMark(), "out").mark);
		assertEquals("months", read(new TimeUnit2(), "months").unit);
	}

	@Test
	public void requiredValuesAreTakenAsGiven() throws Exception {
		assertEquals("l", read(new AxisPosition(), "l").position);
		assertNull(read(new AxisPosition(), null).position);
		assertEquals("autoZero", read(new Crosses2(), "autoZero").crosses);
		assertEquals(0.25, read(new DoubleUnit(), "0.25").value, 0);
	}

	@Test(expected = NullPointerException.class)
	public void aUnitWithoutValThrows() throws Exception {
		read(new DoubleUnit(), null);
	}

	@Test(expected = RuntimeException.class)
	public void aValueTakesNoChildren() {
		new TickMark().childElement("extLst");
	}
}
