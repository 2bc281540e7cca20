/*
 * Collects the settings of a sectPr element into a PropertyBag and hands that bag to a sink when
 * the element finishes. startElement makes a fresh bag, and the child handlers for type, pgSz,
 * pgMar, pgNumType, cols and titlePg then call back into this object. Each callback stores its
 * value under a fixed numeric key. The document and the sink are held only through weak
 * references, so the caller must keep them reachable for the whole parse.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class SectionProperties extends XmlElement implements PageMarginHandler.PageMarginCallback, PageNumTypeHandler.PageNumTypeCallback, PageSizeHandler.PageSizeCallback, ColumnsHandler.ColumnsCallback {
	public interface SectionSink {
		void write(PropertyBag pb) throws ParseException2;
	}

	protected WeakReference<DocumentPart> documentRef;
	protected WeakReference<SectionSink> sinkRef;

	public SectionProperties(DocumentPart document, SectionSink sink) {
		super("sectPr");

		if (document != null) {
			this.documentRef = new WeakReference<DocumentPart>(document);
		}

		if (sink != null) {
			this.sinkRef = new WeakReference<SectionProperties.SectionSink>(sink);
		}

		// Each child pairs an element name with a handler that reports back to this object; type
		// and titlePg go through a further element whose callback is one of the nested handler
		// classes below.
		this.children = new XmlHandler[] { new PropertyElement("type", new TypeElement("type", new SectionTypeHandler(this))), new PropertyElement("pgSz", new PageSizeHandler(this)),
				new PropertyElement("pgMar", new PageMarginHandler(this)), new PropertyElement("pgNumType", new PageNumTypeHandler(this)), new PropertyElement("cols", new ColumnsHandler(this)),
				new PropertyElement("titlePg", new TitlePgElement("titlePg", new TitlePageHandler(this))) };
	}

	private static int	zeroValue	= 0;
	private static int	oneValue	= 1;

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		// The constructor leaves sinkRef null when no sink is given, so building this object with
		// a non-null sink that is still reachable is a precondition for this call.
		this.sinkRef.get().write(this.properties);
	}

	@Override
	public final void startElement(String localName, Attributes atts, ParseContext context) throws ParseException2 {
		super.startElement(localName, atts, context);
		// The bag is replaced after the superclass call, so each sectPr gets its own bag and
		// values from an earlier section never carry over.
		this.properties = new PropertyBag();
	}

	protected PropertyBag	properties;

	static final class SectionTypeHandler extends OwnerElement<SectionProperties> implements TypeElement.TypeCallback {
		public SectionTypeHandler(SectionProperties owner) {
			super(owner);
		}

		@Override
		public final void handle(StringAttribute sa) throws ParseException2 {
			// A missing type attribute is an error, while titlePg below treats a missing value as
			// true.
			if (sa.isMissing()) {
				throw new ParseException2();
			}
			String value = sa.getValue();
			// Section break kind as a numeric code; anything unrecognised is 0.
			int type = 0;
			if (value.compareTo("continuous") == 0) {
				type = 2;
			}
			else if (value.compareTo("evenPage") == 0) {
				type = 3;
			}
			else if (value.compareTo("nextColumn") == 0) {
				type = 1;
			}
			else if (value.compareTo("oddPage") == 0) {
				type = 4;
			}
			// For example, "evenPage" stores 3 under key 300.
			this.ownerRef.get().properties.set(300, Angle.valueOf(type));
		}
	}

	static final class TitlePageHandler extends OwnerElement<SectionProperties> implements TitlePgElement.TitlePgCallback {
		public TitlePageHandler(SectionProperties owner) {
			super(owner);
		}

		@Override
		public final void handle(BooleanAttribute ba) throws ParseException2 {
			// A missing attribute counts as true, so titlePg without a value switches the title
			// page setting on under key 325.
			boolean value = ba.isMissing() ? true : ba.getValue();
			this.ownerRef.get().properties.set(325, BoolProperty.of(value));
		}
	}

	/**
	 * Each page size, margin and page number callback wraps its raw int with Angle.valueOf under a
	 * fixed key; key order does not follow method order, e.g. left margin is 309 and column
	 * spacing 310.
	 */
	@Override
	public final void setPageHeight(int value) {
		properties.set(303, Angle.valueOf(value));
	}

	@Override
	public final void setPageWidth(int value) {
		properties.set(302, Angle.valueOf(value));
	}

	@Override
	public final void setOrientation(int value) {
		properties.set(304, Angle.valueOf(value));
	}

	@Override
	public final void setTopMargin(int value) {
		properties.set(305, Angle.valueOf(value));
	}

	@Override
	public final void setRightMargin(int value) {
		properties.set(306, Angle.valueOf(value));
	}

	@Override
	public final void setBottomMargin(int value) {
		properties.set(307, Angle.valueOf(value));
	}

	@Override
	public final void setLeftMargin(int value) {
		properties.set(309, Angle.valueOf(value));
	}

	@Override
	public final void setHeaderMargin(int value) {
		properties.set(311, Angle.valueOf(value));
	}

	@Override
	public final void setFooterMargin(int value) {
		properties.set(312, Angle.valueOf(value));
	}

	@Override
	public final void setColumnSpacing(int value) {
		properties.set(310, Angle.valueOf(value));
	}

	@Override
	public final void setGutterMargin(int value) {
		properties.set(313, Angle.valueOf(value));
	}

	@Override
	public final void setPageNumberStart(int start) {
		properties.set(308, Angle.valueOf(start));
	}

	public final void setDocumentGrid(DocumentGridType _default) {
		properties.set(317, _default);
	}

	public final void setRtlGutter(boolean value) {
		properties.set(314, BoolProperty.of(value));
	}

	public final void setBidi(boolean value) {
		// Unlike the other boolean setters, bidi is stored as Angle 1 or 0 rather than as a
		// BoolProperty.
		properties.set(301, value ? Angle.valueOf(1) : Angle.valueOf(0));
	}

	public final void setNoEndnote(boolean enabled) {
		properties.set(318, BoolProperty.of((enabled)));
	}
}
