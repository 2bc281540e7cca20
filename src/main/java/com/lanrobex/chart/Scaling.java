package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for an axis's scaling with no attributes: log base, orientation, maximum and minimum.
 * Each known child creates a fresh parser in its field, a repeat replaces the earlier one, and any
 * other child throws.
 */
public final class Scaling extends ElementParser {

  // Attributes
  // (none)
  // Elements
  public DoubleValue logBase;
  public Orientation orientation;
  public DoubleValue max;
  public DoubleValue min;
  public ExtensionList extensionList;

  /**
   * The direction of an axis (maxMin or minMax). val is kept as given; without it orientation
   * stays "minMax".
   */
  public static final class Orientation extends ElementParser {

    public String orientation = "minMax";

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
      String value0 = attributes.getValue("", "val");
      if (value0 != null) {
        orientation = value0;
      }
    }

    @Override
    public final ElementParser childElement(String elementName) {
      throw new RuntimeException("Element 'CT_Orientation' shouldn't have child element '" + elementName + "'!");
    }
  }

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    if ("logBase".equals(elementName)) {
      logBase = new DoubleValue();
      return logBase;
    }
    else if ("orientation".equals(elementName)) {
      orientation = new Orientation();
      return orientation;
    }
    else if ("max".equals(elementName)) {
      max = new DoubleValue();
      return max;
    }
    else if ("min".equals(elementName)) {
      min = new DoubleValue();
      return min;
    }
    else if ("extLst".equals(elementName)) {
      extensionList = new ExtensionList();
      return extensionList;
    }
    else {
      throw new RuntimeException("Element 'CT_Scaling' shouldn't have child element '" + elementName + "'!");
    }
  }

}
