/*
 * Cell command whose apply and revert both only refresh the sheet from the stored row, so undo and
 * redo act alike; clear drops the sheet reference.
 */
package com.lanrobex.chart;

public class SetCellCommand extends Command {
    
    protected SetCellCommand(Sheet sheet, int row, int column) {
        this.sheet = sheet;
        this.row = row;
        this.column = column;
    }
    
    @Override
    public void clear() {
        this.sheet = null;
    }
    
    @Override
    public final void apply() {
        this.sheet.updateFrom(this.row);
    }
    
    @Override
    public final void revert() {
        this.apply();
    }
    
    private Sheet sheet;
   
    private int row;
    
    private int column;
    
}
