/*
 * Captures one element's character content and its space attribute in a TextElement named after
 * the tag. The TextElement is passed to the listener in finish, after the text has been read,
 * rather than at the start tag.
 */
package com.lanrobex.chart;

import java.nio.CharBuffer;

import org.xml.sax.Attributes;

public final class TextNodeParser extends ChartLeafElement {
	public static interface Listener {
		public void accept(TextElement textNode);
	}

	private Listener listener;

	private TextElement textNode;

	public TextNodeParser(final Listener listener, final String tagname) {
		super(tagname);
		this.listener = listener;
		this.textNode = new TextElement();
		this.textNode.setName(tagname);
	}

	@Override
	protected final void finish(final ParseContext context) throws ParseException2 {
		super.finish(context);
		this.listener.accept(this.textNode);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		String rawValue = null;
		// If context.getNamespace(-11) is null, the prefix falls back to "xml:", so the key looked
		// up is "xml:space".
		final String prefix = context.getNamespace(-11) != null ? context.getNamespace(-11).prefix : "xml:";
		rawValue = attrs.getValue(prefix + "space");
		if (rawValue != null) {
			this.textNode.space = rawValue;
		}
	}

	@Override
	public final void characters(final char[] ch, final int start, final int length) throws ParseException2 {
		final CharBuffer charBuffer = CharBuffer.wrap(ch, start, length);
		// The chunk from start to start+length is copied into a new String and assigned to text.
		this.textNode.text = charBuffer.toString();
	}
}
