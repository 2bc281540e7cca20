package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An axis id (axId, crossAx): val is required, as an unsigned int.
 */
public final class AxisId extends ElementParser {

  public long value;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    value = Long.parseLong(attributes.getValue("", "val"));
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_UnsignedInt' shouldn't have child element '" + elementName + "'!");
  }

}
