package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for major or minor gridlines with no attributes. Their only child, spPr, is taken
 * without being read; any other child throws.
 */
public final class Gridlines extends ElementParser {

  // Attributes
  // (none)
  // Elements
  public ElementParser shapeProperties;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    if ("spPr".equals(elementName)) {
      shapeProperties = new ElementParser.Unread();
      return shapeProperties;
    }
    else {
      throw new RuntimeException("Element 'CT_ChartLines' shouldn't have child element '" + elementName + "'!");
    }
  }

}
