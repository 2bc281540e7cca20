package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for a chart or axis title with no attributes: its text, layout, overlay flag, shape and
 * text properties. Each known child creates a fresh parser in its field, a repeat replaces the
 * earlier one, and any other child throws.
 */
public final class Title extends ElementParser {

  // Attributes
  // (none)
  // Elements
  public Text text;
  public Layout layout;
  public BoolValue overlay;
  public ShapeProperties shapeProperties;
  public TextProperties textProperties;
  public ExtensionList extensionList;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    if ("tx".equals(elementName)) {
      text = new Text();
      return text;
    }
    else if ("layout".equals(elementName)) {
      layout = new Layout();
      return layout;
    }
    else if ("overlay".equals(elementName)) {
      overlay = new BoolValue();
      return overlay;
    }
    else if ("spPr".equals(elementName)) {
      shapeProperties = new ShapeProperties();
      return shapeProperties;
    }
    else if ("txPr".equals(elementName)) {
      textProperties = new TextProperties();
      return textProperties;
    }
    else if ("extLst".equals(elementName)) {
      extensionList = new ExtensionList();
      return extensionList;
    }
    else {
      throw new RuntimeException("Element 'CT_Title' shouldn't have child element '" + elementName + "'!");
    }
  }

}
