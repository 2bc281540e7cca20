/*
 * Undoable command that appends one element to the owning workbook's element list on apply and
 * removes the list's last entry on revert; clear drops both references.
 */
package com.lanrobex.chart;

public final class AddElementCommand extends Command {

    public AddElementCommand(Sheet sheet, LinkTarget state) {
        if (sheet != null && state != null) {
            this.sheet = sheet;
            this.element = state;
        }
    }
    
    @Override
    public final void clear() {
        this.sheet = null;
        this.element = null;
    }
    
    @Override
    public final void apply() {
        Workbook workbook = this.sheet.getWorkbook();
        workbook.elements.add(this.element);
    }
    
    @Override
    public final void revert() {
        Workbook workbook = this.sheet.getWorkbook();
        int count = workbook.elements.size();
        // Revert assumes the element added by apply is still the last entry, so any add made in
        // between would be removed instead.
        workbook.elements.remove(count - 1);      
    }
    
    private Sheet sheet = null;
    
    private LinkTarget element = null;
}
