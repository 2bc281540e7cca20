package com.lanrobex.chart;

/**
 * A {@link BackgroundTask} whose generic types are all {@link Void}.
 */
public abstract class VoidBackgroundTask extends BackgroundTask<Void, Void, Void> {
}
