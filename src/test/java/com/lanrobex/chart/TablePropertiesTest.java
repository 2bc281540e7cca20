/*
 * Exercises the property-set classes directly, without any parsing: each test builds sets with
 * set(key, value) and checks the resulting border arrays, layout key checks, differences, copies
 * and nested-set matching. Each test makes its own sets, so no state passes between tests.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Table and layout property sets, and what the property sets share: differences, copies and
 * nested sets.
 */
@RunWith(RobolectricTestRunner.class)
public class TablePropertiesTest {

	@Test
	public void aCellsDefaultBordersAreSingleAutoLinesDrawnBlack() {
		// The default cell properties yield six border lines; the first is 2 wide and the last is
		// opaque black.
		CellBorders.Line[] lines = TableCellProperties.DEFAULT.getBorderArray();
		assertEquals(6, lines.length);
		assertEquals(2, lines[0].width);
		assertEquals(0xFF000000, lines[5].color);
	}

	@Test
	public void anAbsentBorderIsUnsetAndAStylelessOneIsNone() {
		TableCellProperties cell = new TableCellProperties();
		// Per the assertions, key 1007 fills slot 1 and key 1010 fills slot 2. Style 0 turns into
		// the shared NONE line, style 3 keeps its size 12 and its colour, and slot 0, with nothing
		// set, is the shared UNSET line.
		cell.set(1007, BorderValue.of(0, 8, ColorValue.ofRgb(0xFF00FF00)));
		cell.set(1010, BorderValue.of(3, 12, ColorValue.ofRgb(0xFF00FF00)));
		CellBorders.Line[] lines = cell.getBorderArray();
		assertSame(CellBorders.Line.UNSET, lines[0]);
		assertSame(CellBorders.Line.NONE, lines[1]);
		assertEquals(12, lines[2].width);
		assertEquals(0xFF00FF00, lines[2].color);
	}

	@Test
	public void setBordersFillsOnlyTheUnsetPlaces() {
		TableBorderProperties table = new TableBorderProperties();
		table.set(1007, BorderValue.NONE);
		CellBorders.Line red = new CellBorders.Line(6, 0xFFFF0000);
		// setBorders fills only places that are still UNSET. Slot 1 keeps the NONE set through key
		// 1007 despite the red passed for it, slots 0 and 3 take red, slot 2 takes the NONE
		// passed, and slot 5 stays UNSET because UNSET was passed.
		table.setBorders(new CellBorders.Line[] { red, red, CellBorders.Line.NONE, red, red, CellBorders.Line.UNSET });
		CellBorders.Line[] lines = table.getBorders();
		assertEquals(0xFFFF0000, lines[0].color);
		assertSame(CellBorders.Line.NONE, lines[1]);
		assertSame(CellBorders.Line.NONE, lines[2]);
		assertEquals(6, lines[3].width);
		assertSame(CellBorders.Line.UNSET, lines[5]);
	}

	@Test
	public void aLayoutTakesOnlyValuesOfItsKeysKinds() {
		PropertyRegistry layout = new PropertyRegistry();
		// Each value is checked against its key's kind: an EffectMode enum is accepted at 3004 but
		// refused at 3006, and DoubleValue2.ZERO is refused at 3010, each refusal throwing
		// IllegalArgumentException.
		layout.set(3004, EnumValue.of(EffectMode.Edge));
		assertSame(EffectMode.Edge, ((EnumValue<?>) layout.get(3004)).getValue());
		try {
			layout.set(3006, EnumValue.of(EffectMode.Edge));
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			layout.set(3010, DoubleValue2.ZERO);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// INNER_DEFAULTS holds Inner at 3001 and nothing at 3006.
		assertSame(PlotPlacement.Inner, ((EnumValue<?>) PropertyRegistry.INNER_DEFAULTS.get(3001)).getValue());
		assertNull(PropertyRegistry.INNER_DEFAULTS.get(3006));
	}

	@Test
	public void aDifferenceKeepsTheValuesTheOtherSetLacksOrHoldsOtherwise() {
		CharacterProperties run = new CharacterProperties();
		run.set(104, BoolProperty.TRUE);
		run.set(105, BoolProperty.TRUE);
		run.set(107, Angle.valueOf(24));
		CharacterProperties style = new CharacterProperties();
		style.set(105, BoolProperty.TRUE);
		style.set(107, Angle.valueOf(20));
		style.set(108, ColorValue.AUTO);
		// diff keeps 104, which the style lacks, and 107, where 24 differs from 20. It drops 105,
		// which is equal in both, and ignores 108, which only the other set holds.
		PropertyRegistryBase diff = run.diff(style);
		assertEquals("{104=Bool(true), 107=Int(24)}", diff.toString());
		diff.remove(104);
		assertEquals("{107=Int(24)}", diff.toString());
	}

	@Test
	public void aCopyIsOfTheSameClassAndLeavesTheOriginal() {
		CharacterProperties run = new CharacterProperties();
		run.set(107, Angle.valueOf(24));
		// copy returns a LinkTarget whose runtime class is still CharacterProperties; setting 107
		// to 30 on the copy leaves the original at 24.
		LinkTarget copy = run.copy();
		assertTrue(copy instanceof CharacterProperties);
		copy.set(107, Angle.valueOf(30));
		assertEquals(24, run.getInt(107, 0));
	}

	@Test
	public void nestedSetsMatchWhenTheyHoldTheSameValues() {
		CharacterProperties a = new CharacterProperties();
		a.set(105, BoolProperty.TRUE);
		CharacterProperties b = new CharacterProperties();
		b.set(105, BoolProperty.TRUE);
		// Matching compares the held values: equal sets match, but once b gains key 104 the match
		// fails in both directions, so an extra key on either side counts.
		assertTrue(new PropertiesValue(a).matches(new PropertiesValue(b)));
		b.set(104, BoolProperty.FALSE);
		assertFalse(new PropertiesValue(a).matches(new PropertiesValue(b)));
		assertFalse(new PropertiesValue(b).matches(new PropertiesValue(a)));
	}
}
