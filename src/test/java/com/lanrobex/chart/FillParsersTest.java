/*
 * Parses DrawingML fill fragments wrapped in an a:uFill element and checks which model class
 * FillParser builds for each fill and colour. It also checks the ARGB values OoxmlValues.toColor
 * computes from those colour nodes. fill is the shared path: it parses, checks the wrapper's tag
 * and returns the one fill the listener received. colour then converts a solid fill's colour node.
 */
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
		assertEquals("uFill", got[0].tagName);
		return got[0].fill;
	}

	@Test
	public void aSolidFillKeepsItsPresetColour() throws Exception {
		TextEffects solid = (TextEffects) fill("<a:solidFill><a:prstClr val='red'><a:alpha val='50000'/></a:prstClr></a:solidFill>");
		assertEquals("solidFill", solid.tagName);
		// prstClr becomes a PathQuad, and its transforms list holds the alpha child.
		assertEquals("red", ((PathQuad) solid.color).val);
		assertEquals(1, ((PathQuad) solid.color).transforms.size());
	}

	@Test
	public void everyColourElementIsReadIntoItsNodeWithItsTransforms() throws Exception {
		// Each colour kind maps to its own node class: srgbClr to PathMove, schemeClr to PathLine,
		// sysClr to PathClose, hslClr to PathArc and scrgbClr to PathPoint. Each transform child
		// adds one entry to transforms.
		PathMove rgb = (PathMove) ((TextEffects) fill("<a:solidFill><a:srgbClr val='FF0000'><a:lumMod val='75000'/>"
				+ "<a:alpha val='50000'/></a:srgbClr></a:solidFill>")).color;
		assertEquals("srgbClr", rgb.tagName);
		assertEquals("FF0000", rgb.val);
		assertEquals(2, rgb.transforms.size());
		assertEquals("accent1", ((PathLine) ((TextEffects) fill("<a:solidFill><a:schemeClr val='accent1'/></a:solidFill>")).color).val);
		PathClose system = (PathClose) ((TextEffects) fill("<a:solidFill><a:sysClr val='windowText' lastClr='000000'/></a:solidFill>")).color;
		assertEquals("windowText", system.val);
		assertEquals("000000", system.lastClr);
		PathArc hsl = (PathArc) ((TextEffects) fill("<a:solidFill><a:hslClr hue='14400000' sat='100%' lum='50%'/></a:solidFill>")).color;
		assertEquals("14400000", hsl.hue);
		assertEquals("100%", hsl.sat);
		assertEquals("50%", hsl.lum);
		PathPoint scrgb = (PathPoint) ((TextEffects) fill("<a:solidFill><a:scrgbClr r='100000' g='0' b='50000'><a:shade val='1'/></a:scrgbClr></a:solidFill>")).color;
		assertEquals("100000", scrgb.r);
		assertEquals("0", scrgb.g);
		assertEquals("50000", scrgb.b);
		assertEquals(1, scrgb.transforms.size());
	}

	static int colour(String element) throws Exception {
		return OoxmlValues.toColor(((TextEffects) fill("<a:solidFill>" + element + "</a:solidFill>")).color).getArgb();
	}

	@Test
	public void eachColourElementGivesItsColourWithItsTransforms() throws Exception {
		// A shade of 50000 is 50%, so red's 255 drops to 128 (0x80).
		assertEquals(0xFF800000, colour("<a:srgbClr val='FF0000'><a:shade val='50000'/></a:srgbClr>"));
		// accent1 of the default scheme (4F81BD) half way to white, and its lightness at three quarters
		assertEquals(0xFFA7C0DE, colour("<a:schemeClr val='accent1'><a:tint val='50%'/></a:schemeClr>"));
		assertEquals(0xFF376092, colour("<a:schemeClr val='accent1'><a:lumMod val='75000'/></a:schemeClr>"));
		// tx2 is text 2, the default scheme's dark 2
		assertEquals(0xFF1F497D, colour("<a:schemeClr val='tx2'/>"));
		// lumMod, then lumOff, in HSL: black's lightness 0 * 65% + 35%; satMod halves the saturation
		assertEquals(0xFF595959, colour("<a:srgbClr val='000000'><a:lumMod val='65000'/><a:lumOff val='35000'/></a:srgbClr>"));
		// BF4040 has lightness at the midpoint 127.5. Halving the saturation halves each channel's
		// distance from it: 191 becomes 159 (9F) and 64 becomes 96 (60).
		assertEquals(0xFF9F6060, colour("<a:srgbClr val='BF4040'><a:satMod val='50000'/></a:srgbClr>"));
		assertEquals(0xFF00008B, colour("<a:prstClr val='dkBlue'/>"));
		// A hue of 14400000 in 60000ths is 240 degrees, which with full saturation at half
		// lightness gives pure blue.
		assertEquals(0xFF0000FF, colour("<a:hslClr hue='14400000' sat='100%' lum='50%'/>"));
		// linear scRGB: half of blue's light is 188 of 255 in sRGB
		assertEquals(0xFFFF00BC, colour("<a:scrgbClr r='100000' g='0' b='50000'/>"));
		// A sysClr yields its lastClr value.
		assertEquals(0xFF0A0B0C, colour("<a:sysClr val='windowText' lastClr='0A0B0C'/>"));
	}

	@Test
	public void aPatternFillTakesItsPresetAndItsTwoColoursByTag() throws Exception {
		Strike pattern = (Strike) fill("<a:pattFill prst='dkDnDiag'><a:bgClr><a:prstClr val='white'/></a:bgClr>"
				+ "<a:fgClr><a:prstClr val='blue'/></a:fgClr></a:pattFill>");
		// The foreground and background are picked by their tags, fgClr and bgClr, not by their
		// order, since bgClr comes first here.
		assertEquals("dkDnDiag", pattern.preset);
		assertEquals("fgClr", pattern.foreground.tagName);
		assertEquals("blue", ((PathQuad) pattern.foreground.color).val);
		assertEquals("white", ((PathQuad) pattern.background.color).val);
	}

	@Test
	public void aPictureFillKeepsItsPictureAndSourceRectangleBesideItsTiling() throws Exception {
		// srcRect lands in textProperties, tile in pictureProperties and blip in shapeProperties.
		// Sides not given, such as left here, stay null.
		Style picture = (Style) fill("<a:blipFill><a:blip cstate='print'><a:grayscl/></a:blip><a:srcRect t='10' b='-5'/>"
				+ "<a:tile sx='50%' flip='x'/><a:stretch/></a:blipFill>");
		assertEquals("10", picture.textProperties.top);
		assertEquals("-5", picture.textProperties.bottom);
		assertNull(picture.textProperties.left);
		assertEquals("50%", picture.pictureProperties.scaleX);
		assertEquals("x", picture.pictureProperties.flip);
		assertEquals("blip", picture.shapeProperties.tagName);
		assertEquals("print", picture.shapeProperties.mode);
	}

	@Test
	public void aGradientFillKeepsItsStopsDirectionAndTileAndTheLastFillWins() throws Exception {
		// noFill on its own builds a Bullet.
		assertTrue(fill("<a:noFill/>") instanceof Bullet);
		// gradFill, parsed after noFill, replaces it as the returned fill, so the last fill child
		// wins.
		Connector gradient = (Connector) fill("<a:noFill/><a:gradFill><a:gsLst><a:gs pos='0'><a:schemeClr val='accent1'>"
				+ "<a:tint val='66000'/></a:schemeClr></a:gs><a:gs pos='100000'><a:srgbClr val='00FF00'/></a:gs></a:gsLst>"
				+ "<a:lin ang='5400000' scaled='1'/><a:tileRect l='-10' r='20'/></a:gradFill>");
		assertEquals("gradFill", gradient.tagName);
		// The gsLst stops go into locks.sites in order. Each keeps its pos as id and its colour in
		// the field for that colour kind. lin fills transform, tileRect fills textProperties, and
		// with no path child connectorLocks stays null.
		assertEquals(2, gradient.locks.sites.size());
		ConnectionSite first = gradient.locks.sites.get(0);
		assertEquals("0", first.id);
		assertEquals("accent1", first.pathLine.val);
		assertEquals(1, first.pathLine.transforms.size());
		assertEquals("100000", gradient.locks.sites.get(1).id);
		assertEquals("00FF00", gradient.locks.sites.get(1).pathMove.val);
		assertEquals("5400000", gradient.transform.angle);
		assertEquals("1", gradient.transform.scaled);
		assertNull(gradient.connectorLocks);
		assertEquals("-10", gradient.textProperties.left);
		assertEquals("20", gradient.textProperties.right);
		assertNull(gradient.textProperties.top);
		// With a path child, its path attribute lands in connectorLocks.
		assertEquals("circle", ((Connector) fill("<a:gradFill><a:path path='circle'><a:fillToRect l='50000'/></a:path></a:gradFill>"))
				.connectorLocks.path);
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
		// The second solid fill replaces the first, while the noFill between them is kept in its
		// own field. A line can therefore hold one child of several kinds at once, and kinds never
		// added stay null.
		assertEquals(second, line.solidFill);
		assertEquals(none, line.noFill);
		assertNull(line.patternFill);
	}
}
