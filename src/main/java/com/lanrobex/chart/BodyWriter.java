package com.lanrobex.chart;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * Writes a BodyContent into a ContentWriter2, header first and then body. Field nesting is tracked
 * on fieldStack, and bookmarks stay open in the map from start to end.
 */
public final class BodyWriter implements ContentSource {
	
	protected int pendingLength;
	
	protected CharacterProperties charProps;
	
	protected ParagraphProperties paraProps;
	
	private OutputSink output;
	
	private ContentWriter2 result;
	
	boolean inHeader		= false;
    boolean inDeletion		= false;
    String delAuthor		= "";
    String delDate			= "";
    boolean inInsertion		= false;
    String insAuthor		= "";
    String insDate			= "";

	private BodyContent document;
	
	private DocumentModel context;
	
	protected CharacterProperties defaultCharProps;
	
	protected char[] charBuf;
	
	protected Stack<FieldState2> fieldStack;
	
	protected Map<String, AnnotationProperties> bookmarks;

	

	public BodyWriter(final BodyContent document, final DocumentModel context, final CharacterProperties defaultCharProps) {
		
		this.document = document;
		this.context = context;
		this.defaultCharProps = defaultCharProps;
		
		// Only index 0 of this buffer is used, as a single-character scratch for symbols.
		this.charBuf = new char[512];
		
		this.fieldStack = new Stack<FieldState2>();
		
		this.bookmarks = new HashMap<String, AnnotationProperties>();
		
	}

	/**
	 * A fresh ContentWriter2 is created on every call, and output is taken from it before anything
	 * is written.
	 */
	@Override
	public final ContentWriter2 convert() throws IOException {
		// prepare
		final PartRegistry partRegistry = this.context.w().d();
		final int partId = this.context.u();
		this.result = new ContentWriter2(partRegistry, partId);
		this.output = this.result.h();
		
		if(null != this.document.b) {
			ParagraphProperties topLevelProperties = new ParagraphProperties();
			SectionProperties pageProperties = this.document.b;
			
			if(null != pageProperties.d) {
				FontSizeElement fontSize = pageProperties.d;
				
				if(null != fontSize.b) {
					// scale the text size, rounding up
					final double textScale = 1.75;
					topLevelProperties.b(206, Angle.d((int) Math.ceil(Integer.parseInt(fontSize.b) * textScale)));
					topLevelProperties.b(205, Angle.d(0));
				}
			}
			if(null != pageProperties.b) {
				JustificationElement justification = pageProperties.b;
				
				if(null != justification.b) {
					String value = justification.b;
					// Only left, right and distributeLetter get their own codes. center,
					// distributeSpace, rightVertical and any unknown value all map to 1.
					int alignment;
					if("left".equals(value)) {
						alignment = 0;
					}
					else if("center".equals(value)) {
						alignment = 1;
					}
					else if("right".equals(value)) {
						alignment = 2;
					}
					else if("distributeSpace".equals(value)) {
						alignment = 1;
					}
					else if("distributeLetter".equals(value)) {
						alignment = 4;
					}
					else if("rightVertical".equals(value)) {
						alignment = 1;
					}
					else {
						alignment = 1;
					}
					topLevelProperties.b(208, Angle.d(alignment));
				}
			}
			// When document.b is null this block is skipped and paraProps stays null for the body
			// below.
			this.paraProps = topLevelProperties;
			
			this.output.c(this.paraProps);
		}
		
		
		// output header
		if(null != this.document.c) {
			// While inHeader is set, every "sz" in buildCharProps is overridden by the section's
			// size, so header text ignores run-level sizes.
			this.inHeader = true;
			writeContainer(this.document.c);
			this.output.a(String.valueOf('\n'));
			this.output.e(this.charProps);
			this.output.f();
			this.output.c();
			this.inHeader = false;
		}
		
		if(null != this.document.d) {
			this.inHeader = false;
			
			this.output.c(this.paraProps);
			
			writeContainer(this.document.d);
			this.output.c();
		}
		
		return this.result;
	}

	private void writeContainer(ElementContainer c) throws IOException {
		Iterator<ChartElement3> it = (Iterator<ChartElement3>) c.c();
		
		while(it.hasNext()) {
			ChartElement3 element = it.next();
			// Runs are written directly, and every other element goes through writeElement.
			if(RunElement.class.isInstance(element)) {
				this.writeRun((RunElement) element);
			}
			else {
				this.writeElement(element);
			}
		}
	}

