/*
 * Abstract TextRange2 subtype that adds no members; subclasses supply the start, end and shift.
 */
package com.lanrobex.chart;

public abstract class ExtendedTextRange extends TextRange2 {
}
