/*
 * Builds small zip packages in a temporary folder and checks that CorePropertiesPart follows the
 * relationship of the core-properties type to its target and reads the title into a DocumentPart's
 * properties. The zip helper writes alternating name and content arguments as UTF-8 entries. rels
 * writes an officeDocument relationship followed by one chosen relationship. load runs
 * CorePropertiesPart over package relations and returns the document it filled. Refusal is checked
 * for a missing relationship and for a root element other than coreProperties.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A package's core properties part, found through the package's relationships and read by
 * CorePropertiesPart into its document.
 */
@RunWith(RobolectricTestRunner.class)
public class CorePropertiesPartTest {
	/**
	 * Namespace of the relationships part; CORE_TYPE and DOC_TYPE are the relationship types
	 * written into it.
	 */
	static final String RELS = "http://schemas.openxmlformats.org/package/2006/relationships";
	static final String CORE_TYPE = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
	static final String DOC_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
	/**
	 * A minimal core properties part whose single title element holds the text the tests read back
	 * under key 600.
	 */
	static final String CORE = "<cp:coreProperties xmlns:cp='" + DocumentPartTest.CP + "' xmlns:dc='"
			+ DocumentPartTest.DC + "'><dc:title>Plan</dc:title></cp:coreProperties>";

	/**
	 * Gives each test a fresh folder that JUnit deletes afterwards, so the package files do not
	 * outlive the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A package of the given part names and contents. */
	private ZipPackage zip(String... parts) throws Exception {
		File file = folder.newFile();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		// Arguments come in name and content pairs; an odd count would make parts[i + 1] throw on
		// the last name.
		for (int i = 0; i < parts.length; i += 2) {
			out.putNextEntry(new ZipEntry(parts[i]));
			out.write(parts[i + 1].getBytes("UTF-8"));
		}
		// Closing writes the zip's central directory, so the file is a complete archive before
		// ZipPackage opens it.
		out.close();
		return new ZipPackage(file);
	}

	private static String rels(String type, String target) {
		// The officeDocument relationship is always rId1, so a test varies only the second
		// relationship's type and target.
		return "<Relationships xmlns='" + RELS + "'><Relationship Id='rId1' Type='" + DOC_TYPE
				+ "' Target='word/document.xml'/><Relationship Id='rId2' Type='" + type + "' Target='" + target
				+ "'/></Relationships>";
	}

	private static DocumentPart load(ZipPackage pkg) throws Exception {
		DocumentPart document = new DocumentPart();
		// The relations are built with an empty source name, and the tests store their
		// relationships under _rels/.rels.
		new CorePropertiesPart(pkg, new PackageRelations(pkg, ""), document).load();
		return document;
	}

	@Test
	public void thePartTheRelationshipOfItsTypeNamesIsReadWhetherItsTargetIsRelativeOrAbsolute() throws Exception {
		// A target without a leading slash and one with it must both reach the same
		// docProps/core.xml entry.
		assertEquals("Plan", load(zip("_rels/.rels", rels(CORE_TYPE, "docProps/core.xml"), "docProps/core.xml", CORE))
				.properties.getString(600, null));
		assertEquals("Plan", load(zip("_rels/.rels", rels(CORE_TYPE, "/docProps/core.xml"), "docProps/core.xml", CORE))
				.properties.getString(600, null));
	}

	@Test
	public void aPackageWithoutTheRelationshipOrWithAnotherRootIsRefused() throws Exception {
		try {
			// Here both relationships carry the officeDocument type, so none has the
			// core-properties type.
			load(zip("_rels/.rels", rels(DOC_TYPE, "docProps/core.xml"), "docProps/core.xml", CORE));
			fail();
		} catch (PartException e) {
			// no relationship of the core properties' type
		}
		DocumentPart document = new DocumentPart();
		// The part exists and is linked correctly, but its root is w:document, and the title
		// inside it must not be taken.
		ZipPackage pkg = zip("_rels/.rels", rels(CORE_TYPE, "docProps/core.xml"), "docProps/core.xml",
				"<w:document xmlns:w='" + DocumentPartTest.W + "'><dc:title xmlns:dc='" + DocumentPartTest.DC
						+ "'>Plan</dc:title></w:document>");
		try {
			new CorePropertiesPart(pkg, new PackageRelations(pkg, ""), document).load();
			fail();
		} catch (ParseException2 e) {
			// After the refusal, the document holds no value under key 600.
			assertNull(document.properties.get(600));
		}
	}
}
