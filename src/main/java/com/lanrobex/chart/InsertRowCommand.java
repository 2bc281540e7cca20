/*
 * Undoable command that inserts the given row object into the sheet's row list at an index, then
 * refreshes the sheet from one past where that index resolved before the insert; revert moves it
 * out and refreshes again.
 */
package com.lanrobex.chart;

public final class InsertRowCommand extends Command {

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
        int oldStart = sheet.rows.resolve(index) + 1;
        sheet.rows.resolve(index);
        sheet.rows.insert(cellReference, index);
        sheet.updateFrom(oldStart);
    }
    
    @Override
    public void revert() {
        sheet.rows.move(index, index + 1);
        int oldStart = sheet.rows.resolve(index) + 1;
        sheet.rows.resolve(index);
        sheet.updateFrom(oldStart);
    }

}
