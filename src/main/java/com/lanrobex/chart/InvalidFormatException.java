package com.lanrobex.chart;

import java.io.IOException;

/**
 * A binary document's structure is not what its format allows (an empty piece table, an unknown
 * style kind).
 */
public class InvalidFormatException extends IOException {
}
