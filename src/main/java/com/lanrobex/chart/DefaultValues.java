package com.lanrobex.chart;

/**
 * A run's highlight: its kind, the Word colour index it was given (0 for none), and the colour
 * that index paints.
 */
public final class DefaultValues extends ChartValue {
	/**
	 * Word's colour indices 0 to 16 (0 is automatic, painted black) as ARGB.
	 */
	private static final int[] PALETTE = { 0xFF000000, 0xFF000000, 0xFF0000FF, 0xFF00FFFF,
			0xFF00FF00, 0xFFFF00FF, 0xFFFF0000, 0xFFFFFF00, 0xFFFFFFFF, 0xFF000080, 0xFF008080,
			0xFF008000, 0xFF800080, 0xFF800000, 0xFF808000, 0xFF808080, 0xFFC0C0C0 };

	/**
	 * No highlight.
	 */
	public static final DefaultValues DEFAULT = new DefaultValues(0, PALETTE[0]);

	private final int kind;
	private final int color;

	private DefaultValues(int kind, int color) {
		this.kind = kind;
		this.color = color;
	}

	/**
	 * The ARGB colour of a Word colour index; 0 and an index past 16 give black.
	 */
	public static int colorOf(int index) {
		return index > 0 && index < PALETTE.length ? PALETTE[index] : PALETTE[0];
	}

	/**
	 * The highlight of a Word colour index; 0 gives DEFAULT.
	 */
	public static DefaultValues alignmentOf(int index) {
		return index == 0 ? DEFAULT : new DefaultValues(index, colorOf(index));
	}

	public final int getKind() {
		return kind;
	}

	public final int getColor() {
		return color;
	}

	@Override
	public boolean matches(ChartValue other) {
		return other instanceof DefaultValues && ((DefaultValues) other).kind == kind
				&& ((DefaultValues) other).color == color;
	}
}
