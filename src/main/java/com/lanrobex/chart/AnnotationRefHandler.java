/*
 * Makes each annotationRef element call addAnnotationRef on its run builder, after the base
 * reference handling has run.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class AnnotationRefHandler extends ReferenceElement
{
	protected WeakReference<RunBuilder> annotation;
	
	public AnnotationRefHandler(RunBuilder builder)
	{
		super("annotationRef");
		if (builder != null)
		{
			this.annotation = new WeakReference<RunBuilder>(builder);
		}
	}

	@Override
	public final void startElement(String name, Attributes attrs, ParseContext parser)
		throws ParseException2
	{
		super.startElement(name, attrs, parser);
		// The builder is held weakly and read without a check, so the handler must be built with a
		// non-null builder that stays reachable while parsing.
		this.annotation.get().addAnnotationRef();
	}
}
