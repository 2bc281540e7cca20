package com.lanrobex.chart;

/**
 * A w:proofErr, the start or end of a spelling or grammar error (type), as written.
 */
public class ProofingElement extends ChartElement3 {
	public String type;
}
