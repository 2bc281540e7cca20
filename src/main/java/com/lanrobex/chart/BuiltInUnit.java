package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for a built-in display unit (hundreds ... trillions). val is kept as given; without val
 * it stays "thousands", and child elements are rejected.
 */
public final class BuiltInUnit extends ElementParser {

  public String unit = "thousands";

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    String value0 = attributes.getValue("", "val");
    if (value0 != null) {
      unit = value0;
    }
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_BuiltInUnit' sholdn't have child element '" + elementName + "'!");
  }

}
