package com.lanrobex.chart;

/**
 * The fonts of a run (w:rFonts): for each kind of character (ascii, hAnsi, eastAsia, cs) a font
 * name and a theme font (majorAscii, minorEastAsia...), as written.
 */
public class FontElement extends ChartElement3 {
	public String ascii;
	public String highAnsi;
	public String eastAsia;
	public String complexScript;
	public String asciiTheme;
	public String highAnsiTheme;
	public String eastAsiaTheme;
	public String complexScriptTheme;
}
