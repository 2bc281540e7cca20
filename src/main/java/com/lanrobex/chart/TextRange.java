/*
 * Holds the mutable start and length of a text span, with the end computed as start plus length.
 */
package com.lanrobex.chart;

public final class TextRange {

    public int start;
    public int length;
    public final int getEnd(){
        return(this.start+ this.length);
    }
    /**
     * override toString
     */
    public final String toString(){
        // Start 3 and length 4 print as [start=3]&&[end=7] followed by a trailing space.
        return "[start=" + start +"]&&[end=" + (start + length) +"] ";
    }
}
