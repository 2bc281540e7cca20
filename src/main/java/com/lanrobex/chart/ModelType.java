package com.lanrobex.chart;

/**
 * Where a converted object's model comes from; DocxShape is a DrawingML shape of a docx file.
 */
public enum ModelType {
	DocxShape
}
