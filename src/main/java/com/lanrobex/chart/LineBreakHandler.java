/*
 * Turns a br element into a line, page or column break on the weakly held run builder, based on
 * its type attribute.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class LineBreakHandler extends ChartLeafElement
{
	protected WeakReference<RunBuilder> builder;
	
	public LineBreakHandler(RunBuilder builder)
	{
		super("br");
		if (builder != null)
		{
			this.builder = new WeakReference<RunBuilder>(builder);
		}
	}
	
	@Override
	public final void startElement(
		String name,
		Attributes attrs,
		ParseContext parser) throws ParseException2
	{
		super.startElement(name, attrs, parser);
		
		String type = this.getAttribute(attrs, "type", parser);
		if (type != null)
		{
			// These tests are independent, and an unknown type matches none of them, so such a br
			// adds nothing.
			if (type.compareTo("textWrapping") == 0)
			{
				this.builder.get().addLineBreak();
			}

			if (type.compareTo("page") == 0)
			{
				this.builder.get().addPageBreak();
			}

			if (type.compareTo("column") == 0)
			{
				this.builder.get().addColumnBreak();
			}
		}
		else
		{
			// A br with no type counts as a line break.
			this.builder.get().addLineBreak();
		}
	}
}
