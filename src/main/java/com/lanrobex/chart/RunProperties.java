/*
 * Gathers a text run's attributes and child elements. The attribute fields are public and
 * nullable, and a few are preset through Defaults. Child elements arrive through addChild, which
 * appends each one to the private list and stores it by class. Font children are split by tag into
 * latin, ea, cs and sym, LineProperties into outline and underline line, and Hyperlink2 into click
 * and mouse-over. A child with an unmatched tag leaves its slot untouched.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Text Run Properties
 *
 * Holds the attributes of a text run together with its fonts (latin, ea, cs, sym),
 * outline and underline lines (ln, uLn), hyperlinks (hlinkClick, hlinkMouseOver)
 * and the other child elements.
 */
@NotThreadSafe
public class RunProperties extends ChartElement3 {

	@Nullable
	public Boolean bold;
	@Nullable
	public String lang;
	@Nullable
	public String altLang;
	@Nullable
	public Integer size;
	@Nullable
	public Boolean italic;
	@Nullable
	public Boolean smallCaps;
	/** True when the run names no highlight (a:noHighlight), null otherwise. */
	public Boolean noHighlight;
	@Nullable
	public String spacing;
	@Nullable
	public String cap;
	@Nullable
	public Integer kerning;
	@Nullable
	public String error;
	@Nullable
	public String noProof;
	@Nullable
	public Boolean dirty;
	@Nullable
	public String normalize;
	@Nullable
	public Boolean baselineEnabled;
	@Nullable
	public String caption;

	public Ornament shading;
	public Transition fill;
	public EffectList effect;
	public TextBody2 color;
	public Language language;

	public LineProperties underlineLine;
	public Emphasis2 emphasis;
	public Warp warp;
	public Font latinFont;
	public Font eaFont;
	public Font csFont;
	public Font symFont;
	public Hyperlink2 clickHyperlink;
	public Hyperlink2 mouseOverHyperlink;
	public BooleanValue tabs;
	public Extension extensions;
	public LineProperties outline;
	public Bullet bullet;
	public TextEffects textEffects;
	public Connector connector;
	public Style style;
	public Strike strike;

	/**
	 * These four start from string literals parsed by Defaults, so unlike the other attributes
	 * they can hold a value before anything is assigned.
	 */
	@Nullable
	public Boolean boldEnabled = Defaults.BOOLEAN.parse("true");

	@Nullable
	public Boolean italicEnabled = Defaults.BOOLEAN.parse("false");

	@Nullable
	public Boolean underlineEnabled = Defaults.BOOLEAN.parse("true");

	@Nullable
	public Long spacingValue = Defaults.LONG.parse("0");

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * Dispatch runs as two independent if-chains, so each child is tested against both. A child
	 * already stored by the first chain is stored again by the second if it is also an instance of
	 * Hyperlink2, BooleanValue or Extension.
	 */
	public final void addChild(ChartElement3 child) {
		children.add(child);
		// Within each chain the first matching class wins, and a repeated tag or class overwrites
		// the earlier reference while children keeps both.
		if (Font.class.isInstance(child)) {
			if ("latin".equals(child.tagName)) {
				this.latinFont = (Font) child;
			} else if ("ea".equals(child.tagName)) {
				this.eaFont = (Font) child;
			} else if ("cs".equals(child.tagName)) {
				this.csFont = (Font) child;
			} else if ("sym".equals(child.tagName)) {
				this.symFont = (Font) child;
			}
		} else if (Bullet.class.isInstance(child)) {
			this.bullet = (Bullet) child;
		} else if (TextEffects.class.isInstance(child)) {
			this.textEffects = (TextEffects) child;
		} else if (Connector.class.isInstance(child)) {
			this.connector = (Connector) child;
		} else if (Style.class.isInstance(child)) {
			this.style = (Style) child;
		} else if (Strike.class.isInstance(child)) {
			this.strike = (Strike) child;
		} else if (Ornament.class.isInstance(child)) {
			this.shading = (Ornament) child;
		} else if (Transition.class.isInstance(child)) {
			this.fill = (Transition) child;
		} else if (EffectList.class.isInstance(child)) {
			this.effect = (EffectList) child;
		} else if (TextBody2.class.isInstance(child)) {
			this.color = (TextBody2) child;
		} else if (Language.class.isInstance(child)) {
			this.language = (Language) child;
		} else if (LineProperties.class.isInstance(child)) {
			// A LineProperties with any other tag is recorded only in children.
			if ("ln".equals(child.tagName)) {
				this.outline = (LineProperties) child;
			} else if ("uLn".equals(child.tagName)) {
				this.underlineLine = (LineProperties) child;
			}
		} else if (Emphasis2.class.isInstance(child)) {
			this.emphasis = (Emphasis2) child;
		} else if (Warp.class.isInstance(child)) {
			this.warp = (Warp) child;
		}

		// Reached for every child, including those already handled by the chain above.
		if (Hyperlink2.class.isInstance(child)) {
			if ("hlinkClick".equals(child.tagName)) {
				this.clickHyperlink = (Hyperlink2) child;
			} else if ("hlinkMouseOver".equals(child.tagName)) {
				this.mouseOverHyperlink = (Hyperlink2) child;
			}
		} else if (BooleanValue.class.isInstance(child)) {
			// Any BooleanValue child is stored here regardless of its tag, and a later one
			// replaces it.
			this.tabs = (BooleanValue) child;
		} else if (Extension.class.isInstance(child)) {
			this.extensions = (Extension) child;
		}
	}
}
