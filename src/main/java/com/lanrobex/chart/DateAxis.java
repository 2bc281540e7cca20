/*
 * Holds the parsed children of a date-axis element. readAttributes reads nothing. childElement
 * creates a new object for each known child name, stores it in the matching field and returns it
 * as the parser for that child. Fields for children that never appear stay null, a repeated child
 * replaces the earlier object, and an unknown name throws RuntimeException.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DateAxis extends ElementParser {

  // Attributes
  // (none)
  // Elements
  public AxisId axisId;
  public Scaling scaling;
  public BoolValue delete;
  public AxisPosition axisPosition;
  public Gridlines majorGridlines;
  public Gridlines minorGridlines;
  public Title title;
  public NumberFormat numberFormat;
  public TickMark majorTickMark;
  public TickMark minorTickMark;
  public TickLabelPosition tickLabelPosition;
  public ShapeProperties shapeProperties;
  public TextProperties textProperties;
  /**
   * crossAx is parsed into the same AxisId type that axId uses.
   */
  public AxisId crossAxisId;
  public Crosses2 crosses;
  public DoubleValue crossesAt;
  public BoolValue auto;
  public LabelOffset labelOffset;
  /**
   * All three time-unit children use TimeUnit2, while majorUnit and minorUnit hold DoubleUnit
   * values.
   */
  public TimeUnit2 baseTimeUnit;
  public DoubleUnit majorUnit;
  public TimeUnit2 majorTimeUnit;
  public DoubleUnit minorUnit;
  public TimeUnit2 minorTimeUnit;
  public ExtensionList extensionList;


  @Override
  public final void readAttributes(Attributes attributes) throws SAXException {
  }

  @Override
  public final ElementParser childElement(String elementName) {
    // Names are compared with equals, so matching is exact and case-sensitive. A prefixed name
    // such as c:axId reaches the exception.
    if ("axId".equals(elementName)) {
      axisId = new AxisId();
      return axisId;
    }
    else if ("scaling".equals(elementName)) {
      scaling = new Scaling();
      return scaling;
    }
    else if ("delete".equals(elementName)) {
      delete = new BoolValue();
      return delete;
    }
    else if ("axPos".equals(elementName)) {
      axisPosition = new AxisPosition();
      return axisPosition;
    }
    else if ("majorGridlines".equals(elementName)) {
      majorGridlines = new Gridlines();
      return majorGridlines;
    }
    else if ("minorGridlines".equals(elementName)) {
      minorGridlines = new Gridlines();
      return minorGridlines;
    }
    else if ("title".equals(elementName)) {
      title = new Title();
      return title;
    }
    else if ("numFmt".equals(elementName)) {
      numberFormat = new NumberFormat();
      return numberFormat;
    }
    else if ("majorTickMark".equals(elementName)) {
      majorTickMark = new TickMark();
      return majorTickMark;
    }
    else if ("minorTickMark".equals(elementName)) {
      minorTickMark = new TickMark();
      return minorTickMark;
    }
    else if ("tickLblPos".equals(elementName)) {
      tickLabelPosition = new TickLabelPosition();
      return tickLabelPosition;
    }
    else if ("spPr".equals(elementName)) {
      shapeProperties = new ShapeProperties();
      return shapeProperties;
    }
    else if ("txPr".equals(elementName)) {
      textProperties = new TextProperties();
      return textProperties;
    }
    else if ("crossAx".equals(elementName)) {
      crossAxisId = new AxisId();
      return crossAxisId;
    }
    else if ("crosses".equals(elementName)) {
      crosses = new Crosses2();
      return crosses;
    }
    else if ("crossesAt".equals(elementName)) {
      crossesAt = new DoubleValue();
      return crossesAt;
    }
    else if ("auto".equals(elementName)) {
      auto = new BoolValue();
      return auto;
    }
    else if ("lblOffset".equals(elementName)) {
      labelOffset = new LabelOffset();
      return labelOffset;
    }
    else if ("baseTimeUnit".equals(elementName)) {
      baseTimeUnit = new TimeUnit2();
      return baseTimeUnit;
    }
    else if ("majorUnit".equals(elementName)) {
      majorUnit = new DoubleUnit();
      return majorUnit;
    }
    else if ("majorTimeUnit".equals(elementName)) {
      majorTimeUnit = new TimeUnit2();
      return majorTimeUnit;
    }
    else if ("minorUnit".equals(elementName)) {
      minorUnit = new DoubleUnit();
      return minorUnit;
    }
    else if ("minorTimeUnit".equals(elementName)) {
      minorTimeUnit = new TimeUnit2();
      return minorTimeUnit;
    }
    else if ("extLst".equals(elementName)) {
      extensionList = new ExtensionList();
      return extensionList;
    }
    else {
      // Unknown children are not skipped; the RuntimeException propagates out of childElement.
      throw new RuntimeException("Element 'CT_DateAx' sholdn't have child element '" + elementName + "'!");
    }
  }

}
