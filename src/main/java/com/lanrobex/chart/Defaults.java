package com.lanrobex.chart;

/**
 * Reads the schema default of a model field from its text, for each field type.
 */
public final class Defaults {

	public abstract static class Parser<T> {
		public abstract T parse(String text);
	}

	public static final Parser<String> STRING = new Parser<String>() {
		@Override
		public String parse(String text) {
			return text;
		}
	};

	/**
	 * "true" and "1" are true, as in XML Schema.
	 */
	public static final Parser<Boolean> BOOLEAN = new Parser<Boolean>() {
		@Override
		public Boolean parse(String text) {
			return "true".equals(text) || "1".equals(text);
		}
	};

	public static final Parser<Long> LONG = new Parser<Long>() {
		@Override
		public Long parse(String text) {
			return Long.valueOf(text);
		}
	};

	public static final Parser<Integer> INTEGER = new Parser<Integer>() {
		@Override
		public Integer parse(String text) {
			return Integer.valueOf(text);
		}
	};

	public static final Parser<Short> SHORT = new Parser<Short>() {
		@Override
		public Short parse(String text) {
			return Short.valueOf(text);
		}
	};

	public static final Parser<Byte> byteDefault = new Parser<Byte>() {
		@Override
		public Byte parse(String text) {
			return Byte.valueOf(text);
		}
	};

	private Defaults() {
	}
}
