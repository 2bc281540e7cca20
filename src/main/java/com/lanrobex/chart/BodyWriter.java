/*
 * Converts a parsed body tree, made of optional header text and base content, into a
 * ContentWriter2 by issuing paragraph, run, annotation and field calls to the result's OutputSink.
 * convert is the entry point: it derives top-level paragraph properties from the page properties,
 * then writes the header container and the base container, closing each with endParagraph.
 * writeContainer and writeInlines walk the element tree, handing runs to writeRun and other
 * elements to writeElement, which turns bookmarks into annotations and recurses back into
 * writeInlines for ins and del revisions. Inside a run, plain text is counted in pendingLength and
 * closed off by flushText whenever a break, special character, symbol or the run's end needs a
 * separate run, while buildCharProps layers each run's property elements over defaultCharProps.
 * Field characters, hyperlinks and external links share one field stack, so instruction text
 * always goes to the innermost open field.
 */
package com.lanrobex.chart;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * The fields carry state between the helper methods during a conversion, and output stays null
 * until convert assigns it.
 */
public final class BodyWriter implements ContentSource {
	
	/**
	 * Counts characters written to the sink since the last flush. flushText emits a run only when
	 * this is above zero, and writeRun resets it to zero at its start.
	 */
	protected int pendingLength;
	
	/**
	 * Holds the properties of the run being written. writeRun sets it from the run's property node
	 * and resets it to null when the run ends, so it never carries into the next run.
	 */
	protected CharacterProperties charProps;
	
	/**
	 * Top-level paragraph properties that convert builds from document.properties and applies to
	 * both the header and the base content.
	 */
	protected ParagraphProperties paraProps;
	
	private OutputSink output;
	
	private ContentWriter2 result;
	
	/**
	 * True only while the header container is being written; buildCharProps reads it to apply the
	 * section font size to header runs.
	 */
	boolean inHeader		= false;
    /**
     * Revision state written by setInsertion and setDeletion around the children of ins and del
     * elements.
     */
    boolean inDeletion		= false;
    String delAuthor		= "";
    String delDate			= "";
    boolean inInsertion		= false;
    String insAuthor		= "";
    String insDate			= "";

	private BodyContent document;
	
	private DocumentPart context;
	
	protected CharacterProperties defaultCharProps;
	
	/**
	 * Scratch buffer for single symbol characters. Only index 0 is used, and it is wrapped again
	 * for each symbol.
	 */
	protected char[] charBuf;
	
	/**
	 * Stack of open fields with the innermost on top. beginField pushes, endField pops, and
	 * appendInstrText adds to the top entry.
	 */
	protected Stack<FieldState2> fieldStack;
	
	/**
	 * Maps a bookmark id to the properties object passed to beginAnnotation, so the matching
	 * bookmarkEnd can pass that same object to endAnnotation.
	 */
	protected Map<String, AnnotationProperties> bookmarks;

	

	/**
	 * Only stores the inputs and allocates working state; nothing is written until convert runs.
	 */
	public BodyWriter(final BodyContent document, final DocumentPart context, final CharacterProperties defaultCharProps) {
		
		this.document = document;
		this.context = context;
		this.defaultCharProps = defaultCharProps;
		
		this.charBuf = new char[512];
		
		this.fieldStack = new Stack<FieldState2>();
		
		this.bookmarks = new HashMap<String, AnnotationProperties>();
		
	}

	/**
	 * The result and its sink are created first because every writer method writes through output.
	 * It then builds paragraph properties, writes the header and the body, and returns the same
	 * result object it created.
	 */
	@Override
	public final ContentWriter2 convert() throws IOException {
		// prepare
		final PartRegistry partRegistry = this.context.document().partRegistry;
		final int partId = this.context.partId;
		this.result = new ContentWriter2(partRegistry, partId);
		this.output = this.result.sink();
		
		if(null != this.document.properties) {
			ParagraphProperties topLevelProperties = new ParagraphProperties();
			RubyProperties pageProperties = this.document.properties;
			
			if(null != pageProperties.raise) {
				FontSizeElement fontSize = pageProperties.raise;
				
				if(null != fontSize.val) {
					// scale the text size, rounding up
					final double textScale = 1.75;
					// Example: a raise value of "10" gives 10 * 1.75 = 17.5, which rounds up to 18
					// for key 206, and key 205 is set to 0. A non-numeric value makes parseInt
					// throw NumberFormatException out of convert.
					topLevelProperties.set(206, Angle.valueOf((int) Math.ceil(Integer.parseInt(fontSize.val) * textScale)));
					topLevelProperties.set(205, Angle.valueOf(0));
				}
			}
			if(null != pageProperties.align) {
				JustificationElement justification = pageProperties.align;
				
				if(null != justification.val) {
					String value = justification.val;
					// Only left (0), right (2) and distributeLetter (4) get their own codes.
					// center, distributeSpace, rightVertical and any unknown value all map to 1.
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
					topLevelProperties.set(208, Angle.valueOf(alignment));
				}
			}
			// When document.properties is null this block is skipped and paraProps stays null for the
			// body below.
			this.paraProps = topLevelProperties;
			
			this.output.setParagraphProperties(this.paraProps);
		}
		
		
		// output header
		if(null != this.document.text) {
			// The flag is raised only around this call, so the section size override in
			// buildCharProps reaches header runs only.
			this.inHeader = true;
			writeContainer(this.document.text);
			// The header ends with a newline and an empty run before its paragraph is closed.
			// charProps is assigned only inside writeRun, which resets it to null before
			// returning, so this run is opened with null properties.
			this.output.write(String.valueOf('\n'));
			this.output.beginRun(this.charProps);
			this.output.endRun();
			this.output.endParagraph();
			this.inHeader = false;
		}
		
		if(null != this.document.base) {
			// Clearing the flag here keeps body runs from taking the header size override.
			this.inHeader = false;
			
			// The properties are applied again after the header paragraph has closed, so the body
			// paragraph starts with the same properties.
			this.output.setParagraphProperties(this.paraProps);
			
			writeContainer(this.document.base);
			this.output.endParagraph();
		}
		
		return this.result;
	}

