/*
 * Chart element that groups effect-related parts by kind, with one public ArrayList per kind and a
 * private list of children. Some lists hold this package's chart elements and others hold the CT_
 * types imported from the DrawingML package. No method of the class adds to any list, so callers
 * fill and read the public lists directly, and each one starts empty.
 */
package com.lanrobex.chart;

import com.lanrobex.office.opc.dml.CT_AlphaOutsetEffect;
import com.lanrobex.office.opc.dml.CT_BlendEffect;
import com.lanrobex.office.opc.dml.CT_EffectReference;
import com.lanrobex.office.opc.dml.CT_FillEffect;
import com.lanrobex.office.opc.dml.CT_GlowEffect;
import com.lanrobex.office.opc.dml.CT_InnerShadowEffect;
import com.lanrobex.office.opc.dml.CT_OuterShadowEffect;
import com.lanrobex.office.opc.dml.CT_PresetShadowEffect;
import com.lanrobex.office.opc.dml.CT_ReflectionEffect;
import com.lanrobex.office.opc.dml.CT_RelativeOffsetEffect;
import com.lanrobex.office.opc.dml.CT_SoftEdgesEffect;
import com.lanrobex.office.opc.dml.CT_TransformEffect;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class EffectList extends ChartElement3
{
	/**
	 * Starts from whatever Defaults.STRING.parse returns for its literal; the field is marked
	 * nullable, so readers should allow for null.
	 */
	@Nullable
	public String name = Defaults.STRING.parse("sib");

	/**
	 * Kept apart from the typed lists below; nothing here copies entries between them, so an
	 * element put in one is not seen in the other.
	 */
	@Nonnull
	private List<ChartElement3> children = new LinkedList<>();

	/**
	 * Lets effect lists nest, and each nested EffectList carries its own full set of typed lists.
	 */
	public List<EffectList> groups = new ArrayList<>();
	public List<CT_EffectReference> effectReferences = new ArrayList<>();
	public List<FillProps> fills = new ArrayList<>();
	public List<LineProps> lines = new ArrayList<>();
	public List<EffectProps> effectProperties = new ArrayList<>();
	public List<Scene3D> scene3ds = new ArrayList<>();
	public List<Shape3D> shapes3d = new ArrayList<>();
	public List<ColorTransform> colorTransforms = new ArrayList<>();
	/**
	 * These lists are reassignable public fields, so code holding a reference to one may later
	 * find the field pointing at a different list.
	 */
	public List<CT_AlphaOutsetEffect> alphaOutsetEffects = new ArrayList<>();
	public List<Outline> outlines = new ArrayList<>();
	public List<Glow> glows = new ArrayList<>();
	public List<CT_BlendEffect> blendEffects = new ArrayList<>();
	public List<Timing> timings = new ArrayList<>();
	public List<Visibility> visibilities = new ArrayList<>();
	public List<Ruler> rulers = new ArrayList<>();
	public List<Timeline> timelines = new ArrayList<>();
	public List<CT_FillEffect> fillEffects = new ArrayList<>();
	public List<Animation> animations = new ArrayList<>();
	public List<CT_GlowEffect> glowEffects = new ArrayList<>();
	public List<Sketch> sketches = new ArrayList<>();
	public List<Size> sizes = new ArrayList<>();
	public List<CT_InnerShadowEffect> innerShadowEffects = new ArrayList<>();
	public List<PatternFill> patternFills = new ArrayList<>();
	public List<CT_OuterShadowEffect> outerShadowEffects = new ArrayList<>();
	public List<CT_PresetShadowEffect> presetShadowEffects = new ArrayList<>();
	public List<CT_ReflectionEffect> reflectionEffects = new ArrayList<>();
	public List<CT_RelativeOffsetEffect> relativeOffsetEffects = new ArrayList<>();
	public List<CT_SoftEdgesEffect> softEdgesEffects = new ArrayList<>();
	public List<ExtensionList2> extensionLists = new ArrayList<>();
	public List<CT_TransformEffect> transformEffects = new ArrayList<>();
}
