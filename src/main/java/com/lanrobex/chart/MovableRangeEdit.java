/*
 * Adds nothing to RangeMoveEdit and only forwards the constructor arguments.
 */
package com.lanrobex.chart;

public abstract class MovableRangeEdit extends RangeMoveEdit {

    public MovableRangeEdit(CharProperties document, int offset, int endOffset) {
        super(document, offset, endOffset);
    }
}
