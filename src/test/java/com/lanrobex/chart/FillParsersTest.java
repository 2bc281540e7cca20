package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.A;
import static com.lanrobex.chart.ParseContextTest.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * DrawingML fills read through FillParser, which gathers an element's fill into a Warp.
 */
public class FillParsersTest {

	static ChartElement3 fill(String content) throws Exception {
		final Warp[] got = new Warp[1];
		parse(new FillParser(new FillParser.FillListener() {
			public void accept(Warp fill) {
				got[0] = fill;
			}
		}, "uFill"), "<a:uFill xmlns:a='" + A + "'>" + content + "</a:uFill>");
		assertEquals("uFill", got[0].elementName);
		return got[0].fill;
	}

	@Test
	public void aSolidFillKeepsItsPresetColour() throws Exception {
		TextEffects solid = (TextEffects) fill("<a:solidFill><a:prstClr val='red'><a:alpha val='50000'/></a:prstClr></a:solidFill>");
		assertEquals("solidFill", solid.elementName);
		assertEquals("red", ((PathQuad) solid.color).val);
		assertEquals(1, ((PathQuad) solid.color).transforms.size());
	}

	@Test
	public void colourElementsWithoutAParserAreSkipped() throws Exception {
		assertNull(((TextEffects) fill("<a:solidFill><a:srgbClr val='FF0000'/></a:solidFill>")).color);
	}

	@Test
	public void aPatternFillTakesItsPresetAndItsTwoColoursByTag() throws Exception {
		Strike pattern = (Strike) fill("<a:pattFill prst='dkDnDiag'><a:bgClr><a:prstClr val='white'/></a:bgClr>"
				+ "<a:fgClr><a:prstClr val='blue'/></a:fgClr></a:pattFill>");
		assertEquals("dkDnDiag", pattern.preset);
		assertEquals("fgClr", pattern.foreground.elementName);
		assertEquals("blue", ((PathQuad) pattern.foreground.color).val);
		assertEquals("white", ((PathQuad) pattern.background.color).val);
	}

	@Test
	public void aPictureFillReadsOnlyItsTiling() throws Exception {
		Style picture = (Style) fill("<a:blipFill><a:blip/><a:tile sx='50%' flip='x'/><a:stretch/></a:blipFill>");
		assertEquals("50%", picture.pictureProperties.scaleX);
		assertEquals("x", picture.pictureProperties.flip);
		assertNull(picture.shapeProperties);
	}

	@Test
	public void noFillAndGradientFillGiveTheirNodesAndTheLastFillWins() throws Exception {
		assertTrue(fill("<a:noFill/>") instanceof Bullet);
		Connector gradient = (Connector) fill("<a:noFill/><a:gradFill><a:gsLst><a:gs pos='0'/></a:gsLst></a:gradFill>");
		assertEquals("gradFill", gradient.elementName);
		assertNull(gradient.locks);
	}

	@Test
	public void aLineKeepsTheLatestChildOfEachKind() {
		LineProperties line = new LineProperties();
		TextEffects first = new TextEffects();
		TextEffects second = new TextEffects();
		Bullet none = new Bullet();
		line.addChild(first);
		line.addChild(none);
		line.addChild(second);
		assertEquals(second, line.solidFill);
		assertEquals(none, line.noFill);
		assertNull(line.patternFill);
	}
}
