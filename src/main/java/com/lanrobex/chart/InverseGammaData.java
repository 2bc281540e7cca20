package com.lanrobex.chart;

/**
 * The inverse gamma transform (invGamma).
 */
public class InverseGammaData extends ChartElement3 {
}
