/*
 * Tests the parsing of colour transforms inside a DrawingML preset colour. presetColor wraps the
 * given transform elements in an a:prstClr with val red, parses it with PresetColorParser, and
 * returns the captured PathQuad. The tests check the tag, record type and value of each transform.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The colour transforms of a preset colour, read by the transform parsers PresetColorParser pushes.
 */
public class ColorTransformParsersTest {
	static final String A = ParseContextTest.A;

	/**
	 * Returns null if the listener is never called.
	 */
	static PathQuad presetColor(String children) throws Exception {
		final PathQuad[] got = new PathQuad[1];
		ParseContextTest.parse(new PresetColorParser(new PresetColorParser.Listener() {
			public void onPresetColor(PathQuad v) {
				got[0] = v;
			}
		}), "<a:prstClr xmlns:a='" + A + "' val='red'>" + children + "</a:prstClr>");
		return got[0];
	}

	@Test
	public void eachTransformBecomesARecordWithItsTagInTheOrderWritten() throws Exception {
		// Six transforms are listed, and the record at each index must carry the tag at the same
		// index.
		PathQuad color = presetColor("<a:gamma/><a:inv/><a:satMod val='1'/><a:gray/><a:invGamma/><a:lumOff val='2'/>");
		String[] tags = { "gamma", "inv", "satMod", "gray", "invGamma", "lumOff" };
		// satMod and lumOff are both read as PercentValueData.
		Class<?>[] types = { GammaCorrection.class, InverseData.class, PercentValueData.class, GrayScale.class,
				InverseGammaData.class, PercentValueData.class };
		assertEquals(tags.length, color.transforms.size());
		for (int i = 0; i < tags.length; i++) {
			assertEquals(tags[i], color.transforms.get(i).tagName);
			assertTrue(types[i].isInstance(color.transforms.get(i)));
		}
	}

	@Test
	public void offsetsAndPercentagesKeepValAsWrittenButAHueOffsetIsANumber() throws Exception {
		// Offset and percentage values stay strings as written, leading zero included ("050000").
		// The hueOff value, however, is parsed to the Long -600000.
		PathQuad color = presetColor("<a:alphaOff val='-25000'/><a:redMod val='050000'/><a:hueOff val='-600000'/>");
		assertEquals("-25000", ((Underline) color.transforms.get(0)).value);
		assertEquals("050000", ((PercentValueData) color.transforms.get(1)).val);
		assertEquals(Long.valueOf(-600000), ((HueEffect) color.transforms.get(2)).offset);
	}

	@Test
	public void aTransformWithoutValIsStillKeptWithItsValueUnset() throws Exception {
		// With no val attribute, each record is still added, and its value is null.
		PathQuad color = presetColor("<a:alphaOff/><a:sat/><a:hueOff/>");
		assertNull(((Underline) color.transforms.get(0)).value);
		assertNull(((PercentValueData) color.transforms.get(1)).val);
		assertNull(((HueEffect) color.transforms.get(2)).offset);
	}

	@Test(expected = NumberFormatException.class)
	public void aHueOffsetThatIsNoNumberFails() throws Exception {
		// "half" is not a number, so parsing the hueOff value throws NumberFormatException, and
		// the exception reaches the test.
		presetColor("<a:hueOff val='half'/>");
	}
}
