package com.lanrobex.chart;

/**
 * What a format handler writes a document into: the main text of the registry, part by part, with
 * its tracker told of each part's start and end and of each addition.
 */
public final class DocumentBuilder {
	private final PartRegistry registry;

	public DocumentBuilder(PartRegistry registry) {
		this.registry = registry;
	}

	public final void startPart(int name) {
		registry.mainPart.getPartTracker().start(name);
	}

	public final void endPart(int name) {
		registry.mainPart.getPartTracker().end(name);
	}

	/**
	 * Adds s at the end of the main text; a paragraph ends with '\n'.
	 */
	public final void append(String s) {
		TextSource text = registry.mainPart;
		text.insertText(text.length(), s);
		text.getPartTracker().update();
	}

	/**
	 * Adds [from, to) of text, a part converted apart, with its properties at the end of the main
	 * text.
	 */
	public final void append(TextSource text, int from, int to) {
		text.exportTo(from, to, registry);
		registry.mainPart.getPartTracker().update();
	}

	/**
	 * The document's parts, which a part read into it looks its fonts, styles and objects up in.
	 */
	public final PartRegistry getRegistry() {
		return registry;
	}
}
