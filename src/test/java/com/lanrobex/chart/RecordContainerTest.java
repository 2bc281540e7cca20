/*
 * Covers record containers and chart titles. Record headers are 8 bytes, written little-endian: a
 * version/instance word, a type word and a 4-byte length. The tests read a container from bytes
 * and write it back through writeTo, including a child whose length runs past its parent and a
 * newly built container. The last test gives ChartData a title string and different SeriesProvider
 * values and checks which source getTitle uses.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

import org.junit.Test;

/**
 * Escher-style comment records read and written back, and the title of a chart from its series
 * providers.
 */
public class RecordContainerTest {

	/**
	 * Each int is cut to its low 8 bits, so values such as 0xE0 can be written without casts.
	 */
	static byte[] bytes(int... values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			bytes[i] = (byte) values[i];
		}
		return bytes;
	}

	static byte[] written(BaseRecord record) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		record.writeTo(out);
		return out.toByteArray();
	}

	@Test
	public void aContainerWritesBackTheRecordsItWasReadFrom() throws Exception {
		// The container's length of 30 is the sum of its three children, each an 8-byte header
		// plus its body: 12 (the 4-byte text "hi" in UTF-16LE), 10 (two bytes) and 8 (empty).
		byte[] data = bytes(0x0F, 0, 0xE0, 0x2E, 30, 0, 0, 0,
				0x10, 0, 0xBA, 0x0F, 4, 0, 0, 0, 'h', 0, 'i', 0,
				0x00, 0, 0x34, 0x12, 2, 0, 0, 0, 7, 7,
				0x0F, 0, 0x00, 0xF0, 0, 0, 0, 0);
		assertArrayEquals(data, written(new RecordContainer(data, 0, data.length)));
	}

	@Test
	public void aRecordRunningPastItsContainerEndsTheChildren() throws Exception {
		// Of the declared 20 bytes, the first child takes 10, leaving 2. The second child claims
		// 9, so it is dropped, and the container is written back with length 10.
		byte[] data = bytes(0x0F, 0, 0xE0, 0x2E, 20, 0, 0, 0,
				0x00, 0, 0x34, 0x12, 2, 0, 0, 0, 7, 7,
				0x00, 0, 0x34, 0x12, 9, 0, 0, 0, 7, 7);
		assertArrayEquals(bytes(0x0F, 0, 0xE0, 0x2E, 10, 0, 0, 0, 0x00, 0, 0x34, 0x12, 2, 0, 0, 0, 7, 7),
				written(new RecordContainer(data, 0, data.length)));
	}

	@Test
	public void aNewContainerHoldsAnEmptyCommentAtom() throws Exception {
		// The expected size is 8 for the container header, plus an 8-byte atom header and a
		// 28-byte atom body. The container length field is therefore 36, and the atom, of type
		// 0x2EE1, declares 28.
		byte[] out = written(new RecordContainer());
		assertEquals(8 + 8 + 28, out.length);
		assertArrayEquals(bytes(0x0F, 0, 0xE0, 0x2E, 36, 0, 0, 0, 0, 0, 0xE1, 0x2E, 28, 0, 0, 0),
				java.util.Arrays.copyOf(out, 16));
	}

	/**
	 * With no texts, get throws, which stands for a reference that cannot be resolved. Otherwise
	 * label i is stored at index i.
	 */
	static SeriesProvider<Serializable> labels(final String... texts) {
		return new SeriesProvider<Serializable>() {
			public ValueCollection<Serializable> get() throws Exception {
				if (texts.length == 0) {
					throw new Exception("unresolved reference");
				}
				ValueCollection<Serializable> labels = new ValueCollection<Serializable>();
				for (int i = 0; i < texts.length; i++) {
					final String text = texts[i];
					labels.add(i, new CategoryLabel() {
						public String getText() {
							return text;
						}
					});
				}
				return labels;
			}
		};
	}

	@Test
	public void aChartTitleIsItsFirstLabelOrItsTextOrTheDefault() {
		ChartData chart = new ChartData();
		chart.title = "Sales";
		assertEquals("Sales", chart.getTitle());
		chart.values = labels("Q1", "Q2");
		// Once values are set and resolve, the first label takes the place of the stored title.
		assertEquals("Q1", chart.getTitle());
		chart.values = labels();
		// A provider that throws does not fall back to title, even though title is still "Sales".
		// getTitle returns its fixed default instead.
		assertEquals("图表标题", chart.getTitle());
	}
}
