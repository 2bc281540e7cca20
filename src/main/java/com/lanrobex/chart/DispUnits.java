/*
 * Collects the optional children of a display-units element. childElement creates, stores and
 * returns a new object for custUnit, builtInUnit, dispUnitsLbl or extLst, and throws
 * RuntimeException for any other name. No attributes are read, fields of absent children stay
 * null, and a repeated child replaces the earlier one.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DispUnits extends ElementParser {

  // Attributes
  // (none)
  // Elements
  public DoubleValue customUnit;
  public BuiltInUnit builtInUnit;
  public DispUnitsLabel dispUnitsLabel;
  public ExtensionList extensionList;


  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    if ("custUnit".equals(elementName)) {
      customUnit = new DoubleValue();
      return customUnit;
    }
    else if ("builtInUnit".equals(elementName)) {
      builtInUnit = new BuiltInUnit();
      return builtInUnit;
    }
    else if ("dispUnitsLbl".equals(elementName)) {
      dispUnitsLabel = new DispUnitsLabel();
      return dispUnitsLabel;
    }
    else if ("extLst".equals(elementName)) {
      extensionList = new ExtensionList();
      return extensionList;
    }
    else {
      throw new RuntimeException("Element 'CT_DispUnits' sholdn't have child element '" + elementName + "'!");
    }
  }

}
