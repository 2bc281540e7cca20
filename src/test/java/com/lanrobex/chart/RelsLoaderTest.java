/*
 * Builds a zip holding only one relationships part, opens it as a ZipPackage, and checks that
 * ChartRelsLoader maps each Relationship Id to its Target exactly as written, without resolving
 * the relative path. A chart with no rels part gives an empty map instead of an error.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RelsLoaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aChartsRelationshipsAreReadFromItsRelsPartIfThereIsOne() throws Exception {
		File file = folder.newFile("c.docx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		// The part's path is the folder given to the loader, then _rels/, then the chart's file
		// name with .rels added.
		zip.putNextEntry(new ZipEntry("word/charts/_rels/chart1.xml.rels"));
		zip.write(("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"t\" Target=\"../drawings/drawing1.xml\"/></Relationships>").getBytes("UTF-8"));
		zip.close();
		ZipPackage pkg = new ZipPackage(file);
		assertEquals("../drawings/drawing1.xml", new ChartRelsLoader(pkg, "word/charts/", "chart1.xml").targets.get("rId1"));
		// chart2.xml has no rels part in the zip, which is the case that must give an empty map.
		assertTrue(new ChartRelsLoader(pkg, "word/charts/", "chart2.xml").targets.isEmpty());
		pkg.close();
	}
}
