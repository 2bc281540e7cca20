/*
 * A span-by-span cursor over a text source. lookup searches the span's own properties, then its
 * character style, then its paragraph style, and getPropertyOrDefault adds defaultValue as the
 * last step. spanBegin moves the cursor, pushes the previous span onto ancestors, and invalidates
 * the cached styles, which are then resolved lazily on the next query. resolveParagraph separately
 * extracts the properties nested at key 138 and then key 1805 into ownProps and pendingProps,
 * which the has and get pairs read. spanBegin or the settings constructor must run before any
 * query.
 */
package com.lanrobex.chart;

import java.util.Stack;

/**
 * Resolves run and paragraph properties from the current span, its character
 * style and its paragraph style. Can be reused after reset().
 */
public final class TextPropertyCursor extends BaseTextProperties {

	/**
	 * The last character index of the paragraph that the cached paragraph style came from;
	 * spanBegin compares new starts against it.
	 */
	private int paragraphEnd;

	private Style paragraphStyle;

	private Style characterStyle;

	/**
	 * Holds earlier spans, pushed by spanBegin whenever a new span replaces a non-null one;
	 * isSameAsAncestor compares the current span against the top.
	 */
	public Stack<LinkTarget> ancestors = new Stack<LinkTarget>();

	private boolean rangeDirty = false;

	private boolean bordersDirty = false;

	/**
	 * The properties nested at key 138 and then 1805 of the span, set by resolveParagraph.
	 * getProperty reads this first, so it must be non-null when getProperty runs.
	 */
	public LinkTarget ownProps = null;

	/**
	 * The diff of the span against ownProps, limited to keys below 131, or null when nothing
	 * remains; every has method reads it directly.
	 */
	public LinkTarget pendingProps = null;

	public LinkTarget spanProps;

	public int spanEnd;

	/**
	 * Once set, repeated queries reuse the cached style. spanBegin clears the character flag every
	 * time, but clears the paragraph flag only when the paragraph range no longer applies.
	 */
	private boolean characterStyleResolved;

	private boolean paragraphStyleResolved;

	/**
	 * Entry position in character stream used for paragraph and style
	 * resolution.
	 */
	private int position;

	private TextSource styleSheet;

	public TextPropertyCursor() {
	}

	/**
	 * Starts at position 0 on the given properties and uses the settings' text buffer, cast to
	 * TextSource, for styles and chunks. ancestors starts empty because spanProps has no value
	 * when the push check runs.
	 */
	public TextPropertyCursor(final ChartSettings2 settings,
			final CharacterProperties properties) {
		this.ownProps = null;
		this.pendingProps = null;
		if (this.spanProps != null) {
			this.ancestors.push(this.spanProps);
		}
		this.rangeDirty = false;
		this.bordersDirty = false;
		this.spanProps = properties;
		this.spanEnd = 0;
		this.characterStyleResolved = false;
		this.paragraphStyleResolved = false;
		this.position = 0;
		this.settings = settings;
		this.styleSheet = (TextSource) settings.getTextBuffer();
	}

