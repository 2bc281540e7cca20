/*
 * An IOException for document errors; the no-argument form carries a null message.
 */
package com.lanrobex.chart;

import java.io.IOException;

/**
 * 文档异常。
 */
public final class DocumentException extends IOException {

    public DocumentException() {
        this(null);
    }

    public DocumentException(String msg) {
        super(msg);
    }

}
