package com.lanrobex.chart;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An OOXML package: the zip file whose entries are its parts.
 */
public class ZipPackage extends ZipFile {
	/**
	 * [Content_Types].xml's Override content types by part name ("/word/media/a.emf") and its
	 * Default ones by extension, in lower case.
	 */
	private Map<String, String> contentTypes;

	public ZipPackage(File file) throws IOException {
		super(file);
	}

	public final InputStream open(ZipEntry entry) throws IOException {
		return getInputStream(entry);
	}

	/**
	 * The content type [Content_Types].xml gives the part named (its Override, else the Default of
	 * its extension, which is matched ignoring case), or null.
	 */
	public final String getContentType(String partName) throws IOException {
		if (contentTypes == null) {
			final Map<String, String> types = new HashMap<String, String>();
			ZipEntry entry = getEntry("[Content_Types].xml");
			if (entry != null) {
				InputStream in = open(entry);
				try {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					factory.setNamespaceAware(true);
					factory.newSAXParser().parse(in, new DefaultHandler() {
						@Override
						public void startElement(String uri, String localName, String qName, Attributes attributes) {
							String key = "Override".equals(localName) ? attributes.getValue("PartName")
									: "Default".equals(localName) ? attributes.getValue("Extension") : null;
							if (key != null) {
								types.put(key.toLowerCase(), attributes.getValue("ContentType"));
							}
						}
					});
				} catch (ParserConfigurationException | SAXException e) {
					throw new IOException(e);
				} finally {
					in.close();
				}
			}
			contentTypes = types;
		}
		String type = contentTypes.get("/" + partName.toLowerCase());
		return type != null ? type : contentTypes.get(partName.substring(partName.lastIndexOf('.') + 1).toLowerCase());
	}
}
