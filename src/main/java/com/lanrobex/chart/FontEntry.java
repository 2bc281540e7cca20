package com.lanrobex.chart;

/**
 * One name and id pair a drawing lists; BodyConverter keeps the first id it sees for each name and
 * hands them to the objects it converts.
 */
public class FontEntry {
	public String name;
	public Integer id;
}
