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
	public void anAbsentKeyGivesTheCallersDefault() {
		LinkTarget props = new LinkTarget();
		props.put(121, Angle.of(7));
		assertEquals(7, props.getInt(121, -1));
		assertEquals(-1, props.getInt(118, -1));
		assertEquals("", props.getString(700, ""));
	}

	@Test
	public void copyToReplacesTheSameKeysAndKeepsTheOthers() {
		LinkTarget from = new LinkTarget();
		from.put(1, Angle.of(1));
		LinkTarget to = new LinkTarget();
		to.put(1, Angle.of(9));
		to.put(2, BoolProperty.TRUE);
		from.copyTo(to);
		assertEquals("{1=Int(1), 2=Bool(true)}", to.toString());
	}

	@Test
	public void aHyperlinkFieldChunkGivesItsTarget() {
		ChunkProperties field = new ChunkProperties();
		field.setProperty(700, new StringPropertyValue(FieldCodeParser.toFieldCode("a.htm#top")));
		FieldCodeParser parser = new FieldCodeParser();
		parser.parse(field);
		assertEquals("a.htm#top", parser.getFieldArgument());
		parser.parse(new ChunkProperties());
		assertNull(parser.getFieldArgument());
	}

	@Test
	public void aConditionFlagPicksItsFormatAndMakesItOnce() {
		PropertyStore store = new PropertyStore();
		StyleLookup lookup = new StyleLookup(store);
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
