/*
 * Undoable command that swaps the sheet entry at an index of the workbook for a prepared one and
 * then refreshes rows whose run attributes use that entry. The constructor keeps the current entry
 * for revert and builds the replacement. The replacement is either a copy with one style slot
 * overridden, or the given target unchanged when its key 801 is non-zero. apply installs the
 * replacement, revert restores the kept entry, and both run the same row scan.
 */
package com.lanrobex.chart;

public final class SetStyleCommand extends Command {

    public SetStyleCommand(Sheet sheet, int index, int style, LinkTarget target) {
        this.sheet = sheet;
        Workbook workbook = this.sheet.getWorkbook();
        this.index = index;
        // afterState holds the entry present at construction; revert reinstalls it.
        this.afterState = workbook.getSheet(index);
        if (target.getInt(801, 0) == 0) {
            this.styleIndex = style;
            StyleSheet styleSheet = new StyleSheet();
            workbook.getSheet(index).copyTo(styleSheet);
            StyleProperties basicStyles = new StyleProperties();
            // The style number selects the slot through StyleSheet.KEYS, so it must be a valid
            // index into that array; an empty slot starts from empty styles.
            ChartValue prop = styleSheet.get(StyleSheet.KEYS[style]);
            PropertiesValue props = (PropertiesValue) prop;
            if (props != null) {
                props.getValue().copyTo(basicStyles);
            }
            // Keys 902, 908 and 906 from the target's key 804 properties overwrite the slot
            // values, but only when present.
            prop = target.get(804);
            props = (PropertiesValue) prop;
            if (props != null) {
                LinkTarget localProps = props.getValue();
                prop = localProps.get(902);
                if (prop != null) {
                    basicStyles.set(902, prop);
                }
                prop = localProps.get(908);
                if (prop != null) {
                    basicStyles.set(908, prop);
                }
                prop = localProps.get(906);
                if (prop != null) {
                    basicStyles.set(906, prop);
                }
                prop = localProps.get(907);
                if (prop != null) {
                    StringPropertyValue strProp = (StringPropertyValue) prop;
                    String value = strProp.getValue();
                    // Key 907's %1 placeholder is renumbered to the 1-based style, so style 2
                    // turns %1 into %3.
                    strProp = new StringPropertyValue(value.replace("%1", "%" + (style + 1)));
                    basicStyles.set(907, strProp);
                }
            }
            styleSheet.set(StyleSheet.KEYS[style], new PropertiesValue(basicStyles));
            this.beforeState = styleSheet;
        } else {
            // -1 makes removeMatching refresh every row using this index, whatever its style.
            this.styleIndex = -1;
            this.beforeState = target;
        }
    }
       
    private void removeMatching() {
        Workbook workbook = this.sheet.getWorkbook();
       
        int rowIndex = 0;
        int numRows = this.sheet.rowCount();
        RunAttributes fontAttributes = new RunAttributes();
        
        while (rowIndex < numRows) {
            // The scan advances to one past the index resolve returns for the current row.
            int nextRow = this.sheet.rows.resolve(rowIndex) + 1;
    
            fontAttributes.load(workbook, this.sheet, rowIndex);
            // A row is refreshed when its attributes point at this entry and, unless styleIndex is
            // -1, carry the same style.
            if ((fontAttributes.index == this.index) && ((this.styleIndex == -1) || (this.styleIndex == fontAttributes.style))) {
                this.sheet.updateFrom(rowIndex);
            }
            rowIndex = nextRow;
        }
    }
    
    @Override
    public final void clear() {
        this.sheet = null;
        this.afterState = null;
        this.beforeState = null;
    }
    
    @Override
    public final void apply() {
        this.sheet.getWorkbook().setSheet(this.index, this.beforeState);
        this.removeMatching();
    }
    
    @Override
    public final void revert() {
        this.sheet.getWorkbook().setSheet(this.index, this.afterState);
       
        this.removeMatching();
       

    }
    
    private Sheet sheet;
    
    private int index;
    
    private LinkTarget afterState;
    
    private int styleIndex;
    
    private LinkTarget beforeState;
    
  
}