	private void writeElement(ChartElement3 element) throws IOException {
		// Proofing, layout-marker and PermEndData elements are skipped entirely, and range markers
		// other than bookmarks produce no output.
		if(!ProofingElement.class.isInstance(element)) {
			if(!LayoutMarkerElement.class.isInstance(element)) {
				if(!PermEndData.class.isInstance(element)) {

				if(BookmarkStartElement.class.isInstance(element)) {
					BookmarkStartElement bookmarkStartElement = (BookmarkStartElement) element;
					// A bookmark start is recorded only when it has both an id and a name. Its
					// properties are kept by id until the matching end.
					if(null != bookmarkStartElement.b) {
						if(null != bookmarkStartElement.f) {
							String id = bookmarkStartElement.b;
							String name = bookmarkStartElement.f;
							String colFirst = bookmarkStartElement.d;
							String colLast = bookmarkStartElement.e;
							if (this.output == null) {
								return;
							}
							AnnotationProperties annProps = new AnnotationProperties();
							annProps.b(400, new StringPropertyValue(name));
							// Names beginning with '_' get key 401 set.
							if (name.charAt(0) == '_') {
								annProps.b(401, BoolProperty.b);
							}
							this.output.b(annProps);
							this.bookmarks.put(id, annProps);
						}
					}
				}
				else if(RangeMarkerElement.class.isInstance(element)) {
					RangeMarkerElement rangeMarkerElement = (RangeMarkerElement) element;
					if(rangeMarkerElement.a().equals("bookmarkEnd")) {
						if(null != rangeMarkerElement.b) {
							String id = rangeMarkerElement.b;
							AnnotationProperties annProps = (AnnotationProperties) this.bookmarks.get(id);
							// An end with no recorded start is ignored. The entry is removed, so a
							// repeated end with the same id writes nothing.
							if (annProps != null) {
								this.output.a(annProps);
								this.bookmarks.remove(id);
							}
						}
					}
					else {
						if(rangeMarkerElement.a().equals("moveFromRangeEnd"));
						else {
							if(rangeMarkerElement.a().equals("moveToRangeEnd"));
							else {
								if(rangeMarkerElement.a().equals("commentRangeStart"));
								else {
									if(rangeMarkerElement.a().equals("commentRangeEnd"));
								}
							}
						}
					}

				}
				else if(RangeStartElement.class.isInstance(element)) {
					RangeStartElement rangeStartElement = (RangeStartElement) element;
					if(rangeStartElement.a().equals("moveFromRangeStart"));
					else {
						if(rangeStartElement.a().equals("moveToRangeStart"));
					}

				}
				else if(InsDelElement.class.isInstance(element)) {
					InsDelElement insDelElement = (InsDelElement) element;
					if(insDelElement.a().equals("customXmlInsRangeStart"));
					else {
						if(insDelElement.a().equals("customXmlDelRangeStart"));
						else {

							if(insDelElement.a().equals("customXmlMoveFromRangeStart"));
							else {
								if(insDelElement.a().equals("customXmlMoveToRangeStart"));
							}
						}
					}

				}
				else if(RangeEndElement.class.isInstance(element)) {
					RangeEndElement rangeEndElement = (RangeEndElement) element;
					if(rangeEndElement.a().equals("customXmlInsRangeEnd"));
					else {
						if(rangeEndElement.a().equals("customXmlDelRangeEnd"));
						else {
							if(rangeEndElement.a().equals("customXmlMoveFromRangeEnd"));
							else {
								if(rangeEndElement.a().equals("customXmlMoveToRangeEnd"));
							}
						}
					}

				}
				else if(RevisionElement.class.isInstance(element)) {
					RevisionElement revisionElement = (RevisionElement) element;
					if(revisionElement.a().equals("ins")) {
						// The insertion flag and author/date are set only while this revision's
						// inlines are written, then the flag is cleared. Author and date keep
						// their last values.
						this.setInsertion(true, revisionElement.c, revisionElement.d);
						writeInlines(revisionElement.c());
						this.setInsertion(false, "", "");
					}
					else if(revisionElement.a().equals("del")) {

						// The deletion flag and author/date are set only while this revision's
						// inlines are written, then the flag is cleared. Author and date keep
						// their last values.
						this.setDeletion(true, revisionElement.c, revisionElement.d);
						writeInlines(revisionElement.c());	
						this.setDeletion(false, "", "");	
					}
					else if(revisionElement.a().equals("moveFrom")) {
					}
					else {
						if(revisionElement.a().equals("moveTo"));
					}
				}
				}
			}
		}
	}

