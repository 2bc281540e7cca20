package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * How far tick labels stand from the axis, in percent of the default. Without val it stays 100,
 * and a non-numeric val throws NumberFormatException.
 */
public final class LabelOffset extends ElementParser {

  public int offset = 100;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    String value0 = attributes.getValue("", "val");
    if (value0 != null) {
      offset = Integer.parseInt(value0);
    }
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_LblOffset' shouldn't have child element '" + elementName + "'!");
  }

}
