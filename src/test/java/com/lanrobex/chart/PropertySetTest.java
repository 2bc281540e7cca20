/*
 * Runs under Robolectric and covers two lookups. FieldCodeParser reads a hyperlink target from
 * property 700 of ChunkProperties. StyleLookup maps its flags field to one Property of a
 * PropertyStore, creating it on the first request and returning the same object on later ones.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PropertySetTest {

	@Test
	public void aHyperlinkFieldChunkGivesItsTarget() {
		ChunkProperties field = new ChunkProperties();
		field.set(700, new StringPropertyValue(FieldCodeParser.toFieldCode("a.htm#top")));
		FieldCodeParser parser = new FieldCodeParser();
		parser.parse(field);
		assertEquals("a.htm#top", parser.getFieldArgument());
		// A ChunkProperties without property 700 makes the same parser report null, so each parse
		// replaces the previous result.
		parser.parse(new ChunkProperties());
		assertNull(parser.getFieldArgument());
	}

	@Test
	public void aConditionFlagPicksItsFormatAndMakesItOnce() {
		PropertyStore store = new PropertyStore();
		StyleLookup lookup = new StyleLookup(store);
		// Flags 1024 select indexed property 2, flags 16 the bit-4 property, and flags 3 the
		// default property. In every case the object the lookup returns is the same one the store
		// hands out.
		lookup.flags = 1024;
		PropertyStore.Property corner = lookup.getProperty();
		assertSame(corner, store.getIndexedProperty(2));
		assertSame(corner, lookup.getProperty());
		lookup.flags = 16;
		assertSame(lookup.getProperty(), store.getBit4Property());
		lookup.flags = 3;
		assertSame(lookup.getProperty(), store.getDefaultProperty());
	}
}
