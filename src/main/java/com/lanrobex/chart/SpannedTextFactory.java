package com.lanrobex.chart;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.lang.ref.WeakReference;
import java.util.Vector;

import junit.framework.Assert;

/**
 * Builds styled text for a range of document text.
 */
public final class SpannedTextFactory
{
	// Span factories, kept only as long as something else still holds them
	private static WeakReference<SpanProperty[]> spanFactoryCache = new WeakReference<SpanProperty[]>(null);

	/**
	 * Build a Spanned object for the specified range.
	 * 
	 * @return a Spanned object, or null if there is no text to display
	 */
	public static CharSequence buildSpanned(
			TextSource source,
			int start,
			int end)
	{
		// The range is half-open, [start, end). Both checks run before the empty test, so a
		// negative or reversed range fails even when it would be empty.
		Assert.assertTrue(start >= 0);
		Assert.assertTrue(start <= end);

		if (start == end)
		{
			// Empty range
			return null;
		}

		SpanCursor ic = new SpanCursor(source, start, end);
		if (!ic.active)
		{
			// No text, return now
			return null;
		}

		SpannableStringBuilder sb = null;

		// Get a set of span factories and initialize them
		SpanProperty[] factories;
		// The array is held only through a weak reference. A call reuses it while it is still
		// reachable and rebuilds it after it has been collected.
		factories = spanFactoryCache.get();
		if (factories == null)
		{
			factories = new SpanProperty[] {
					new BoldItalicProperty(),
					new ForegroundColorProperty(),
					new BackgroundColorProperty(),
					new UnderlineSpanFactory(),
					new StrikethroughProperty(),
					new ScriptSpanProperty(),
					new FontSizeProperty(),
					new FontFamilyProperty(),
					new UrlSpanFactory()
			};

			spanFactoryCache = new WeakReference<SpanProperty[]>(factories);
		}
		for (SpanProperty sf : factories)
		{
			// The array is shared between calls, so every factory is refreshed with the first run
			// before any update in this call.
			sf.refresh(ic.currentSpan, ic.spanRef);
		}

		// Build the output string
		sb = new SpannableStringBuilder();
		// The first character is appended up front. Each pass then appends the text after the
		// previous position, followed by the character at the new position.
		sb.append(ic.currentChar());
		SpanAnchor anchor = new SpanAnchor();
		for (;;)
		{
			BaseTextProperties span = ic.currentSpan;
			boolean isText = span.isTextRun();
			// A lone object character is shown as a placeholder
			if (isText
					&& span instanceof TextPropertyCursor
					&& ((TextPropertyCursor) span).hasPageBreakAttr()
					&& (end - start) == 1)
			{
				// A one-character run with a page-break attribute replaces the whole output with a
				// placeholder. Only a font-size span is applied, and the method returns when it
				// reaches FontSizeProperty, so factories after it in the array are never
				// consulted.
				ic.advance();
				sb = new SpannableStringBuilder();
				sb.append("[image]");
				for (SpanProperty ssf : factories)
				{
					if (ssf instanceof FontSizeProperty)
					{
						Object span2 = ((FontSizeProperty) ssf).getValue(source, anchor);
						if (span2 != null)
						{
							int p = sb.length();
							sb.setSpan(span2, anchor.index, p, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						}
						return sb;
					}
				}
			}

			ic.advance();
			// back to chunk
			if (ic.pendingCopy != null)
			{
				// The first pending character was already appended through currentChar(), so
				// copying starts at index 1.
				sb.append(ic.pendingCopy, 1, ic.pendingCopy.length());
			}
			else
			{
				// Chunk indices are relative to start. The character at lastPosition was appended
				// by the previous pass. Example: start 10, lastPosition 10, position 14 appends
				// chunk[1..3], and character 14 follows next.
				sb.append(ic.chunk, ic.lastPosition + 1 - ic.start, ic.position - ic.start);
			}
			if (ic.active)
			{
				sb.append(ic.currentChar());
			}

			if (isText)
			{
				// Drop the object character
				int p = sb.length() - 1;
				// The last character is the one just appended for the next position
				if (ic.active)
				{
					// While active, the last character belongs to the next run, so the dropped
					// character sits one place before it.
					p--;
				}
				sb.delete(p, p + 1);

			}
			else
			{
				// Apply each factory's span up to the current position
				for (SpanProperty sf : factories)
				{
					int p = sb.length();

					Object span2;
					if (ic.active)
					{
						// The span ends before the character just appended for the next run, so it
						// stops at the run boundary.
						p--;

						span2 = sf.update(
								ic.attributes,
								ic.currentSpan,
								ic.spanRef,
								p,
								anchor);
					}
					else
					{
						// Past the end of the range there is no next run to compare, so the value
						// is read directly to close the open span.
						span2 = sf.getValue(source, anchor);
					}

					if (span2 != null)
					{
						// Keep a trailing newline out of the span
						if (sb.charAt(p - 1) == '\n')
						{
							p--;
						}

						// With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end extends
						// it, while text inserted at its start does not.
						sb.setSpan(span2, anchor.index, p,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
				}
			}

			// The loop stops only after the pass that handled the last run, so the final text and
			// spans are always emitted.
			if (!ic.active)
			{
				break;
			}
		}

		return sb;
	}

	/**
	 * Walks the characters of a range together with the style runs that
	 * cover them.
	 */
	static final class SpanCursor
	{

		/** The first character index of the range. */
		int start;

		/** The current text position. */
		int position;

		/** The end of the range (exclusive). */
		private int end;

		/** The text of the range. */
		CharSequence chunk;

		/** The document text. */
		private TextSource source;

		/** The runs over the source text used to find styles. */
		private RunIterator runs;

		/** The position before the last advance. */
		int lastPosition;

		/**
		 * If non-null, its first character is returned by
		 * {@link #currentChar()} instead of the chunk.
		 */
		private CharSequence pending;
		/**
		 * Holds the pending text handed over by the last advance(); otherwise null.
		 */
		CharSequence pendingCopy;

		/** The attributes of the current run. */
		RunAttributes attributes;

		/** The current span. */
		BaseTextProperties currentSpan;
		/** The stack of open spans, or null. */
		SpanStack spanRef;

		/** Whether {@link #currentChar()} and {@link #advance()} are valid. */
		boolean active;

		/**
		 * Create a new span cursor positioned at start.
		 */
		public SpanCursor(TextSource source, int start, int end)
		{
			if (start < 0 || start > end)
			{
				throw new AssertionError();
			}

			// An empty range leaves the cursor inactive, so currentChar() and advance() throw.
			if (end == start)
			{
				active = false;
				return;
			}

			active = true;
			this.start = start;
			this.end = end;
			this.source = source;

			// Load the text and position the runs at the start.
			chunk = this.source.getText(start, end - start);
			runs = new RunIterator(this.source);
			RunIterator run = runs;
			run.offset = start;
			// Each run kind is flagged as changed so that its advance call selects the run
			// covering start.
			run.attributeRunChanged = true;
			run.advanceAttributeRun();
			run.propertyRunChanged = true;
			run.advancePropertyRun();
			run.fieldsChanged = true;
			// Fields are iterated to the end of the whole text, not just to the range end.
			run.fieldIterator = run.text.fieldIterator(start, run.text.length());
			if (run.fieldIterator != null && run.fieldIterator.hasNext())
			{
				if (run.openFields == null)
				{
					run.openFields = new Vector<>();
					run.openFieldStates = new Vector<>();
					run.openFieldStarts = new Vector<>();
				}
				run.advanceFields();
			}
			else if (run.openFields != null)
			{
				// With no fields ahead, previously open fields are cleared so that no stale field
				// state carries over.
				run.openFields.removeAllElements();
				run.openFieldStates.removeAllElements();
				run.openFieldStarts.removeAllElements();
			}

			lastPosition = start;
			position = start;
			attributes = runs.attributeRun;
			pending = null;

			if (pending != null)
			{
				currentSpan = attributes.getProperties();
				spanRef = null;
			}
			else
			{
				currentSpan = runs.propertyRun;
				spanRef = runs;
			}

			pendingCopy = null;
		}

		/**
		 * Returns the character at the current position.
		 * 
		 * @return the character at the current position
		 */
		public final char currentChar()
		{

			if (!active)
			{
				throw new AssertionError();
			}

			return (pending != null)
					? pending.charAt(0)
					: chunk.charAt(position - start);
		}

		/**
		 * Moves the cursor to the start of the next run.
		 */
		public final void advance()
		{

			if (!active)
			{
				throw new AssertionError();
			}

			if (pending == null)
			{
				RunIterator run = runs;

				// The next stop is one past the earlier run end. Example: attribute run ends at
				// 19, property run at 24, giving offset 20. A field starting at or before that
				// becomes the stop instead.
				int attrLen = run.attributeRun.lastIndex;
				int charsetLen = run.propertyRun.spanEnd;

				int min = Math.min(attrLen, charsetLen);

				// Start of the next field, if there is one
				int nfl;
				if (run.fieldIterator == null || !run.fieldIterator.hasNext())
				{
					// MAX_VALUE ensures no field boundary is ever taken when no fields remain.
					nfl = Integer.MAX_VALUE;
				}
				else
				{
					nfl = run.fieldIterator.nextPosition();
				}

				run.offset = min + 1;

				// Move past every run that ends before the new offset.
				run.fieldsChanged = nfl <= run.offset;
				run.offset = run.fieldsChanged ? nfl : run.offset;
				if (run.fieldsChanged)
				{
					run.advanceFields();
				}
				// Only runs ending before the new offset advance; the other run stays current.
				run.attributeRunChanged = attrLen < run.offset;
				if (run.attributeRunChanged)
				{
					run.advanceAttributeRun();
				}
				run.propertyRunChanged = charsetLen < run.offset;
				if (run.propertyRunChanged)
				{
					run.advancePropertyRun();
				}

				lastPosition = position;
				position = run.offset;
				active = position < end;

				if (active)
				{
					attributes = runs.attributeRun;

					if (pending != null)
					{
						currentSpan = attributes.getProperties();
						spanRef = null;
					}
					else
					{
						currentSpan = runs.propertyRun;
						spanRef = runs;
					}
				}
				else
				{
					// The position is clamped to end, so the caller's chunk slicing stays in
					// bounds.
					position = end;
				}

				pendingCopy = null;
			}
			else
			{
				// The position stays put; only the span source switches back to the runs.
				currentSpan = runs.propertyRun;
				spanRef = runs;

				// The position stays; the pending text is handed over
				pendingCopy = pending;
				pending = null;
			}
		}
	}
}