	private void writeInlines(Iterator<ChartElement3> it) throws IOException {
		while(it.hasNext()) {
			ChartElement3 e = it.next();
			if(TextElement.class.isInstance(e)) {
				TextElement textElement = (TextElement) e;
				if("fldData".equals(textElement.a())) {
				}
			}
			if(ContainerElementB.class.isInstance(e)) {
				Iterator<ChartElement3> cit = ((ContainerElementB) e).c();
				this.writeInlines(cit);
			}
			else if(ContainerElement.class.isInstance(e)) {
				Iterator<ChartElement3> cit = ((ContainerElement) e).c();

				this.writeInlines(cit);
			}
			else if(ParagraphContainer.class.isInstance(e)) {
				ParagraphContainer container = (ParagraphContainer) e;
				
				ParagraphBody b = container.d;
				
				if(null != b) {
					Iterator<ChartElement3> cit = (Iterator<ChartElement3>) b.c();
					this.writeInlines(cit);
				}
			}
			else if(ContainerElementC.class.isInstance(e)) {
				Iterator<ChartElement3> cit = ((ContainerElementC) e).c();
				this.writeInlines(cit);
			}
			else if(ContainerElementD.class.isInstance(e)) {
				Iterator<ChartElement3> cit = ((ContainerElementD) e).c();
				this.writeInlines(cit);
			}
			else if(RunElement.class.isInstance(e)) {
				RunElement run = (RunElement) e;
				this.writeRun(run);
			}
			else if(HyperlinkElement.class.isInstance(e)) {
				HyperlinkElement hyperlink = (HyperlinkElement) e;

				// A hyperlink becomes a field: its instruction comes from hyperlink.b, and its
				// content is written between the separator and the end.
				this.beginField();
				if(null != hyperlink.b) {
					this.appendInstrText(hyperlink.b);
				}
				this.separateField();

				Iterator<ChartElement3> cit = hyperlink.c();
				this.writeInlines(cit);

				this.endField();
			}
			else if(ExternalLinkElement.class.isInstance(e)) {
				ExternalLinkElement extHyperlink = (ExternalLinkElement) e;
				// process external hyperlink
				try {
					String relId = extHyperlink.g;
					String tgtFrame = extHyperlink.f;

					this.beginField();
					// For url U and frame F the instruction is HYPERLINK "U" \l "F". Empty or null
					// parts are left out.
					this.appendInstrText("HYPERLINK ");
					// write anchor url
					
					String url = this.context.g.c(relId);
					if(null != url && 0 != url.length()) {
						this.appendInstrText("\"" + url + "\" ");
					}
					if(null != tgtFrame && 0 != tgtFrame.length()) {
						this.appendInstrText("\\l \"" + tgtFrame + "\" ");
					}

					this.separateField();

					Iterator<ChartElement3> cit = extHyperlink.c();
					this.writeInlines(cit);

					this.endField();
				}
				catch(ParseException2 ex) {
					// ignore 
				}
			}
			else {
				// Any inline not handled above, except IgnoredRun, is passed to writeElement.
				if(!IgnoredRun.class.isInstance(e)) {
					this.writeElement(e);
				}
			}
			
		}
	}

