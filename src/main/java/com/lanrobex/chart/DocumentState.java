/*
 * Holds document-wide properties, a list of cell properties and a stack of cell properties whose
 * top is the current entry. The constructor and reset each push one entry, so peek and pop have
 * something to work on afterwards.
 */
package com.lanrobex.chart;

import java.util.ArrayList;

public final class DocumentState {

    public ArrayList<CellProperties> items;
    public DocumentProperties documentProperties;
    public Properties6 properties;
    public ArrayList<CellProperties> undoStack;
    int index;

    public DocumentState() {
        documentProperties = new DocumentProperties();
        properties = new Properties6();
        undoStack = new ArrayList<>();
        items = new ArrayList<>();
        // Without this first entry a fresh state would fail peek.
        push();
    }

    public final CellProperties itemAt(int position) {
        return items.get(position);
    }

    public final boolean isValidRange(int start, int end) {
        // Treats start to end as a half-open range over items, so start == end is a valid empty
        // range.
        return start >= 0 && end <= items.size() && start <= end;
    }

    public final void push() {
        undoStack.add(new CellProperties());
    }

    public final void pop() {
        if (undoStack.isEmpty()) {
            throw new AssertionError();
        }
        undoStack.remove(undoStack.size() - 1);
    }

    public final CellProperties peek() {
        if (undoStack.isEmpty()) {
            throw new AssertionError();
        }
        return undoStack.get(undoStack.size() - 1);
    }

    public final void reset() {
        // documentProperties is kept; only the stack, the items and properties are renewed.
        undoStack.clear();
        items.clear();
        properties = new Properties6();
        push();
    }
}
