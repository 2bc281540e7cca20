/*
 * Undoable command that inserts the given row object into the sheet's column list at an index,
 * then refreshes the sheet from one past where that index resolved before the insert; revert moves
 * the entry out and refreshes again.
 */
package com.lanrobex.chart;

public final class InsertColumnCommand extends Command {

    public int index;
    
    public Row cellReference;
    
    public Sheet sheet;
    
    @Override
    public void clear() {
        sheet = null;
        cellReference = null;
    }
    
    @Override
    public void apply() {
        // oldStart is read before the insert, so the refresh starts from the pre-insert
        // resolution.
        int oldStart = sheet.columns.resolve(index) + 1;
        sheet.columns.resolve(index);
        sheet.columns.insert(cellReference, index);
        sheet.updateFrom(oldStart);
    }
    
    @Override
    public void revert() {
        sheet.columns.move(index, index + 1);
        int oldStart = sheet.columns.resolve(index) + 1;
        sheet.columns.resolve(index);
        sheet.updateFrom(oldStart);
    }

}
