package com.lanrobex.chart;

/**
 * How an automatic bullet writes its number: 1. 2. 3., I. II. III., i. ii. iii., A. B. C. or
 * a. b. c.
 */
public enum NumberScheme {
	ArabicPeriod, RomanUcPeriod, RomanLcPeriod, AlphaUcPeriod, AlphaLcPeriod
}
