package com.lanrobex.chart;

/**
 * A VML shape's v:textpath: the text drawn along its path (string, style, fitshape, fitpath, trim) as written.
 */
public class VmlTextPath extends VmlElement {
}
