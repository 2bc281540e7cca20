package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for the layout (CT_Layout) of a title or display-units label with no attributes: its
 * manual layout and extensions. A repeat replaces the earlier one, and any other child throws.
 */
public final class Layout extends ElementParser {

  public Manual manualLayout;
  public ExtensionList extensionList;

  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    if ("manualLayout".equals(elementName)) {
      manualLayout = new Manual();
      return manualLayout;
    }
    else if ("extLst".equals(elementName)) {
      extensionList = new ExtensionList();
      return extensionList;
    }
    else {
      throw new RuntimeException("Element 'CT_Layout' shouldn't have child element '" + elementName + "'!");
    }
  }

  /**
   * The manual layout (CT_ManualLayout): the layout target, the modes of x, y, w and h, and their
   * values, each in its field; any other child throws.
   */
  public static final class Manual extends ElementParser {

    public Mode layoutTarget;
    public Mode xMode;
    public Mode yMode;
    public Mode wMode;
    public Mode hMode;
    public DoubleValue x;
    public DoubleValue y;
    public DoubleValue w;
    public DoubleValue h;
    public ExtensionList extensionList;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementParser childElement(String elementName) {
      if ("layoutTarget".equals(elementName)) {
        layoutTarget = new Mode("outer");
        return layoutTarget;
      }
      else if ("xMode".equals(elementName)) {
        xMode = new Mode("factor");
        return xMode;
      }
      else if ("yMode".equals(elementName)) {
        yMode = new Mode("factor");
        return yMode;
      }
      else if ("wMode".equals(elementName)) {
        wMode = new Mode("factor");
        return wMode;
      }
      else if ("hMode".equals(elementName)) {
        hMode = new Mode("factor");
        return hMode;
      }
      else if ("x".equals(elementName)) {
        x = new DoubleValue();
        return x;
      }
      else if ("y".equals(elementName)) {
        y = new DoubleValue();
        return y;
      }
      else if ("w".equals(elementName)) {
        w = new DoubleValue();
        return w;
      }
      else if ("h".equals(elementName)) {
        h = new DoubleValue();
        return h;
      }
      else if ("extLst".equals(elementName)) {
        extensionList = new ExtensionList();
        return extensionList;
      }
      else {
        throw new RuntimeException("Element 'CT_ManualLayout' shouldn't have child element '" + elementName + "'!");
      }
    }
  }

  /**
   * A layout target (inner, outer) or mode (edge, factor): val as given; without val it keeps the
   * schema's default, and child elements are rejected.
   */
  public static final class Mode extends ElementParser {

    public String value;

    Mode(String value) {
      this.value = value;
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
      String value0 = attributes.getValue("", "val");
      if (value0 != null) {
        value = value0;
      }
    }

    @Override
    public final ElementParser childElement(String elementName) {
      throw new RuntimeException("Element 'CT_LayoutMode' shouldn't have child element '" + elementName + "'!");
    }
  }
}