	private void writeRun(RunElement run) throws IOException {
		// pendingLength counts characters written since the last flush. It is reset for every run,
		// and text from one run is never carried into the next.
		this.pendingLength = 0;
		
		Iterator<ChartElement3> it = run.c();
		while(it.hasNext()) {
			ChartElement3 e = it.next();
			if(RunPropertiesNode.class.isInstance(e)) {
				RunPropertiesNode props = (RunPropertiesNode) e;
				// charProps is applied only when pending text is flushed, so it covers all text
				// since the last flush, wherever the properties element sits in the run.
				this.charProps = buildCharProps(props.c());
			}
			else if(BreakElement.class.isInstance(e)) {
				BreakElement breakElement = (BreakElement) e;
				if(null != breakElement.b) {
					String type = breakElement.b;
					if("textWrapping".equals(type)) {
						this.writeSpecialChar("\ue002");
					}
					else if("page".equals(type)) {
						this.writeSpecialChar("\ue000");
					}
					else if("column".equals(type)) {
						this.writeSpecialChar("\ue001");
					}
				}
			}
			else if(TextElement.class.isInstance(e)) {
				TextElement textElement = (TextElement) e;
				
				if(textElement.a().equals("t")) {
					if(null != textElement.b) {
						this.pendingLength += textElement.b.length();
						this.output.a(textElement.b);
					}
				}
				else if(textElement.a().equals("delText")) {
					if(null != textElement.b) {
						this.pendingLength += textElement.b.length();
						this.output.a(textElement.b);
					}
				}
				else if(textElement.a().equals("instrText")) {
					if(null != textElement.b) {
						// Field instruction text goes into the innermost open field's instruction,
						// not into the output.
						this.appendInstrText(textElement.b);
					}
				}
				else if(textElement.a().equals("delInstrText")) {
				}
			}
			else if(IgnoredRun.class.isInstance(e)) {
			}
			else if(SpecialCharElement.class.isInstance(e)) {
				SpecialCharElement specialChar = (SpecialCharElement) e;
				
				if(specialChar.a().equals("noBreakHyphen")) {
					// The non-breaking hyphen and the tab are written inline and counted in
					// pendingLength. Other special characters are flushed as separate chunks
					// through writeSpecialChar.
					this.output.a("\u2011");
					this.pendingLength += 1;
				}
				else if(specialChar.a().equals("softHyphen")) {
					this.writeSpecialChar("\ue009");
				}
				else if(specialChar.a().equals("dayShort") || specialChar.a().equals("monthShort") || specialChar.a().equals("yearShort") || specialChar.a().equals("dayLong") || specialChar.a().equals("monthLong") || specialChar.a().equals("yearLong")) {
				}
				else if(specialChar.a().equals("annotationRef")) {
					this.writeSpecialChar("\ue00a");
				}
				else if(specialChar.a().equals("footnoteRef") || specialChar.a().equals("endnoteRef")) {
				}
				else if(specialChar.a().equals("separator")) {
					this.writeSpecialChar("\ue009");
				}
				else if(specialChar.a().equals("continuationSeparator")) {
					this.writeSpecialChar("\ue009");
				}
				else if(specialChar.a().equals("pgNum") || specialChar.a().equals("cr")) {
				}
				else if(specialChar.a().equals("tab")) {
					this.output.a("\t");
					this.pendingLength += 1;
				}

				else if(specialChar.a().equals("lastRenderedPageBreak")) {
				}
			}
			else if(SymbolElement.class.isInstance(e)) {
				SymbolElement symbolChar = (SymbolElement) e;
				
				String type = symbolChar.b;
				String value = symbolChar.c;
				if(null == type || null == value) {
					continue;
				}
				
				int charCode = ColorUtil.c(value);
				
				if(null == type) {
					// Only the low 16 bits of the parsed code are kept. For example, 0x1F600
					// becomes 0xF600.
					this.charBuf[0] = (char) (charCode & 0xffff);
					this.pendingLength += 1;
					CharBuffer charBuffer = CharBuffer.wrap(this.charBuf, 0, 1);
					this.output.a(charBuffer);
				}
				else {
					int fontIdx = this.context.h(type);
					
					CharacterProperties symbolProperties = null;

					if (this.charProps != null) {
						symbolProperties = (CharacterProperties) charProps.b();
					}
					else {
						symbolProperties = new CharacterProperties();
					}
					
					symbolProperties.b(100, Angle.d(fontIdx));
					symbolProperties.b(103, Angle.d(fontIdx));
					
					// Pending text is flushed first so it keeps the run's properties, while the
					// symbol is written as its own chunk with the symbol font in keys 100 and 103.
					// The symbol does not count toward pendingLength.
					this.flushText();
					
					this.output.e(symbolProperties);
					this.charBuf[0] = (char) (charCode & 0xffff);
					CharBuffer charBuffer = CharBuffer.wrap(this.charBuf, 0, 1);
					this.output.a(charBuffer);
					this.output.f();
				}
			}
			else if(DrawingElement.class.isInstance(e)) {
			}
			else if(GroupDrawingElement.class.isInstance(e)) {
			}
			else if(FieldCharElement.class.isInstance(e)) {
				FieldCharElement fieldCharElement = (FieldCharElement) e;
				
				if(null != fieldCharElement.b) {
					String type = fieldCharElement.b;
					if("begin".equals(type)) {
						this.beginField();
					}
					else if("separate".equals(type)) {
						this.separateField();
					}
					else if("end".equals(type)) {
						this.endField();
					}
				}
			}
			else if(BodyContent.class.isInstance(e)) {
			}
			else if(NoteReferenceElement.class.isInstance(e)) {
				NoteReferenceElement noteReferenceElement = (NoteReferenceElement) e;
				if(noteReferenceElement.a().equals("footnoteReference"));
				else {
					if(noteReferenceElement.a().equals("endnoteReference"));
				}
			}
			else if(RangeEndElement.class.isInstance(e)) {
			}
			else if(FootnoteElement.class.isInstance(e)) {
			}
		}
		// Text still pending at the end of the run is flushed. charProps is then cleared so the
		// next run never inherits this run's properties.
		this.flushText();
		
		this.charProps = null;
	}

