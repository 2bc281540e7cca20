package com.lanrobex.chart;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded document as the views and edits see it: its parts (the registry the loader opened)
 * and its main text.
 */
public class Content {
	public final PartRegistry partRegistry;

	/**
	 * The bookmarks of the main text, as the readers put them over it.
	 */
	public final AnnotationStore<AnnotationProperties> bookmarks;

	/**
	 * The floating elements laid out over the text (shapes, rubies), each at the position of the
	 * character that stands for it.
	 */
	public final List<LayoutElement3> shapes = new ArrayList<LayoutElement3>();

	/**
	 * The rubies laid out over the text, by the index their run's key 118 gives.
	 */
	public final SparseArray<RubyHolder> wordArts = new SparseArray<RubyHolder>();

	public Content(PartRegistry partRegistry) {
		this.partRegistry = partRegistry;
		this.bookmarks = partRegistry.mainPart.annotations;
	}

	public final TextSource getTextSource() {
		return text != null ? text : partRegistry.mainPart;
	}

	/**
	 * The text of a part apart from the main text, null for the main text.
	 */
	private TextSource text;

	/**
	 * The content of the text writer wrote, a part of registry's document apart from its main text
	 * (a ruby's guide text, a shape's text).
	 */
	public static Content create(PartRegistry registry, ContentWriter2 writer) {
		Content content = new Content(registry);
		content.text = writer.text;
		return content;
	}

	/**
	 * The name of the font the text's properties refer to by index, or null when there is none.
	 */
	public final String getFontName(int index) {
		return partRegistry.getFontName(index);
	}

	/**
	 * The picture the text keeps under index (as registerSource gave it), or null.
	 */
	public final ImageResource getImageResource(int index) {
		List<ImageResource> sources = getTextSource().sources;
		return index >= 0 && index < sources.size() ? sources.get(index) : null;
	}

	/**
	 * The character run at position: the stretch of the text around it that shares its
	 * properties, its format and kinds as those properties give them (see format), and the part
	 * attached to it (key 118: the part a picture's or shape's placeholder character stands for).
	 * A run whose format changed (key 138) has the format before the change (138's nested set
	 * keeps it under 1805) as its base style, each of its font, size, color, bold and italic
	 * overriding the run's where it is given.
	 */
	public final CharProperties getCharProperties(int position) {
		TextSource source = getTextSource();
		LinkTarget props = source.getProperties(position, PropertyKind.spanProperties);
		int start = position;
		while (start > 0 && source.getProperties(start - 1, PropertyKind.spanProperties) == props) {
			start--;
		}
		CharProperties run = new CharProperties();
		run.start = start;
		run.end = Math.min(position + source.getRunLength(position, PropertyKind.spanProperties), getLength());
		run.text = getText(start, run.end).toString();
		run.attachedIndex = props.getInt(118, -1);
		format(run, withStyles(props, position));
		run.deleted = isOn(props, 131);
		run.inserted = isOn(props, 132);
		run.symbol = isOn(props, 126);
		run.rotation = props.getInt(121, 0);
		ChartValue frame = props.get(122);
		if (frame != null) {
			// the frame's position is kept in EMU (635 to the twip)
			run.rawX = ((PositionValue) frame).left / 635;
			run.rawY = ((PositionValue) frame).top / 635;
		}
		if (run.text.startsWith("\ue005") && run.attachedIndex >= 0) {
			// an inserted picture's placeholder: key 118 is its part, whose picture fill names the picture
			run.imageIndex = ((AxisSettings.PictureFill) getObject(run.attachedIndex).properties.getAxisSettings()).image.getValue();
		}
		ChartValue change = props.get(138);
		run.formatChanged = change != null;
		if (change != null) {
			LinkTarget original = ((PropertiesValue) ((PropertiesValue) change).getValue().get(1805)).getValue();
			run.baseStyle = new CharProperties();
			format(run.baseStyle, original);
			run.overrideFont = true;
			run.baseStyle.overrideTypeface = original.get(100) != null;
			run.baseStyle.overrideSize = original.get(107) != null;
			run.baseStyle.overrideColor = original.get(108) != null;
			run.baseStyle.overrideBold = original.get(105) != null;
			run.baseStyle.overrideSkew = original.get(104) != null;
		}
		return run;
	}

