package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A .doc style sheet read by StyleSheetReader into the document's style table: "Normal", a
 * paragraph style, and "Strong", a character style based on it that sets bold.
 */
@RunWith(RobolectricTestRunner.class)
public class DocStyleSheetTest {
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	void shorts(int... values) {
		for (int value : values) {
			out.write(value);
			out.write(value >> 8);
		}
	}

	void name(String name) throws Exception {
		shorts(name.length());
		out.write(name.getBytes("UTF-16LE"));
		shorts(0);
	}

	@Test
	public void eachStyleGetsAnIdInTheDocumentsTableAndACharacterStyleKeepsItsRunFormatting() throws Exception {
		// header: its size, two styles, 10-byte style bases, the other sizes
		shorts(18, 2, 10, 0, 0, 0, 0, 0, 0, 0);
		// Normal: built in (sti 0), paragraph kind, based on none, no formatting
		shorts(26, 0, 0xFFF1, 0, 0, 0);
		name("Normal");
		// Strong: user defined, character kind based on style 0, one UPX of 3 bytes and a pad byte
		shorts(32, 0xFFE, 0x0002, 1, 0, 0);
		name("Strong");
		shorts(3, 0x0835);
		out.write(1);
		out.write(0);
		ReaderContext document = new ReaderContext();
		StyleSheetReader sheet = new StyleSheetReader();
		sheet.load(new RecordReader(out.toByteArray()), null, document);

		ChartSettings2.Styles styles = document.styles();
		assertSame(sheet.getMainText(), styles.getDefaultParagraphStyle());
		Style strong = styles.getStyle(sheet.idOf(1));
		assertTrue(strong instanceof StoryContext);
		assertEquals(1, styles.findStyleId("Strong"));
		assertSame(BoolProperty.TRUE, strong.getProperties().get(105));
		assertNull(styles.getDefaultCharacterStyle());
	}
}
