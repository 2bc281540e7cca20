/*
 * Handles sdt by sending its only known child, sdtContent, to a content handler bound to the
 * document.
 */
package com.lanrobex.chart;

public final class StructuredDocTagHandler extends XmlElement
{
	public StructuredDocTagHandler(DocumentPart document)
	{
		super("sdt");

		children = new XmlHandler[] {
			new PropertyElement(
				"sdtContent",
				new SdtContentHandler(document))
		};
	}
}
