/*
 * Resolves a chart reference found in a document and loads the referenced chart part. startElement
 * keeps the id attribute from namespace -200, and finish looks that id up in the document's
 * package relations. When the relation and its target path exist, it hands them to a
 * ChartPartLoader together with the chart-space listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartHandler2 extends ChartElement
{
	String chartId;
	DocumentPart document;
	ChartSpaceHandler.ChartSpaceListener listener;

	public ChartHandler2(ChartSpaceHandler.ChartSpaceListener listener, DocumentPart document)
	{
		super(-1003, "chart");
		this.listener = listener;
		this.document = document;
	}

	@Override
	protected final void finish(ParseContext parser) throws ParseException2
	{
		super.finish(parser);
		// Nothing is loaded unless an id was seen and a document was given. The document has to be
		// a WordDocument, because the cast comes before the try.
		if (chartId != null && document != null)
		{
			WordDocument document2 = (WordDocument)document;
			PackageRelations relations = document2.getRelations();
			if (relations != null)
			{
				try
				{
					if(null != relations.findRelation(null, chartId))
					{
						String str = relations.getTargetPath(chartId);
	
						if (str != null)
						{
							ChartPartLoader loader =
									new ChartPartLoader(document2.getPackage(), str, listener, document);
							loader.load();
						}
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public final void startElement(String name, Attributes attrs, ParseContext parser) throws ParseException2
	{
		super.startElement(name, attrs, parser);
		String u = parser.getNamespace(-200).prefix;
		String val = attrs.getValue(u+"id");
		if(null != val)
		{
			chartId = val;
		}
	}

	/**
	 * Opens no sub-handler for any child element.
	 */
	@Override
	public final void startChild(ParseContext parser, String uri, Attributes attrs) throws SAXException
	{
	}
}
