/*
 * Builds a BodyPr from one element's attributes and selected children, and hands it to the
 * listener once the element ends. startElement copies attributes onto the BodyPr made in the
 * constructor. startChild creates a child parser for each recognised tag, with this object as its
 * listener, and the matching accept method stores that child's result on the same BodyPr. Because
 * finish runs after every child has reported, the listener receives the BodyPr with both
 * attributes and children filled in. Each instance owns one BodyPr and serves one element.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BodyPrParser extends ChartElement implements FlatTextParser.Listener, TextWarpParser.Listener,
		NoAutofitParser.Listener, NormAutofitParser.Listener, SimpleElementParser.SimpleElementListener {
	/**
	 * Receives the completed BodyPr exactly once, from finish.
	 */
	public static interface Listener {
		public void accept(BodyPr bodyPr);
	}

	private Listener listener;

	/**
	 * Created with the element's tag name as its name; attribute values and child results are
	 * written into it until finish hands it over.
	 */
	private BodyPr bodyPr;

	public BodyPrParser(final Listener listener, final String tagname) {
		super(-1000, tagname);
		this.listener = listener;
		this.bodyPr = new BodyPr();
		this.bodyPr.setName(tagname);
	}

	@Override
	protected final void finish(final ParseContext context) throws ParseException2 {
		super.finish(context);
		// The listener is called last, after the superclass has finished the element, so nothing
		// is added to the BodyPr after delivery.
		this.listener.accept(this.bodyPr);
	}

	@Override
	public final void startElement(final String name, final Attributes attrs, final ParseContext context)
			throws ParseException2 {
		super.startElement(name, attrs, context);
		// Every attribute is optional, and an absent one keeps the default of the new BodyPr.
		// Integer.parseInt throws NumberFormatException out of start on a non-integer value.
		// A boolean attribute reads as true for "1" or for "true" in any case, and false
		// otherwise.
		String rawValue = null;
		rawValue = attrs.getValue("rot");
		if (rawValue != null) {
			// For example, rot="5400000" stores 5400000, while "1.5" or an empty value throws
			// before any later attribute is read.
			this.bodyPr.rotation = Integer.parseInt(rawValue);
		}
		rawValue = attrs.getValue("spcFirstLastPara");
		if (rawValue != null) {
			this.bodyPr.firstLastParagraphSpacing = "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("vertOverflow");
		if (rawValue != null) {
			this.bodyPr.vertOverflow = rawValue;
		}
		rawValue = attrs.getValue("horzOverflow");
		if (rawValue != null) {
			this.bodyPr.horzOverflow = rawValue;
		}
		rawValue = attrs.getValue("vert");
		if (rawValue != null) {
			this.bodyPr.vert = rawValue;
		}
		rawValue = attrs.getValue("wrap");
		if (rawValue != null) {
			this.bodyPr.wrap = rawValue;
		}
		rawValue = attrs.getValue("lIns");
		if (rawValue != null) {
			// The four insets are stored as the raw attribute strings, with no parsing or range
			// check.
			this.bodyPr.leftInset = rawValue;
		}
		rawValue = attrs.getValue("tIns");
		if (rawValue != null) {
			this.bodyPr.topInset = rawValue;
		}
		rawValue = attrs.getValue("rIns");
		if (rawValue != null) {
			this.bodyPr.rightInset = rawValue;
		}
		rawValue = attrs.getValue("bIns");
		if (rawValue != null) {
			this.bodyPr.bottomInset = rawValue;
		}
		rawValue = attrs.getValue("numCol");
		if (rawValue != null) {
			// numCol and spcCol are parsed like rot, so numCol="2" gives a columnCount of 2.
			this.bodyPr.columnCount = Integer.parseInt(rawValue);
		}
		rawValue = attrs.getValue("spcCol");
		if (rawValue != null) {
			this.bodyPr.columnSpacing = Integer.parseInt(rawValue);
		}
		rawValue = attrs.getValue("rtlCol");
		if (rawValue != null) {
			this.bodyPr.rtlColumns = "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("fromWordArt");
		if (rawValue != null) {
			this.bodyPr.fromWordArt = "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("anchor");
		if (rawValue != null) {
			this.bodyPr.anchor = rawValue;
		}
		rawValue = attrs.getValue("anchorCtr");
		if (rawValue != null) {
			this.bodyPr.anchorCenter = "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("forceAA");
		if (rawValue != null) {
			this.bodyPr.forceAntiAlias = "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("upright");
		if (rawValue != null) {
			this.bodyPr.upright = "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
		}
		rawValue = attrs.getValue("compatLnSpc");
		if (rawValue != null) {
			this.bodyPr.compatibleLineSpacing = "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
		}
	}

	@Override
	public final void startChild(final ParseContext context, final String name, final Attributes attrs)
			throws SAXException {
		// Children are dispatched by the tag name that localName returns. Each child parser gets
		// this object as its listener, along with the same tag name.
		final String tagname = this.localName(name, context);
		if ("prstTxWarp".equals(tagname)) {
			this.startChild(new TextWarpParser(this, tagname), context, name, attrs);
		} else if ("noAutofit".equals(tagname)) {
			this.startChild(new NoAutofitParser(this, tagname), context, name, attrs);
		} else if ("normAutofit".equals(tagname)) {
			this.startChild(new NormAutofitParser(this, tagname), context, name, attrs);
		} else if ("spAutoFit".equals(tagname)) {
			this.startChild(new SimpleElementParser(this, tagname), context, name, attrs);
		} else if ("scene3d".equals(tagname) || "sp3d".equals(tagname)) {
			// scene3d and sp3d are skipped like any unknown tag, so their content never reaches
			// the BodyPr.
			context.skipElement();
		} else if ("flatTx".equals(tagname)) {
			this.startChild(new FlatTextParser(this, tagname), context, name, attrs);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(final TextWarp warp) {
		// Each accept method stores one child result on the BodyPr through its setter. These run
		// while the element is still open, before finish delivers the BodyPr.
		this.bodyPr.setTextWarp(warp);
	}

	@Override
	public final void accept(final GroupProperties props) {
		this.bodyPr.setNoAutofit(props);
	}

	@Override
	public final void accept(final AutoFit props) {
		this.bodyPr.setAutoFit(props);
	}

	@Override
	public final void accept(final BulletList props) {
		this.bodyPr.setSpAutoFit(props);
	}

	@Override
	public final void accept(final Spacing props) {
		this.bodyPr.setFlatText(props);
	}
}
