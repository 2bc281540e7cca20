package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A VML shape's v:formulas: the equations (eqn) of its v:f children, in order.
 */
public class VmlFormulas extends VmlElement {
	public final List<String> equations = new ArrayList<String>();
}
