/*
 * Tests how property values match each other. Int-based values compare by their int whatever their
 * class, TypedIntValue needs both its kind and its value to agree, and lists need the same class
 * and equal items. NumberFormatter's two roman-numeral styles are also checked.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PropertyValuesTest {

	@Test
	public void intValuesMatchOnTheIntWhateverTheirKind() {
		// A Degree and an Angle built from 5400000 match even though they are different classes.
		assertTrue(new Degree(5400000).matches(Angle.valueOf(5400000)));
		assertFalse(Angle.valueOf(1).matches(BoolProperty.TRUE));
	}

	@Test
	public void typedIntMatchesOnlyWhenKindAndValueAgree() {
		assertTrue(new TypedIntValue(1, 2).matches(new TypedIntValue(1, 2)));
		// The first constructor argument differs in the next check and the second argument differs
		// in this one, and either difference alone prevents a match.
		assertFalse(new TypedIntValue(1, 2).matches(new TypedIntValue(1, 3)));
		assertFalse(new TypedIntValue(1, 2).matches(new TypedIntValue(2, 2)));
	}

	@Test
	public void listValuesMatchOnKindAndItems() {
		ArrayList<TripleValue> tabs = new ArrayList<TripleValue>(Arrays.asList(new TripleValue(0, 720, 1)));
		// The second list is a separate ArrayList with the same items, so the match compares items
		// and not list identity.
		assertTrue(new TripleList(tabs).matches(new TripleList(new ArrayList<TripleValue>(tabs))));
		// The same items wrapped in ObjectList do not match TripleList.
		assertFalse(new TripleList(tabs).matches(new ObjectList(tabs)));
	}

	@Test
	public void listNumbersInRomanStyles() {
		// Style 2 gives lowercase numerals (14 becomes xiv) and style 1 gives uppercase (1994
		// becomes MCMXCIV).
		assertEquals("xiv", NumberFormatter.formatNumber(14, 2));
		assertEquals("MCMXCIV", NumberFormatter.formatNumber(1994, 1));
	}
}
