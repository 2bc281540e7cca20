package com.lanrobex.chart;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Loads one XML part of a package: a subclass names the handler of its root element and the
 * element the root must be, registers the namespaces its handlers use, and parses the part.
 */
public abstract class PartLoaderBase {
	protected final ZipPackage pkg;
	private final Map<String, Integer> namespaces = new HashMap<String, Integer>();

	public PartLoaderBase(ZipPackage pkg) {
		this.pkg = pkg;
	}

	public abstract ChartLeafElement getRootHandler();

	public abstract Element getRootElement();

	protected final void registerNamespaces(NamespaceMapping[] mappings) {
		for (NamespaceMapping mapping : mappings) {
			namespaces.put(mapping.uri, mapping.id);
		}
	}

	protected final Element getElement(int namespaceId) {
		return new Element(namespaceId);
	}

	/**
	 * The named entry of the package; a part the package lacks is an error.
	 */
	protected final InputStream openPart(String name) throws IOException {
		ZipEntry entry = pkg.getEntry(name);
		if (entry == null) {
			throw new FileNotFoundException(name);
		}
		return pkg.open(entry);
	}

	/**
	 * Reads the part into the root handler, a copy of its markup to recorder when one is given,
	 * and closes the stream. A root element out of the root's namespace is refused before any
	 * handler sees it.
	 */
	protected final void parse(InputStream in, ParseContext.Listener recorder) throws Exception {
		final Integer rootId = getRootElement().namespaceId;
		ParseContext context = new ParseContext(getRootHandler()) {
			private boolean started;

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes)
					throws SAXException {
				if (!started && !rootId.equals(namespaces.get(uri))) {
					throw new ParseException2(new IOException("not the part's root element: " + qName));
				}
				started = true;
				super.startElement(uri, localName, qName, attributes);
			}
		};
		for (Map.Entry<String, Integer> e : namespaces.entrySet()) {
			context.mapNamespace(e.getKey(), e.getValue());
		}
		if (recorder != null) {
			context.startRecording(recorder);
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
