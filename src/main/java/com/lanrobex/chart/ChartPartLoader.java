/*
 * Loads one chart part from a zip package. The constructor creates a ChartSpaceHandler to act as
 * the root handler and builds a ChartRelsLoader, which reads the part's relationships at once. It
 * then registers the table that pairs namespace URIs with ids. Later, load opens the part and
 * parses it, starting at the root handler that getRootHandler returns.
 */
package com.lanrobex.chart;

import java.io.InputStream;

final public class ChartPartLoader extends PartLoaderBase {
  static final NamespaceMapping[] namespaces = { 
	  	new NamespaceMapping("http://schemas.openxmlformats.org/drawingml/2006/chart", -1003),
	  	new NamespaceMapping("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", -1004),
	  	new NamespaceMapping("http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),
	  	new NamespaceMapping("http://schemas.openxmlformats.org/drawingml/2006/main", -1000),
	  	new NamespaceMapping(null, 0)
     };
   
  ChartSpaceHandler chartSpaceHandler;
  String partName;
  ChartRelsLoader relsLoader;
  String baseDir;

  public ChartPartLoader(ZipPackage pkg, String partName, ChartSpaceHandler.ChartSpaceListener listener, ParseContext.HandlerFactory factory) throws Exception {
    super(pkg);

    this.partName = partName;
    
    chartSpaceHandler = new ChartSpaceHandler(listener, factory);

    // The part name is split at its last slash. For "a/b/chart1.xml", pos is 3, baseDir is "a/b/"
    // and mediaName is "chart1.xml". With no slash, pos is -1, so baseDir is empty and mediaName
    // is the whole name.
    int pos = partName.lastIndexOf('/');
    baseDir = partName.substring(0,pos+1); // including the ending "/"
    String mediaName = partName.substring(pos+1);
    relsLoader = new ChartRelsLoader(pkg, baseDir, mediaName);

    registerNamespaces(namespaces);
  }

  public final void load() throws Exception {
    InputStream is = openPart(partName);
    super.parse(is, null);
  }

  @Override
  public final ChartLeafElement getRootHandler() {
    return chartSpaceHandler;
  }

  @Override
  public final Element getRootElement() {
    return getElement(-1003);
  }
}
