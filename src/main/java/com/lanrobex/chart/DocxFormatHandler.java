package com.lanrobex.chart;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads Word 2007 documents (.docx): OOXML packages whose main part, word/document.xml, the
 * engine's Word parsers read into paragraphs and tables, and BodyConverter converts with their
 * properties and styles, hyperlinks as fields, and drawings.
 */
public final class DocxFormatHandler extends FormatHandler {
	static final String MAIN_PART = "word/document.xml";
	private static final String FONT_TABLE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/fontTable";
	private static final String NUMBERING = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/numbering";
	private static final String STYLES = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles";
	private static final String THEME = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme";
	private static final List<String> THEME_LEVELS = Arrays.asList("themeElements", "clrScheme", "fontScheme",
			"majorFont", "minorFont");
	private static final List<String> FONT_SCRIPTS = Arrays.asList("latin", "ea", "cs");

	private static final NamespaceMapping[] NAMESPACES = {
			new NamespaceMapping("http://schemas.openxmlformats.org/wordprocessingml/2006/main", -1),
			new NamespaceMapping("urn:schemas-microsoft-com:vml", -5),
			new NamespaceMapping("urn:schemas-microsoft-com:office:office", -6),
			new NamespaceMapping("urn:schemas-microsoft-com:office:word", -7),
			new NamespaceMapping("http://www.w3.org/XML/1998/namespace", -11),
			new NamespaceMapping("http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),
			new NamespaceMapping("http://schemas.openxmlformats.org/drawingml/2006/main", -1000),
			new NamespaceMapping("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", -1001),
			new NamespaceMapping("http://schemas.openxmlformats.org/drawingml/2006/picture", -1002),
			new NamespaceMapping("http://schemas.openxmlformats.org/drawingml/2006/chart", -1003) };

	/**
	 * Whether file is a package with a main document part.
	 */
	@Override
	public final boolean accepts(File file) throws Exception {
		super.accepts(file);
		ZipPackage pkg = new ZipPackage(file);
		try {
			return pkg.getEntry(MAIN_PART) != null;
		} finally {
			pkg.close();
		}
	}

	/**
	 * The theme (the document's colour scheme, and its fonts and colours for the converter), the
	 * font table and the numbering are read first, then the main part. Progress is a third when the
	 * main part is read, whole when BodyConverter has converted it.
	 */
	@Override
	public final void load(FileStorage storage, DocumentBuilder builder, ProgressCallback progress) throws Exception {
		ZipPackage pkg = new ZipPackage(file);
		try {
			PackageRelations relations = new PackageRelations(pkg, MAIN_PART);
			ThemeParser theme = new ThemeParser();
			FontTable fontTable = null;
			if (loadPart(pkg, relations, THEME, theme)) {
				builder.getRegistry().colorScheme = theme.colors.build();
				fontTable = new FontTable(builder.getRegistry().colorScheme, theme.major, theme.minor);
			}
			WordDocument part = new WordDocument(new Content(builder.getRegistry()), 0, relations, fontTable, pkg);
			loadPart(pkg, relations, FONT_TABLE, new FontsParser(builder.getRegistry()));
			loadPart(pkg, relations, NUMBERING, new NumberingParser(part));
			StylesParser styles = new StylesParser(part);
			loadPart(pkg, relations, STYLES, styles);
			BodyParser body = new BodyParser();
			new PartLoader(pkg, body).load(MAIN_PART);
			progress.onProgress(333);
			builder.startPart(0);
			checkInterrupted();
			BodyConverter converter = new BodyConverter(body.section, part);
			styles.convert(converter);
			converter.convertSection(MAIN_PART, Collections.singletonList(body.section));
			TextSource text = converter.writer.text;
			builder.append(text, 0, text.length());
			builder.endPart(0);
			progress.onProgress(1000);
		} finally {
			pkg.close();
		}
	}

	/**
	 * Reads the part that the main part's relationship of type names into root; false when there
	 * is none.
	 */
	private static boolean loadPart(ZipPackage pkg, PackageRelations relations, String type, ChartLeafElement root)
			throws Exception {
		String name = relations.getTargetPathOfType(type);
		if (name == null || pkg.getEntry(name) == null) {
			return false;
		}
		new PartLoader(pkg, root).load(name);
		return true;
	}

	/**
	 * Loads a part (the main part, the theme, the font table...) whose root must be in its root
	 * handler's namespace into that handler.
	 */
	static final class PartLoader extends PartLoaderBase {
		private final ChartLeafElement root;

		PartLoader(ZipPackage pkg, ChartLeafElement root) {
			super(pkg);
			this.root = root;
			registerNamespaces(NAMESPACES);
		}

		final void load(String partName) throws Exception {
			parse(openPart(partName), null);
		}

		@Override
		public final ChartLeafElement getRootHandler() {
			return root;
		}

		@Override
		public final Element getRootElement() {
			return getElement(root.namespaceId);
		}
	}

	/**
	 * Has parent read the children of the level that starts now (child, in namespaceId) as its own.
	 */
	static void descend(final ChartElement parent, int namespaceId, String child, ParseContext context, String qName,
			Attributes attributes) throws ParseException2 {
		parent.startChild(new ChartElement(namespaceId, child) {
			@Override
			public void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
				parent.startChild(context, qName, attributes);
			}
		}, context, qName, attributes);
	}

