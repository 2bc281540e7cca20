package com.lanrobex.chart;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads Word 2007 documents (.docx): OOXML packages whose main part, word/document.xml, the
 * engine's Word parsers read into paragraphs and tables. Until BodyConverter (which also converts
 * paragraph and table properties, drawings and charts) is in the build, each paragraph's runs,
 * with those inside its hyperlinks, fields and content controls, are written by BodyWriter with
 * their character properties, and the paragraphs of table cells follow one another.
 */
public final class DocxFormatHandler extends FormatHandler {
	static final String MAIN_PART = "word/document.xml";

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
	 * Progress is a third when the main part is read, then grows with the blocks written.
	 */
	@Override
	public final void load(FileStorage storage, DocumentBuilder builder, ProgressCallback progress) throws Exception {
		ZipPackage pkg = new ZipPackage(file);
		try {
			WordDocument part = new WordDocument(new Content(builder.getRegistry()), 0,
					new PackageRelations(pkg, MAIN_PART), null, pkg);
			BodyParser body = new BodyParser();
			new MainPartLoader(pkg, body).load();
			progress.onProgress(333);
			builder.startPart(0);
			List<ChartElement3> blocks = new ArrayList<ChartElement3>();
			for (Iterator<ChartElement3> it = body.section.children(); it.hasNext();) {
				blocks.add(it.next());
			}
			for (int i = 0; i < blocks.size(); i++) {
				checkInterrupted();
				writeBlock(blocks.get(i), part, builder);
				progress.onProgress(333 + 667 * (i + 1) / blocks.size());
			}
			builder.endPart(0);
			progress.onProgress(1000);
		} finally {
			pkg.close();
		}
	}

	private static void writeBlock(ChartElement3 block, WordDocument part, DocumentBuilder builder) throws Exception {
		Iterator<ChartElement3> children;
		if (block instanceof ParagraphElement) {
			BodyContent content = new BodyContent();
			content.base = new ElementContainer();
			addInlines(((ParagraphElement) block).children(), content.base);
			TextSource text = new BodyWriter(content, part, null).convert().text;
			builder.append(text, 0, text.length());
			builder.append("\n");
			return;
		} else if (block instanceof TableElement) {
			children = ((TableElement) block).children();
		} else if (block instanceof RowGroupElement) {
			children = ((RowGroupElement) block).children();
		} else if (block instanceof TableRowsElement) {
			children = ((TableRowsElement) block).children();
		} else if (block instanceof BlockContainer) {
			children = ((BlockContainer) block).children();
		} else if (block instanceof AnnotatedBlockWrapper && ((AnnotatedBlockWrapper) block).content != null) {
			children = ((AnnotatedBlockWrapper) block).content.children();
		} else {
			return;
		}
		while (children.hasNext()) {
			writeBlock(children.next(), part, builder);
		}
	}

	/**
	 * Adds to base a paragraph's runs and marks, taking those of the containers of runs in their
	 * place; the paragraph's properties are left out.
	 */
	private static void addInlines(Iterator<ChartElement3> inlines, ElementContainer base) {
		while (inlines.hasNext()) {
			ChartElement3 e = inlines.next();
			if (e instanceof ExternalLinkElement) {
				addInlines(((ExternalLinkElement) e).children(), base);
			} else if (e instanceof HyperlinkElement) {
				addInlines(((HyperlinkElement) e).children(), base);
			} else if (e instanceof ContainerElement) {
				addInlines(((ContainerElement) e).children(), base);
			} else if (e instanceof ContainerElementB) {
				addInlines(((ContainerElementB) e).children(), base);
			} else if (e instanceof ContainerElementC) {
				addInlines(((ContainerElementC) e).children(), base);
			} else if (e instanceof ContainerElementD) {
				addInlines(((ContainerElementD) e).children(), base);
			} else if (e instanceof ParagraphContainer) {
				if (((ParagraphContainer) e).content != null) {
					addInlines(((ParagraphContainer) e).content.children(), base);
				}
			} else if (!(e instanceof ParagraphPropertiesNode)) {
				base.addChild(e);
			}
		}
	}

	/**
	 * Loads the main part, whose root must be a w: element, into a body parser.
	 */
	static final class MainPartLoader extends PartLoaderBase {
		private final BodyParser body;

		MainPartLoader(ZipPackage pkg, BodyParser body) {
			super(pkg);
			this.body = body;
			registerNamespaces(NAMESPACES);
		}

		final void load() throws Exception {
			parse(openPart(MAIN_PART), null);
		}

		@Override
		public final ChartLeafElement getRootHandler() {
			return body;
		}

		@Override
		public final Element getRootElement() {
			return getElement(-1);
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
