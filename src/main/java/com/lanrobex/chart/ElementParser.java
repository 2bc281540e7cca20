package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser of one element in a bound parse tree: it reads its own attributes, and for each child
 * element returns the parser that takes it.
 */
public abstract class ElementParser {

	public abstract void readAttributes(Attributes attributes) throws SAXException;

	public abstract ElementParser childElement(String elementName);

	/**
	 * Takes a piece of the text the element holds between its tags; most elements hold none and
	 * drop it.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
	}

	/**
	 * Takes an element whose content is not modelled: it reads no attribute and takes every
	 * descendant itself, so nothing below it is read or rejected.
	 */
	public static class Unread extends ElementParser {
		@Override
		public void readAttributes(Attributes attributes) throws SAXException {
		}

		@Override
		public ElementParser childElement(String elementName) {
			return this;
		}
	}

	/**
	 * Takes an element that holds only text (c:f, c:v, a:t): the text, in text; a child throws.
	 */
	public static final class Chars extends ElementParser {
		public final StringBuilder text = new StringBuilder();

		@Override
		public void readAttributes(Attributes attributes) throws SAXException {
		}

		@Override
		public ElementParser childElement(String elementName) {
			throw new RuntimeException("A text element shouldn't have child element '" + elementName + "'!");
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			text.append(ch, start, length);
		}
	}

	/**
	 * A number format (CT_NumFmt): its code, and whether it follows the source data's (only "1" and
	 * "true" are true); any child throws.
	 */
	public static final class NumberFormat extends ElementParser {
		public String formatCode;
		public boolean sourceLinked;

		@Override
		public void readAttributes(Attributes attributes) throws SAXException {
			formatCode = attributes.getValue("", "formatCode");
			String linked = attributes.getValue("", "sourceLinked");
			sourceLinked = "1".equals(linked) || "true".equals(linked);
		}

		@Override
		public ElementParser childElement(String elementName) {
			throw new RuntimeException("Element 'CT_NumFmt' shouldn't have child element '" + elementName + "'!");
		}
	}

	/**
	 * The shape properties (CT_ShapeProperties): the black-and-white mode, the last fill and the
	 * line; the transform, geometry, effects and 3-D children are taken unread, any other throws.
	 */
	public static final class ShapeProperties extends ElementParser {
		static final List<String> FILLS = Arrays.asList("noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill");
		private static final List<String> UNREAD = Arrays.asList("xfrm", "custGeom", "prstGeom", "effectLst", "effectDag",
				"scene3d", "sp3d", "extLst");

		public String blackWhiteMode;
		public Fill fill;
		public Stroke line;

		@Override
		public void readAttributes(Attributes attributes) throws SAXException {
			blackWhiteMode = attributes.getValue("", "bwMode");
		}

		@Override
		public ElementParser childElement(String elementName) {
			if (FILLS.contains(elementName)) {
				fill = new Fill(elementName);
				return fill;
			}
			else if ("ln".equals(elementName)) {
				line = new Stroke();
				return line;
			}
			else if (UNREAD.contains(elementName)) {
				return new Unread();
			}
			throw new RuntimeException("Element 'CT_ShapeProperties' shouldn't have child element '" + elementName + "'!");
		}

		/**
		 * A fill, by its element's name (noFill, solidFill...): a solid fill's colour is read; the
		 * content of the other fills is taken unread.
		 */
		public static final class Fill extends ElementParser {
			public final String kind;
			public Colour colour;

			Fill(String kind) {
				this.kind = kind;
			}

			@Override
			public void readAttributes(Attributes attributes) throws SAXException {
			}

			@Override
			public ElementParser childElement(String elementName) {
				if ("solidFill".equals(kind)) {
					colour = new Colour(elementName);
					return colour;
				}
				return new Unread();
			}
		}

		/**
		 * A colour, by its element's name (srgbClr, schemeClr, sysClr, prstClr, hslClr, scrgbClr):
		 * its val, the three components of hslClr (hue, sat, lum) and scrgbClr (r, g, b), and its
		 * transforms in order.
		 */
		public static final class Colour extends ElementParser {
			public final String kind;
			public String value;
			public int[] components;
			public final List<Value> transforms = new ArrayList<Value>();

			Colour(String kind) {
				this.kind = kind;
			}

			@Override
			public void readAttributes(Attributes attributes) throws SAXException {
				value = attributes.getValue("", "val");
				String[] names = "hslClr".equals(kind) ? new String[] { "hue", "sat", "lum" }
						: "scrgbClr".equals(kind) ? new String[] { "r", "g", "b" } : null;
				if (names != null) {
					components = new int[3];
					for (int i = 0; i < 3; i++) {
						components[i] = Integer.parseInt(attributes.getValue("", names[i]));
					}
				}
			}

			@Override
			public ElementParser childElement(String elementName) {
				Value transform = new Value(elementName);
				transforms.add(transform);
				return transform;
			}
		}

		/**
		 * A colour transform (lumMod, alpha, tint...) or line dash: its name and val (null without);
		 * any child throws.
		 */
		public static final class Value extends ElementParser {
			public final String name;
			public String value;

			Value(String name) {
				this.name = name;
			}

			@Override
			public void readAttributes(Attributes attributes) throws SAXException {
				value = attributes.getValue("", "val");
			}

			@Override
			public ElementParser childElement(String elementName) {
				throw new RuntimeException("Element '" + name + "' shouldn't have child element '" + elementName + "'!");
			}
		}

		/**
		 * A line (CT_LineProperties): its width in EMUs (null if not given), cap, the last fill and
		 * the preset dash; joins, custom dashes, ends and extensions are taken unread.
		 */
		public static final class Stroke extends ElementParser {
			public Integer width;
			public String cap;
			public Fill fill;
			public Value dash;

			@Override
			public void readAttributes(Attributes attributes) throws SAXException {
				String w = attributes.getValue("", "w");
				width = w == null ? null : Integer.valueOf(w);
				cap = attributes.getValue("", "cap");
			}

			@Override
			public ElementParser childElement(String elementName) {
				if (FILLS.contains(elementName)) {
					fill = new Fill(elementName);
					return fill;
				}
				else if ("prstDash".equals(elementName)) {
					dash = new Value(elementName);
					return dash;
				}
				return new Unread();
			}
		}
	}
}
