/*
 * Undoable command over a 1-based row range of a sheet that tags rows with a sheet id and a link
 * target. prepare must run first: it builds anchor rows for range ends that resolve to another
 * index, calls apply, then tags each row inside the range and records it. apply inserts the
 * anchors and refreshes the sheet, while revert moves them out again and collapses the inner rows.
 * clear shifts the tagged rows back and may drop the workbook's last sheet entry.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

public class DeleteRangeCommand extends Command {

    /**
     * start and end arrive 1-based and are stored 0-based; the sheet id is read from the
     * workbook's nextSheetId here, so the sheet must already belong to a workbook.
     */
    public DeleteRangeCommand(Sheet sheet, int start, int end, LinkTarget properties) {
        this.sheet = sheet;
        this.startIndex = start - 1;
        this.endIndex = end - 1;
        this.context = properties;
        this.sheetId = this.sheet.getWorkbook().nextSheetId;
    }
     
    /**
     * An anchor is made only when resolve maps a range end to another index; the start anchor
     * carries sheetId, the end anchor sheetId minus one plus the attached context. For start 3 and
     * end 5 the indices are 2 and 4, so the walk tags row 3 and, unless an end anchor exists, row
     * 4.
     */
    public final void prepare() {
        RowList rows = sheet.rowTable;
        if (this.startIndex >= 0) {
            int index = rows.resolve(this.startIndex);
            if (this.startIndex != index) {
                Row start = rows.get(index);
                Row collapsed = new Row(start.getId(), this.sheetId);
                this.startAnchor = collapsed;
            }
        }
        int index = rows.resolve(this.endIndex);
        if (this.endIndex != index) {
            Row end = rows.get(index);
            Row collapsed = new Row(end.getId(), this.sheetId - 1);
            this.endAnchor = collapsed;
            this.endAnchor.attach(context, this.sheetId);
        }
        // apply runs before the walk, so the iterator already sees any anchors it inserted.
        this.apply();
        RowIterator rowIter = rows.iterator(this.startIndex + 1);
        while (rowIter.hasNext() && rowIter.index() <= this.endIndex && (this.endAnchor == null || rowIter.index() != this.endIndex)) {
            Row row = rowIter.next();
            row.attach(context, this.sheetId);
            this.affected.add(row);
        }
    }
       
    @Override
    public final void clear() {
        for (Row row : (ArrayList<Row>) this.affected) {
            row.shift(this.sheetId);
        }   
        this.affected.clear();
        // Key 121 of the context holds a sheet index; the sheet list loses that entry only when it
        // is the last one, and a missing key gives -1 and skips this.
        int targetLinkIndex = this.context.getInt(121, -1);
        if (targetLinkIndex >= 0) {
            List<ChartElement> links = this.sheet.getWorkbook().sheets;
            if (links.size() - 1 == targetLinkIndex) {
                links.remove(targetLinkIndex);
            }
        }
        this.sheet = null;
        this.context = null;
        this.startAnchor = null;
        this.endAnchor = null;
    }
    

         
    @Override
    public final void apply() {
        RowList rows = sheet.rowTable;
        // Each anchor is inserted only while its index still resolves elsewhere, so a repeated
        // apply does not insert it twice.
        if (this.startAnchor != null && rows.resolve(this.startIndex) != this.startIndex) {
            rows.insert(startAnchor, this.startIndex);
        }
        if (this.endAnchor != null && rows.resolve(this.endIndex) != this.endIndex) {
            rows.insert(endAnchor, this.endIndex);
        }
        this.sheet.updateFrom(this.startIndex + 1);
    }
    
       
    @Override
    public final void revert() {
        RowList rows = sheet.rowTable;
        // An anchor is moved out only when its index now resolves to itself.
        if (this.startAnchor != null) {
            int index = rows.resolve(this.startIndex);
            if (index == this.startIndex) { 
                rows.move(index, index + 1);
            }
        }
        if (this.endAnchor != null) {
            int index = rows.resolve(this.endIndex);
            if (index == this.endIndex) { 
                rows.move(index, index + 1);
            }
        }
        this.sheet.updateFrom(this.startIndex + 1);
        // The walk uses the same range rule as prepare: startIndex+1 through endIndex, stopping
        // before endIndex when an end anchor exists.
        RowIterator rowIter = rows.iterator(this.startIndex + 1);
        while (rowIter.hasNext() && rowIter.index() <= this.endIndex && (this.endAnchor == null || rowIter.index() != this.endIndex)) {
            Row row = rowIter.next();
            row.collapse();
        }
    }
    
    private Sheet sheet;
    
    private int startIndex;
   
    public int endIndex;
     
    private int sheetId;
    
    private LinkTarget context;
    
    private Row startAnchor;

    private Row endAnchor;

    /**
     * Holds the rows tagged by prepare; clear shifts each one back by sheetId and then empties the
     * list.
     */
    private ArrayList affected;

    {
        this.affected = new ArrayList();
    }
}