	/**
	 * Walks only the direct children of c. Runs go to writeRun and every other element goes to
	 * writeElement, which descends into nested content only for ins and del revisions.
	 */
	private void writeContainer(ElementContainer c) throws IOException {
		Iterator<ChartElement3> it = (Iterator<ChartElement3>) c.children();
		
		while(it.hasNext()) {
			ChartElement3 element = it.next();
			if(RunElement.class.isInstance(element)) {
				this.writeRun((RunElement) element);
			}
			else {
				this.writeElement(element);
			}
		}
	}

	/**
	 * Proofing, layout marker and permission-end elements are skipped. Bookmark starts and ends
	 * become annotations, and ins and del revisions write their children inside insertion or
	 * deletion state. The other range and custom XML markers produce no output.
	 */
	private void writeElement(ChartElement3 element) throws IOException {
		if(!ProofingElement.class.isInstance(element)) {
			if(!LayoutMarkerElement.class.isInstance(element)) {
				if(!PermEndData.class.isInstance(element)) {

				if(BookmarkStartElement.class.isInstance(element)) {
					BookmarkStartElement bookmarkStartElement = (BookmarkStartElement) element;
					if(null != bookmarkStartElement.id) {
						if(null != bookmarkStartElement.name) {
							String id = bookmarkStartElement.id;
							String name = bookmarkStartElement.name;
							String colFirst = bookmarkStartElement.colFirst;
							String colLast = bookmarkStartElement.colLast;
							// Without a sink the bookmark is neither opened nor recorded, so its
							// later end finds nothing to close.
							if (this.output == null) {
								return;
							}
							AnnotationProperties annProps = new AnnotationProperties();
							annProps.set(400, new StringPropertyValue(name));
							// A name that starts with an underscore, such as "_Toc1", also gets
							// key 401 set to TRUE.
							if (name.charAt(0) == '_') {
								annProps.set(401, BoolProperty.TRUE);
							}
							this.output.beginAnnotation(annProps);
							// A second start with the same id replaces the stored entry, so an end
							// matches only the latest start.
							this.bookmarks.put(id, annProps);
						}
					}
				}
				else if(RangeMarkerElement.class.isInstance(element)) {
					RangeMarkerElement rangeMarkerElement = (RangeMarkerElement) element;
					if(rangeMarkerElement.name().equals("bookmarkEnd")) {
						if(null != rangeMarkerElement.id) {
							String id = rangeMarkerElement.id;
							AnnotationProperties annProps = (AnnotationProperties) this.bookmarks.get(id);
							// An end whose id was never started, or has already ended, is ignored.
							// Removing the entry turns a repeated end into a no-op.
							if (annProps != null) {
								this.output.endAnnotation(annProps);
								this.bookmarks.remove(id);
							}
						}
					}
					else {
						if(rangeMarkerElement.name().equals("moveFromRangeEnd"));
						else {
							if(rangeMarkerElement.name().equals("moveToRangeEnd"));
							else {
								if(rangeMarkerElement.name().equals("commentRangeStart"));
								else {
									if(rangeMarkerElement.name().equals("commentRangeEnd"));
								}
							}
						}
					}

				}
				else if(RangeStartElement.class.isInstance(element)) {
					RangeStartElement rangeStartElement = (RangeStartElement) element;
					if(rangeStartElement.name().equals("moveFromRangeStart"));
					else {
						if(rangeStartElement.name().equals("moveToRangeStart"));
					}

				}
				else if(InsDelElement.class.isInstance(element)) {
					InsDelElement insDelElement = (InsDelElement) element;
					if(insDelElement.name().equals("customXmlInsRangeStart"));
					else {
						if(insDelElement.name().equals("customXmlDelRangeStart"));
						else {

							if(insDelElement.name().equals("customXmlMoveFromRangeStart"));
							else {
								if(insDelElement.name().equals("customXmlMoveToRangeStart"));
							}
						}
					}

				}
				else if(RangeEndElement.class.isInstance(element)) {
					RangeEndElement rangeEndElement = (RangeEndElement) element;
					if(rangeEndElement.name().equals("customXmlInsRangeEnd"));
					else {
						if(rangeEndElement.name().equals("customXmlDelRangeEnd"));
						else {
							if(rangeEndElement.name().equals("customXmlMoveFromRangeEnd"));
							else {
								if(rangeEndElement.name().equals("customXmlMoveToRangeEnd"));
							}
						}
					}

				}
				else if(RevisionElement.class.isInstance(element)) {
					RevisionElement revisionElement = (RevisionElement) element;
					if(revisionElement.name().equals("ins")) {
						// Insertion state is set for the duration of the children and then
						// cleared. With a nested ins, the inner clear leaves the flag false for
						// the rest of the outer content.
						this.setInsertion(true, revisionElement.author, revisionElement.date);
						writeInlines(revisionElement.children());
						this.setInsertion(false, "", "");
					}
					else if(revisionElement.name().equals("del")) {

						this.setDeletion(true, revisionElement.author, revisionElement.date);
						writeInlines(revisionElement.children());	
						this.setDeletion(false, "", "");	
					}
					else if(revisionElement.name().equals("moveFrom")) {
					}
					else {
						if(revisionElement.name().equals("moveTo"));
					}
				}
				}
			}
		}
	}

