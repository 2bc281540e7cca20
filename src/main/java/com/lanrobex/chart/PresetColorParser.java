/*
 * Dispatches 28 recognised colour-transform child names onto eleven child parser types and funnels
 * every record they report into one PathQuad. Several names share a parser and differ only in the
 * tag passed in; for ColorTransformValParser and ColorTransformModParser, that tag becomes the
 * stored record's name. The node itself is either created here for prstClr or supplied by the
 * caller along with its tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses prstClr, or another colour element into its node, in namespace -1000. The node reads the
 * start tag's attributes (prstClr's val is kept as a string). Each recognised transform child is
 * appended to the node in the order reported, duplicates included. The node is reported at the
 * end tag.
 */
public final class PresetColorParser extends ChartElement implements HueOffsetParser.Listener, ComponentParser.ComponentListener, AlphaOffsetParser.Listener, GammaParser.Listener, GrayParser.Listener, InverseGammaParser.Listener, InverseParser.Listener, PercentValueParser.Listener, LongValParser.Listener, ColorTransformValParser.Listener, ColorTransformModParser.Listener {
    public interface Listener {
        void onPresetColor(PathQuad v);
    }

    private Listener listener;
    /**
     * In the three-argument form this is the caller's own object, renamed to the tag.
     */
    private PathQuad presetColor;

    public PresetColorParser(Listener listener) {
        // Default form: a fresh PathQuad named prstClr.
        this(listener, "prstClr", new PathQuad());
    }

    public PresetColorParser(Listener listener, String tag, PathQuad color) {
        super(-1000, tag);
        this.listener = listener;
        this.presetColor = color;
        // setName overwrites any name the supplied node already had, so it always matches the tag
        // this parser was built for.
        this.presetColor.setName(tag);
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        listener.onPresetColor(presetColor);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        presetColor.read(a);
    }

    @Override
    public final void startChild(ParseContext context, String uri, Attributes a) throws SAXException {
        String s;
        // The local name in namespace -1000 is computed once here and compared case-sensitively by
        // every branch below; a name differing only in case falls through to skipElement.
        if ("tint".equals(s = localName(uri, context.getNamespace(-1000)))) {
            // tint, shade and alpha all use ColorTransformValParser; the tag string is what
            // separates them once they are stored.
            startChild(new ColorTransformValParser(this, "tint"), context, uri, a);
        } else if ("shade".equals(s)) {
            startChild(new ColorTransformValParser(this, "shade"), context, uri, a);
        } else if ("comp".equals(s)) {
            startChild(new ComponentParser(this), context, uri, a);
        } else if ("inv".equals(s)) {
            startChild(new InverseParser(this), context, uri, a);
        } else if ("gray".equals(s)) {
            startChild(new GrayParser(this), context, uri, a);
        } else if ("alpha".equals(s)) {
            startChild(new ColorTransformValParser(this, "alpha"), context, uri, a);
        } else if ("alphaOff".equals(s)) {
            startChild(new AlphaOffsetParser(this, "alphaOff"), context, uri, a);
        } else if ("alphaMod".equals(s)) {
            // alphaMod and hueMod share ColorTransformModParser in the same way, while hue alone
            // goes to LongValParser and hueOff to HueOffsetParser.
            startChild(new ColorTransformModParser(this, "alphaMod"), context, uri, a);
        } else if ("hue".equals(s)) {
            startChild(new LongValParser(this, "hue"), context, uri, a);
        } else if ("hueOff".equals(s)) {
            startChild(new HueOffsetParser(this, "hueOff"), context, uri, a);
        } else if ("hueMod".equals(s)) {
            startChild(new ColorTransformModParser(this, "hueMod"), context, uri, a);
        } else if ("sat".equals(s)) {
            // Fifteen names, from sat to blueMod, all use PercentValueParser, with the tag as the
            // only difference between them.
            startChild(new PercentValueParser(this, "sat"), context, uri, a);
        } else if ("satOff".equals(s)) {
            startChild(new PercentValueParser(this, "satOff"), context, uri, a);
        } else if ("satMod".equals(s)) {
            startChild(new PercentValueParser(this, "satMod"), context, uri, a);
        } else if ("lum".equals(s)) {
            startChild(new PercentValueParser(this, "lum"), context, uri, a);
        } else if ("lumOff".equals(s)) {
            startChild(new PercentValueParser(this, "lumOff"), context, uri, a);
        } else if ("lumMod".equals(s)) {
            startChild(new PercentValueParser(this, "lumMod"), context, uri, a);
        } else if ("red".equals(s)) {
            startChild(new PercentValueParser(this, "red"), context, uri, a);
        } else if ("redOff".equals(s)) {
            startChild(new PercentValueParser(this, "redOff"), context, uri, a);
        } else if ("redMod".equals(s)) {
            startChild(new PercentValueParser(this, "redMod"), context, uri, a);
        } else if ("green".equals(s)) {
            startChild(new PercentValueParser(this, "green"), context, uri, a);
        } else if ("greenOff".equals(s)) {
            startChild(new PercentValueParser(this, "greenOff"), context, uri, a);
        } else if ("greenMod".equals(s)) {
            startChild(new PercentValueParser(this, "greenMod"), context, uri, a);
        } else if ("blue".equals(s)) {
            startChild(new PercentValueParser(this, "blue"), context, uri, a);
        } else if ("blueOff".equals(s)) {
            startChild(new PercentValueParser(this, "blueOff"), context, uri, a);
        } else if ("blueMod".equals(s)) {
            startChild(new PercentValueParser(this, "blueMod"), context, uri, a);
        } else if ("gamma".equals(s)) {
            startChild(new GammaParser(this), context, uri, a);
        } else if ("invGamma".equals(s)) {
            startChild(new InverseGammaParser(this), context, uri, a);
        } else {
            // Unrecognised children are skipped and never reach the node.
            context.skipElement();
        }
    }

    /**
     * Receives tint, shade and alpha records, one call per element.
     */
    @Override
    public final void onColorTransformVal(ColorTransformValData child) {
        presetColor.addChild(child);
    }

    /**
     * comp arrives typed as ComplementModifier.
     */
    @Override
    public final void onComponent(ComplementModifier child) {
        presetColor.addChild(child);
    }

    @Override
    public final void onInverse(InverseData child) {
        presetColor.addChild(child);
    }

    @Override
    public final void onGray(GrayScale child) {
        presetColor.addChild(child);
    }

    /**
     * alphaOff records arrive typed as Underline and are added unchanged.
     */
    @Override
    public final void onAlphaOffset(Underline child) {
        presetColor.addChild(child);
    }

    /**
     * Receives alphaMod and hueMod records.
     */
    @Override
    public final void onColorTransformMod(ColorTransformModData child) {
        presetColor.addChild(child);
    }

    /**
     * Only hue reaches this callback.
     */
    @Override
    public final void onLongVal(LongValData child) {
        presetColor.addChild(child);
    }

    /**
     * hueOff arrives typed as HueEffect.
     */
    @Override
    public final void onHueOffset(HueEffect child) {
        presetColor.addChild(child);
    }

    /**
     * Receives records for all fifteen names routed to PercentValueParser; for example, satMod
     * followed by lumMod adds two children in that sequence.
     */
    @Override
    public final void onPercentValue(PercentValueData child) {
        presetColor.addChild(child);
    }

    /**
     * gamma arrives as GammaCorrection; invGamma has its own callback below.
     */
    @Override
    public final void onGamma(GammaCorrection child) {
        presetColor.addChild(child);
    }

    @Override
    public final void onInverseGamma(InverseGammaData child) {
        presetColor.addChild(child);
    }
}
