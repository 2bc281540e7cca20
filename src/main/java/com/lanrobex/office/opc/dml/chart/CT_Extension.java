package com.lanrobex.office.opc.dml.chart;

/**
 * An extension (ext) of an extension list, which the chart model keeps without reading it.
 */
public class CT_Extension {
}
