package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The distance between major or minor tick marks. val is required: if it is missing, parseDouble
 * throws NullPointerException, and if it is not a number, NumberFormatException.
 */
public final class DoubleUnit extends ElementParser {

  public double value;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    value = Double.parseDouble(attributes.getValue("", "val"));
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_AxisUnit' shouldn't have child element '" + elementName + "'!");
  }

}
