/*
 * Parses the required val attribute into value. A missing val makes Double.parseDouble throw
 * NullPointerException, a non-numeric one throws NumberFormatException, and any child element
 * throws RuntimeException.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DoubleValue extends ElementParser {

  public double value;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    value = Double.parseDouble(attributes.getValue("", "val"));
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_Double' sholdn't have child element '" + elementName + "'!");
  }

}
