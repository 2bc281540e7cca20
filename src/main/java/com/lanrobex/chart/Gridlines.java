package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for major or minor gridlines with no attributes. Their only child is spPr; any other
 * child throws.
 */
public final class Gridlines extends ElementParser {

  // Attributes
  // (none)
  // Elements
  public ShapeProperties shapeProperties;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    if ("spPr".equals(elementName)) {
      shapeProperties = new ShapeProperties();
      return shapeProperties;
    }
    else {
      throw new RuntimeException("Element 'CT_ChartLines' shouldn't have child element '" + elementName + "'!");
    }
  }

}
