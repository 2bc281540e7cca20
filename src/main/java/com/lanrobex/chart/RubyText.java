package com.lanrobex.chart;

/**
 * The guide text of a ruby (w:ruby's rt): a content of its own, which RubyHolder lays out apart.
 */
public final class RubyText {
	private final ContentWriter2 content;

	public RubyText(ContentWriter2 content) {
		this.content = content;
	}

	public ContentWriter2 getContent() {
		return content;
	}
}
