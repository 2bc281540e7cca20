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
	 * The graphic (a:graphic) of a drawing's inline (ManualLayout2) or anchored (DataSeries)
	 * object; null for any other object.
	 */
	static Geometry graphic(ChartElement3 object) {
		return object instanceof ManualLayout2 ? ((ManualLayout2) object).extension
				: object instanceof DataSeries ? ((DataSeries) object).invertIfNegative : null;
	}

	/**
	 * Reads the chart part that an inline or anchored object's graphic data names (chartId) into
	 * that data, as ChartHandler2 reads one while a part is read; a part that is missing or fails
	 * to load leaves the object without its chart.
	 */
	public final void readChart(ChartElement3 object) {
		Geometry graphic = graphic(object);
		final Path2 data = graphic == null ? null : graphic.path;
		String path = data == null || data.chartId == null || relationships == null ? null
				: relationships.getTargetPath(data.chartId);
		if (path == null || pkg.getEntry(path) == null) {
			return;
		}
		try {
			new ChartPartLoader(pkg, path, new ChartSpaceHandler.ChartSpaceListener() {
				@Override
				public void onModelReady(ChartSpace2 chartSpace) {
					data.addChild(chartSpace);
				}
			}, this).load();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The part's relationships; null when it was read without them.
	 */
	public final PackageRelations getRelations() {
		return relationships;
	}
}
