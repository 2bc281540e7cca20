/*
 * Finds a field on the span stack that parses as a link, scanning from the stack's end, and turns
 * it into a URLSpan.
 */
package com.lanrobex.chart;

import android.text.style.URLSpan;

/**
 * Creates URL spans from field codes.
 */
final class UrlSpanFactory extends AbstractSpanProperty
{
	private FieldCodeParser linkBuilder = new FieldCodeParser();

	@Override
	protected final Object computeValue(
			BaseTextProperties newRun,
			SpanStack spanRef)
	{
		// First reuses the cached link if it is still on the stack, so an unchanged run skips
		// parsing. Otherwise it scans down from the top, skipping marked entries, and takes the
		// first field whose parsed value end is positive.
		if (spanRef != null)
		{
			// Reuse the last link if it is still on the stack
			int i = spanRef.size();
			LinkTarget linkTarget = (LinkTarget) cachedValue;

			if (linkTarget != null)
			{
				for (; i > 0; --i)
				{
					if (spanRef.isSkipped(i - 1))
					{
						continue;
					}

					if (spanRef.get(i - 1) == linkTarget)
					{
						return linkTarget;
					}
				}
			}

			i = spanRef.size();
			while (i > 0)
			{
				i--;
				if (spanRef.isSkipped(i))
				{
					continue;
				}

				linkTarget = spanRef.get(i);
				linkBuilder.parse(linkTarget);
				if (linkBuilder.valueEnd > 0)
				{
					return linkTarget;
				}
			}
		}
		return null;
	}

	@Override
	protected final Object createSpan(Object object, TextBuffer source)
	{
		// Reads the argument from the parser's last parse; when there is no argument, a bare
		// scheme URL is used.
		String url = linkBuilder.getFieldArgument();
		return (url != null)
				? new URLSpan(url)
				: new URLSpan("http://");
	}

}
