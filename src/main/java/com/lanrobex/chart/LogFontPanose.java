package com.lanrobex.chart;

import android.graphics.Typeface;
import android.text.TextPaint;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A font created by a metafile (its LOGFONTW): height, width, escapement and orientation (tenths
 * of a degree), weight, italic, underline and strike-out flags, five bytes not used here, and the
 * face name (32 UTF-16 characters). Selecting it makes it the text paint.
 */
public final class LogFontPanose implements GraphicObject {
	private final int height;
	private final int escapement;
	private final int orientation;
	private final int weight;
	private final boolean italic;
	private final boolean underline;
	private final boolean strikeOut;
	private final String faceName;

	public LogFontPanose(BoundsSource in) throws IOException {
		height = in.readInt();
		in.readInt();
		escapement = in.readInt();
		orientation = in.readInt();
		weight = in.readInt();
		italic = in.readUnsignedByte() != 0;
		underline = in.readUnsignedByte() != 0;
		strikeOut = in.readUnsignedByte() != 0;
		in.readBytes(5);
		String name = new String(in.readBytes(64), Charset.forName("UTF-16LE"));
		faceName = name.indexOf(0) < 0 ? name : name.substring(0, name.indexOf(0));
	}

	/**
	 * Weights of 600 and more are bold. A negative height is the character height, a positive
	 * one the cell height; both are taken as the text size.
	 */
	@Override
	public void select(Canvas2 canvas) {
		TextPaint paint = new TextPaint();
		int style = (weight >= 600 ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
		paint.setTypeface(Typeface.create(faceName, style));
		paint.setTextSize(Math.abs(height));
		paint.setUnderlineText(underline);
		paint.setStrikeThruText(strikeOut);
		canvas.setTextPaint(paint);
		canvas.setEscapement(escapement / 10f);
		canvas.setOrientation(orientation / 10f);
	}

	@Override
	public String toString() {
		return "  face: " + faceName + " height: " + height + " weight: " + weight + " italic: " + italic;
	}
}