	private CharacterProperties buildCharProps(Iterator<ChartElement3> it) {
		// The result starts from defaultCharProps.b() when defaults exist, otherwise from an empty
		// set, and is then overlaid element by element in document order.
		CharacterProperties props = new CharacterProperties();
		if(null != this.defaultCharProps) {
			props = (CharacterProperties) this.defaultCharProps.b();
		}
		NestedProperties cpTextEffect = null;
		while(it.hasNext()) {
			
			ChartElement3 e = null;
			e = it.next();
			
			
			if(InsDelElement.class.isInstance(e)) {
				InsDelElement insDelElement = (InsDelElement) e;
				if(insDelElement.a().equals("ins")) {
					props.b(132, BoolProperty.b);
				}
				else if(insDelElement.a().equals("del")) {
					props.b(131, BoolProperty.b);
				}
				else if(insDelElement.a().equals("moveFrom")) {
				}
				else {
					if(insDelElement.a().equals("moveTo"));
				}
			}
			else if(StyleRefElement.class.isInstance(e)) {
				StyleRefElement styleRef = (StyleRefElement) e;
				if(null != styleRef.b) {
					String styleId = styleRef.b;
					int idx = this.context.j(styleId);
					
					// An unknown style id falls back to the index of "Default Paragraph Font".
					if(-1 == idx) {
						idx = this.context.j("Default Paragraph Font");
					}
					
					props.b(0, Angle.d(idx));
				}
			}
			else if(FontElement.class.isInstance(e)) {
				FontElement fontElement = (FontElement) e;
				if(null != fontElement.c) {
					props.b(100, this.fontRef(fontElement.c));
				}
				// Each theme font is handled after the explicit font for the same key, so it
				// replaces that font whenever the font table exists.
				if(null != fontElement.g) {
					TypedIntValue value = this.themeFont(fontElement.g);
					if(null != value) {
						props.b(100, value);
					}
				}
				if(null != fontElement.d) {
					props.b(103, this.fontRef(fontElement.d));
				}
				if(null != fontElement.h) {
					TypedIntValue value = this.themeFont(fontElement.h);
					if(null != value) {
						props.b(103, value);
					}
				}
				if(null != fontElement.e) {
					props.b(102, this.fontRef(fontElement.e));
				}
				if(null != fontElement.i) {
					TypedIntValue value = this.themeFont(fontElement.i);
					if(null != value) {
						props.b(102, value);
					}
				}
				if(null != fontElement.f) {
					props.b(101, this.fontRef(fontElement.f));
				}
				if(null != fontElement.j) {
					TypedIntValue value = this.themeFont(fontElement.j);
					if(null != value) {
						props.b(101, value);
					}
				}
			}
			else if(BoolElement.class.isInstance(e)) {
				BoolElement boolElement = (BoolElement) e;
				
				if(boolElement.a().equals("b")) {
					props.b(105, BoolProperty.a(isOn(boolElement)));
				}
				else if(boolElement.a().equals("bCs"));
				else if(boolElement.a().equals("i")) {
					props.b(104, BoolProperty.a(isOn(boolElement)));
				}
				else if(boolElement.a().equals("iCs"));
				else if(boolElement.a().equals("caps")) {
					props.b(128, BoolProperty.a(isOn(boolElement)));
				}
				else if(boolElement.a().equals("smallCaps")) {
					props.b(127, BoolProperty.a(isOn(boolElement)));
				}
				else if(boolElement.a().equals("strike")) {
					// strike and dstrike share key 114, which is 0 for off, 1 for single and 2 for
					// double. Whichever element comes last decides the value.
					boolean val = isOn(boolElement);
					props.b(114, Angle.d(0));
					if(val) {
						props.b(114, Angle.d(1));
					}
				}
				else if(boolElement.a().equals("dstrike")) {
					boolean val = isOn(boolElement);
					props.b(114, Angle.d(0));
					if(val) {
						props.b(114, Angle.d(2));
					}
				}
				else if(boolElement.a().equals("outline")) {
					// outline, shadow, emboss and imprint all write key 115, so the last of them
					// in the run wins.
					props.b(115, BoolProperty.a(isOn(boolElement)));
				}
				else if(boolElement.a().equals("shadow")) {
					props.b(115, BoolProperty.a(isOn(boolElement)));
				}
				else if(boolElement.a().equals("emboss")) {
					props.b(115, BoolProperty.a(isOn(boolElement)));
				}
				else if(boolElement.a().equals("imprint")) {
					props.b(115, BoolProperty.a(isOn(boolElement)));
				}
				else if(boolElement.a().equals("noProof"));
				else if(boolElement.a().equals("snapToGrid"));
				else if(boolElement.a().equals("vanish")) {
					props.b(116, BoolProperty.a(isOn(boolElement)));
				}
				else if(boolElement.a().equals("webHidden"));
				else if(boolElement.a().equals("rtl")) {
					props.b(123, BoolProperty.a(isOn(boolElement)));
				}
				else if(boolElement.a().equals("cs"));
				else if(boolElement.a().equals("specVanish"));
				else if(boolElement.a().equals("oMath"));
			}
			else if(Color2.class.isInstance(e)) {
				Color2 colorElement = (Color2) e;
			
				ColorValue value = colorOf(colorElement.c, colorElement.e, colorElement.d, colorElement.b, this.context.x());
				if(null == value) {
					value = ColorValue.a;
				}
				props.b(108, value);
			}
			else if(CharScaleElement.class.isInstance(e)) {
				CharScaleElement charScale = (CharScaleElement) e;
				if(null != charScale.b) {
					props.b(117, Angle.d(Integer.parseInt(charScale.b)));
				}
			}
			else if(CharSpacingElement.class.isInstance(e)) {
				CharSpacingElement charSpacing = (CharSpacingElement) e;
				if(null != charSpacing.b) {
					props.b(129, Angle.d(Integer.parseInt(charSpacing.b)));
				}
			}
			else if(FontSizeElement.class.isInstance(e)) {
				FontSizeElement fontSize = (FontSizeElement) e;
				
				if(fontSize.a().equals("kern"));
				else if(fontSize.a().equals("sz")) {
					if(null != fontSize.b) {
						props.b(107, Angle.d(Integer.parseInt(fontSize.b)));
					}
					// The header override runs after the run's own size, so in the header the
					// section size (document.b.c.b) wins whenever it is present.
					if(this.inHeader && null != this.document.b) {
						if(null != this.document.b.c && null != this.document.b.c.b) {
							props.b(107, Angle.d(Integer.parseInt(this.document.b.c.b)));
						}
					}
				}
				else if(fontSize.a().equals("szCs"));
			}
			else if(KernElement.class.isInstance(e)) {
				KernElement kernElement = (KernElement) e;
				if(null != kernElement.b) {
					props.b(130, Angle.d(Integer.parseInt(kernElement.b)));
				}
			}
			else if(FontSchemeElement.class.isInstance(e)) {
				FontSchemeElement fontScheme = (FontSchemeElement) e;
				if(null != fontScheme.b) {
					props.b(119, StyleUtil.c(fontScheme.b));
				}
			}
			else if(HighlightElement.class.isInstance(e)) {
				HighlightElement highlight = (HighlightElement) e;
				
				if(null != highlight.b) {
					props.b(106, Angle.d(StyleUtil.b(highlight.b)));
				}
				
				ColorValue value = colorOf(highlight.d, highlight.f, highlight.e, highlight.c, this.context.x());
				if(null != value) {
					props.b(113, value);
				}
				
			}
			else if(SkippedRunElement.class.isInstance(e)) {
			}
			else if(BorderElement.class.isInstance(e)) {
				BorderElement border = (BorderElement) e;
				
				int kind = 0;
				if(null != border.b) {
					kind = StyleUtil.a(border.b);
				}
				// Defaults when attributes are absent: kind 0 and width 4.
				int width = 4;
				if(null != border.g) {
					width = Integer.parseInt(border.g);
				}
				ColorValue color = colorOf(border.d, border.f, border.e, border.c, this.context.x());
				props.b(120, BorderValue.a(kind, width, color));
			}
			else if(ColorElement.class.isInstance(e)) {
				ColorElement colorElement = (ColorElement) e;
				{
					String theme = colorElement.h;
					String rgb = colorElement.g;
					String shade = colorElement.i;
					String tint = colorElement.j;
					if(null != theme || null != rgb) {
	
						ColorValue color = colorOf(theme, tint, shade, rgb, this.context.x());
						
						if(null != color) {
							props.b(109, color);
						}
					}
				}
				
				String theme = colorElement.d;
				String rgb = colorElement.c;
				String shade = colorElement.e;
				String tint = colorElement.f;
				if(null != theme || null != rgb) {
					// at least one property is set
	
					ColorValue color = colorOf(theme, shade, tint, rgb, this.context.x());
					if(null != color) {
						props.b(110, color);
					}
				}

				if(null != colorElement.b) {
					int patternIdx = StyleUtil.d(colorElement.b);

					if (patternIdx != -1) {
						props.b(111, Angle.d(patternIdx));
					}
				}
			}
			else if(SkippedRunBody.class.isInstance(e)) {
			}
			else if(VertAlignElement.class.isInstance(e)) {
				VertAlignElement vertAlign = (VertAlignElement) e;
				if(null != vertAlign.b) {
					String value = vertAlign.b;
					// Unrecognised values are written as 0, the same as baseline.
					int intValue = 0;
					if("baseline".equals(value)) {
						intValue = 0;
					}
					else if("superscript".equals(value)) {
						intValue = 1;
					}
					else if("subscript".equals(value)) {
						intValue = 2;
					}
					
					props.b(112, Angle.d(intValue));
				}
			}
			else if(FontHintElement.class.isInstance(e)) {
			}
			else if(LanguageElement.class.isInstance(e)) {
			}
			else if(EastAsiaElement.class.isInstance(e)) {
			}
			else if(RunTextEffectsElement.class.isInstance(e)) {
				RunTextEffectsElement textEffects = (RunTextEffectsElement) e;
				
				if(null != textEffects.c) {
					props.b(198, StringPropertyValue.of(textEffects.c));
				}
				if(null != textEffects.d) {
					props.b(197, StringPropertyValue.of(textEffects.d));
				}
				if(null != textEffects.e) {
					// Each later text-effects or shadow element replaces cpTextEffect, so only the
					// last one feeds the default-copying step below.
					cpTextEffect = new NestedProperties();
					// The nested properties are built recursively, starting again from
					// defaultCharProps.
					CharacterProperties subProps = buildCharProps((Iterator<ChartElement3>) textEffects.e.c());
					cpTextEffect.b(1805, new PropertiesValue(subProps));
					props.b(138, new PropertiesValue(cpTextEffect));
				}
			}
			else if(RunShadowElement.class.isInstance(e)) {
				RunShadowElement runShadow = (RunShadowElement) e;
				if(null != runShadow.b) {
					props.b(198, StringPropertyValue.of(runShadow.b));
				}
				if(null != runShadow.c) {
					props.b(197, StringPropertyValue.of(runShadow.c));
				}
				if(null != runShadow.d) {
					cpTextEffect = new NestedProperties();
					CharacterProperties subProps = (CharacterProperties) buildCharProps(runShadow.d.c());
					cpTextEffect.b(1805, new PropertiesValue(subProps));
					props.b(138, new PropertiesValue(cpTextEffect));
				}
			}
		}
		
		// Any of these keys set in the nested text-effect properties but absent from the outer
		// ones gets a fixed default on the outer set, so both carry the same keys. For example,
		// nested 107 with no outer 107 gives the outer set 21.
		if(null != cpTextEffect) {
			PropertiesValue value = (PropertiesValue) cpTextEffect.e(1805);
			if(null != value) {
				LinkTarget textEffectProps = value.a();
				// copy default props
				if(null != textEffectProps.e(104) && null == props.e(104)) {
					props.b(104, BoolProperty.a);
				}
				if(null != textEffectProps.e(105) && null == props.e(105)) {
					props.b(105, BoolProperty.a);
				}
				if(null != textEffectProps.e(106) && null == props.e(106)) {
					props.b(106, Angle.d(0));
				}
				if(null != textEffectProps.e(113) && null == props.e(113)) {
					props.b(113, new ColorValue(-1));
				}
				if(null != textEffectProps.e(107) && null == props.e(107)) {
					props.b(107, Angle.d(21));
				}
				if(null != textEffectProps.e(108) && null == props.e(108)) {
					props.b(108, new ColorValue(-1));
				}
				if(null != textEffectProps.e(112) && null == props.e(112)) {
					props.b(112, Angle.d(0));
				}
				if(null != textEffectProps.e(114) && null == props.e(114)) {
					props.b(114, Angle.d(0));
				}
				if(null != textEffectProps.e(116) && null == props.e(116)) {
					props.b(116, BoolProperty.a);
				}
				if(null != textEffectProps.e(117) && null == props.e(117)) {
					props.b(117, Angle.d(0));
				}
				if(null != textEffectProps.e(119) && null == props.e(119)) {
					props.b(119, DefaultValues.n);
				}
				if(null != textEffectProps.e(123) && null == props.e(123)) {
					props.b(123, BoolProperty.a);
				}
				if(null != textEffectProps.e(129) && null == props.e(129)) {
					props.b(129, Angle.d(100));
				}
				if(null != textEffectProps.e(130) && null == props.e(130)) {
					props.b(130, Angle.d(0));
				}
			}
		}
		
		return props;
	}
	