	/**
	 * Descends recursively through inline content. Container kinds are flattened into their
	 * children, runs go to writeRun, hyperlinks and external links become fields around their
	 * children, and any remaining element other than IgnoredRun goes to writeElement.
	 */
	private void writeInlines(Iterator<ChartElement3> it) throws IOException {
		while(it.hasNext()) {
			ChartElement3 e = it.next();
			if(TextElement.class.isInstance(e)) {
				TextElement textElement = (TextElement) e;
				if("fldData".equals(textElement.name())) {
				}
			}
			if(ContainerElementB.class.isInstance(e)) {
				Iterator<ChartElement3> cit = ((ContainerElementB) e).children();
				this.writeInlines(cit);
			}
			else if(ContainerElement.class.isInstance(e)) {
				Iterator<ChartElement3> cit = ((ContainerElement) e).children();

				this.writeInlines(cit);
			}
			else if(ParagraphContainer.class.isInstance(e)) {
				ParagraphContainer container = (ParagraphContainer) e;
				
				ParagraphBody b = container.content;
				
				// A paragraph container with no content is skipped.
				if(null != b) {
					Iterator<ChartElement3> cit = (Iterator<ChartElement3>) b.children();
					this.writeInlines(cit);
				}
			}
			else if(ContainerElementC.class.isInstance(e)) {
				Iterator<ChartElement3> cit = ((ContainerElementC) e).children();
				this.writeInlines(cit);
			}
			else if(ContainerElementD.class.isInstance(e)) {
				Iterator<ChartElement3> cit = ((ContainerElementD) e).children();
				this.writeInlines(cit);
			}
			else if(RunElement.class.isInstance(e)) {
				RunElement run = (RunElement) e;
				this.writeRun(run);
			}
			else if(HyperlinkElement.class.isInstance(e)) {
				HyperlinkElement hyperlink = (HyperlinkElement) e;

				// A hyperlink becomes a field: its instruction comes from hyperlink.instruction, and its
				// content is written between the separator and the end.
				this.beginField();
				if(null != hyperlink.instruction) {
					this.appendInstrText(hyperlink.instruction);
				}
				this.separateField();

				Iterator<ChartElement3> cit = hyperlink.children();
				this.writeInlines(cit);

				this.endField();
			}
			else if(ExternalLinkElement.class.isInstance(e)) {
				ExternalLinkElement extHyperlink = (ExternalLinkElement) e;
				// process external hyperlink
				try {
					String relId = extHyperlink.relationshipId;
					String tgtFrame = extHyperlink.anchor;
					// The target is looked up before beginField. If the lookup throws
					// ParseException2, nothing of this link is written, including its child text.
					String url = this.context.relationships.target(relId);

					this.beginField();
					// Example: url U and anchor A build the instruction HYPERLINK "U" \l "A", with
					// a trailing space after each part. A null or empty url or anchor leaves its
					// part out.
					this.appendInstrText("HYPERLINK ");
					// write anchor url
					
					if(null != url && 0 != url.length()) {
						this.appendInstrText("\"" + url + "\" ");
					}
					if(null != tgtFrame && 0 != tgtFrame.length()) {
						this.appendInstrText("\\l \"" + tgtFrame + "\" ");
					}

					this.separateField();

					Iterator<ChartElement3> cit = extHyperlink.children();
					this.writeInlines(cit);

					this.endField();
				}
				catch(ParseException2 ex) {
					// ignore 
				}
			}
			else {
				if(!IgnoredRun.class.isInstance(e)) {
					this.writeElement(e);
				}
			}
			
		}
	}

