package com.lanrobex.chart;

/**
 * A reference to a footnote or endnote in a run (w:footnoteReference, w:endnoteReference, told apart by
 * the element's name).
 */
public class NoteReferenceElement extends ChartElement3 {
}
