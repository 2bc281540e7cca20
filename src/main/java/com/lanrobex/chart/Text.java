package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for the text (CT_Tx) of a title or display-units label: a string reference (strRef, its
 * formula and the values its cache holds, in order) or rich text (rich, a text body read as
 * TextProperties); any other child throws.
 */
public final class Text extends ElementParser {

  public Chars formula;
  public final List<Chars> values = new ArrayList<Chars>();
  public TextProperties rich;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    if ("strRef".equals(elementName)) {
      return new Reference();
    }
    else if ("rich".equals(elementName)) {
      rich = new TextProperties();
      return rich;
    }
    else {
      throw new RuntimeException("Element 'CT_Tx' shouldn't have child element '" + elementName + "'!");
    }
  }

  /**
   * The string reference, its cache and the cache's points: f and each point's v go to the text's
   * fields; the point count and extensions are taken unread, any other child throws.
   */
  private final class Reference extends ElementParser {

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementParser childElement(String elementName) {
      if ("f".equals(elementName)) {
        formula = new Chars();
        return formula;
      }
      else if ("v".equals(elementName)) {
        Chars value = new Chars();
        values.add(value);
        return value;
      }
      else if ("strCache".equals(elementName) || "pt".equals(elementName)) {
        return new Reference();
      }
      else if ("ptCount".equals(elementName) || "extLst".equals(elementName)) {
        return new Unread();
      }
      else {
        throw new RuntimeException("Element 'CT_StrRef' shouldn't have child element '" + elementName + "'!");
      }
    }
  }
}
