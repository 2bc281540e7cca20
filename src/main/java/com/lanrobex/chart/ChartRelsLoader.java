/*
 * Builds the path baseDir + "_rels/" + mediaName + ".rels" and parses that package entry only when
 * it exists; otherwise nothing is read.
 */
package com.lanrobex.chart;

import java.util.zip.ZipEntry;

public final class ChartRelsLoader extends RelsLoaderBase {

  public ChartRelsLoader(ZipPackage pkg, String baseDir, String mediaName) throws Exception {
    String prefixPath = new String(baseDir);
    prefixPath += "_rels/";

    ZipEntry zipEntry = pkg.getEntry(prefixPath + mediaName + ".rels");
    if(zipEntry!=null)
      parse(pkg.open(zipEntry));
  }
}
