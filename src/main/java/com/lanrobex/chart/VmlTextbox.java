package com.lanrobex.chart;

/**
 * A VML shape's v:textbox: its style, inset and insetmode as written; its content (w:txbxContent)
 * is read by the handler the shape's ParseContext.Ref gives.
 */
public class VmlTextbox extends VmlElement {
}
