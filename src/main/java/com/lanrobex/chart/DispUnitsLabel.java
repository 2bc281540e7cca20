/*
 * Collects the layout, tx, spPr and txPr children of a display-units label into fields, creating a
 * new object for each child and returning it from childElement. Other names throw
 * RuntimeException, no attributes are read, and a repeated child replaces the earlier object.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DispUnitsLabel extends ElementParser {

  // Attributes
  // (none)
  // Elements
  public Layout layout;
  public Text text;
  public ShapeProperties shapeProperties;
  public TextProperties textProperties;


  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    if ("layout".equals(elementName)) {
      layout = new Layout();
      return layout;
    }
    else if ("tx".equals(elementName)) {
      text = new Text();
      return text;
    }
    else if ("spPr".equals(elementName)) {
      shapeProperties = new ShapeProperties();
      return shapeProperties;
    }
    else if ("txPr".equals(elementName)) {
      textProperties = new TextProperties();
      return textProperties;
    }
    else {
      throw new RuntimeException("Element 'CT_DispUnitsLbl' sholdn't have child element '" + elementName + "'!");
    }
  }

}
