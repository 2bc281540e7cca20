/*
 * Copies the tx, ty, sx, sy, flip and algn attributes of a tile element onto a PictureProps as
 * unparsed text, and hands it to the listener during startElement, at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class TileParser extends ChartLeafElement {

	public interface TileListener {
		void accept(PictureProps tile);
	}

	private TileListener listener;
	private PictureProps tile;

	public TileParser(TileListener listener) {
		super(-1000, "tile");
		this.listener = listener;
		this.tile = new PictureProps();
		tile.setName("tile");
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		// The attribute names are read without a namespace prefix, unlike the parsers that build
		// keys from context.getNamespace(-1).
		String tx = attributes.getValue("tx");
		if (tx != null) {
			tile.offsetX = (tx);
		}
		String ty = attributes.getValue("ty");
		if (ty != null) {
			tile.offsetY = (ty);
		}
		String sx = attributes.getValue("sx");
		if (sx != null) {
			tile.scaleX = (sx);
		}
		String sy = attributes.getValue("sy");
		if (sy != null) {
			tile.scaleY = (sy);
		}
		String flip = attributes.getValue("flip");
		if (flip != null) {
			tile.flip = (flip);
		}
		String algn = attributes.getValue("algn");
		if (algn != null) {
			tile.align = (algn);
		}
		// Delivered even if none of the six attributes is present, and no value is checked or
		// converted.
		this.listener.accept(tile);
	}

}
