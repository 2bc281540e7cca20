package com.lanrobex.chart;

/**
 * Takes the block-level custom XML element (or structured document tag content) that a
 * CustomXmlBlockParser reads.
 */
public interface CustomXmlBlockListener {
	void addCustomXml(BlockContainer customXml);
}