	private Angle fontRef(String font) {
		int idx = this.context.h(font);
		// An unknown font resolves to index 0 instead of -1.
		if(-1 == idx) {
			idx = 0;
		}
		return Angle.d(idx);
	}
	
	private TypedIntValue themeFont(String font) {
		TypedIntValue value = null;
		
		int fontRole = 0;
		
		FontTable fontTable = this.context.x();
		// Returns null when there is no font table, and callers then keep any explicit font
		// already set. An unknown font name maps to index 0.
		if(null != fontTable) {
			String fontName = fontTable.b(font);
			
			int fontIdx = this.context.h(fontName);
			if(-1 == fontIdx) fontIdx = 0;
			
			
			// Role codes are majorEastAsia 0, majorBidi 1, majorAscii 2, majorHAnsi 3,
			// minorEastAsia 4, minorBidi 5, minorAscii 6 and minorHAnsi 7. Any other name gets 2.
			if(font.startsWith("major")) {
				if(font.compareTo("majorAscii") == 0) {
					fontRole = 2;
				}
				else if(font.compareTo("majorHAnsi") == 0) {
					fontRole = 3;
				}
				else if(font.compareTo("majorBidi") == 0) {
					fontRole = 1;
				}
				else if(font.compareTo("majorEastAsia") == 0) {
					fontRole = 0;
				}
				else {
					fontRole = 2;
				}
			}
			else if(font.startsWith("minor")) {
				if(font.compareTo("minorAscii") == 0) {
					fontRole = 6;
				}
				else if(font.compareTo("minorHAnsi") == 0) {
					fontRole = 7;
				}
				else if(font.compareTo("minorBidi") == 0) {
					fontRole = 5;
				}
				else if(font.compareTo("minorEastAsia") == 0) {
					fontRole = 4;
				}
				else {
					fontRole = 2;
				}
			}
			else {
				fontRole = 2;
			}

			value = new TypedIntValue(fontIdx, fontRole);
		}
		
		return value;
	}
	
