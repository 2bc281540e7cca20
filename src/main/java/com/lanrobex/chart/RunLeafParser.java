/*
 * Turns one attribute-only WordprocessingML element into a model node and hands it to the listener
 * as soon as the start tag is read. Callers first ask newNode for a node by local name. When the
 * result is not null, they build this parser with that node, and the constructor names the node
 * after the tag. The name is what lets listeners tell apart elements that share a node class, such
 * as the five size elements. startElement then copies the element's attributes into the fields of
 * that node's class.
 */
package com.lanrobex.chart;

import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Reads a WordprocessingML element that holds only attributes into its node of the run model (a
 * run's break, field character, symbol, special character or note reference; a run's fonts, sizes,
 * underline, highlight, border, shading, vertical alignment and skipped properties; a ruby's
 * alignment and sizes), named after the element, and reports it at the start tag.
 */
public final class RunLeafParser extends BaseParser {

	/**
	 * The characters of a run given as empty elements.
	 */
	private static final List<String> SPECIAL_CHARS = Arrays.asList("noBreakHyphen", "softHyphen", "dayShort",
			"monthShort", "yearShort", "dayLong", "monthLong", "yearLong", "annotationRef", "footnoteRef",
			"endnoteRef", "separator", "continuationSeparator", "pgNum", "cr", "tab", "lastRenderedPageBreak");
	/**
	 * These five elements share FontSizeElement, and only the name set in the constructor tells
	 * them apart; RunPropertiesParser relies on that name to route hps and hpsRaise.
	 */
	private static final List<String> SIZES = Arrays.asList("sz", "szCs", "kern", "hps", "hpsRaise");

	private InlineListener listener;
	private ChartElement3 node;

	public RunLeafParser(InlineListener listener, ChartElement3 node, String tagName) {
		super(tagName);
		this.listener = listener;
		this.node = node;
		node.setName(tagName);
	}

	/**
	 * The node of the element localName, or null when this parser does not read it.
	 */
	static ChartElement3 newNode(String localName) {
		if (SPECIAL_CHARS.contains(localName)) {
			return new SpecialCharElement();
		} else if (SIZES.contains(localName)) {
			return new FontSizeElement();
		} else if ("br".equals(localName)) {
			return new BreakElement();
		} else if ("fldChar".equals(localName)) {
			return new FieldCharElement();
		} else if ("sym".equals(localName)) {
			return new SymbolElement();
		} else if ("footnoteReference".equals(localName) || "endnoteReference".equals(localName)) {
			return new NoteReferenceElement();
		} else if ("ptab".equals(localName)) {
			return new FootnoteElement();
		} else if ("rFonts".equals(localName)) {
			return new FontElement();
		} else if ("position".equals(localName)) {
			return new KernElement();
		} else if ("spacing".equals(localName)) {
			return new CharScaleElement();
		} else if ("highlight".equals(localName)) {
			// highlight is read into a FontSchemeElement and u into a HighlightElement.
			// startElement fills the first with val alone and the second with val plus the colour
			// attributes.
			return new FontSchemeElement();
		} else if ("u".equals(localName)) {
			return new HighlightElement();
		} else if ("bdr".equals(localName)) {
			return new BorderElement();
		} else if ("shd".equals(localName)) {
			return new ColorElement();
		} else if ("vertAlign".equals(localName)) {
			return new VertAlignElement();
		} else if ("rubyAlign".equals(localName)) {
			return new JustificationElement();
		} else if ("lang".equals(localName)) {
			return new LanguageElement();
		} else if ("eastAsianLayout".equals(localName)) {
			return new EastAsiaElement();
		} else if ("fitText".equals(localName)) {
			return new FontHintElement();
		} else if ("em".equals(localName)) {
			return new SkippedRunBody();
		}
		// A null result tells callers to try their own element names or to skip the element.
		return null;
	}

