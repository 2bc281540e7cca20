package com.lanrobex.chart;

/**
 * A VML shape's iscomment: the shape is a comment's (its presence says so).
 */
public class VmlIsComment extends VmlElement {
}
