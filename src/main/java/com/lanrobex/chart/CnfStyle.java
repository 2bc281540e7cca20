package com.lanrobex.chart;

/**
 * A w:cnfStyle: which conditional table formats apply, as the val bit string and as one flag each, as written.
 */
public class CnfStyle extends ChartElement3 {
	public String val;
	public String firstRow;
	public String lastRow;
	public String firstColumn;
	public String lastColumn;
	public String oddVBand;
	public String evenVBand;
	public String oddHBand;
	public String evenHBand;
	public String firstRowFirstColumn;
	public String firstRowLastColumn;
	public String lastRowFirstColumn;
	public String lastRowLastColumn;
}
