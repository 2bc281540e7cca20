package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The time unit of a date axis (days, months or years). val is kept as given; without it unit
 * stays "days".
 */
public final class TimeUnit2 extends ElementParser {

  public String unit = "days";

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    String value0 = attributes.getValue("", "val");
    if (value0 != null) {
      unit = value0;
    }
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_TimeUnit' shouldn't have child element '" + elementName + "'!");
  }

}
