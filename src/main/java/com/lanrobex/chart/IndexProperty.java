/*
 * A flag property with an added index, built by overriding build3 so that the generic buildPlot
 * path yields an IndexProperty.
 */
package com.lanrobex.chart;

public final class IndexProperty extends FlagProperty {

	public static class IndexBuilder extends FlagBuilder {
		private Angle index;

		@Override
		public final FlagProperty build3() {
			return buildIndexProperty();
		}

		public final IndexBuilder setIndex(Angle index) {
			this.index = index;
			return this;
		}

		public final IndexProperty buildIndexProperty() {
			IndexProperty a = new IndexProperty();
			super.copyTo(a);

			a.index = index;
			return a;
		}

	}

	private Angle index;

	/**
	 * An unset index reads as 0, so a stored 0 cannot be told apart from a missing value.
	 */
	public final int getIndex() {
		return index != null ? index.intValue() : 0;
	}

}