	/**
	 * Reads a theme (a:theme): the colours of its colour scheme (srgbClr, or a sysClr's lastClr)
	 * and its format scheme (FormatSchemeParser) into colors, and the typefaces of its major and
	 * minor fonts (latin, ea, cs) into major and minor, as FontTable takes them.
	 */
	static final class ThemeParser extends ChartElement {
		final ColorScheme.ColorSchemeBuilder colors = new ColorScheme.ColorSchemeBuilder();
		final String[] major = new String[3], minor = new String[3];
		private ChartRenderContext.ThemeColorType slot;
		private String[] fonts;

		ThemeParser() {
			super(-1000, "theme");
		}

		@Override
		public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
			String child = localName(qName, context);
			int script = FONT_SCRIPTS.indexOf(child);
			if ("fmtScheme".equals(child)) {
				startChild(new FormatSchemeParser(colors, child), context, qName, attributes);
				return;
			} else if ("srgbClr".equals(child) || "sysClr".equals(child)) {
				String rgb = attributes.getValue("srgbClr".equals(child) ? "val" : "lastClr");
				if (slot != null && rgb != null) {
					colors.put(slot, Color3.fromRgb(Integer.parseInt(rgb, 16)));
				}
			} else if (script >= 0 && fonts != null) {
				fonts[script] = attributes.getValue("typeface");
			} else if (THEME_LEVELS.contains(child) || ThemeColors.parseThemeColorSlot(child) != null) {
				slot = ThemeColors.parseThemeColorSlot(child);
				fonts = "majorFont".equals(child) ? major : "minorFont".equals(child) ? minor : fonts;
				descend(this, -1000, child, context, qName, attributes);
				return;
			}
			context.skipElement();
		}
	}

	/**
	 * Reads the font table (w:fonts) into the document's fonts: each w:font's name, in order, so
	 * the runs' fonts are found by name.
	 */
	static final class FontsParser extends ChartElement {
		private final PartRegistry registry;

		FontsParser(PartRegistry registry) {
			super("fonts");
			this.registry = registry;
		}

		@Override
		public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
			String name = getAttribute(attributes, "name", context);
			if ("font".equals(localName(qName, context)) && name != null && !registry.fonts.contains(name)) {
				registry.fonts.add(name);
			}
			context.skipElement();
		}
	}

	/**
	 * Reads the numbering part (w:numbering) into the document's lists as NumberingEdit makes one:
	 * each w:num becomes a NumberingProperties part whose key 800 names a NumberingStyle part,
	 * bulleted when the first level (w:lvl w:ilvl="0") of its w:abstractNum has numFmt bullet, else
	 * numbered in that level's format (decimal, roman, letters; decimal for any other) from its
	 * w:start (none when it numbers nothing: numFmt none); the document
	 * part maps the num's w:numId to it.
	 */
	static final class NumberingParser extends ChartElement {
		/** The numFmt values in the order of the .doc number formats (NumberingStyle.scheme). */
		private static final List<String> FORMATS = Arrays.asList("decimal", "upperRoman", "lowerRoman",
				"upperLetter", "lowerLetter");
		private final WordDocument part;
		/** Each abstract numbering's first level by its id: its scheme and start. */
		private final Map<String, int[]> firstLevels = new HashMap<String, int[]>();
		private final Map<String, String> abstractIds = new LinkedHashMap<String, String>();
		private int[] level;
		private boolean firstLevel;
		private String numId;

		NumberingParser(WordDocument part) {
			super("numbering");
			this.part = part;
		}

		@Override
		public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
			String child = localName(qName, context);
			String val = getAttribute(attributes, "val", context);
			if ("abstractNum".equals(child)) {
				level = new int[] { NumberingStyle.DECIMAL, 1 };
				firstLevels.put(getAttribute(attributes, "abstractNumId", context), level);
			} else if ("lvl".equals(child)) {
				firstLevel = "0".equals(getAttribute(attributes, "ilvl", context));
			} else if ("num".equals(child)) {
				numId = getAttribute(attributes, "numId", context);
			} else if ("numFmt".equals(child) && firstLevel) {
				level[0] = "bullet".equals(val) ? NumberingStyle.BULLET
						: "none".equals(val) ? -1 : Math.max(NumberingStyle.DECIMAL, FORMATS.indexOf(val));
			} else if ("start".equals(child) && firstLevel && val != null) {
				level[1] = Integer.parseInt(val);
			} else if ("abstractNumId".equals(child)) {
				abstractIds.put(numId, val);
			}
			if ("abstractNum".equals(child) || "lvl".equals(child) || "num".equals(child)) {
				descend(this, -1, child, context, qName, attributes);
			} else {
				context.skipElement();
			}
		}

		@Override
		protected final void finish(ParseContext context) throws ParseException2 {
			super.finish(context);
			PartRegistry registry = part.document().partRegistry;
			for (Map.Entry<String, String> num : abstractIds.entrySet()) {
				int[] first = firstLevels.get(num.getValue());
				if (first != null && first[0] >= 0 && num.getKey() != null) {
					NumberingProperties list = new NumberingProperties();
					list.set(800, Angle.valueOf(registry.addPart(new NumberingStyle(first[0], (short) first[1]))));
					part.numberings.put(Integer.parseInt(num.getKey()), registry.addPart(list));
				}
			}
		}
	}

	/**
	 * Reads the styles part (w:styles) into the document's styles: each w:style becomes a style of
	 * its w:type (a ParagraphStyle, a character style (StoryContext), a TableStyle or a ListStyle2)
	 * named by its w:name, which the document part finds by its w:styleId. convert then gives each
	 * the run and paragraph properties of its rPr and pPr over those of the style it is based on
	 * (w:basedOn) or, for a paragraph style based on none, the document's defaults (w:docDefaults);
	 * a table style the borders of its tblPr over those of its base.
	 */
	static final class StylesParser extends ChartElement implements InlineListener {
		private static final List<String> LEVELS = Arrays.asList("docDefaults", "rPrDefault", "pPrDefault", "style");

		/**
		 * A style as read: its rPr and pPr, the id of its base, and once converted its properties.
		 */
		private static final class Entry {
			final Style style;
			String basedOn;
			RunPropertiesNode run;
			ParagraphPropertiesNode paragraph;
			TableRowElement table;
			LinkTarget runProperties, paragraphProperties;

			Entry(Style style) {
				this.style = style;
			}
		}

		private final WordDocument part;
		private final Map<String, Entry> styles = new LinkedHashMap<String, Entry>();
		private final Entry defaults = new Entry(null);
		private Entry current = defaults;

		StylesParser(WordDocument part) {
			super("styles");
			this.part = part;
		}

		@Override
		public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
			String child = localName(qName, context);
			String val = getAttribute(attributes, "val", context);
			if ("style".equals(child)) {
				String type = getAttribute(attributes, "type", context);
				current = new Entry("character".equals(type) ? new StoryContext() : "table".equals(type) ? new TableStyle()
						: "numbering".equals(type) ? new ListStyle2() : new ParagraphStyle());
				String id = getAttribute(attributes, "styleId", context);
				current.style.setName(id);
				styles.put(id, current);
			} else if ("docDefaults".equals(child)) {
				current = defaults;
			} else if ("name".equals(child) && current.style != null && val != null) {
				current.style.setName(val);
			} else if ("basedOn".equals(child)) {
				current.basedOn = val;
			} else if ("rPr".equals(child)) {
				startChild(new RunPropertiesParser(this, new RunPropertiesNode(), child), context, qName, attributes);
				return;
			} else if ("pPr".equals(child)) {
				startChild(new BlockPropertiesParser(this, new ParagraphPropertiesNode(), child), context, qName,
						attributes);
				return;
			} else if ("tblPr".equals(child)) {
				startChild(new BlockPropertiesParser(this, new TableRowElement(), child), context, qName, attributes);
				return;
			}
			if (LEVELS.contains(child)) {
				descend(this, -1, child, context, qName, attributes);
			} else {
				context.skipElement();
			}
		}

		@Override
		public final void onInline(ChartElement3 node) {
			if (node instanceof RunPropertiesNode) {
				current.run = (RunPropertiesNode) node;
			} else if (node instanceof TableRowElement) {
				current.table = (TableRowElement) node;
			} else {
				current.paragraph = (ParagraphPropertiesNode) node;
			}
		}

		@Override
		protected final void finish(ParseContext context) throws ParseException2 {
			super.finish(context);
			for (Map.Entry<String, Entry> style : styles.entrySet()) {
				part.styleIds.put(style.getKey(), part.document().partRegistry.getStyles().add(style.getValue().style));
			}
		}

		/**
		 * Converts the styles' properties with the converter of the main part.
		 */
		final void convert(BodyConverter converter) {
			for (Entry entry : styles.values()) {
				convert(entry, converter);
				if (entry.style instanceof ParagraphStyle) {
					((ParagraphStyle) entry.style).setParagraphProperties(entry.runProperties);
					((ParagraphStyle) entry.style).setRunProperties(entry.paragraphProperties);
				} else if (entry.style instanceof StoryContext) {
					((StoryContext) entry.style).setParagraphProperties(entry.runProperties);
				} else if (entry.style instanceof ListStyle2) {
					((ListStyle2) entry.style).setRunProperties(entry.paragraphProperties);
				}
			}
		}

		private void convert(Entry entry, BodyConverter converter) {
			if (entry.runProperties != null) {
				return;
			}
			entry.runProperties = new CharacterProperties();
			entry.paragraphProperties = new ParagraphProperties();
			Entry base = entry.basedOn != null ? styles.get(entry.basedOn)
					: entry.style instanceof ParagraphStyle ? defaults : null;
			if (base != null) {
				convert(base, converter);
				base.runProperties.copyTo(entry.runProperties);
				base.paragraphProperties.copyTo(entry.paragraphProperties);
			}
			if (entry.run != null) {
				converter.convertRunProps(entry.run.children(), part).copyTo(entry.runProperties);
			}
			if (entry.paragraph != null) {
				converter.convertParagraphProps(entry.paragraph.children(), part).copyTo(entry.paragraphProperties);
			}
			if (entry.style instanceof TableStyle) {
				LinkTarget table = new LinkTarget();
				if (base != null && base.style instanceof TableStyle && base.style.getProperties() != null) {
					base.style.getProperties().copyTo(table);
				}
				for (Iterator<ChartElement3> it = entry.table != null ? entry.table.children()
						: Collections.<ChartElement3>emptyIterator(); it.hasNext();) {
					ChartElement3 child = it.next();
					if (child instanceof TableBorders) {
						BodyConverter.convertTableBorders((TableBorders) child, part, table);
					}
				}
				((TableStyle) entry.style).setProperties(table);
			}
		}
	}

	/**
	 * Reads w:document's w:body into a section: its block content and marks in document order, as a
	 * table cell's are read.
	 */
	static final class BodyParser extends MarkParser implements CustomXmlBlockListener, SdtParser.SdtListener,
			ParagraphElementParser.ParagraphListener, TableParser.TableListener, AltChunkParser.AltChunkListener {
		final AnnotatedSection section = new AnnotatedSection();

		BodyParser() {
			super("document");
		}

		@Override
		public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
			String localName = localName(qName, context);
			if ("body".equals(localName)) {
				startChild(this, context, qName, attributes);
			} else if (!WordContentParsers.startBlock(this, this, localName, context, qName, attributes)) {
				context.skip();
			}
		}

		@Override
		public final void addCustomXml(BlockContainer customXml) {
			section.addChild(customXml);
		}

		@Override
		public final void onParagraphWrapper(AnnotatedBlockWrapper sdt) {
			section.addChild(sdt);
		}

		@Override
		public final void onParagraph(ParagraphElement paragraph) {
			section.addChild(paragraph);
		}

		@Override
		public final void onTable(TableElement table) {
			section.addChild(table);
		}

		@Override
		public final void onObjectMarker(ObjectMarkerElement altChunk) {
			section.addChild(altChunk);
		}

		@Override
		protected final ChartElement3 marks() {
			return section;
		}
	}
}
