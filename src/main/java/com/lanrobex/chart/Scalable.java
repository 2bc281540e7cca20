/*
 * Supplies horizontal and vertical scale factors; GroupShape passes itself as one to its children.
 */
package com.lanrobex.chart;

public interface Scalable {

	double getScaleY();

	double getScaleX();

}
