package com.lanrobex.chart;

/**
 * Parses a comments root, treating each child as a comment via CommentHandler.
 */
public final class CommentsElement extends ChildListElement
{
	public CommentsElement(DocumentPart part)
	{
		super("comments", new CommentHandler(part));
	}
}
