package com.lanrobex.chart;

import android.view.inputmethod.InputConnection;

/**
 * Base of the view's input connections.
 */
abstract class InputConnectionBase implements InputConnection {
}