	private static ColorValue colorOf(String theme, String adj1, String adj2, String rgb, FontTable themeTable) {
		ColorValue value = null;
		if(null != theme) {

			// Absent adjustments default to 0 for adj2 and 255 for adj1 before the theme lookup.
			int adjLum = 0;
			int adjSat = 255;
			if(null != adj2) {
				adjLum = ColorUtil.b(adj2);
			}
			if(null != adj1) {
				adjSat = ColorUtil.b(adj1);
			}
			
			// Without a theme table a theme-only color stays null, and callers treat null
			// differently: the text color falls back to ColorValue.a while other keys are simply
			// left unset.
			if(null != themeTable) {
				int themeColor = themeTable.a(theme, adjSat, adjLum).a();
				
				value = new NamedValueRange(themeColor | 0xFF000000, theme, adjSat, adjLum);
			}
		}
		// An rgb value is applied after the theme, so when both are present rgb wins. "auto"
		// yields ColorValue.a, and any other value has its top byte forced to 0xFF.
		if(null != rgb) {
			value = ColorValue.a;
			if(!"auto".equals(rgb)) {
				int intValue = ColorUtil.a(rgb);
				value =  new ColorValue(intValue | 0xFF000000);
			}
		}
		return value;
	}
	
	private static boolean isOn(BoolElement element) {
		String value = element.b;
		
		// Everything except "0", "off", "false" and "f" counts as on, including an absent value
		// (null) and unrecognised text such as "yes".
		return null == value || "1".equals(value) || "on".equals(value) || "true".equals(value) || "t".equals(value) || (
				!("0".equals(value) || "off".equals(value) || "false".equals(value) || "f".equals(value))
				);
	}
	
