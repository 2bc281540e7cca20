/*
 * Builds a TextValue4 from one element. startElement copies the id attribute of the namespace
 * registered as -200 into its name, and startChild routes an autoUpdate child to a
 * BooleanValueElement whose BooleanValue arrives in onModelReady and is appended. finish then
 * passes the TextValue4 to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AutoUpdateParser extends ChartElement implements 
		BooleanValueElement.BooleanValueListener {

	public static interface AutoUpdateListener {
		public void accept(TextValue4 textualName);
	};

	public TextValue4 autoUpdate;

	protected AutoUpdateListener listener;
	
	public AutoUpdateParser(AutoUpdateListener listener, String prefix) {
		super(-1003, prefix);
		// A null listener leaves the field null, and finish then skips the callback, so the value
		// is built but never handed on.
		if (listener != null)
			this.listener = listener;
		
		autoUpdate = new TextValue4();
		autoUpdate.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(autoUpdate);
	}

	@Override
	public final void startElement(String uri, Attributes attrs,
			ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
		String localName;

		// prefixed "id" attribute of namespace -200
		localName = context.getNamespace(-200).prefix + "id";
		// The key is the context's -200 namespace prefix joined with "id", so an id attribute
		// written under a different prefix is not found and autoUpdate.name is left untouched.
		String attrValue = attrs.getValue(localName);
		if (attrValue != null) {
			autoUpdate.name = attrValue;
		}
	}

	@Override
	public final void startChild(ParseContext context, String name,
			Attributes attrs) throws SAXException {
		String localName = localName(name, context.getNamespace(-1003));

		if (localName.compareTo("autoUpdate") == 0) {
			startChild(new BooleanValueElement(
					this, localName), context, name, attrs);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void onModelReady(BooleanValue autoUpdate) {
		// this. is needed because the parameter has the same name as the field and shadows it.
		this.autoUpdate.addChild(autoUpdate);
	}
	
}
