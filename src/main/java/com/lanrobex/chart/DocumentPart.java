package com.lanrobex.chart;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * The document a Word part's handlers read into: the markup recorded while reading (positions are
 * offsets in it), the ranges and bookmarks over that markup, the comments by id, the sections'
 * properties in document order and the document's own properties (title 600, subject 601,
 * creator 602, description 603). Converted, the part is the partId-th of its document: its
 * relationships, theme fonts, fonts, styles and lists are looked up through it, and the objects
 * its text holds are kept in the document's parts.
 */
public class DocumentPart implements ParseContext.HandlerFactory {
	final StringBuilder markup = new StringBuilder();
	final List<RangeMarker> ranges = new ArrayList<RangeMarker>();
	/**
	 * Bookmarks by name, in the order they end; open ones wait by id.
	 */
	final Map<String, RangeMarker> bookmarks = new LinkedHashMap<String, RangeMarker>();
	private final Map<String, String> openNames = new LinkedHashMap<String, String>();
	private final Map<String, Integer> openStarts = new LinkedHashMap<String, Integer>();
	final SparseArray<PropertySet> comments = new SparseArray<PropertySet>();
	final List<PropertyBag> sections = new ArrayList<PropertyBag>();
	final DocumentProperties properties = new DocumentProperties();
	private final List<Integer> openElements = new ArrayList<Integer>();
	private int startPosition;
	private Content document;
	int partId;
	PackageRelations relationships;
	private FontTable fontTable;
	/**
	 * The list index of each w:numId, as the numbering part gives it.
	 */
	final SparseIntArray numberings = new SparseIntArray();
	/**
	 * The id of each w:styleId in the document's styles, as the styles part gives it.
	 */
	final Map<String, Integer> styleIds = new LinkedHashMap<String, Integer>();
	/**
	 * The drawing ids taken in this part, and the pictures' part indexes by part name.
	 */
	final SparseBooleanArray shapeIds = new SparseBooleanArray();
	private final Map<String, Integer> images = new LinkedHashMap<String, Integer>();

	public DocumentPart() {
	}

	public DocumentPart(Content document, int partId, PackageRelations relationships, FontTable fontTable) {
		this.document = document;
		this.partId = partId;
		this.relationships = relationships;
		this.fontTable = fontTable;
	}

	public final Content document() {
		return document;
	}

	/**
	 * The document's theme, or null when it has none.
	 */
	public final FontTable fontTable() {
		return fontTable;
	}

	/**
	 * The index of the font named in the document's fonts, or -1.
	 */
	public final int fontId(String name) {
		return document.partRegistry.fonts.indexOf(name);
	}

	/**
	 * The id of the style whose w:styleId is name, else of the style named name, or -1.
	 */
	public final int styleIndex(String name) {
		Integer id = styleIds.get(name);
		return id != null ? id : document.partRegistry.getStyles().findStyleId(name);
	}

	/**
	 * The list numbering numId refers to, or -1 for a numId the numbering part does not give.
	 */
	public final int numberingIndex(int numId) {
		return numberings.get(numId, -1);
	}

	/**
	 * The index of the font's typeface (1700) in the document's fonts, added when not there yet.
	 */
	public final int addFont(FontProperties font) {
		ChartValue typeface = font.get(1700);
		String name = typeface == null ? null : ((StringPropertyValue) typeface).getValue();
		int index = document.partRegistry.fonts.indexOf(name);
		if (index < 0) {
			document.partRegistry.fonts.add(name);
			index = document.partRegistry.fonts.size() - 1;
		}
		return index;
	}

	/**
	 * Notes a drawing's id (wp:docPr id) as taken in this part.
	 */
	public final void addShapeId(int id) {
		shapeIds.put(id, true);
	}

	/**
	 * The index the document's parts keep the picture relationship id names under (its part
	 * name), added on first use; an id the part does not have is a fault of the document.
	 */
	public final int getImageIndex(String id) throws ParseException2 {
		String path = relationships.getTargetPath(id);
		if (path == null) {
			throw new ParseException2();
		}
		Integer index = images.get(path);
		if (index == null) {
			index = document.partRegistry.addPart(path);
			images.put(path, index);
		}
		return index;
	}

	/**
	 * Keeps object in the document's parts and returns the index the text refers to it by.
	 */
	public final int addObject(ConvertedObject object) {
		return document.partRegistry.addPart(object);
	}

	@Override
	public void onStartElement(String qName, Attributes attributes) {
		openElements.add(markup.length());
		markup.append('<').append(qName);
		for (int i = 0; i < attributes.getLength(); i++) {
			markup.append(' ').append(attributes.getQName(i)).append("=\"");
			escape(attributes.getValue(i), true);
			markup.append('"');
		}
		markup.append('>');
	}

	@Override
	public void onCharacters(char[] ch, int start, int length) {
		escape(new String(ch, start, length), false);
	}

	@Override
	public void onEndElement(String qName) {
		startPosition = openElements.remove(openElements.size() - 1);
		markup.append("</").append(qName).append('>');
	}

	@Override
	public int getPosition() {
		return markup.length();
	}

	/**
	 * Where the element that ended last starts.
	 */
	@Override
	public long getStartPosition() {
		return startPosition;
	}

	private void escape(String text, boolean attribute) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<':
				markup.append("&lt;");
				break;
			case '>':
				markup.append("&gt;");
				break;
			case '&':
				markup.append("&amp;");
				break;
			case '"':
				markup.append(attribute ? "&quot;" : "\"");
				break;
			default:
				markup.append(c);
			}
		}
	}

	public void addRange(RangeMarker range) {
		ranges.add(range);
	}

	/**
	 * A bookmark starts at the current position.
	 */
	public void startBookmark(String id, String name) {
		openNames.put(id, name);
		openStarts.put(id, markup.length());
	}

	/**
	 * The bookmark started under id ends at the current position; an id never started is ignored.
	 */
	public void endBookmark(String id) {
		String name = openNames.remove(id);
		if (name != null) {
			int start = openStarts.remove(id);
			bookmarks.put(name, new RangeMarker(RangeTypes.BOOKMARK, start, markup.length() - start));
		}
	}

	public void addComment(int id, PropertySet comment) {
		comments.put(id, comment);
	}

	public void setSectionProperties(PropertyBag section) {
		sections.add(section);
	}

	public void setProperty(int key, ChartValue value) {
		properties.set(key, value);
	}
}