	@Override
	public final void startElement(String qName, Attributes a, ParseContext context) throws ParseException2 {
		super.startElement(qName, a, context);
		// val is read once for every element because most branches below store it; branches that
		// do not need it leave it unused.
		String val = getAttribute(a, "val", context);
		if (node instanceof BreakElement) {
			// a w:br without a type is a line break (textWrapping)
			String type = getAttribute(a, "type", context);
			((BreakElement) node).type = type == null ? "textWrapping" : type;
		} else if (node instanceof FieldCharElement) {
			((FieldCharElement) node).type = getAttribute(a, "fldCharType", context);
		} else if (node instanceof SymbolElement) {
			((SymbolElement) node).font = getAttribute(a, "font", context);
			((SymbolElement) node).character = getAttribute(a, "char", context);
		} else if (node instanceof FontElement) {
			// rFonts fills four slots (ascii, hAnsi, eastAsia, cs), each with a direct font and a
			// theme font, every one stored as getAttribute returns it.
			FontElement fonts = (FontElement) node;
			fonts.ascii = getAttribute(a, "ascii", context);
			fonts.highAnsi = getAttribute(a, "hAnsi", context);
			fonts.eastAsia = getAttribute(a, "eastAsia", context);
			fonts.complexScript = getAttribute(a, "cs", context);
			fonts.asciiTheme = getAttribute(a, "asciiTheme", context);
			fonts.highAnsiTheme = getAttribute(a, "hAnsiTheme", context);
			fonts.eastAsiaTheme = getAttribute(a, "eastAsiaTheme", context);
			// In the standard, the complex-script theme attribute is spelled cstheme, all lower
			// case, unlike the other theme attributes.
			fonts.complexScriptTheme = getAttribute(a, "cstheme", context);
		} else if (node instanceof FontSizeElement) {
			((FontSizeElement) node).val = val;
		} else if (node instanceof KernElement) {
			((KernElement) node).val = val;
		} else if (node instanceof CharScaleElement) {
			((CharScaleElement) node).val = val;
		} else if (node instanceof FontSchemeElement) {
			((FontSchemeElement) node).val = val;
		} else if (node instanceof VertAlignElement) {
			((VertAlignElement) node).val = val;
		} else if (node instanceof JustificationElement) {
			((JustificationElement) node).val = val;
		} else if (node instanceof HighlightElement) {
			// For the u element, val holds the underline kind; it is kept together with the
			// underline colour and the theme colour with its tint and shade.
			HighlightElement underline = (HighlightElement) node;
			underline.val = val;
			underline.color = getAttribute(a, "color", context);
			underline.themeColor = getAttribute(a, "themeColor", context);
			underline.themeTint = getAttribute(a, "themeTint", context);
			underline.themeShade = getAttribute(a, "themeShade", context);
		} else if (node instanceof BorderElement) {
			// For bdr, val is the border style, and sz is kept as the raw attribute string.
			BorderElement border = (BorderElement) node;
			border.style = val;
			border.color = getAttribute(a, "color", context);
			border.themeColor = getAttribute(a, "themeColor", context);
			border.themeTint = getAttribute(a, "themeTint", context);
			border.themeShade = getAttribute(a, "themeShade", context);
			border.size = getAttribute(a, "sz", context);
		} else if (node instanceof ColorElement) {
			// For shd, val is the shading pattern; the pattern colour (color) and the background
			// (fill) each have their own theme fields.
			ColorElement shading = (ColorElement) node;
			shading.pattern = val;
			shading.color = getAttribute(a, "color", context);
			shading.themeColor = getAttribute(a, "themeColor", context);
			shading.themeTint = getAttribute(a, "themeTint", context);
			shading.themeShade = getAttribute(a, "themeShade", context);
			shading.fill = getAttribute(a, "fill", context);
			shading.themeFill = getAttribute(a, "themeFill", context);
			shading.themeFillTint = getAttribute(a, "themeFillTint", context);
			shading.themeFillShade = getAttribute(a, "themeFillShade", context);
		}
		// Every node is reported here at the start tag, whether or not a branch filled it. Nodes
		// for special characters, note references, ptab, lang, eastAsianLayout, fitText and em
		// carry only their name.
		listener.onInline(node);
	}
}
