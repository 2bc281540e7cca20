/*
 * Parses picture fill options into a WallStyle. The three boolean flags, the picture format and
 * the stack unit each get a child handler. Every value reported back is appended to the style as a
 * child, in the order the child elements close. When this element finishes, the completed style is
 * passed to the listener supplied at construction.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictureOptions extends ChartElement implements BooleanValueElement.BooleanValueListener, PictureFormat.Listener, PictureStackUnit.Listener {
	
	public interface Listener {
		void accept(WallStyle data);
	}
	
	public WallStyle data;
	protected Listener listener;
	
	public PictureOptions(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new WallStyle();
		data.setName(name);
	}
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (null != listener) {
			listener.accept(data);
		}
	}
	
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
	}
	
	
	public final void startChild(final ParseContext context, String uri, Attributes attrs) throws SAXException {
		// Names are matched exactly and case-sensitively. Unknown children are skipped together
		// with their content.
		String node = localName(uri, context.getNamespace(-1003));
		
		// The three boolean children share one handler type and one onModelReady(BooleanValue). The node
		// name passed to the handler is the only thing that tells them apart.
		if (node.compareTo("applyToFront") == 0) {
			startChild(new BooleanValueElement(this, node), context,uri, attrs);
		} else if (node.compareTo("applyToSides") == 0) {
			startChild(new BooleanValueElement(this, node), context,uri, attrs);
		} else if (node.compareTo("applyToEnd") == 0) {
			startChild(new BooleanValueElement(this, node), context,uri, attrs);
		} else if (node.compareTo("pictureFormat") == 0) {
			// pictureFormat reports back a Formula and pictureStackUnit reports back a Depth; the
			// two accept methods below receive them.
			startChild(new PictureFormat(this, node), context,uri, attrs);
		} else if (node.compareTo("pictureStackUnit") == 0) {
			startChild(new PictureStackUnit(this, node), context,uri, attrs);
		} else {
			context.skipElement();
		}
	}
	
	public final void accept(Depth data) {
		// Children are appended without deduplication, so a repeated child element adds a second
		// entry to the style.
		this.data.addChild(data);
	}
	
	public final void accept(Formula data) {
		this.data.addChild(data);
	}
	
	public final void onModelReady(BooleanValue data) {
		this.data.addChild(data);
	}
	
}