	/**
	 * Whether a footnote reference stands at position. BodyConverter passes over
	 * w:footnoteReference and w:endnoteReference, so the text holds no note marks and none is
	 * found; the same holds for hasEndnoteAt.
	 */
	public final boolean hasFootnoteAt(int position) {
		return false;
	}

	public final boolean hasEndnoteAt(int position) {
		return false;
	}

	/**
	 * Sets a run's format from its properties: font (100), size (107, in half-points; 21, the
	 * reader's default, when not given), bold (105), italic (104), color (108; automatic is black),
	 * strike (114), 112 (1 superscript, 2 subscript), small caps (127), caps (128), vanish (116),
	 * underline type and color (106, 113), text decoration (115) and highlight (119; none is 0,
	 * which Line's background leaves unpainted).
	 */
	private static void format(CharProperties run, LinkTarget props) {
		run.fontNameIndex = props.getInt(100, 0);
		run.fontSize = props.getInt(107, 21);
		run.bold = isOn(props, 105);
		run.italic = isOn(props, 104);
		ChartValue color = props.get(108);
		run.color = color == null || ((ColorValue) color).isAuto() ? 0xFF000000 : ((ColorValue) color).getColor();
		run.strikeType = props.getInt(114, 0);
		run.superscript = props.getInt(112, 0) == 1;
		run.subscript = props.getInt(112, 0) == 2;
		run.smallCaps = isOn(props, 127);
		run.allCaps = isOn(props, 128);
		run.vanish = isOn(props, 116);
		run.underlineType = props.getInt(106, 0);
		ChartValue underlineColor = props.get(113);
		if (underlineColor != null) {
			run.underlineColor = ((ColorValue) underlineColor).getColor();
		}
		run.decoration = props.get(115) instanceof Angle ? props.getInt(115, 0) : 0;
		ChartValue highlight = props.get(119);
		run.highlight = highlight instanceof DefaultValues && ((DefaultValues) highlight).getKind() != 0
				? ((DefaultValues) highlight).getColor() : 0;
	}

	/**
	 * A run's properties over what its styles give for the keys it leaves out, as
	 * TextPropertyCursor looks them up: its character style (key 0, else the default character
	 * style) over the style of its paragraph.
	 */
	private LinkTarget withStyles(LinkTarget props, int position) {
		ChartSettings2.Styles styles = partRegistry.getStyles();
		LinkTarget look = new LinkTarget();
		for (Style style : new Style[] { paragraphStyle(position),
				styles.getStyle(props.getInt(0, styles.getDefaultCharacterStyleId())) }) {
			if (style != null && style.getProperties() != null) {
				style.getProperties().copyTo(look);
			}
		}
		props.copyTo(look);
		return look;
	}

	/**
	 * The style of the paragraph at position: its key 0, else Normal; null when there is none.
	 */
	private Style paragraphStyle(int position) {
		ChartSettings2.Styles styles = partRegistry.getStyles();
		return styles.getStyle(getTextSource().getProperties(position, PropertyKind.paragraphProperties)
				.getInt(0, styles.getNormalStyleId()));
	}

	private static boolean isOn(LinkTarget props, int key) {
		ChartValue value = props.get(key);
		return value != null && ((BoolProperty) value).booleanValue();
	}

