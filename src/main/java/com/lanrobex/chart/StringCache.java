package com.lanrobex.chart;

import java.io.Serializable;

/**
 * The text points of a c:strCache or c:strLit by their own index (StringPoints), as a series'
 * names and category labels read them.
 */
public class StringCache extends ValueCollection<Serializable> {
}
