package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Where the other axis crosses this one (autoZero, max or min). val is required and kept as
 * given; without it crosses stays null.
 */
public final class Crosses2 extends ElementParser {

  public String crosses;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    crosses = attributes.getValue("", "val");
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_Crosses' shouldn't have child element '" + elementName + "'!");
  }

}
