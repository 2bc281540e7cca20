/*
 * Computes a background color for a run from the text properties and wraps it in a
 * BackgroundColorSpan; a null result means no span.
 */
package com.lanrobex.chart;

import android.text.style.BackgroundColorSpan;

final class BackgroundColorProperty extends AbstractSpanProperty {
	@Override
	protected final Object createSpan(Object value,
			TextBuffer textBuffer) {
        Integer color = (Integer) value;

        return new BackgroundColorSpan(color.intValue());
	}

	@Override
	protected final Object computeValue(BaseTextProperties properties,
			SpanStack spanStack) {
		// A value at key 119 with a nonzero kind takes precedence over the key 109 color.
		DefaultValues defaultValues = (DefaultValues) properties
				.lookup(119);
		if ((defaultValues != null) && (defaultValues.getKind() != 0))
			return defaultValues.getColor();
		ColorValue colorValue = (ColorValue) properties
				.lookup(109);
		if (colorValue != null) {
			if (!colorValue.isAuto())
				return colorValue.getColor();
			// an automatic background is the inverse of the text color
			colorValue = (ColorValue) properties
					.lookup(108);
			if (colorValue != null) {
				// Keeps the RGB bits of the key 108 color, inverts them and forces full alpha:
				// 0xFF000000 gives 0xFFFFFFFF, and 0xFFFF0000 gives 0xFF00FFFF.
				int i = colorValue.getColor() & 0xffffff;
				return Integer.valueOf(0xff000000 | (i ^ 0xffffffff));
			}
		}
		return null;
	}
}