	private void flushText() {
		// Nothing is emitted when no text is pending, so runs with no text produce no chunk. With
		// null charProps only the closing call is made.
		if(this.pendingLength > 0) {
			if(null != this.charProps) {
				this.output.e(this.charProps);
			}
			this.output.f();
			this.pendingLength = 0;
		}
	}
	
	private void writeSpecialChar(String value) {
		CharacterProperties charProps = null;
		if(null != this.charProps) {
			charProps = (CharacterProperties) this.charProps.b();
		}
		else {
			charProps = new CharacterProperties();
		}
		// Key 126 is set on the properties object obtained from b(), and any pending text is
		// flushed before this character is written as its own chunk.
		charProps.b(126, BoolProperty.b);
		this.flushText();
		this.output.e(charProps);
		this.output.a(value);
		this.output.f();
	}
	
	private void appendInstrText(String text) {
		// When no field is open the text is dropped.
		if(!this.fieldStack.empty()) {
			FieldState2 state = this.fieldStack.peek();
			if(null == state.a) {
				state.a = text;
			}
			else {
				state.a = state.a + text;
			}
		}
	}
	
	private void beginField() {
		FieldState2 fieldState = new FieldState2();
		// b records whether the separator chunk has been written for this field.
		fieldState.b = false;
		this.fieldStack.push(fieldState);
	}
	
	/**
	 * Precondition: a field is open, because Stack.peek throws EmptyStackException on an empty
	 * stack. When there is no output, nothing is written and the field stays marked as
	 * unseparated.
	 */
	private void separateField() {
		FieldState2 fieldState = this.fieldStack.peek();
		
		if(null != this.output) {
			ChunkProperties chunkProperties = new ChunkProperties();
			if(null != fieldState.a) {
				chunkProperties.b(700, new StringPropertyValue(fieldState.a));
			}
			this.output.a(chunkProperties);
			fieldState.b = true;
		}
	}
	
	private void endField() {
		// An end with no open field is ignored.
		if(!this.fieldStack.empty()) {
			FieldState2 fieldState = this.fieldStack.peek();
			// Every field that reaches its end gets a separator chunk, even when the source had
			// none.
			if(!fieldState.b) {
				// separator not yet written
				this.separateField();
			}
			this.fieldStack.pop();
			
			this.output.b();
		}
	}
	
	private void setDeletion(boolean isDel, String author, String date) {
		this.inDeletion = isDel;
		if(isDel) {
			this.delAuthor = author; this.delDate = date;
		}

	}
	
	private void setInsertion(boolean isIns, String author, String date) {
		this.inInsertion = isIns;
		if(isIns) {
			this.insAuthor = author; this.insDate = date;
		}
	}
	

	
}
