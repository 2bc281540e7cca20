package com.lanrobex.sdk;

/**
 * A PDF viewer.
 */
public interface PDFController extends DocumentViewController {
}
