/*
 * Reads a border element's val, sz and color attributes into a BorderValue and reports it, keyed
 * by the element's local name, to a weakly held listener.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class BorderHandler extends ChartLeafElement
{
	/**
	 * Takes a VML shape's side border (w10:bordertop...) its handler read.
	 */
	public interface Listener
	{
		public void onParsed(VmlBorder val);
	}

	public interface BorderListener
	{
		public void accept(String name, BorderValue border);
	}
	
	protected WeakReference<FontTable> theme;

	/**
	 * Held weakly, and nothing is reported once the listener has been collected.
	 */
	protected WeakReference<BorderListener> listener;

	public BorderHandler(BorderListener listener, FontTable theme)
	{
		super(null);
		this.theme = new WeakReference<FontTable>(theme);
		this.listener = new WeakReference<BorderListener>(listener);
	}

	@Override
	public final void startElement(
		String name,
		Attributes attrs,
		ParseContext parser) throws ParseException2
	{
		super.startElement(name, attrs, parser);

		BorderListener l = this.listener.get();
		if (l != null)
		{
			// Attribute names are built as the namespace -1 prefix followed by the local attribute
			// name.
			String u = parser.getNamespace(-1).prefix;

			String val = attrs.getValue(u + "val");
			// Without a val attribute the element produces no border at all.
			if (val != null)
			{
				int style = StyleUtil.borderStyle(val);

				// The size is 4 when sz is absent. A non-numeric sz makes Integer.parseInt throw
				// NumberFormatException.
				int sz = 4;
				val = attrs.getValue(u + "sz");
				if (val != null)
				{
					sz = Integer.parseInt(val);
				}
				
				BorderValue border = BorderValue.of(
					style,
					sz,
					ColorHandler.parseColor(
						attrs,
						parser,
						"color",
						theme.get()));
				// Keying by local name lets one listener tell several sides apart, since each
				// side's element calls it under its own name.
				l.accept(localName(name, parser), border);
			}
		}
	}
}
