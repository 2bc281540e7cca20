package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Where an axis stands (b, l, r or t). val is required and kept as given; without it position
 * stays null.
 */
public final class AxisPosition extends ElementParser {

  public String position;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    position = attributes.getValue("", "val");
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_AxPos' shouldn't have child element '" + elementName + "'!");
  }

}
