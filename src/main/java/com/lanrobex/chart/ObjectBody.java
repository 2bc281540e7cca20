package com.lanrobex.chart;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * A VML shape (v:shape) as VmlShape reads it: its attributes as written (the whole numbers and
 * percentages parsed), the flag its handler was given, and its children (fill, stroke, path,
 * textbox, imagedata, wrap, borders...) in the order they were read.
 */
public class ObjectBody extends ChartElement3 {
	public String adj, allowInCell, allowOverlap, alt, borderBottomColor, borderLeftColor, borderRightColor, borderTopColor, bullet, button, bwMode, bwNormal, bwPure, chromaKey, cssClass, clip, clipToWrap, connectorType, coordOrigin, coordSize, doubleClickNotify, equationXml, fillColor, filled, forceDash, gfxData, hr, hrAlign, href, hrNoShade, hrStd, id, insetMode, insetPen, ole, oleIcon, oned, opacity, path, preferRelative, print, spid, strokeColor, stroked, strokeWeight, style, target, title, type, userDrawn, userHidden, wrapCoords;
	public BigInteger dgmLayout, dgmLayoutMru, dgmNodeKind, regroupId;
	public Float hrPct, spt;
	public boolean direct;
	public final List<ChartElement3> children = new ArrayList<ChartElement3>();

	public void setDirect(boolean direct) {
		this.direct = direct;
	}

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}
}
