package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for an extension list (CT_ExtensionList). Its ext children are taken without being read;
 * any other child throws a RuntimeException.
 */
public final class ExtensionList extends ElementParser {

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    if ("ext".equals(elementName)) {
      return new ElementParser.Unread();
    }
    throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + elementName + "'!");
  }

}
