/*
 * Models a dash pattern as an int array, with twelve preset singletons and a custom subclass for
 * any other array. Each preset is its own anonymous class, which resolvePreset uses to map an
 * instance back to its constant. The custom subclass overrides resolvePreset to make a fresh copy,
 * and clone routes through it. Two dashes match when their arrays are equal element by element.
 */
package com.lanrobex.chart;

import java.util.Arrays;

public abstract class LineDash extends ChartValue {
	/**
	 * SOLID returns null rather than an array, so it matches only a dash whose array is also null,
	 * such as a CustomLineDash built with null.
	 */
	public static final LineDash SOLID = new LineDash() {
		@Override
		public final int[] getDashes() {
			return null;
		}
	};
	/**
	 * Each preset builds a new array on every call, so a caller that edits the returned array does
	 * not change the preset.
	 */
	public static final LineDash DASH = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{4, 3};
		}
	};
	public static final LineDash DASH_DOT = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{4, 3, 1, 3};
		}
	};
	public static final LineDash SQUARE_DOT = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{1, 3};
		}
	};
	public static final LineDash ROUND_DOT = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{8, 3};
		}
	};
	public static final LineDash DASH_DOT_THICK = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{8, 3, 1, 3};
		}
	};
	public static final LineDash LONG_DASH_DOT = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{8, 3, 1, 3, 1, 3};
		}
	};
	public static final LineDash HAIRLINE = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{1};
		}
	};
	public static final LineDash LONG_DASH = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{3, 1};
		}
	};
	public static final LineDash DASH_DOT_DOT = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{3, 1, 1, 1};
		}
	};
	public static final LineDash LONG_DASH_DOT_DOT = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{3, 1, 1, 1, 1, 1};
		}
	};
	public static final LineDash SHORT_DASH = new LineDash() {
		@Override
		public final int[] getDashes() {
			return new int[]{1, 1};
		}
	};

	/**
	 * @return the matching preset, or a new CustomLineDash with the same dashes for a custom dash
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return resolvePreset();
	}

	@Override
	public final boolean matches(ChartValue val) {
		// Arrays.equals compares contents, so new CustomLineDash(new int[]{4, 3}) matches DASH. A
		// non-LineDash or null argument gives false.
		if (val instanceof LineDash) {
			final LineDash that = (LineDash) val;
			int[] dashes = that.getDashes();
			if (Arrays.equals(this.getDashes(), dashes)) {
				return true;
			}
		}
		return false;
	}

	public LineDash resolvePreset() throws CloneNotSupportedException {
		// Each anonymous preset class has only its own constant as an instance, so a preset
		// resolves to itself. SOLID's class is not tested and lands in the final branch, as does
		// any other subclass that does not override this method.
		if (DASH.getClass().isInstance(this)) {
			return DASH;
		} else if (DASH_DOT.getClass().isInstance(this)) {
			return DASH_DOT;
		} else if (SQUARE_DOT.getClass().isInstance(this)) {
			return SQUARE_DOT;
		} else if (ROUND_DOT.getClass().isInstance(this)) {
			return ROUND_DOT;
		} else if (DASH_DOT_THICK.getClass().isInstance(this)) {
			return DASH_DOT_THICK;
		} else if (LONG_DASH_DOT.getClass().isInstance(this)) {
			return LONG_DASH_DOT;
		} else if (HAIRLINE.getClass().isInstance(this)) {
			return HAIRLINE;
		} else if (LONG_DASH.getClass().isInstance(this)) {
			return LONG_DASH;
		} else if (DASH_DOT_DOT.getClass().isInstance(this)) {
			return DASH_DOT_DOT;
		} else if (LONG_DASH_DOT_DOT.getClass().isInstance(this)) {
			return LONG_DASH_DOT_DOT;
		} else if (SHORT_DASH.getClass().isInstance(this)) {
			return SHORT_DASH;
		} else {
			return SOLID;
		}
	}

	public abstract int[] getDashes();

	@Override
	public String toString() {
		return "LineDashProperty [getDashStopList()=" + Arrays.toString(getDashes()) + "]";
	}

	/**
	 * Keeps the caller's array by reference, so later edits to that array change this dash and
	 * what it matches.
	 */
	public static final class CustomLineDash extends LineDash {

		private int[] dashes;

		public CustomLineDash(int[] dashes) {
			this.dashes = dashes;
		}

		@Override
		public final int[] getDashes() {
			return dashes;
		}


		@Override
		public final LineDash resolvePreset() throws CloneNotSupportedException {
			// Copies element by element: null stays null and an empty array becomes a new empty
			// array. The result is always a new instance that matches this one.
			int[] clone;
			if (dashes == null) {
				clone = null;
			} else if (dashes != null && dashes.length == 0) {
				clone = new int[0];
			} else {
				clone = new int[dashes.length];
				for (int i = 0; i < dashes.length; i++) {
					clone[i] = dashes[i];
				}
			}
			return new CustomLineDash(clone);
		}


	}
}
