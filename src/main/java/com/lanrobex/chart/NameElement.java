package com.lanrobex.chart;

/**
 * Reads the text of an element (c:v, c:f, c:name, a:t, w:oddHeader...) and hands it to the
 * listener with the element's name at its end; an empty element gives "".
 */
public final class NameElement extends ChartLeafElement {

	/**
	 * Takes the text and the element's name. Callback and NameListener are other names of this
	 * interface.
	 */
	public interface Listener {
		default void accept(String text, String name) {
		}
	}

	public interface Callback extends Listener {
	}

	public interface NameListener extends Listener {
	}

	protected Listener listener;

	private String text = "";

	public NameElement(Listener listener, int namespaceId, String name) {
		super(namespaceId, name);
		this.listener = listener;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws ParseException2 {
		text = text.concat(new String(ch, start, length));
	}

	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null) {
			listener.accept(text, name);
		}
	}
}
