package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * How tick marks are drawn (cross, in, none or out). val is kept as given; without it mark stays
 * "cross".
 */
public final class TickMark extends ElementParser {

  public String mark = "cross";

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    String value0 = attributes.getValue("", "val");
    if (value0 != null) {
      mark = value0;
    }
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_TickMark' shouldn't have child element '" + elementName + "'!");
  }

}
