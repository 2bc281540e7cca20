package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StrokePainterTest {

	// a line's solid fill gives the paint its colour, its alpha (a percentage) mapped onto 0..255
	// after it; a gradient of two stops a linear shader, one stop its colour; no fill is transparent
	@Test
	public void aLineIsStrokedWithItsFill() {
		LineProperty line = new LineProperty.LineBuilder().build();
		StrokePainter painter = new StrokePainter();
		Paint paint = new Paint();

		AxisSettings solid = new AxisSettings.ColorFill(Color3.fromRgb(0x3366CC), new Percentage(50000));
		painter.applyStroke(0, paint, line, solid, null, null, null, 10, 10);
		assertEquals(0x3366CC, paint.getColor() & 0xFFFFFF);
		assertEquals(127, paint.getAlpha());

		AxisSettings.LinearGradientFill.Builder gradient = new AxisSettings.LinearGradientFill.Builder();
		gradient.angle = Degree.of(5400000);
		gradient.addPosition(0);
		gradient.addColor(Color3.fromRgb(0xFF0000));
		painter.applyStroke(0, paint, line, gradient.build(), null, null, null, 10, 10);
		assertNull(paint.getShader());
		assertEquals(Color.RED, paint.getColor());

		gradient.addPosition(100000);
		gradient.addColor(Color3.fromRgb(0x0000FF));
		painter.applyStroke(0, paint, line, gradient.build(), null, null, null, 10, 10);
		assertTrue(paint.getShader() instanceof LinearGradient);

		painter.applyStroke(0, paint, line, null, null, null, null, 10, 10);
		assertEquals(Color.TRANSPARENT, paint.getColor());
	}
}
