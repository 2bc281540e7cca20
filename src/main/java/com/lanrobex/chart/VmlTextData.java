package com.lanrobex.chart;

/**
 * A VML shape's textdata: the id of the text it holds.
 */
public class VmlTextData extends VmlElement {
}