	/**
	 * Both passes work on a copy of spanProps and follow key 138, then key 1805, to nested
	 * properties. The first pass stores the copy's diff against those nested properties, minus
	 * keys 131 and up, in pendingProps. The second pass stores the nested properties themselves in
	 * ownProps. The method returns true only when pendingProps holds an entry.
	 */
	public final boolean resolveParagraph() {
		PropertiesValue paragraph;
		PropertiesValue pv;
		CharacterProperties style;
		final PropertyRegistryBase bs = new PropertyRegistryBase();
		this.spanProps.copyTo(bs);
		final PropertiesValue paragraphPropertiesValue = (PropertiesValue) bs
				.get(138);
		PropertyRegistryBase bi = null;
		if (paragraphPropertiesValue != null) {
			final NestedProperties paragraphProps = (NestedProperties) paragraphPropertiesValue
					.getValue();
			if (paragraphProps != null) {
				paragraph = (PropertiesValue) paragraphProps.get(1805);
				if (paragraph != null) {
					pv = paragraph;
					style = (CharacterProperties) pv.getValue();
					if (style != null) {
						bi = new PropertyRegistryBase();
						bi = bs.diff(style);
						// drop keys from 131 upwards; indices shift after each removal
						final int size = bi.entries.size();
						// For example, with keys 120, 131 and 140: index 0 reads 120 and keeps it.
						// Index 1 reads position 1 (131) and removes it. Index 2 reads position 1
						// again (140) and removes it, leaving only 120.
						int removed = 0;
						for (int index = 0; index < size; index++) {
							final int key = bi.entries.keyAt(index - removed);
							if (key >= 131) {
								bi.remove(key);
								removed++;
							}
						}
						if (bi.isEmpty()) {
							bi = null;
						}
					}
				}
			}
		}
		this.pendingProps = bi;
		PropertyRegistryBase bi1 = null;
		bi1 = new PropertyRegistryBase();
		this.spanProps.copyTo(bi1);
		final PropertiesValue paragraphPropertiesValue1 = (PropertiesValue) bi1
				.get(138);
		if (paragraphPropertiesValue1 == null) {
			this.ownProps = null;
		} else {
			final NestedProperties paragraphProps = (NestedProperties) paragraphPropertiesValue1
					.getValue();
			if (paragraphProps == null) {
				this.ownProps = null;
			} else {
				paragraph = (PropertiesValue) paragraphProps.get(1805);
				if (paragraph == null) {
					this.ownProps = null;
				} else {
					pv = paragraph;
					style = (CharacterProperties) pv.getValue();
					this.ownProps = style;
				}
			}
		}
		if (this.pendingProps != null) {
			if (!this.pendingProps.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	public final boolean hasOutlineLevel() {
		// Every has method reads pendingProps directly, so it is valid only after resolveParagraph
		// returned true; after a false result pendingProps is null.
		return (this.pendingProps.get(100) != null) ? true : false;
	}

	public final int getOutlineLevel() {
		// Every get method uses getProperty, which starts from ownProps rather than the span and
		// falls back to defaultValue.
		return ((Angle) this.getProperty(100)).intValue();
	}

	public final boolean isKeepNext() {
		return ((BoolProperty) this.getProperty(104)).booleanValue();
	}

	public final boolean hasKeepLines() {
		return (this.pendingProps.get(105) != null) ? true : false;
	}

	public final boolean isKeepLines() {
		return ((BoolProperty) this.getProperty(105)).booleanValue();
	}

	public final boolean hasPageBreakBefore() {
		return (this.pendingProps.get(106) != null) ? true : false;
	}

	public final int getPageBreakBefore() {
		return ((Angle) this.getProperty(106)).intValue();
	}

	public final boolean hasWidowControl() {
		return (this.pendingProps.get(113) != null) ? true : false;
	}

	public final int getWidowControl() {
		final ColorValue tabStopList = (ColorValue) this.getProperty(113);
		// An absent or auto value reads as 0; otherwise the ColorValue's int is returned.
		return (tabStopList == null) || tabStopList.isAuto() ? 0
				: tabStopList.getColor();
	}

	public final boolean hasTabStops() {
		return (this.pendingProps.get(107) != null) ? true : false;
	}

	public final int getTabStopCount() {
		return ((Angle) this.getProperty(107)).intValue();
	}

	public final boolean hasIndentLeft() {
		return (this.pendingProps.get(108) != null) ? true : false;
	}

	public final int getIndentLeft() {
		final ColorValue tabStopList = (ColorValue) this.getProperty(108);
		return (tabStopList == null) || tabStopList.isAuto() ? 0
				: tabStopList.getColor();
	}

	public final boolean hasIndentRight() {
		return (this.pendingProps.get(109) != null) ? true : false;
	}

	public final int getIndentRight() {
		final ColorValue tabStopList = (ColorValue) this.getProperty(109);
		return (tabStopList == null) || tabStopList.isAuto() ? 0
				: tabStopList.getColor();
	}

	public final boolean hasSpacingBefore() {
		return (this.pendingProps.get(112) != null) ? true : false;
	}

	public final int getSpacingBefore() {
		return ((Angle) this.getProperty(112)).intValue();
	}

	public final boolean hasSpacingAfter() {
		return (this.pendingProps.get(114) != null) ? true : false;
	}

	public final int getSpacingAfter() {
		return ((Angle) this.getProperty(114)).intValue();
	}

	public final boolean hasAlignment() {
		return (this.pendingProps.get(115) != null) ? true : false;
	}

	public final boolean isAlignLeft() {
		final Angle b = (Angle) this.getProperty(115);
		// These four methods test for codes 1, 2, 3 and 4 respectively, and a null value or any
		// other code gives false for all of them.
		return (b != null) && (b.intValue() == 1);
	}

	public final boolean isAlignCenter() {
		final Angle b = (Angle) this.getProperty(115);
		return (b != null) && (b.intValue() == 2);
	}

	public final boolean isAlignRight() {
		final Angle b = (Angle) this.getProperty(115);
		return (b != null) && (b.intValue() == 3);
	}

	public final boolean isAlignJustify() {
		final Angle b = (Angle) this.getProperty(115);
		return (b != null) && (b.intValue() == 4);
	}

	public final boolean hasCharBold() {
		return (this.pendingProps.get(127) != null) ? true : false;
	}

	public final boolean isCharBold() {
		return ((BoolProperty) this.getProperty(127)).booleanValue();
	}

	public final boolean hasCharItalic() {
		return (this.pendingProps.get(128) != null) ? true : false;
	}

	public final boolean isCharItalic() {
		return ((BoolProperty) this.getProperty(128)).booleanValue();
	}

	/**
	 * Uses the same chain as lookup but starts at ownProps instead of spanProps, and applies
	 * defaultValue last.
	 */
	public final ChartValue getProperty(final int key) {
		ChartValue value = this.ownProps.get(key);
		if (value == null) {
			if (!this.characterStyleResolved) {
				this.resolveCharacterStyle();
			}
			value = fromStyle(this.characterStyle, key);
			if (value == null) {
				if (!this.paragraphStyleResolved) {
					this.resolveParagraphStyle();
				}
				value = fromStyle(this.paragraphStyle, key);
			}
		}
		if (value == null) {
			value = defaultValue(key);
		}
		return value;
	}

	private ChartValue getPropertyOrDefault(final int key) {
		// Returns defaultValue only when the span and both styles lack the key.
		ChartValue value = lookup(key);
		if (value == null) {
			value = defaultValue(key);
		}
		return value;
	}

	/**
	 * Lazy paragraph style resolver
	 */
	private final void resolveParagraphStyle() {
		// Key 0 of the paragraph properties at the current position selects the style index;
		// without it the default paragraph style is used. paragraphEnd is the inclusive end:
		// position 20 with a run length of 30 gives 49.
		final LinkTarget paragraphProperties = this.styleSheet.getProperties(
				this.position, PropertyKind.paragraphProperties);
		this.paragraphEnd = this.styleSheet.getRunLength(this.position,
				PropertyKind.paragraphProperties) + this.position - 1;
		final Angle paragraphIndexAngle = (Angle) paragraphProperties.get(0);
		final ChartSettings2 settings = this.settings;
		// Without a style sheet the style is null, but the flag still marks it resolved, so later
		// queries do not repeat the lookup.
		if (settings.getStyles() != null) {
			if (paragraphIndexAngle == null) {
				this.paragraphStyle = (Style) settings.getStyles()
						.getDefaultParagraphStyle();
			} else {
				this.paragraphStyle = settings.getStyles().getStyle(
						paragraphIndexAngle.intValue());
			}
		} else {
			this.paragraphStyle = null;
		}
		this.paragraphStyleResolved = true;
	}

	/**
	 * Lazy character style resolver
	 */
	private final void resolveCharacterStyle() {
		// Key 0 of the span selects the character style index; without it the default character
		// style is used.
		final Angle angle = (Angle) this.spanProps.get(0);
		final ChartSettings2 settings = this.settings;
		Style characterStyle;
		if (settings.getStyles() != null) {
			if (angle == null) {
				characterStyle = settings.getStyles()
						.getDefaultCharacterStyle();
			} else {
				characterStyle = settings.getStyles().getStyle(
						angle.intValue());
				// A Hyperlink style is replaced by the default character style when any chunk from
				// this position on has trimmed text at key 700 starting with ChunkProperties.prefix. A
				// missing text is read as an empty string.
				if ((characterStyle != null)
						&& characterStyle.name().equals("Hyperlink")) {
					final TextSource tb = this.styleSheet;
					boolean firstNonEmpty = false;
					// The chunk iteration holds tb.getLock(), which excludes other code that
					// synchronizes on the same lock.
					synchronized (tb.getLock()) {
						final PropertyIterator<ChunkProperties> pr = tb
								.chunksFrom(this.position);
						// The loop stops at the first chunk whose text matches.
						while (pr.hasNext() && !firstNonEmpty) {
							firstNonEmpty = pr
									.next()
									.getString(700, "")
									.trim()
									.startsWith(
											ChunkProperties.prefix);
						}
					}
					if (firstNonEmpty) {
						// text starting with the prefix falls back to the
						// default character style
						characterStyle = settings.getStyles()
								.getDefaultCharacterStyle();
					}
				}
			}
		} else {
			characterStyle = null;
		}

		this.characterStyle = characterStyle;

		this.characterStyleResolved = true;
	}

	public final void reset() {
		// With position -1 and null settings, source and span, spanBegin must run before the next
		// query. ownProps, pendingProps, spanEnd and paragraphEnd keep their previous values.
		this.position = -1;
		this.settings = null;
		this.styleSheet = null;
		this.spanProps = null;
		this.characterStyle = null;
		this.paragraphStyle = null;
		this.paragraphStyleResolved = false;
		this.characterStyleResolved = false;
		this.ancestors.removeAllElements();
	}

	public final int getBackgroundColor() {
		// Uses the value at key 119 when its kind is nonzero. Otherwise it uses a non-auto color
		// at 109, then the inverse of a non-auto color at 108 with alpha forced to 0xFF, and
		// finally -1. For example, 108 = 0xFF336699 gives 0xFFCC9966.
		final DefaultValues tabHalf = (DefaultValues) this.getPropertyOrDefault(119);
		int color;
		if (tabHalf.getKind() != 0) {
			color = tabHalf.getColor();
		} else {
			final ColorValue ri = (ColorValue) this.getPropertyOrDefault(109);
			if (!ri.isAuto()) {
				color = ri.getColor();
			} else {
				final ColorValue ci = (ColorValue) this.getPropertyOrDefault(108);
				color = !ci.isAuto() ? ~ci.getColor() | 0xFF000000 : -1;
			}
		}
		return color;
	}

	public final int getSpacingLine() {
		return ((Angle) this.getPropertyOrDefault(112)).intValue();
	}

	public final int getSpacingLineRule() {
		return ((Angle) this.getPropertyOrDefault(107)).intValue();
	}

	@Override
	public final ChartValue resolve(final int key) {
		return this.getPropertyOrDefault(key);
	}

	@Override
	public final ChartValue lookup(final int key) {

		// Returns null when neither the span nor either style has the key; each style is resolved
		// at most once until spanBegin invalidates it.
		ChartValue value = this.spanProps.get(key);
		if (value == null) {
			if (!this.characterStyleResolved) {
				this.resolveCharacterStyle();
			}
			value = fromStyle(this.characterStyle, key);
			if (value == null) {
				if (!this.paragraphStyleResolved) {
					this.resolveParagraphStyle();
				}
				value = fromStyle(this.paragraphStyle, key);
			}
		}
		return value;
	}

	public final int getForegroundColor() {
		// A non-auto color at 108 wins; otherwise a non-auto color at 109 is inverted with alpha
		// 0xFF, so 0xFFFFFFFF gives 0xFF000000.
		int color = 0xFF000000;
		ColorValue ec = (ColorValue) this.getPropertyOrDefault(108);
		if (!ec.isAuto()) {
			color = ec.getColor();
		} else {
			ec = (ColorValue) this.getPropertyOrDefault(109);
			if (!ec.isAuto()) {
				color = ~ec.getColor() | 0xFF000000;
			}
		}
		return color;
	}

	public final int getHighlightIndex() {
		return ((Angle) this.getPropertyOrDefault(106)).intValue();
	}

	public final int getShadingColor() {
		// A non-auto color at key 113 wins; otherwise the result is the foreground color.
		final ColorValue i = (ColorValue) this.getPropertyOrDefault(113);
		if (i != null && !i.isAuto()) {
			return i.getColor();
		}
		return this.getForegroundColor();
	}

	/**
	 * Clears ownProps and pendingProps, so resolveParagraph must run again before the has and get
	 * pairs. The paragraph style is kept only when start lies after the previous position and not
	 * past paragraphEnd. With position 20 and paragraphEnd 49, start 30 keeps it, while start 20
	 * or start 50 drops it.
	 */
	public final void spanBegin(final ChartSettings2 settings,
			final TextSource buffer, final int start) {
		this.ownProps = null;
		this.pendingProps = null;
		if (spanProps != null) {
			this.ancestors.push(this.spanProps);
		}
		this.rangeDirty = false;
		this.bordersDirty = false;
		this.spanProps = buffer.getProperties(start, PropertyKind.spanProperties);
		// The end is inclusive: start 10 with a run length of 5 gives 14.
		this.spanEnd = buffer.getRunLength(start, PropertyKind.spanProperties)
				+ start - 1;
		this.characterStyleResolved = false;
		if (this.paragraphStyleResolved) {
			if ((this.position >= start) || (start > this.paragraphEnd)) {
				this.paragraphStyleResolved = false;
			}
		}
		this.position = start;
		this.settings = settings;
		this.styleSheet = buffer;
	}

	/**
	 * Returns the top of the ancestor stack, or null when it is empty.
	 */
	private LinkTarget currentAncestor() {
		return this.ancestors.isEmpty() ? null : this.ancestors.peek();
	}

	/**
	 * With no ancestor the result is false. A span that has key 138 when the ancestor lacks it
	 * also gives false. When both have nested 1805 properties, each side is diffed against its own
	 * nested set, and those two results are diffed against each other. When that final diff is
	 * non-null and non-empty, the result compares its entry count with 0; every other path gives
	 * true.
	 */
	public final boolean isSameAsAncestor() {
		boolean sameProps;
		if (currentAncestor() != null) {
			final PropertiesValue t = (PropertiesValue) currentAncestor().get(138);
			final PropertiesValue v = (PropertiesValue) this.spanProps.get(138);
			if (v != null) {
				if (t == null) {
					return false;
				}
				final NestedProperties ancestorNested = (NestedProperties) t.getValue();
				final NestedProperties spanNested = (NestedProperties) v.getValue();
				final PropertiesValue pv1 = (PropertiesValue) ancestorNested.get(1805);
				final PropertiesValue pv2 = (PropertiesValue) spanNested.get(1805);
				if ((pv1 != null) && (pv2 != null)) {
					final CharacterProperties sa = (CharacterProperties) pv1.getValue();
					final CharacterProperties sb = (CharacterProperties) pv2.getValue();
					final PropertyRegistryBase scDef = currentAncestor()
							.diff(sa);
					final PropertyRegistryBase sc = this.spanProps
							.diff(sb);
					if ((scDef != null) && (sc != null)) {
						final PropertyRegistryBase bsFull = sc.diff(scDef);
						if ((bsFull != null) && !bsFull.isEmpty()) {
							final int fSize = bsFull.entries.size();
							return fSize == 0;
						}
					}
				}
			}
			sameProps = true;
		} else {
			sameProps = false;
		}
		return sameProps;

	}

	public final boolean isUnderlined() {
		return ((BoolProperty) this.getPropertyOrDefault(105)).booleanValue();
	}

	public final boolean hasHighlight() {
		// Uses lookup rather than the defaults, so only a value set on the span or one of its
		// styles counts.
		return (this.lookup(124) != null) ? true : false;
	}

	public final boolean hasStrike() {
		return (this.lookup(125) != null) ? true : false;
	}

	public final boolean isHidden() {
		// Reads only the span's own properties and never consults the styles, so a missing key
		// gives false.
		final BoolProperty c = (BoolProperty) this.spanProps.get(132);
		return (c != null) && c.booleanValue();
	}

	public final boolean isSmallCaps() {
		final BoolProperty c = (BoolProperty) this.spanProps.get(131);
		return (c != null) && c.booleanValue();
	}

	/**
	 * Whether the span's formatting was changed as a tracked revision: its properties differ, in a
	 * key below 131, from the former ones its w:rPrChange kept (key 138, nested 1805). Nothing of
	 * the cursor changes.
	 */
	public final boolean hasFormatRevision() {
		boolean paragraphProperties = false;
		// Repeats the first pass of resolveParagraph on a copy, including dropping keys 131 and
		// up, and only reports whether any entries remain.
		final PropertyRegistryBase bs = new PropertyRegistryBase();
		this.spanProps.copyTo(bs);
		final PropertiesValue t = (PropertiesValue) bs.get(138);
		if (t != null) {
			final NestedProperties nested = (NestedProperties) t.getValue();
			if (nested != null) {
				final PropertiesValue v = (PropertiesValue) nested.get(1805);
				if (v != null) {
					final CharacterProperties s = (CharacterProperties) v.getValue();
					if (s != null) {
						new PropertyRegistryBase();
						final PropertyRegistryBase bi = bs.diff(s);
						// drop keys from 131 upwards; indices shift after each removal
						final int size = bi.entries.size();
						int removed = 0;
						for (int index = 0; index < size; index++) {
							final int key = bi.entries.keyAt(index - removed);
							if (key >= 131) {
								bi.remove(key);
								removed++;
							}
						}
						paragraphProperties = !bi.isEmpty();
					}
				}
			}
		}
		return paragraphProperties;
	}

	public final boolean hasPageBreakAttr() {
		// A missing key yields the default -1, so any stored int other than -1 counts as present.
		return this.spanProps.getInt(
				121, -1) != -1;
	}

	public final boolean hasLineBreakAttr() {
		return this.spanProps.getInt(118, -1) != -1;
	}

	public final boolean hasFrameAttr() {
		return this.spanProps.getInt(200, -1) != -1;
	}

	public final boolean isVanish() {
		return ((BoolProperty) this.getPropertyOrDefault(104)).booleanValue();
	}

	public final int getSpacingAfterAuto() {
		return ((Angle) this.getPropertyOrDefault(114)).intValue();
	}

	public final int getFontSize() {
		return ((Angle) this.getPropertyOrDefault(100)).intValue();
	}

	@Override
	public final boolean isTextRun() {
		// True when has(126) holds or any of the five checks below holds; evaluation stops at the
		// first true result.
		return has(126)
				|| this.hasPageBreakAttr()
				|| this.hasStrike()
				|| this.hasHighlight()
				|| this.hasLineBreakAttr()
				|| this.hasFrameAttr();
	}

	public final boolean isAlignLeftDefault() {
		final Angle angle = (Angle) this
				.getPropertyOrDefault(115);
		// Tests the same codes as isAlignLeft and its siblings, but resolves through lookup with
		// defaults instead of ownProps.
		return (angle != null) && (angle.intValue() == 1);
	}

	public final boolean isAlignCenterDefault() {
		final Angle angle = (Angle) this
				.getPropertyOrDefault(115);
		return (angle != null) && (angle.intValue() == 2);
	}

	public final boolean isAlignRightDefault() {
		final Angle angle = (Angle) this
				.getPropertyOrDefault(115);
		return (angle != null) && (angle.intValue() == 3);
	}

	public final boolean isAlignJustifyDefault() {
		final Angle angle = (Angle) this
				.getPropertyOrDefault(115);
		return (angle != null) && (angle.intValue() == 4);
	}

	public final boolean isCharBoldDefault() {
		return ((BoolProperty) this.getPropertyOrDefault(127)).booleanValue();
	}

	public final boolean isCharItalicDefault() {
		return ((BoolProperty) this.getPropertyOrDefault(128)).booleanValue();
	}
}
