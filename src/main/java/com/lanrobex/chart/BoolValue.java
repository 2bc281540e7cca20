package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A chart boolean: val is an xsd:boolean, so only "1" and "true" are true. Without val it stays
 * true.
 */
public final class BoolValue extends ElementParser {

  public boolean value = true;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    String value0 = attributes.getValue("", "val");
    if (value0 != null) {
      value = "1".equals(value0) || "true".equals(value0);
    }
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_Boolean' shouldn't have child element '" + elementName + "'!");
  }

}
