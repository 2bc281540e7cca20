/*
 * Handles customXml using only the block-level children that ContainerHandler shares.
 */
package com.lanrobex.chart;

public final class CustomXmlHandler extends ContainerHandler
{
	public CustomXmlHandler(DocumentPart document)
	{
		super("customXml", document);
	}
}
