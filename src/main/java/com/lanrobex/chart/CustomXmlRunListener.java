package com.lanrobex.chart;

/**
 * Takes the custom XML element around table cells (or structured document tag content in a row)
 * that a CustomXmlRunParser reads.
 */
public interface CustomXmlRunListener {
	void addCustomXmlRun(CustomXmlRun customXml);
}
