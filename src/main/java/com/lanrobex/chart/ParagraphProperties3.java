/*
 * Gathers the attributes and child elements of a paragraph's properties. The attribute fields,
 * such as marginLeft, indent, level and align, are public nullable values that are assigned from
 * outside. Child elements arrive through addChild, which appends each one to the private list and
 * stores it in the field that matches its class. LineSpacing children are further split by tag
 * into line spacing, space before and space after.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Text Paragraph Properties
 *
 * Holds the attributes of a paragraph together with its spacing (lnSpc, spcBef,
 * spcAft), bullet settings, default run properties and tab stops.
 */
@NotThreadSafe
public class ParagraphProperties3 extends ChartElement3 {

	public BulletSize bulletSize;

	public RunProperties defaultRunProperties;
	public Extension extensions;

	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();
	/**
	 * Null means the attribute was not set, because these integer attributes get no default here.
	 */
	@Nullable
	public Integer marginLeft;
	@Nullable
	public Integer indent;
	@Nullable
	public Integer level;
	@Nullable
	public Integer defaultTabSize;
	@Nullable
	public String align;
	@Nullable
	public String fontAlignment;
	@Nullable
	public Boolean rtl;
	@Nullable
	public Boolean eaLineBreak;
	@Nullable
	public String fontName;
	@Nullable
	public Boolean latinLineBreak;
	@Nullable
	public Boolean hangingPunctuation;

	public LineSpacing lineSpacing;
	public LineSpacing spaceBefore;
	public LineSpacing spaceAfter;
	public BulletFill bulletFillProperties;
	public TextBody2 color;

	public BulletColor bulletColor;
	public BulletTypeface bulletTypeface;
	public BulletAutoNumber bulletAutoNumber;
	public BulletChar bulletChar;
	public Font defaultFont;
	public EffectList2 effectList;

	public DefaultRun tabList;
	public Text2 textNode;
	public TabStops tabStops;

	/**
	 * The class tests run in order and the first match wins, so a child that is an instance of
	 * several listed classes lands only in the earliest matching field. Each field keeps the last
	 * child assigned to it.
	 */
	public final void addChild(ChartElement3 child) {
		children.add(child);
		if (LineSpacing.class.isInstance(child)) {
			// A LineSpacing whose tag is not lnSpc, spcBef or spcAft is kept only in children.
			if ("lnSpc".equals(child.tagName)) {
				this.lineSpacing = (LineSpacing) child;
			} else if ("spcBef".equals(child.tagName)) {
				this.spaceBefore = (LineSpacing) child;
			} else if ("spcAft".equals(child.tagName)) {
				this.spaceAfter = (LineSpacing) child;
			}
		} else if (BulletFill.class.isInstance(child)) {
			this.bulletFillProperties = (BulletFill) child;
		} else if (TextBody2.class.isInstance(child)) {
			this.color = (TextBody2) child;
		} else if (BulletColor.class.isInstance(child)) {
			this.bulletColor = (BulletColor) child;
		} else if (BulletTypeface.class.isInstance(child)) {
			this.bulletTypeface = (BulletTypeface) child;
		} else if (BulletAutoNumber.class.isInstance(child)) {
			this.bulletAutoNumber = (BulletAutoNumber) child;
		} else if (BulletChar.class.isInstance(child)) {
			this.bulletChar = (BulletChar) child;
		} else if (Font.class.isInstance(child)) {
			this.defaultFont = (Font) child;
		} else if (EffectList2.class.isInstance(child)) {
			this.effectList = (EffectList2) child;
		} else if (DefaultRun.class.isInstance(child)) {
			this.tabList = (DefaultRun) child;
		} else if (Text2.class.isInstance(child)) {
			this.textNode = (Text2) child;
		} else if (TabStops.class.isInstance(child)) {
			this.tabStops = (TabStops) child;
		} else if (BulletSize.class.isInstance(child)) {
			this.bulletSize = (BulletSize) child;
		} else if (RunProperties.class.isInstance(child)) {
			this.defaultRunProperties = (RunProperties) child;
		} else if (Extension.class.isInstance(child)) {
			this.extensions = (Extension) child;
		}
	}
}
