package com.lanrobex.chart;

import java.util.Map;
import java.util.zip.ZipEntry;

/**
 * The relationships of one part of a package (its _rels/name.rels, when there is one), with their
 * targets resolved to part names of the package.
 */
public final class PackageRelations extends RelsLoaderBase {
	private final String baseDir;

	/**
	 * partName is the part's name in the package, e.g. "word/document.xml".
	 */
	public PackageRelations(ZipPackage pkg, String partName) throws Exception {
		int pos = partName.lastIndexOf('/');
		baseDir = partName.substring(0, pos + 1);
		ZipEntry entry = pkg.getEntry(baseDir + "_rels/" + partName.substring(pos + 1) + ".rels");
		if (entry != null) {
			parse(pkg.open(entry));
		}
	}

	/**
	 * The target of relationship id as written, when it is of type (of any type when type is
	 * null); else null.
	 */
	public String findRelation(String type, String id) {
		if (type != null && !type.equals(types.get(id))) {
			return null;
		}
		return targets.get(id);
	}

	/**
	 * The target of relationship id as written (a hyperlink's address); an id the part does not
	 * have is a fault of the document; none (null, a link within the document) has no target.
	 */
	public String target(String id) throws ParseException2 {
		if (id == null) {
			return null;
		}
		String target = targets.get(id);
		if (target == null) {
			throw new ParseException2();
		}
		return target;
	}

	/**
	 * The part name of a relationship of type (the font table, the styles...), or null when the
	 * part has none.
	 */
	public String getTargetPathOfType(String type) {
		for (Map.Entry<String, String> e : types.entrySet()) {
			if (type.equals(e.getValue())) {
				return getTargetPath(e.getKey());
			}
		}
		return null;
	}

	/**
	 * The part name relationship id points at: its target taken from the part's folder ("../"
	 * going up one), or from the package's root when it starts with "/"; null for an unknown id.
	 */
	public String getTargetPath(String id) {
		String target = targets.get(id);
		if (target == null) {
			return null;
		}
		if (target.startsWith("/")) {
			return target.substring(1);
		}
		String dir = baseDir;
		while (target.startsWith("../")) {
			target = target.substring(3);
			int pos = dir.lastIndexOf('/', dir.length() - 2);
			dir = dir.substring(0, pos + 1);
		}
		return dir + target;
	}

	/**
	 * The part name of the package's core properties (the package's own relationships name it).
	 */
	public String getCorePropertiesPath() {
		return getPathOfType("/metadata/core-properties");
	}

	/**
	 * The part name of the document's comments (the main document's relationships name it).
	 */
	public String getCommentsPath() {
		return getPathOfType("/relationships/comments");
	}

	/**
	 * The part name of a relationship whose type ends with typeEnd (transitional and
	 * strict types differ only before it), or null.
	 */
	private String getPathOfType(String typeEnd) {
		for (Map.Entry<String, String> e : types.entrySet()) {
			if (e.getValue() != null && e.getValue().endsWith(typeEnd)) {
				return getTargetPath(e.getKey());
			}
		}
		return null;
	}
}
