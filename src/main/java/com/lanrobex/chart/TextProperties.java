package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for a text body (CT_TextBody: an axis's or label's txPr, or rich text): the rotation and
 * vertical kind its bodyPr gives (the rest of bodyPr taken unread), its list style's paragraph
 * properties by name (defPPr, lvl1pPr...) and its paragraphs; any other child throws.
 */
public final class TextProperties extends ElementParser {

  /** bodyPr's rot, in 60000ths of a degree; null if not given. */
  public Integer rotation;
  public String vertical;
  public final Map<String, ParaProps> listStyle = new HashMap<String, ParaProps>();
  public final List<Para> paragraphs = new ArrayList<Para>();

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    if ("bodyPr".equals(elementName)) {
      return new Unread() {
        @Override
        public void readAttributes(Attributes attributes) {
          String rot = attributes.getValue("", "rot");
          rotation = rot == null ? null : Integer.valueOf(rot);
          vertical = attributes.getValue("", "vert");
        }
      };
    }
    else if ("lstStyle".equals(elementName)) {
      return new ElementParser() {
        @Override
        public void readAttributes(Attributes attributes) {
        }

        @Override
        public ElementParser childElement(String name) {
          if ("extLst".equals(name)) {
            return new ExtensionList();
          }
          ParaProps level = new ParaProps();
          listStyle.put(name, level);
          return level;
        }
      };
    }
    else if ("p".equals(elementName)) {
      Para paragraph = new Para();
      paragraphs.add(paragraph);
      return paragraph;
    }
    else {
      throw new RuntimeException("Element 'CT_TextBody' shouldn't have child element '" + elementName + "'!");
    }
  }

  /**
   * A paragraph (a:p): its properties, its runs, fields and breaks in order (a break is a run
   * without text), and the properties of its end; any other child throws.
   */
  public static final class Para extends ElementParser {

    public ParaProps properties;
    public final List<Span> runs = new ArrayList<Span>();
    public SpanProps endProperties;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementParser childElement(String elementName) {
      if ("pPr".equals(elementName)) {
        properties = new ParaProps();
        return properties;
      }
      else if ("r".equals(elementName) || "fld".equals(elementName) || "br".equals(elementName)) {
        Span run = new Span();
        runs.add(run);
        return run;
      }
      else if ("endParaRPr".equals(elementName)) {
        endProperties = new SpanProps();
        return endProperties;
      }
      else {
        throw new RuntimeException("Element 'CT_TextParagraph' shouldn't have child element '" + elementName + "'!");
      }
    }
  }

  /**
   * A run, field or break: its properties and its text (a:t); a field's pPr is taken unread, any
   * other child throws.
   */
  public static final class Span extends ElementParser {

    public SpanProps properties;
    public Chars text;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementParser childElement(String elementName) {
      if ("rPr".equals(elementName)) {
        properties = new SpanProps();
        return properties;
      }
      else if ("t".equals(elementName)) {
        text = new Chars();
        return text;
      }
      else if ("pPr".equals(elementName)) {
        return new Unread();
      }
      else {
        throw new RuntimeException("Element 'CT_RegularTextRun' shouldn't have child element '" + elementName + "'!");
      }
    }
  }

  /**
   * Paragraph properties (pPr, a list style level): the alignment, the level and the run
   * properties its runs default to (defRPr); spacing, bullets and tabs are taken unread.
   */
  public static final class ParaProps extends ElementParser {

    public String align;
    public Integer level;
    public SpanProps defaults;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
      align = attributes.getValue("", "algn");
      String lvl = attributes.getValue("", "lvl");
      level = lvl == null ? null : Integer.valueOf(lvl);
    }

    @Override
    public final ElementParser childElement(String elementName) {
      if ("defRPr".equals(elementName)) {
        defaults = new SpanProps();
        return defaults;
      }
      return new Unread();
    }
  }

  /**
   * Run properties (rPr, defRPr, endParaRPr): the size in hundredths of a point, bold, italic
   * (only "1" and "true" are true) and underline, each null if not given; the fill, the line and
   * the latin typeface; effects, highlight, the other fonts and links are taken unread.
   */
  public static final class SpanProps extends ElementParser {

    public Integer size;
    public Boolean bold;
    public Boolean italic;
    public String underline;
    public ShapeProperties.Fill fill;
    public ShapeProperties.Stroke line;
    public String typeface;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
      String sz = attributes.getValue("", "sz");
      size = sz == null ? null : Integer.valueOf(sz);
      bold = bool(attributes.getValue("", "b"));
      italic = bool(attributes.getValue("", "i"));
      underline = attributes.getValue("", "u");
    }

    private static Boolean bool(String value) {
      return value == null ? null : Boolean.valueOf("1".equals(value) || "true".equals(value));
    }

    @Override
    public final ElementParser childElement(String elementName) {
      if (ShapeProperties.FILLS.contains(elementName)) {
        fill = new ShapeProperties.Fill(elementName);
        return fill;
      }
      else if ("ln".equals(elementName)) {
        line = new ShapeProperties.Stroke();
        return line;
      }
      else if ("latin".equals(elementName)) {
        return new Unread() {
          @Override
          public void readAttributes(Attributes attributes) {
            typeface = attributes.getValue("", "typeface");
          }
        };
      }
      return new Unread();
    }
  }
}
