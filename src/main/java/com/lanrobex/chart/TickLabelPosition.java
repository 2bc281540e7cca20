package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Where tick labels go (high, low, nextTo or none). val is kept as given; without it position
 * stays "nextTo".
 */
public final class TickLabelPosition extends ElementParser {

  public String position = "nextTo";

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    String value0 = attributes.getValue("", "val");
    if (value0 != null) {
      position = value0;
    }
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_TickLblPos' shouldn't have child element '" + elementName + "'!");
  }

}
