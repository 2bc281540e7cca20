package com.lanrobex.chart;

/**
 * What RunPropsReader reads from a paragraph UPX of a .doc style (a UpxPapx): the paragraph
 * properties by key.
 */
public final class RunProps {
	public final LinkTarget properties = new LinkTarget();
}
