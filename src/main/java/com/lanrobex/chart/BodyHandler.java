/*
 * Handles the document body: it uses the block-level children that ContainerHandler registers and
 * adds a sectPr handler whose result is stored as the document's section properties.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class BodyHandler extends ContainerHandler
		implements
			SectionProperties.SectionSink
{
	public BodyHandler(DocumentPart document)
	{
		super("body", document);
	}

	/**
	 * Adds sectPr to the shared container children. Body-level section properties reach the
	 * document through write.
	 */
	@Override
	protected final void initChildren()
	{
		super.initChildren();
		children.put(
			"sectPr",
			new SectionProperties(this.document.get(), this));
	}

	@Override
	public final void write(PropertyBag properties) throws ParseException2
	{
		// Passes the parsed bag straight to the document, which must still be reachable through
		// the weak reference.
		this.document.get().setSectionProperties(properties);
	}

	@Override
	public final void startElement(
		String localName,
		Attributes attrs,
		ParseContext parser)
			throws ParseException2
	{
		super.startElement(localName, attrs, parser);
	}
}
