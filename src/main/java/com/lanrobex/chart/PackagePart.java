package com.lanrobex.chart;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A part of a Word package read by SAX: a subclass gives its stream (a part the relationships in
 * paths name), the handler of its root and the namespace its root must be in; load parses it.
 */
public abstract class PackagePart {
	/**
	 * The namespaces the parts' handlers know, with their ids.
	 */
	private static final Object[][] NAMESPACES = {
			{ "http://schemas.openxmlformats.org/wordprocessingml/2006/main", -1 },
			{ "http://purl.org/dc/elements/1.1/", -4 },
			{ "http://www.w3.org/XML/1998/namespace", -11 },
			{ "http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200 },
			{ "http://schemas.openxmlformats.org/package/2006/metadata/core-properties", -300 },
			{ "http://schemas.openxmlformats.org/drawingml/2006/main", -1000 },
			{ "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", -1001 },
			{ "http://schemas.openxmlformats.org/drawingml/2006/picture", -1002 },
			{ "http://schemas.openxmlformats.org/drawingml/2006/chart", -1003 } };

	protected final ZipPackage pkg;

	/**
	 * The relationships that name the package's parts.
	 */
	protected final PackageRelations paths;

	public PackagePart(ZipPackage pkg, PackageRelations relations) {
		this.pkg = pkg;
		this.paths = relations;
	}

	public abstract RootElement getRootElement();

	public abstract ElementHandler getRootHandler();

	/**
	 * The part's content, or null when the package has no such part.
	 */
	public abstract InputStream getInputStream() throws Exception;

	protected final RootElement createRootElement(int namespaceId) {
		return new RootElement(namespaceId);
	}

	/**
	 * The part named path; a PartException when the package has none.
	 */
	protected final InputStream openStream(String path) throws PartException, IOException {
		ZipEntry entry = path != null ? pkg.getEntry(path) : null;
		if (entry == null) {
			throw new PartException("no part " + path);
		}
		return pkg.open(entry);
	}

	/**
	 * Parses the part into its root handler; a part without a stream is not read. A root element
	 * outside getRootElement's namespace is refused with a ParseException2.
	 */
	public final void load() throws Exception {
		InputStream in = getInputStream();
		if (in == null) {
			return;
		}
		final RootElement root = getRootElement();
		ParseContext context = new ParseContext(getRootHandler()) {
			private boolean started;

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes)
					throws SAXException {
				if (!started) {
					started = true;
					ParseContext.Namespace namespace = getNamespace(root.namespaceId);
					if (namespace == null || !qName.startsWith(namespace.prefix)) {
						throw new ParseException2();
					}
				}
				super.startElement(uri, localName, qName, attributes);
			}
		};
		for (Object[] namespace : NAMESPACES) {
			context.mapNamespace((String) namespace[0], (Integer) namespace[1]);
		}
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, context);
		} finally {
			in.close();
		}
	}
}
