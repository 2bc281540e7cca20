/*
 * Wraps a list of TripleValue items as a list value.
 */
package com.lanrobex.chart;

import java.util.ArrayList;

public final class TripleList extends ListValue {
	public TripleList(final ArrayList<TripleValue> list)
	{
		super(list);
	}

}
