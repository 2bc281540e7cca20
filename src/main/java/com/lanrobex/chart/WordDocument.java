package com.lanrobex.chart;

/**
 * A Word part read out of a .docx package: besides what every DocumentPart holds, the package it
 * stands in, so the parts its relationships point at (charts) can be loaded from it.
 */
public class WordDocument extends DocumentPart {
	private final ZipPackage pkg;

	public WordDocument(Content document, int partId, PackageRelations relationships, FontTable fontTable,
			ZipPackage pkg) {
		super(document, partId, relationships, fontTable);
		this.pkg = pkg;
	}

	public final ZipPackage getPackage() {
		return pkg;
	}

	/**
	 * The part's relationships; null when it was read without them.
	 */
	public final PackageRelations getRelations() {
		return relationships;
	}
}
