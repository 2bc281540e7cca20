/*
 * Parses an a:bodyPr element with BodyPrParser and checks the BodyPr it delivers. Attributes land
 * in int, boolean or string fields, and missing ones take default values; children fill the
 * autofit, warp and flat-text fields.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.A;
import static com.lanrobex.chart.ParseContextTest.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextBodyParsersTest {

	/**
	 * The attributes string carries its own leading space so it can be spliced straight into the
	 * start tag; the result is the last BodyPr the listener received.
	 */
	private static BodyPr bodyPr(String attributes, String children) throws Exception {
		final BodyPr[] got = new BodyPr[1];
		parse(new BodyPrParser(new BodyPrParser.Listener() {
			public void accept(BodyPr bodyPr) {
				got[0] = bodyPr;
			}
		}, "bodyPr"), "<a:bodyPr xmlns:a='" + A + "'" + attributes + ">" + children + "</a:bodyPr>");
		return got[0];
	}

	@Test
	public void attributesAreReadAndAbsentOnesKeepTheSchemaDefaults() throws Exception {
		// rot and numCol become ints, and rtlCol and upright become booleans, with 'true' and '1'
		// both read as true; insets, vert and anchor stay strings. The unwritten tIns, wrap and
		// vertOverflow read "45720", "square" and "overflow".
		BodyPr b = bodyPr(" rot='60000' vert='vert270' lIns='0' numCol='2' anchor='ctr' rtlCol='true' upright='1'", "");
		assertEquals(60000, b.rotation);
		assertEquals("vert270", b.vert);
		assertEquals("0", b.leftInset);
		assertEquals("45720", b.topInset);
		assertEquals(2, b.columnCount);
		assertEquals("ctr", b.anchor);
		assertTrue(b.rtlColumns);
		assertTrue(b.upright);
		assertEquals("square", b.wrap);
		assertEquals("overflow", b.vertOverflow);
	}

	@Test
	public void onlyTheLastAutofitChoiceIsKept() throws Exception {
		// The three autofit fields act as one choice: a later autofit child clears the fields set
		// by an earlier one, so only the last of normAutofit and spAutoFit remains.
		BodyPr b = bodyPr("", "<a:normAutofit fontScale='90000'/><a:spAutoFit/>");
		assertNull(b.autoFit);
		assertNull(b.noAutofit);
		assertEquals("spAutoFit", b.spAutoFit.tagName);
		b = bodyPr("", "<a:spAutoFit/><a:normAutofit fontScale='90000'/>");
		assertNull(b.spAutoFit);
		assertEquals("90000", b.autoFit.fontScale);
	}

	@Test
	public void aWarpKeepsItsPresetAndAdjustListWhile3dIsSkipped() throws Exception {
		// The warp keeps its preset as written and only its avLst child; the unknown a:other child
		// and the scene3d element leave nothing on the fields checked here.
		BodyPr b = bodyPr("", "<a:scene3d><a:camera prst='orthographicFront'/></a:scene3d>"
				+ "<a:prstTxWarp prst='textArchUp'><a:avLst><a:gd name='adj' fmla='val 0'/></a:avLst><a:other/></a:prstTxWarp>");
		assertEquals("textArchUp", b.textWarp.prst);
		assertEquals(1, b.textWarp.children.size());
		assertEquals("avLst", b.textWarp.children.get(0).tagName);
	}

	@Test
	public void flatTextKeepsItsZAndDefaultsToZero() throws Exception {
		// A flatTx without z gets "0", while no flatTx at all leaves the field null.
		assertEquals("12700", bodyPr("", "<a:flatTx z='12700'/>").flatText.value);
		assertEquals("0", bodyPr("", "<a:flatTx/>").flatText.value);
		assertNull(bodyPr("", "").flatText);
	}
}
