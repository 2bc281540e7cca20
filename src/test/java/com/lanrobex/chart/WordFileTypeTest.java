package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What WordDocumentView.checkEncrypted asks of a file: its format by FileTypeDetector, then for a
 * .doc or .docx whether EncryptionChecker finds it encrypted. The compound files are written by
 * Apache POI.
 */
public class WordFileTypeTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private File docx(String name) throws Exception {
		File file = dir.newFile(name);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("word/document.xml"));
		zip.write("<w:document/>".getBytes("UTF-8"));
		zip.close();
		return file;
	}

	/**
	 * A .doc's compound file with its other streams before WordDocument (so the directory takes
	 * two sectors), the FIB's flags word at 0x0A.
	 */
	private File doc(String name, int flags, int length) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem();
		for (String stream : new String[] { "1Table", "Data", "\u0001CompObj", "\u0005SummaryInformation" }) {
			fs.createDocument(new ByteArrayInputStream(new byte[600]), stream);
		}
		byte[] fib = new byte[length];
		fib[0] = (byte) 0xEC;
		fib[1] = (byte) 0xA5;
		fib[0x0A] = (byte) flags;
		fib[0x0B] = (byte) (flags >> 8);
		fs.createDocument(new ByteArrayInputStream(fib), "WordDocument");
		File file = dir.newFile(name);
		OutputStream out = new FileOutputStream(file);
		fs.writeFilesystem(out);
		out.close();
		fs.close();
		return file;
	}

	@Test
	public void formatIsToldByContentThenName() throws Exception {
		assertEquals(DocumentFormats.Format.DOCX, FileTypeDetector.detect(docx("a.docx")));
		assertEquals(DocumentFormats.Format.DOCX, FileTypeDetector.detect(docx("misnamed.doc")));
		assertEquals(DocumentFormats.Format.DOC, FileTypeDetector.detect(doc("b.doc", 0, 4096)));

		File text = dir.newFile("notes.TXT");
		FileOutputStream out = new FileOutputStream(text);
		out.write("hello, world".getBytes("UTF-8"));
		out.close();
		assertEquals(DocumentFormats.Format.PLAIN_TEXT, FileTypeDetector.detect(text));
		File other = dir.newFile("notes.pdf");
		out = new FileOutputStream(other);
		out.write("%PDF-1.4".getBytes("UTF-8"));
		out.close();
		assertEquals(DocumentFormats.Format.UNKNOWN, FileTypeDetector.detect(other));
		assertEquals(DocumentFormats.Format.UNKNOWN, FileTypeDetector.detect(dir.newFile("empty.doc")));
	}

	@Test
	public void docIsEncryptedWhenItsFibSaysSo() throws Exception {
		// fEncrypted is 0x0100; fComplex (0x0004) and fWhichTblStm (0x0200) tell nothing of it
		assertTrue(EncryptionChecker.isDocEncrypted(doc("locked.doc", 0x0100 | 0x0004, 4096)));
		assertFalse(EncryptionChecker.isDocEncrypted(doc("open.doc", 0x0200 | 0x0004, 4096)));
		// a WordDocument stream under the 4096-byte cutoff lies in the mini stream
		assertTrue(EncryptionChecker.isDocEncrypted(doc("small.doc", 0x0100, 1000)));
		assertFalse(EncryptionChecker.isDocEncrypted(doc("smallopen.doc", 0x0200, 1000)));
	}

	@Test
	public void encryptedDocxIsACompoundFileHoldingTheEncryptedPackage() throws Exception {
		File plain = docx("plain.docx");
		assertFalse(EncryptionChecker.isDocxEncrypted(new FileInputStream(plain)));

		POIFSFileSystem fs = new POIFSFileSystem();
		Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
		encryptor.confirmPassword("secret");
		OutputStream data = encryptor.getDataStream(fs);
		FileInputStream in = new FileInputStream(plain);
		data.write(in.readAllBytes());
		in.close();
		data.close();
		File locked = dir.newFile("locked.docx");
		OutputStream out = new FileOutputStream(locked);
		fs.writeFilesystem(out);
		out.close();
		fs.close();

		assertEquals(DocumentFormats.Format.DOCX, FileTypeDetector.detect(locked));
		assertTrue(EncryptionChecker.isDocxEncrypted(new FileInputStream(locked)));
		// a .doc holds no EncryptionInfo, whatever its FIB says
		assertFalse(EncryptionChecker.isDocxEncrypted(new FileInputStream(doc("locked.doc", 0x0100, 4096))));
	}
}
