package com.lanrobex.chart;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a part's relationships (.rels): each Relationship's Id to its Target, as written, and to
 * its Type.
 */
public abstract class RelsLoaderBase {

	protected final Map<String, String> targets = new HashMap<String, String>();
	protected final Map<String, String> types = new HashMap<String, String>();

	/**
	 * Closes the stream when done.
	 */
	protected final void parse(InputStream in) throws Exception {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					String id = attributes.getValue("Id");
					if ("Relationship".equals(localName) && id != null) {
						targets.put(id, attributes.getValue("Target"));
						types.put(id, attributes.getValue("Type"));
					}
				}
			});
		} finally {
			in.close();
		}
	}
}
