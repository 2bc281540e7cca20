package com.lanrobex.chart;

/**
 * A paragraph's bullet as a property value: none (Empty), a character (Symbol) or an automatic
 * number (Numbered).
 */
public abstract class BulletStyles extends ChartValue {

	/**
	 * No bullet, also where a style would give one.
	 */
	public static final class Empty extends BulletStyles {
		private static final Empty INSTANCE = new Empty();

		public static Empty create() {
			return INSTANCE;
		}

		@Override
		public boolean matches(ChartValue other) {
			return other instanceof Empty;
		}
	}

	/**
	 * A bullet character.
	 */
	public static final class Symbol extends BulletStyles {
		public final char character;

		private Symbol(char character) {
			this.character = character;
		}

		public static Symbol create(char character) {
			return new Symbol(character);
		}

		@Override
		public boolean matches(ChartValue other) {
			return other instanceof Symbol && ((Symbol) other).character == character;
		}
	}

	/**
	 * A number in the scheme's form, counting from startAt.
	 */
	public static final class Numbered extends BulletStyles {
		public final NumberScheme scheme;
		public final short startAt;

		private Numbered(NumberScheme scheme, short startAt) {
			this.scheme = scheme;
			this.startAt = startAt;
		}

		public static Numbered create(NumberScheme scheme, short startAt) {
			return new Numbered(scheme, startAt);
		}

		@Override
		public boolean matches(ChartValue other) {
			return other instanceof Numbered && ((Numbered) other).scheme == scheme
					&& ((Numbered) other).startAt == startAt;
		}
	}
}
