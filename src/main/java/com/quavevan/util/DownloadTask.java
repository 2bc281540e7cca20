/*
 * Declares an empty class with no fields or methods.
 */
package com.quavevan.util;

public class DownloadTask {
}
