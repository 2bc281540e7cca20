/*
 * Reads one comment element: its id plus author, initials and date stored under property keys
 * 1400, 1401 and 1402 in a fresh PropertySet. When the element finishes, that set is registered
 * with the document under the numeric id. The shared block-level children from ContainerHandler
 * parse the comment's content.
 */
package com.lanrobex.chart;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.xml.sax.Attributes;

public final class CommentHandler extends ContainerHandler
{
	protected String commentId;
	
	protected PropertySet commentBody;

	public CommentHandler(DocumentPart part)
	{
		super("comment", part);
	}

	@Override
	protected final void finish(ParseContext parser) throws ParseException2
	{
		super.finish(parser);
		
		if (this.commentId != null)
		{
			// The id must be a decimal integer, or Integer.parseInt throws NumberFormatException.
			// Without an id the comment is not added at all.
			this.document.get().addComment(
				Integer.parseInt(commentId),
				commentBody);
		}
	}
	
	@Override
	public final void startElement(
		String name,
		Attributes attrs,
		ParseContext parser)
			throws ParseException2
	{
		super.startElement(name, attrs, parser);
		this.commentId = this.getAttribute(attrs, "id", parser);
		// A fresh set is created for every comment element, so values from the previous comment do
		// not carry over.
		this.commentBody = new PropertySet();
		
		String author = this.getAttribute(attrs, "author", parser);
		if (author != null)
		{
			this.commentBody.set(
				1400,
				new StringPropertyValue(author));
		}
		
		String initials = this.getAttribute(attrs, "initials", parser);
		if (initials != null)
		{
			this.commentBody.set(
				1401,
				new StringPropertyValue(initials));
		}
		
		String dateStr = this.getAttribute(attrs, "date", parser);
		if (dateStr != null)
		{
			GregorianCalendar date = parseDate(dateStr);
			// An unparsable date is dropped silently, and the rest of the comment is kept.
			if (date != null)
			{
				this.commentBody.set(
					1402,
					new DatePropertyValue(date));
			}
		}
	}
	
	/**
	 * Parsing starts at position 0 and stops after the seconds, so trailing text such as
	 * fractional seconds or a zone suffix is ignored. The time is read as UTC, and the method
	 * returns null when the leading part does not match the pattern.
	 */
	private static GregorianCalendar parseDate(String text)
	{
		// The date as RevisionTime writes it (UTC, to the second); what follows the seconds is left.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = format.parse(text.trim(), new ParsePosition(0));
		if (date == null)
		{
			return null;
		}
		GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		calendar.setTime(date);
		return calendar;
	}
}
