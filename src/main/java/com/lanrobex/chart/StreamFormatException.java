/*
 * Checked IOException subtype with no members of its own.
 */
package com.lanrobex.chart;

import java.io.IOException;

public final class StreamFormatException extends IOException {

}
