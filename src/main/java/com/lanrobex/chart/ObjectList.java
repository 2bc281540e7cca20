/*
 * Wraps a raw ArrayList of objects as a list value.
 */
package com.lanrobex.chart;

import java.util.ArrayList;

public final class ObjectList extends ListValue {

	public ObjectList(@SuppressWarnings("rawtypes") final ArrayList list)
	{
		super(list);
	}

}
