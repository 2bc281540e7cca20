/*
 * Turns a cnfStyle val attribute made of twelve 0/1 characters into an int bit mask and passes it
 * to a weakly held listener.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class ConditionalStyleHandler extends ChartLeafElement
{
	public interface ConditionalStyleListener
	{
		public void setBits(int flags);
	}
	
	protected WeakReference<ConditionalStyleListener> listener;
	
	public ConditionalStyleHandler(ConditionalStyleListener listener)
	{
		super("cnfStyle");
		if (listener != null)
		{
			this.listener = new WeakReference<ConditionalStyleListener>(listener);
		}
	}
	
	@Override
	protected final void finish(ParseContext parser) throws ParseException2
	{
		super.finish(parser);
	}
	
	@Override
	public final void startElement(
		String name,
		Attributes attrs,
		ParseContext parser) throws ParseException2
	{
		super.startElement(name, attrs, parser);

		String val = this.getAttribute(attrs, "val", parser);
		// The listener is null when none was given or after it has been collected, and the value
		// is then parsed but not reported.
		ConditionalStyleListener target = (this.listener != null) ? this.listener.get() : null;
		// A missing or empty val reports 0. Lengths other than 0 and 12 report nothing.
		if ((val == null) || (val.length() == 0))
		{
			if (target != null)
			{
				target.setBits(0);
			}
		}
		else if (val.length() == 12)
		{
			// Each of the 12 '0'/'1' characters becomes one bit, first character highest
			int flags = 0;
			for(int i = 0; i < 12; ++i)
			{
				flags <<= 1;
				
				// For "100000000001" the loop produces 2048 + 1 = 2049. Any character other than
				// '1' counts as a 0 bit.
				if (val.charAt(i) == '1')
				{
					flags |= 1;
				}
			}
			if (target != null)
			{
				target.setBits(flags);
			}
		}
	}
}
