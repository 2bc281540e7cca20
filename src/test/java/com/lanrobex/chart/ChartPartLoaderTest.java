/*
 * Tests loading chart parts out of real zip packages. write builds a temporary zip from
 * name/content pairs and opens it as the shared ZipPackage pkg. load runs ChartPartLoader on one
 * entry and returns whatever the listener stored in got. The last test resolves a c:chart r:id
 * through the relationships of the word document part and then loads the chart part that the id
 * names.
 */
package com.lanrobex.chart;

import static com.lanrobex.chart.ParseContextTest.C;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChartPartLoaderTest {
	/**
	 * This is the relationships namespace. It is used for the rel:id and r:id attributes, and R +
	 * "/chart" is the relationship Type of a chart.
	 */
	static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ZipPackage pkg;
	private ChartSpace2 got;

	/**
	 * Each call makes a new loader on pkg, so write must have run first.
	 */
	private ChartSpace2 load(String name) throws Exception {
		// got is reset first, so a model from an earlier load cannot satisfy the null checks after
		// a failed one.
		got = null;
		new ChartPartLoader(pkg, name, new ChartSpaceHandler.ChartSpaceListener() {
			public void onModelReady(ChartSpace2 chartSpaceModel) {
				got = chartSpaceModel;
			}
		}, null).load();
		return got;
	}

	/**
	 * The entries alternate between name and content. An odd count throws
	 * ArrayIndexOutOfBoundsException at entries[i + 1].
	 */
	private void write(String... entries) throws Exception {
		File file = folder.newFile();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		for (int i = 0; i < entries.length; i += 2) {
			zip.putNextEntry(new ZipEntry(entries[i]));
			zip.write(entries[i + 1].getBytes("UTF-8"));
		}
		// The zip is closed before ZipPackage opens the file, because the zip's central directory
		// is only written on close.
		zip.close();
		pkg = new ZipPackage(file);
	}

	@Test
	public void aChartPartsPageAndPackageChildrenReachItsChartSpace() throws Exception {
		// The prefix x is used instead of c, so the root is recognised by its namespace and not by
		// its prefix.
		write("word/charts/chart1.xml", "<x:chartSpace xmlns:x='" + C + "' xmlns:rel='" + R + "'>"
				+ "<x:externalData rel:id='rId3'><x:autoUpdate val='0'/></x:externalData>"
				+ "<x:protection><x:data val='true'/></x:protection><x:userShapes rel:id='rId9'/>"
				+ "<x:printSettings><x:pageMargins/><x:pageSetup orientation='landscape'/></x:printSettings></x:chartSpace>");
		ChartSpace2 space = load("word/charts/chart1.xml");
		// The externalData rel:id goes to name, and autoUpdate val '0' gives visible.flag false.
		assertEquals("rId3", space.externalData.name);
		assertFalse(space.externalData.visible.flag);
		assertTrue(space.pivotSource.data.flag);
		assertNull(space.pivotSource.selection);
		assertEquals("rId9", space.userShapes.text);
		assertEquals("landscape", space.printSettings.style.style);
	}

	@Test
	public void aPartWhoseRootIsNoChartOrThatIsMissingIsRefused() throws Exception {
		// This root is a chartSpace in the DrawingML main namespace rather than the chart
		// namespace, so the loader throws ParseException2 and never calls the listener.
		write("word/charts/chart2.xml", "<c:chartSpace xmlns:c='" + ParseContextTest.A + "'/>");
		try {
			load("word/charts/chart2.xml");
			fail();
		} catch (ParseException2 e) {
			assertNull(got);
		}
		try {
			// chart3.xml is not in the zip, so loading it fails with FileNotFoundException.
			load("word/charts/chart3.xml");
			fail();
		} catch (FileNotFoundException e) {
			assertNull(got);
		}
	}

	@Test
	public void aWordPartsChartReferenceLoadsThePartItsRelationshipNames() throws Exception {
		write("word/_rels/document.xml.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
				+ "<Relationship Id='rId5' Type='" + R + "/chart' Target='charts/chart1.xml'/></Relationships>",
				"word/charts/chart1.xml", "<c:chartSpace xmlns:c='" + C + "'><c:userShapes xmlns:r='" + R + "' r:id='rId9'/></c:chartSpace>");
		// The relationships part written above lives under word/_rels/. Its Target
		// charts/chart1.xml is relative to word/, which gives the entry word/charts/chart1.xml.
		WordDocument part = new WordDocument(null, 1, new PackageRelations(pkg, "word/document.xml"), null, pkg);
		got = null;
		ChartSpaceHandler.ChartSpaceListener listener = new ChartSpaceHandler.ChartSpaceListener() {
			public void onModelReady(ChartSpace2 chartSpaceModel) {
				got = chartSpaceModel;
			}
		};
		ParseContext context = new ParseContext(new ChartHandler2(listener, part));
		context.mapNamespace(C, -1003);
		context.mapNamespace(R, -200);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// rId5 names the chart relationship, so the handler loads chart1.xml and the listener
		// receives its chartSpace with userShapes rId9.
		factory.newSAXParser().parse(new ByteArrayInputStream(("<c:chart xmlns:c='" + C + "' xmlns:r='" + R
				+ "' r:id='rId5'/>").getBytes("UTF-8")), context);
		assertEquals("rId9", got.userShapes.text);
		got = null;
		// The second parse uses a fresh context with the same namespace mappings.
		context = new ParseContext(new ChartHandler2(listener, part));
		context.mapNamespace(C, -1003);
		context.mapNamespace(R, -200);
		// The rels part has no rId6, so the parse ends without an exception and without calling
		// the listener.
		factory.newSAXParser().parse(new ByteArrayInputStream(("<c:chart xmlns:c='" + C + "' xmlns:r='" + R
				+ "' r:id='rId6'/>").getBytes("UTF-8")), context);
		assertNull(got);
	}
}
