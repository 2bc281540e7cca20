package com.lanrobex.chart;

/**
 * A ruby (w:ruby, phonetic guide text over a run): its properties, its text (w:rt) and its base
 * (w:rubyBase); BodyWriter writes it as a content of its own, text first.
 */
public class BodyContent extends ChartElement3 {
	public RubyProperties properties;
	public ElementContainer text;
	public ElementContainer base;
}
