/*
 * Writes and flushes each message when a writer is set; with a null writer the message is dropped.
 */
package com.lanrobex.chart;

import java.io.PrintWriter;

public final class LogWriter {

    public PrintWriter writer;

    public final void log(String format) {
        if (writer != null) {
            writer.write(format);
            writer.flush();
        }
    }
}
