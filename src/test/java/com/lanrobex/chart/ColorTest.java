package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorTest {

	@Test
	public void withoutAlphaTheColourIsOpaque() {
		assertEquals(0xFF112233, new Color(0x80112233, false).getRGB());
		assertEquals(0x80112233, new Color(0x80112233, true).getRGB());
	}

	@Test
	public void componentsAreCutToEightBits() {
		Color color = new Color(0x1AB, 0x2CD, 0x3EF, 0x101);
		assertEquals(0x01ABCDEF, color.argb);
		assertEquals(0xAB, color.getRed());
		assertEquals(0xCD, color.getGreen());
		assertEquals(0xEF, color.getBlue());
	}
}
