/*
 * Keeps the text of the val attribute in blanksAs, which defaults to "zero" when the attribute is
 * absent; any child element throws RuntimeException.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DispBlanksAs extends ElementParser {

  public String blanksAs = "zero";

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
    String value0 = attributes.getValue("", "val");
    if (value0 != null) {
      // The string is stored as given and not checked against any set of allowed words.
      blanksAs = new String(value0);
    }
  }

  @Override
  public final ElementParser childElement(String elementName) {
    throw new RuntimeException("Element 'CT_DispBlanksAs' sholdn't have child element '" + elementName + "'!");
  }

}
