package com.lanrobex.chart;

/**
 * A set of properties by int key that a DocumentState holds and starts afresh on reset.
 */
public class Properties6 extends LinkTarget {
}
