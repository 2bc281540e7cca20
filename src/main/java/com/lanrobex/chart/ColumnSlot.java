/*
 * Base class for a horizontal slot found by FloatLayout: its top position, width, gap and the free
 * height below the top. getBottom adds the subclass's measured height to the top.
 */
package com.lanrobex.chart;

public abstract class ColumnSlot extends TextRange2 implements LineLocator{

	public boolean isFloating() {
		return false;
	}

	public boolean isFixed() {
		return false;
	}

	/**
	 * Returns this object as a Line only when isFloating is true. A subclass that returns true
	 * must therefore extend Line, or the cast fails.
	 */
	public final Line asFloat() {
		return isFloating()?(Line)this:null;
	}

	public abstract int measureHeight() ;

	public int gap;
	
	/**
	 * Free height below {@link #top} before the next obstacle.
	 */
	int height;
	
	public int top;

	public int width;

	@Override
	public final int getTop() {
		return top;
	}

	public final int getBottom() {
		return getTop()+measureHeight();
	}
	
	public ParagraphLayout owner;

}
