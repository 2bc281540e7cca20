/*
 * Builds a RunProperties from an element's attributes and children, and hands it to the listener
 * in finish. startElement copies attributes onto the RunProperties created in the constructor.
 * startChild picks a child parser by tag, each with this object as its listener, and the accept
 * methods add whatever those parsers report to the same RunProperties. Fill, line, underline,
 * highlight and font children are handled this way, while effect, group fill and hyperlink
 * children are skipped.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RunPropsParser extends ChartElement implements BlipFillParser.Listener, HighlightParser.Listener,
		GradFillParser.Listener, LinePropertiesParser.Listener, NoFillParser.Listener, PattFillParser.Listener,
		SolidFillParser.Listener, FontParser.Listener, BlockParser.BlockListener, FillParser.FillListener,
		EffectParser2.EffectListener {
	public static interface Listener {
		public void accept(RunProperties runProps);
	}

	private Listener listener;

	/**
	 * One per parser, named after the tag. It is complete only when finish runs, after every child
	 * has reported.
	 */
	private RunProperties runProps;

	public RunPropsParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.runProps = new RunProperties();
		this.runProps.setName(tagname);
	}

	@Override
	protected final void finish(final ParseContext context) throws ParseException2 {
		super.finish(context);
		this.listener.accept(this.runProps);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		// Absent attributes leave the defaults of the new RunProperties in place.
		String rawValue = null;
		rawValue = attrs.getValue("kumimoji");
		if (rawValue != null) {
			// Attributes read with Boolean.parseBoolean alone are true only for "true" in any
			// case. The b and i attributes, which are also compared with "1", are true for "1" as
			// well.
			this.runProps.bold = Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("lang");
		if (rawValue != null) {
			this.runProps.lang = rawValue;
		}
		rawValue = attrs.getValue("altLang");
		if (rawValue != null) {
			this.runProps.altLang = rawValue;
		}
		rawValue = attrs.getValue("sz");
		if (rawValue != null) {
			// sz and kern go through Integer.parseInt, so sz="1100" stores 1100 and a non-integer
			// throws NumberFormatException out of startElement.
			this.runProps.size = Integer.parseInt(rawValue);
		}
		rawValue = attrs.getValue("b");
		if (rawValue != null) {
			this.runProps.italic = "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("i");
		if (rawValue != null) {
			this.runProps.smallCaps = "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("u");
		if (rawValue != null) {
			// u, strike, cap, spc, baseline and bmk are kept as raw strings without checking their
			// values.
			this.runProps.spacing = rawValue;
		}
		rawValue = attrs.getValue("strike");
		if (rawValue != null) {
			this.runProps.cap = rawValue;
		}
		rawValue = attrs.getValue("kern");
		if (rawValue != null) {
			this.runProps.kerning = Integer.parseInt(rawValue);
		}
		rawValue = attrs.getValue("cap");
		if (rawValue != null) {
			this.runProps.error = rawValue;
		}
		rawValue = attrs.getValue("spc");
		if (rawValue != null) {
			this.runProps.noProof = rawValue;
		}
		rawValue = attrs.getValue("normalizeH");
		if (rawValue != null) {
			this.runProps.dirty = Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("baseline");
		if (rawValue != null) {
			this.runProps.normalize = rawValue;
		}
		rawValue = attrs.getValue("noProof");
		if (rawValue != null) {
			this.runProps.baselineEnabled = Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("dirty");
		if (rawValue != null) {
			this.runProps.boldEnabled = Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("err");
		if (rawValue != null) {
			this.runProps.italicEnabled = Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("smtClean");
		if (rawValue != null) {
			this.runProps.underlineEnabled = Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("smtId");
		if (rawValue != null) {
			// smtId is parsed as a long, so a value beyond the int range such as "4294967296" is
			// accepted; a non-numeric value throws NumberFormatException.
			this.runProps.spacingValue = Long.parseLong(rawValue);
		}
		rawValue = attrs.getValue("bmk");
		if (rawValue != null) {
			this.runProps.caption = rawValue;
		}
	}

	@Override
	public final void startChild(final ParseContext context, final String name, final Attributes attrs)
			throws SAXException {
		// Children are dispatched by the tag name that localName returns. Each child parser
		// receives this object as its listener and the same tag name, and any tag not listed is
		// skipped with its content.
		final String tagname = this.localName(name, context);
		if ("ln".equals(tagname)) {
			this.startChild(new LinePropertiesParser(this, tagname), context, name, attrs);
		} else if ("noFill".equals(tagname)) {
			this.startChild(new NoFillParser(this, tagname), context, name, attrs);
		} else if ("solidFill".equals(tagname)) {
			this.startChild(new SolidFillParser(this, tagname), context, name, attrs);
		} else if ("gradFill".equals(tagname)) {
			this.startChild(new GradFillParser(this, tagname), context, name, attrs);
		} else if ("blipFill".equals(tagname)) {
			this.startChild(new BlipFillParser(this, tagname), context, name, attrs);
		} else if ("pattFill".equals(tagname)) {
			this.startChild(new PattFillParser(this, tagname), context, name, attrs);
		} else if ("grpFill".equals(tagname) || "effectLst".equals(tagname) || "effectDag".equals(tagname)) {
			context.skipElement();
		} else if ("noHighlight".equals(tagname)) {
			// noHighlight carries no data of its own, so it only sets the flag and its content is
			// skipped.
			this.runProps.noHighlight = Boolean.TRUE;
			context.skipElement();
		} else if ("highlight".equals(tagname)) {
			this.startChild(new HighlightParser(this, tagname, (byte) 0), context, name, attrs);
		} else if ("uLnTx".equals(tagname)) {
			this.startChild(new EffectParser2(this, tagname), context, name, attrs);
		} else if ("uLn".equals(tagname)) {
			// uLn is parsed by the same LinePropertiesParser as ln, so both produce the same kind
			// of result.
			this.startChild(new LinePropertiesParser(this, tagname), context, name, attrs);
		} else if ("uFillTx".equals(tagname)) {
			this.startChild(new BlockParser(this, tagname), context, name, attrs);
		} else if ("uFill".equals(tagname)) {
			this.startChild(new FillParser(this, tagname), context, name, attrs);
		} else if ("latin".equals(tagname)) {
			// latin, ea, cs, sym and rtl all go to FontParser, which names each Font after its
			// tag. The Font added later therefore records which of these tags it came from.
			this.startChild(new FontParser(this, tagname), context, name, attrs);
		} else if ("ea".equals(tagname)) {
			this.startChild(new FontParser(this, tagname), context, name, attrs);
		} else if ("cs".equals(tagname)) {
			this.startChild(new FontParser(this, tagname), context, name, attrs);
		} else if ("sym".equals(tagname)) {
			this.startChild(new FontParser(this, tagname), context, name, attrs);
		} else if ("hlinkClick".equals(tagname) || "hlinkMouseOver".equals(tagname)) {
			context.skipElement();
		} else if ("rtl".equals(tagname)) {
			this.startChild(new FontParser(this, tagname), context, name, attrs);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(final LineProperties props) {
		// Every accept method in this class only adds its argument to the RunProperties with
		// addChild. They are called while the element is open, before finish delivers the
		// RunProperties.
		this.runProps.addChild(props);
	}

	@Override
	public final void accept(final Bullet props) {
		this.runProps.addChild(props);
	}

	@Override
	public final void accept(final TextEffects props) {
		this.runProps.addChild(props);
	}

	@Override
	public final void accept(final Connector props) {
		this.runProps.addChild(props);
	}

	@Override
	public final void accept(final Style props) {
		this.runProps.addChild(props);
	}

	@Override
	public final void accept(final Strike props) {
		this.runProps.addChild(props);
	}

	@Override
	public final void accept(final TextBody2 props) {
		this.runProps.addChild(props);
	}

	@Override
	public final void accept(final Language props) {
		this.runProps.addChild(props);
	}

	@Override
	public final void accept(final Emphasis2 props) {
		this.runProps.addChild(props);
	}

	@Override
	public final void accept(final Warp props) {
		this.runProps.addChild(props);
	}

	@Override
	public final void accept(final Font props) {
		this.runProps.addChild(props);
	}
}
