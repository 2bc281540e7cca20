package com.lanrobex.chart;

/**
 * Writes one part of a document (the part numbered partId of registry) as a new text: its sink
 * takes the text and properties converted for it.
 */
public class ContentWriter2 {
	private final PartRegistry registry;
	final int partId;
	final TextSource text = new TextSource();
	private final OutputSink sink = new OutputSink(text);

	public ContentWriter2(PartRegistry registry, int partId) {
		this.registry = registry;
		this.partId = partId;
		text.settings = registry;
	}

	public final OutputSink sink() {
		return sink;
	}

	/**
	 * The registry the part belongs to.
	 */
	public final PartRegistry getDocument() {
		return registry;
	}
}
