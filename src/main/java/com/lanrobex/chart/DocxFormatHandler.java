package com.lanrobex.chart;

import java.io.File;
import java.util.Collections;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads Word 2007 documents (.docx): OOXML packages whose main part, word/document.xml, the
 * engine's Word parsers read into paragraphs and tables, and BodyConverter converts with their
 * properties, hyperlinks as fields, and drawings.
 */
public final class DocxFormatHandler extends FormatHandler {
	static final String MAIN_PART = "word/document.xml";
	private static final String FONT_TABLE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/fontTable";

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
	 * The font table is read first, then the main part. Progress is a third when the main part is
	 * read, whole when BodyConverter has converted it.
	 */
	@Override
	public final void load(FileStorage storage, DocumentBuilder builder, ProgressCallback progress) throws Exception {
		ZipPackage pkg = new ZipPackage(file);
		try {
			PackageRelations relations = new PackageRelations(pkg, MAIN_PART);
			WordDocument part = new WordDocument(new Content(builder.getRegistry()), 0, relations, null, pkg);
			String fonts = relations.getTargetPathOfType(FONT_TABLE);
			if (fonts != null && pkg.getEntry(fonts) != null) {
				new PartLoader(pkg, new FontsParser(builder.getRegistry())).load(fonts);
			}
			BodyParser body = new BodyParser();
			new PartLoader(pkg, body).load(MAIN_PART);
			progress.onProgress(333);
			builder.startPart(0);
			checkInterrupted();
			BodyConverter converter = new BodyConverter(body.section, part);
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
	 * Loads a part whose root must be a w: element (the main part, the font table) into its root
	 * handler.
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
			return getElement(-1);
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
			section.add(customXml);
		}

		@Override
		public final void onParagraphWrapper(AnnotatedBlockWrapper sdt) {
			section.add(sdt);
		}

		@Override
		public final void onParagraph(ParagraphElement paragraph) {
			section.add(paragraph);
		}

		@Override
		public final void onTable(TableElement table) {
			section.add(table);
		}

		@Override
		public final void onObjectMarker(ObjectMarkerElement altChunk) {
			section.add(altChunk);
		}

		@Override
		protected final ChartElement3 marks() {
			return section;
		}
	}
}