	/**
	 * The paragraph holding position: from the character after the previous paragraph mark ('\n')
	 * to its own mark, with the properties its first character holds, else its style's paragraph
	 * properties (indents 200 left, 201 right, 202 first line, less than 0 for a hanging one;
	 * spacing 203 before, 204 after, 205 line rule, 206 line; 208 alignment; 209 list) and, for its
	 * numbering, the character properties of its first run.
	 */
	public final ParagraphProperties2 getParagraphProperties(int position) {
		TextSource source = getTextSource();
		int start = Math.min(position, getLength()), end = start;
		while (start > 0 && source.charAt(start - 1) != '\n') {
			start--;
		}
		while (end < getLength() && source.charAt(end++) != '\n') {
		}
		ParagraphProperties2 paragraph = new ParagraphProperties2(start, end);
		LinkTarget props = withStyle(start);
		paragraph.startIndent = props.getInt(200, 0);
		paragraph.endIndent = props.getInt(201, 0);
		paragraph.hangingIndent = props.getInt(202, 0);
		paragraph.spaceBefore = props.getInt(203, 0);
		paragraph.spaceAfter = props.getInt(204, 0);
		// 205: 0 auto (a multiple of 240), 1 exact, 2 at least
		paragraph.lineSpacingRule = props.getInt(205, 0) == 0 ? ParagraphProperties2.LineSpacingRule.MULTIPLIER
				: ParagraphProperties2.LineSpacingRule.FIXED;
		paragraph.lineSpacing = props.getInt(206, 240);
		paragraph.alignment = ParagraphProperties2.Alignment.values()[props.getInt(208, 0)];
		paragraph.numberingId = props.getInt(209, -1);
		paragraph.styleId = props.getInt(0, 0);
		paragraph.borders = getCharProperties(start);
		return paragraph;
	}

	/**
	 * The paragraph properties at position over what its style's give for the keys it leaves out.
	 */
	final LinkTarget withStyle(int position) {
		LinkTarget props = getTextSource().getProperties(position, PropertyKind.paragraphProperties);
		Style style = paragraphStyle(position);
		if (style instanceof ParagraphStyle && ((ParagraphStyle) style).runProperties != null) {
			LinkTarget own = props;
			props = ((ParagraphStyle) style).runProperties.copy();
			own.copyTo(props);
		}
		return props;
	}

	/**
	 * The object (shape, chart, picture frame) the text keeps under index, as key 118 gives it.
	 */
	public final ConvertedObject getObject(int index) {
		return partRegistry.getPart(index);
	}

	/**
	 * The label of the numbered paragraph that starts at position, as a list NumberingEdit makes
	 * gives it (key 209, its own or its style's: its numbering part, whose key 800 names the list's
	 * NumberingStyle): a bullet, or its number in the list's format (NumberFormatter) and a dot.
	 * The number is the list's first number, plus one for each paragraph of the same list and
	 * level (key 210) before it since the last one of the list at a higher level (a lower 210);
	 * numbers, when given, holds the count of those paragraphs per level, its own among them.
	 */
	public final String getTextRange(int position, int[] numbers) {
		TextSource source = getTextSource();
		LinkTarget props = withStyle(position);
		int list = props.getInt(209, -1);
		Object numbering = list >= 0 ? partRegistry.getPart(list) : null;
		if (!(numbering instanceof NumberingProperties)) {
			return "";
		}
		NumberingStyle style = partRegistry.getPart(((NumberingProperties) numbering).getInt(800, -1));
		if (style.scheme == NumberingStyle.BULLET) {
			return "\u2022";
		}
		int level = props.getInt(210, 0);
		int number = style.startAt;
		if (numbers != null && level < numbers.length) {
			number = style.startAt + numbers[level] - 1;
		} else {
			for (int i = 0; i < position; i++) {
				if (i == 0 || source.charAt(i - 1) == '\n') {
					LinkTarget before = withStyle(i);
					if (before.getInt(209, -1) == list && before.getInt(210, 0) <= level) {
						number = before.getInt(210, 0) == level ? number + 1 : style.startAt;
					}
				}
			}
		}
		return NumberFormatter.formatNumber(number, style.scheme) + ".";
	}

	/**
	 * The floating element laid out for the character at position, or null.
	 */
	public final LayoutElement3 findElement(int position) {
		for (LayoutElement3 element : shapes) {
			if (element.getStyleId() == position) {
				return element;
			}
		}
		return null;
	}

	public final int getLength() {
		return getTextSource().length();
	}

	/**
	 * The text of [start, end).
	 */
	public final CharSequence getText(int start, int end) {
		return getTextSource().subSequence(start, end);
	}

	/**
	 * True for a position in the text or at its end.
	 */
	public final boolean isValidOffset(int offset) {
		return offset >= 0 && offset <= getLength();
	}

	/**
	 * True for a range [start, end) of the text, empty or not.
	 */
	public final boolean isValidRange(int start, int end) {
		return start >= 0 && start <= end && end <= getLength();
	}
}