	/**
	 * Writes one run. Its property node sets charProps, and text, non-breaking hyphens and tabs go
	 * straight to the sink and are counted. Breaks, several special characters and font symbols
	 * become separate runs after pending text is flushed. The closing flushText emits the run for
	 * any remaining text, and charProps is then cleared.
	 */
	private void writeRun(RunElement run) throws IOException {
		this.pendingLength = 0;
		
		Iterator<ChartElement3> it = run.children();
		while(it.hasNext()) {
			ChartElement3 e = it.next();
			if(RunPropertiesNode.class.isInstance(e)) {
				RunPropertiesNode props = (RunPropertiesNode) e;
				// flushText reads charProps at flush time, so text written earlier in the same run
				// but not yet flushed is emitted with these new properties.
				this.charProps = buildCharProps(props.children());
			}
			else if(BreakElement.class.isInstance(e)) {
				BreakElement breakElement = (BreakElement) e;
				// A break with no type, or with a type other than these three, writes nothing.
				if(null != breakElement.type) {
					String type = breakElement.type;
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
				
				if(textElement.name().equals("t")) {
					if(null != textElement.text) {
						// delText is written and counted exactly like t.
						this.pendingLength += textElement.text.length();
						this.output.write(textElement.text);
					}
				}
				else if(textElement.name().equals("delText")) {
					if(null != textElement.text) {
						this.pendingLength += textElement.text.length();
						this.output.write(textElement.text);
					}
				}
				else if(textElement.name().equals("instrText")) {
					if(null != textElement.text) {
						// Field instruction text is not written to the sink. It is collected on
						// the innermost open field and dropped when no field is open.
						this.appendInstrText(textElement.text);
					}
				}
				else if(textElement.name().equals("delInstrText")) {
				}
			}
			else if(IgnoredRun.class.isInstance(e)) {
			}
			else if(SpecialCharElement.class.isInstance(e)) {
				SpecialCharElement specialChar = (SpecialCharElement) e;
				
				if(specialChar.name().equals("noBreakHyphen")) {
					// The non-breaking hyphen is counted as ordinary text and stays in the pending
					// run. Soft hyphens, separators and annotation references become their own
					// runs instead.
					this.output.write("\u2011");
					this.pendingLength += 1;
				}
				else if(specialChar.name().equals("softHyphen")) {
					this.writeSpecialChar("\ue009");
				}
				else if(specialChar.name().equals("dayShort") || specialChar.name().equals("monthShort") || specialChar.name().equals("yearShort") || specialChar.name().equals("dayLong") || specialChar.name().equals("monthLong") || specialChar.name().equals("yearLong")) {
				}
				else if(specialChar.name().equals("annotationRef")) {
					this.writeSpecialChar("\ue00a");
				}
				else if(specialChar.name().equals("footnoteRef") || specialChar.name().equals("endnoteRef")) {
				}
				else if(specialChar.name().equals("separator")) {
					this.writeSpecialChar("\ue009");
				}
				else if(specialChar.name().equals("continuationSeparator")) {
					this.writeSpecialChar("\ue009");
				}
				else if(specialChar.name().equals("pgNum") || specialChar.name().equals("cr")) {
				}
				else if(specialChar.name().equals("tab")) {
					this.output.write("\t");
					this.pendingLength += 1;
				}

				else if(specialChar.name().equals("lastRenderedPageBreak")) {
				}
			}
			else if(SymbolElement.class.isInstance(e)) {
				SymbolElement symbolChar = (SymbolElement) e;
				
				String type = symbolChar.font;
				String value = symbolChar.character;
				if(null == value) {
					continue;
				}
				
				// The symbol value is parsed as hexadecimal and truncated to 16 bits below; for
				// example, a code of 0x1F041 becomes 0xF041.
				int charCode = ColorUtil.parseHex(value);
				
				// A symbol without a font joins the pending text and is counted. A symbol with a
				// font gets its own run.
				if(null == type) {
					this.charBuf[0] = (char) (charCode & 0xffff);
					this.pendingLength += 1;
					CharBuffer charBuffer = CharBuffer.wrap(this.charBuf, 0, 1);
					this.output.write(charBuffer);
				}
				else {
					int fontIdx = this.context.fontId(type);
					
					CharacterProperties symbolProperties = null;

					// Working on a copy leaves the run's charProps unchanged for the text around
					// the symbol. Only the copy takes the symbol font index for keys 100 and 103.
					if (this.charProps != null) {
						symbolProperties = (CharacterProperties) charProps.copy();
					}
					else {
						symbolProperties = new CharacterProperties();
					}
					
					symbolProperties.set(100, Angle.valueOf(fontIdx));
					symbolProperties.set(103, Angle.valueOf(fontIdx));
					
					// Pending text is flushed first so it does not merge into the symbol's run.
					this.flushText();
					
					this.output.beginRun(symbolProperties);
					this.charBuf[0] = (char) (charCode & 0xffff);
					CharBuffer charBuffer = CharBuffer.wrap(this.charBuf, 0, 1);
					this.output.write(charBuffer);
					this.output.endRun();
				}
			}
			else if(DrawingElement.class.isInstance(e)) {
			}
			else if(GroupDrawingElement.class.isInstance(e)) {
			}
			else if(FieldCharElement.class.isInstance(e)) {
				FieldCharElement fieldCharElement = (FieldCharElement) e;
				
				// begin, separate and end map onto the shared field stack; any other type is
				// ignored.
				if(null != fieldCharElement.type) {
					String type = fieldCharElement.type;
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
				if(noteReferenceElement.name().equals("footnoteReference"));
				else {
					if(noteReferenceElement.name().equals("endnoteReference"));
				}
			}
			else if(RangeEndElement.class.isInstance(e)) {
			}
			else if(FootnoteElement.class.isInstance(e)) {
			}
		}
		this.flushText();
		
		this.charProps = null;
	}

	/**
	 * Each property element sets specific keys, so when two elements write the same key the later
	 * one in document order wins. For example, strike followed by dstrike leaves key 114 at 2.
	 */
	private CharacterProperties buildCharProps(Iterator<ChartElement3> it) {
		// The result starts from defaultCharProps.copy() when defaults exist, otherwise from an empty
		// set, and is then overlaid element by element in document order.
		CharacterProperties props = new CharacterProperties();
		if(null != this.defaultCharProps) {
			props = (CharacterProperties) this.defaultCharProps.copy();
		}
		NestedProperties cpTextEffect = null;
		while(it.hasNext()) {
			
			ChartElement3 e = null;
			e = it.next();
			
			
			// ins sets key 132 and del sets key 131 to TRUE; moveFrom and moveTo set nothing.
			if(InsDelElement.class.isInstance(e)) {
				InsDelElement insDelElement = (InsDelElement) e;
				if(insDelElement.name().equals("ins")) {
					props.set(132, BoolProperty.TRUE);
				}
				else if(insDelElement.name().equals("del")) {
					props.set(131, BoolProperty.TRUE);
				}
				else if(insDelElement.name().equals("moveFrom")) {
				}
				else {
					if(insDelElement.name().equals("moveTo"));
				}
			}
			else if(StyleRefElement.class.isInstance(e)) {
				StyleRefElement styleRef = (StyleRefElement) e;
				if(null != styleRef.val) {
					String styleId = styleRef.val;
					int idx = this.context.styleIndex(styleId);
					
					// An unknown style id falls back to the index of "Default Paragraph Font".
					// That second lookup is stored as returned.
					if(-1 == idx) {
						idx = this.context.styleIndex("Default Paragraph Font");
					}
					
					props.set(0, Angle.valueOf(idx));
				}
			}
			else if(FontElement.class.isInstance(e)) {
				FontElement fontElement = (FontElement) e;
				if(null != fontElement.ascii) {
					props.set(100, this.fontRef(fontElement.ascii));
				}
				// Each theme attribute is applied after its plain name, so a resolved theme font
				// wins for the same key. When there is no font table, themeFont returns null and
				// the plain name stays.
				if(null != fontElement.asciiTheme) {
					TypedIntValue value = this.themeFont(fontElement.asciiTheme);
					if(null != value) {
						props.set(100, value);
					}
				}
				if(null != fontElement.highAnsi) {
					props.set(103, this.fontRef(fontElement.highAnsi));
				}
				if(null != fontElement.highAnsiTheme) {
					TypedIntValue value = this.themeFont(fontElement.highAnsiTheme);
					if(null != value) {
						props.set(103, value);
					}
				}
				if(null != fontElement.eastAsia) {
					props.set(102, this.fontRef(fontElement.eastAsia));
				}
				if(null != fontElement.eastAsiaTheme) {
					TypedIntValue value = this.themeFont(fontElement.eastAsiaTheme);
					if(null != value) {
						props.set(102, value);
					}
				}
				if(null != fontElement.complexScript) {
					props.set(101, this.fontRef(fontElement.complexScript));
				}
				if(null != fontElement.complexScriptTheme) {
					TypedIntValue value = this.themeFont(fontElement.complexScriptTheme);
					if(null != value) {
						props.set(101, value);
					}
				}
			}
			else if(BoolElement.class.isInstance(e)) {
				BoolElement boolElement = (BoolElement) e;
				
				// Each toggle goes through isOn, so a bare element with no val turns the property
				// on.
				if(boolElement.name().equals("b")) {
					props.set(105, BoolProperty.of(isOn(boolElement)));
				}
				else if(boolElement.name().equals("bCs"));
				else if(boolElement.name().equals("i")) {
					props.set(104, BoolProperty.of(isOn(boolElement)));
				}
				else if(boolElement.name().equals("iCs"));
				else if(boolElement.name().equals("caps")) {
					props.set(128, BoolProperty.of(isOn(boolElement)));
				}
				else if(boolElement.name().equals("smallCaps")) {
					props.set(127, BoolProperty.of(isOn(boolElement)));
				}
				else if(boolElement.name().equals("strike")) {
					// Key 114 is reset to 0 first, so a strike with val off also clears a double
					// strike set earlier in the same list.
					boolean val = isOn(boolElement);
					props.set(114, Angle.valueOf(0));
					if(val) {
						props.set(114, Angle.valueOf(1));
					}
				}
				else if(boolElement.name().equals("dstrike")) {
					boolean val = isOn(boolElement);
					props.set(114, Angle.valueOf(0));
					if(val) {
						props.set(114, Angle.valueOf(2));
					}
				}
				else if(boolElement.name().equals("outline")) {
					// outline, shadow, emboss and imprint all write key 115, so the last one
					// present decides its value.
					props.set(115, BoolProperty.of(isOn(boolElement)));
				}
				else if(boolElement.name().equals("shadow")) {
					props.set(115, BoolProperty.of(isOn(boolElement)));
				}
				else if(boolElement.name().equals("emboss")) {
					props.set(115, BoolProperty.of(isOn(boolElement)));
				}
				else if(boolElement.name().equals("imprint")) {
					props.set(115, BoolProperty.of(isOn(boolElement)));
				}
				else if(boolElement.name().equals("noProof"));
				else if(boolElement.name().equals("snapToGrid"));
				else if(boolElement.name().equals("vanish")) {
					props.set(116, BoolProperty.of(isOn(boolElement)));
				}
				else if(boolElement.name().equals("webHidden"));
				else if(boolElement.name().equals("rtl")) {
					props.set(123, BoolProperty.of(isOn(boolElement)));
				}
				else if(boolElement.name().equals("cs"));
				else if(boolElement.name().equals("specVanish"));
				else if(boolElement.name().equals("oMath"));
			}
			else if(Color2.class.isInstance(e)) {
				Color2 colorElement = (Color2) e;
			
				// themeShade is passed as the saturation adjustment and themeTint as the luminance
				// adjustment. The highlight, border and shading colors below use the same order.
				ColorValue value = colorOf(colorElement.themeColor, colorElement.themeShade, colorElement.themeTint, colorElement.val, this.context.fontTable());
				if(null == value) {
					value = ColorValue.AUTO;
				}
				props.set(108, value);
			}
			else if(CharScaleElement.class.isInstance(e)) {
				CharScaleElement charScale = (CharScaleElement) e;
				if(null != charScale.val) {
					// Numeric values go through parseInt, so a non-numeric val throws
					// NumberFormatException out of convert.
					props.set(117, Angle.valueOf(Integer.parseInt(charScale.val)));
				}
			}
			else if(CharSpacingElement.class.isInstance(e)) {
				CharSpacingElement charSpacing = (CharSpacingElement) e;
				if(null != charSpacing.value) {
					props.set(129, Angle.valueOf(Integer.parseInt(charSpacing.value)));
				}
			}
			else if(FontSizeElement.class.isInstance(e)) {
				FontSizeElement fontSize = (FontSizeElement) e;
				
				if(fontSize.name().equals("kern"));
				else if(fontSize.name().equals("sz")) {
					if(null != fontSize.val) {
						props.set(107, Angle.valueOf(Integer.parseInt(fontSize.val)));
					}
					// The header override runs after the run's own size, so in the header the
					// section size (document.properties.size.val) wins whenever it is present.
					if(this.inHeader && null != this.document.properties) {
						if(null != this.document.properties.size && null != this.document.properties.size.val) {
							props.set(107, Angle.valueOf(Integer.parseInt(this.document.properties.size.val)));
						}
					}
				}
				else if(fontSize.name().equals("szCs"));
			}
			else if(KernElement.class.isInstance(e)) {
				KernElement kernElement = (KernElement) e;
				if(null != kernElement.val) {
					props.set(130, Angle.valueOf(Integer.parseInt(kernElement.val)));
				}
			}
			else if(FontSchemeElement.class.isInstance(e)) {
				FontSchemeElement fontScheme = (FontSchemeElement) e;
				if(null != fontScheme.val) {
					props.set(119, DefaultValues.alignmentOf(StyleUtil.highlight(fontScheme.val)));
				}
			}
			else if(HighlightElement.class.isInstance(e)) {
				HighlightElement highlight = (HighlightElement) e;
				
				if(null != highlight.val) {
					// Key 106 takes StyleUtil.underline of val, and key 113 takes the resolved
					// color. Key 113 is left unset when the color resolves to null.
					props.set(106, Angle.valueOf(StyleUtil.underline(highlight.val)));
				}
				
				ColorValue value = colorOf(highlight.themeColor, highlight.themeShade, highlight.themeTint, highlight.color, this.context.fontTable());
				if(null != value) {
					props.set(113, value);
				}
				
			}
			else if(SkippedRunElement.class.isInstance(e)) {
			}
			else if(BorderElement.class.isInstance(e)) {
				BorderElement border = (BorderElement) e;
				
				// A missing style defaults to kind 0 and a missing size to width 4; for example,
				// only size "8" gives kind 0 and width 8. The color may be null and is passed on
				// as it is.
				int kind = 0;
				if(null != border.style) {
					kind = StyleUtil.borderStyle(border.style);
				}
				int width = 4;
				if(null != border.size) {
					width = Integer.parseInt(border.size);
				}
				ColorValue color = colorOf(border.themeColor, border.themeShade, border.themeTint, border.color, this.context.fontTable());
				props.set(120, BorderValue.of(kind, width, color));
			}
			else if(ColorElement.class.isInstance(e)) {
				ColorElement colorElement = (ColorElement) e;
				{
					// The local named shade holds themeFillTint and the one named tint holds
					// themeFillShade. Given the argument order, themeFillShade becomes the
					// saturation adjustment and themeFillTint the luminance adjustment, and the
					// text color below follows the same pattern.
					String theme = colorElement.themeFill;
					String rgb = colorElement.fill;
					String shade = colorElement.themeFillTint;
					String tint = colorElement.themeFillShade;
					if(null != theme || null != rgb) {
	
						ColorValue color = colorOf(theme, tint, shade, rgb, this.context.fontTable());
						
						if(null != color) {
							props.set(109, color);
						}
					}
				}
				
				String theme = colorElement.themeColor;
				String rgb = colorElement.color;
				String shade = colorElement.themeTint;
				String tint = colorElement.themeShade;
				if(null != theme || null != rgb) {
					// at least one property is set
	
					ColorValue color = colorOf(theme, tint, shade, rgb, this.context.fontTable());
					if(null != color) {
						props.set(110, color);
					}
				}

				// An unrecognized pattern returns -1 and leaves key 111 unset.
				if(null != colorElement.pattern) {
					int patternIdx = StyleUtil.shadingPattern(colorElement.pattern);

					if (patternIdx != -1) {
						props.set(111, Angle.valueOf(patternIdx));
					}
				}
			}
			else if(SkippedRunBody.class.isInstance(e)) {
			}
			else if(VertAlignElement.class.isInstance(e)) {
				VertAlignElement vertAlign = (VertAlignElement) e;
				if(null != vertAlign.val) {
					String value = vertAlign.val;
					// Any value other than superscript or subscript, including baseline and
					// unknown strings, stores 0.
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
					
					props.set(112, Angle.valueOf(intValue));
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
				
				if(null != textEffects.author) {
					props.set(198, StringPropertyValue.of(textEffects.author));
				}
				if(null != textEffects.date) {
					props.set(197, StringPropertyValue.of(textEffects.date));
				}
				// The nested set comes from a recursive call, which also starts from
				// defaultCharProps. It is stored under key 1805 of a NestedProperties that goes
				// into key 138. A later text effect or shadow element replaces both.
				if(null != textEffects.properties) {
					cpTextEffect = new NestedProperties();
					CharacterProperties subProps = buildCharProps((Iterator<ChartElement3>) textEffects.properties.children());
					cpTextEffect.set(1805, new PropertiesValue(subProps));
					props.set(138, new PropertiesValue(cpTextEffect));
				}
			}
			else if(RunShadowElement.class.isInstance(e)) {
				RunShadowElement runShadow = (RunShadowElement) e;
				if(null != runShadow.author) {
					props.set(198, StringPropertyValue.of(runShadow.author));
				}
				if(null != runShadow.date) {
					props.set(197, StringPropertyValue.of(runShadow.date));
				}
				if(null != runShadow.properties) {
					cpTextEffect = new NestedProperties();
					CharacterProperties subProps = (CharacterProperties) buildCharProps(runShadow.properties.children());
					cpTextEffect.set(1805, new PropertiesValue(subProps));
					props.set(138, new PropertiesValue(cpTextEffect));
				}
			}
		}
		
		// For each listed key that the nested set has and the outer set lacks, the outer set gets
		// a fixed value. For example, a nested key 105 with no outer 105 sets the outer to FALSE,
		// and a nested key 107 gives the outer 21. Keys already in the outer set, including those
		// copied from defaults, are kept.
		if(null != cpTextEffect) {
			PropertiesValue value = (PropertiesValue) cpTextEffect.get(1805);
			if(null != value) {
				LinkTarget textEffectProps = value.getValue();
				// copy default props
				if(null != textEffectProps.get(104) && null == props.get(104)) {
					props.set(104, BoolProperty.FALSE);
				}
				if(null != textEffectProps.get(105) && null == props.get(105)) {
					props.set(105, BoolProperty.FALSE);
				}
				if(null != textEffectProps.get(106) && null == props.get(106)) {
					props.set(106, Angle.valueOf(0));
				}
				if(null != textEffectProps.get(113) && null == props.get(113)) {
					props.set(113, ColorValue.AUTO);
				}
				if(null != textEffectProps.get(107) && null == props.get(107)) {
					props.set(107, Angle.valueOf(21));
				}
				if(null != textEffectProps.get(108) && null == props.get(108)) {
					props.set(108, ColorValue.AUTO);
				}
				if(null != textEffectProps.get(112) && null == props.get(112)) {
					props.set(112, Angle.valueOf(0));
				}
				if(null != textEffectProps.get(114) && null == props.get(114)) {
					props.set(114, Angle.valueOf(0));
				}
				if(null != textEffectProps.get(116) && null == props.get(116)) {
					props.set(116, BoolProperty.FALSE);
				}
				if(null != textEffectProps.get(117) && null == props.get(117)) {
					props.set(117, Angle.valueOf(0));
				}
				if(null != textEffectProps.get(119) && null == props.get(119)) {
					props.set(119, DefaultValues.DEFAULT);
				}
				if(null != textEffectProps.get(123) && null == props.get(123)) {
					props.set(123, BoolProperty.FALSE);
				}
				if(null != textEffectProps.get(129) && null == props.get(129)) {
					props.set(129, Angle.valueOf(100));
				}
				if(null != textEffectProps.get(130) && null == props.get(130)) {
					props.set(130, Angle.valueOf(0));
				}
			}
		}
		
		return props;
	}
	
	/**
	 * An unknown font name maps to index 0 instead of -1.
	 */
	private Angle fontRef(String font) {
		int idx = this.context.fontId(font);
		if(-1 == idx) {
			idx = 0;
		}
		return Angle.valueOf(idx);
	}
	
	/**
	 * Resolves a theme font reference to a font index plus a role code, and returns null when the
	 * part has no font table. Example: "minorHAnsi" gives role 7 and "majorBidi" role 1, while
	 * "majorX" or a name with neither prefix gives role 2. The index falls back to 0 when the
	 * resolved name is unknown.
	 */
	private TypedIntValue themeFont(String font) {
		TypedIntValue value = null;
		
		int fontRole = 0;
		
		FontTable fontTable = this.context.fontTable();
		if(null != fontTable) {
			String fontName = fontTable.themeFontName(font);
			
			int fontIdx = this.context.fontId(fontName);
			if(-1 == fontIdx) fontIdx = 0;
			
			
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
	
	/**
	 * adj1 becomes the saturation adjustment, defaulting to 255, and adj2 the luminance
	 * adjustment, defaulting to 0; each is parsed as a hex byte. A theme color taken from the
	 * table keeps its theme name and both adjustments, and its top byte is forced to 0xFF.
	 */
	private static ColorValue colorOf(String theme, String adj1, String adj2, String rgb, FontTable themeTable) {
		ColorValue value = null;
		if(null != theme) {

			int adjLum = 0;
			int adjSat = 255;
			if(null != adj2) {
				adjLum = ColorUtil.parseHexByte(adj2);
			}
			if(null != adj1) {
				adjSat = ColorUtil.parseHexByte(adj1);
			}
			
			// Without a theme table a theme-only color stays null, and callers treat null
			// differently: the text color falls back to ColorValue.AUTO while other keys are simply
			// left unset.
			if(null != themeTable) {
				int themeColor = themeTable.getThemeColor(theme, adjSat, adjLum).getArgb();
				
				value = new NamedValueRange(themeColor | 0xFF000000, theme, adjSat, adjLum);
			}
		}
		// An rgb value is applied after the theme, so when both are present rgb wins. "auto"
		// yields ColorValue.AUTO, and any other value has its top byte forced to 0xFF.
		if(null != rgb) {
			value = ColorValue.AUTO;
			if(!"auto".equals(rgb)) {
				int intValue = ColorUtil.parseRgb(rgb);
				value =  new ColorValue(intValue | 0xFF000000);
			}
		}
		return value;
	}
	
	/**
	 * Only "0", "off", "false" and "f" count as off. null and every other string, such as "yes",
	 * count as on.
	 */
	private static boolean isOn(BoolElement element) {
		String value = element.val;
		
		return null == value || "1".equals(value) || "on".equals(value) || "true".equals(value) || "t".equals(value) || (
				!("0".equals(value) || "off".equals(value) || "false".equals(value) || "f".equals(value))
				);
	}
	
	/**
	 * beginRun is issued with the current charProps only when they exist, endRun is always issued,
	 * and the counter returns to zero. With nothing pending the call does nothing, so flushing
	 * twice in a row writes nothing extra.
	 */
	private void flushText() {
		if(this.pendingLength > 0) {
			if(null != this.charProps) {
				this.output.beginRun(this.charProps);
			}
			this.output.endRun();
			this.pendingLength = 0;
		}
	}
	
	/**
	 * Used for breaks and several special characters. The character is not added to pendingLength,
	 * so it never triggers a later flush on its own.
	 */
	private void writeSpecialChar(String value) {
		CharacterProperties charProps = null;
		if(null != this.charProps) {
			charProps = (CharacterProperties) this.charProps.copy();
		}
		else {
			charProps = new CharacterProperties();
		}
		// Key 126 is set on the properties object obtained from copy(), and any pending text is
		// flushed before this character is written as its own chunk.
		charProps.set(126, BoolProperty.TRUE);
		this.flushText();
		this.output.beginRun(charProps);
		this.output.write(value);
		this.output.endRun();
	}
	
	/**
	 * Pieces are concatenated in call order; for example, "HYPERLINK " followed by "\"U\" "
	 * produces a single instruction string.
	 */
	private void appendInstrText(String text) {
		if(!this.fieldStack.empty()) {
			FieldState2 state = this.fieldStack.peek();
			if(null == state.instruction) {
				state.instruction = text;
			}
			else {
				state.instruction = state.instruction + text;
			}
		}
	}
	
	/**
	 * Starts a field with no instruction and no result yet; nothing reaches the sink until
	 * separateField.
	 */
	private void beginField() {
		FieldState2 fieldState = new FieldState2();
		fieldState.resultStarted = false;
		this.fieldStack.push(fieldState);
	}
	
	/**
	 * Precondition: a field must be open, because Stack.peek throws EmptyStackException on an
	 * empty stack. The field is written with its collected instruction under key 700, or without
	 * that key when none was collected. The result is marked started only when a sink exists.
	 */
	private void separateField() {
		FieldState2 fieldState = this.fieldStack.peek();
		
		if(null != this.output) {
			ChunkProperties chunkProperties = new ChunkProperties();
			if(null != fieldState.instruction) {
				chunkProperties.set(700, new StringPropertyValue(fieldState.instruction));
			}
			this.output.writeField(chunkProperties);
			fieldState.resultStarted = true;
		}
	}
	
	/**
	 * An end with no open field is ignored. A field that never saw a separator gets one here, so
	 * its instruction is written before endField closes it.
	 */
	private void endField() {
		if(!this.fieldStack.empty()) {
			FieldState2 fieldState = this.fieldStack.peek();
			if(!fieldState.resultStarted) {
				// separator not yet written
				this.separateField();
			}
			this.fieldStack.pop();
			
			this.output.endField();
		}
	}
	
	/**
	 * The flag always follows isDel, but author and date are stored only when a deletion starts,
	 * so after it ends they still hold the last values.
	 */
	private void setDeletion(boolean isDel, String author, String date) {
		this.inDeletion = isDel;
		if(isDel) {
			this.delAuthor = author; this.delDate = date;
		}

	}
	
	/**
	 * The same rule applies to insertions: leaving one keeps the previous author and date.
	 */
	private void setInsertion(boolean isIns, String author, String date) {
		this.inInsertion = isIns;
		if(isIns) {
			this.insAuthor = author; this.insDate = date;
		}
	}
	

	
}
