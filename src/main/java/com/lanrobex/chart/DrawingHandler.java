/*
 * Records a drawing element and marks where it lies. startElement makes the document start
 * recording raw parse events and passes it the opening tag. endElement stops the recording, closes
 * the tag, and adds a DRAWING range from the recording's start position to its current position.
 * Nested elements get no handlers of their own.
 */
package com.lanrobex.chart;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DrawingHandler extends ContentElement
{
	protected WeakReference<DocumentPart> document;
	
	public DrawingHandler(DocumentPart document)
	{
		super("drawing");
		if (document != null)
		{
			this.document = new WeakReference<DocumentPart>(document);
		}
	}
	
	@Override
	public final void startElement(String name, Attributes attrs, ParseContext parser)
		throws ParseException2
	{
		super.startElement(name, attrs, parser);
		
		// The document serves as the recording listener, so it must be a live
		// ParseContext.Listener while the drawing is open.
		ParseContext.Listener listener = this.document.get();
		try
		{
			parser.startRecording(listener);
			listener.onStartElement(name, attrs);
		}
		catch (IOException e)
		{
			throw new ParseException2(e);
		}
	}
	
	@Override
	public final void endElement(ParseContext parser, String chars) throws SAXException
	{
		super.endElement(parser, chars);
		
		ParseContext.Listener listener = this.document.get();
		try
		{
			// Recording stops before onEndElement, and then the positions are read, so they cover
			// the drawing up to its end tag.
			parser.stopRecording();
			listener.onEndElement(chars);
			
			try
			{
				int end = listener.getPosition();
				// Example: start 120 and end 180 give a range of length 60.
				int start = (int)listener.getStartPosition();
				
				RangeMarker r = new RangeMarker(
					RangeTypes.DRAWING,
					start,
					end - start);
				
				this.document.get().addRange(r);
			}
			catch(IOException e)
			{
				throw new ParseException2(e);
			}
		}
		catch (IOException e)
		{
			throw new ParseException2(e);
		}
	}
	
	@Override
	public final void startChild(
		ParseContext parser,
		String uri,
		Attributes attrs) throws SAXException
	{
		// Every nested element is skipped without being handled.
		parser.skipElement();
	}
}
