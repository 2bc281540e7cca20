/*
 * Reads the val attribute as a whole number into percent, which stays 100 when the attribute is
 * absent; any child element throws RuntimeException.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DepthPercent extends ElementParser {

  public long percent = 100l;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    String value0 = attributes.getValue("", "val");
    if (value0 != null) {
      // A val that is not an integer throws NumberFormatException.
      percent = Long.parseLong(value0);
    }
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_DepthPercent' sholdn't have child element '" + elementName + "'!");
  }

}
