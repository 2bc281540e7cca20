/*
 * Saves the loaded document on a background thread. A FormatWriter writes to a temporary file,
 * which is then copied over the target while a backup of the previous contents is kept for
 * restoring on failure. On success it either reopens the file through the loader or clears the
 * registry's cached source, then points the loader thread at the new file and format. Listener
 * callbacks report progress, success, cancellation and failure, and done becomes true once either
 * exception path or the finally block has run.
 */
package com.lanrobex.chart;

import java.io.File;

final class DocumentSaver extends Thread {
	
    abstract static class SaveListener {
        public void onProgress() {
        }

        public void onSaved() {
        }

        public void onCancelled() {
        }

        public void onFailed() {
        }

    }

    private File file;

    private DocumentFormats.Format format;

    private DocumentLoader loadThread;

    private FormatWriter saver;

    private SaveListener listener;

    /**
     * Volatile so that a thread polling isDone sees the change made by this thread.
     */
    private volatile boolean done;


    @Override
    public final synchronized void start() {
        super.start();
    }

    public final void cancel() {
        interrupt();
    }

    public final boolean isDone() {
        return done;
    }

    @Override
    public final void run() {
        PartRegistry registry = loadThread.document.partRegistry;
        FormatHandler loader = loadThread.loader;
        final FileStorage storage = loadThread.storage;
        final File tempFile = storage.getFile("save.tmp");

        try {
            // Mirrors the loader's progress throttling, but onProgress here passes no value to the
            // listener.
            saver.save(tempFile, registry, storage, loader, new ProgressCallbackAdapter() {
                private int lastProgress = -1;

                @Override
                public final void onProgress(int progress) {
                    int next = 10 * progress;
                    if (listener != null && next != lastProgress) {
                        if (progress < 1000) {
                            next = Math.min(9999, next);
                        }
                        listener.onProgress();
                    }
                    lastProgress = next;
                }
            });

            // Checked after save returns so that a cancellation during writing is detected before
            // the target file is touched. It is wrapped so the outer catch's getCause test
            // recognizes it.
            if (Thread.currentThread().isInterrupted()) {
                throw new RuntimeException(new InterruptedException("operation cancelled"));
            }

            File backupFile = null;
            try {
                // 1. original->backup
                if (file.exists()) {
                    // A backup is made only when the target exists. When saving a new file there
                    // is nothing to restore if the copy fails.
                    backupFile = storage.getFile("backup.tmp");
                    FileOps.copy(file, backupFile);
                }

                // 2. temp->original
                FileOps.copy(tempFile, file);

                // 3. reload and point the loader at the saved file
                if (loader != null) {
                    if (saver.shouldReload()) {
                        loader.reopen(file, loadThread.loadProgress);
                    } else {
                        registry.cachedSource = null;
                    }
                }

                loadThread.file = file;
                loadThread.format = format;
                if (listener != null) {
                    listener.onSaved();
                }

            } catch (Exception e) {
                // Restores the previous contents. A failure while restoring is swallowed so that
                // onFailed is still reported.
                if (backupFile != null) {
                    try {
                        FileOps.copy(backupFile, file);
                    } catch (Exception e1) {
                        // Ignored.
                    }
                }
                if (listener != null) {
                    listener.onFailed();
                }
            } finally {
                // The temporary and backup files are removed after both success and failure.
                tempFile.delete();
                if (backupFile != null) {
                    backupFile.delete();
                }
                done = true;
            }
        } catch (Exception e) {
            // Reached when save or the interrupt check fails, before the target file changes. Only
            // a direct InterruptedException cause counts as cancellation, and anything else is
            // reported as a failure.
            if (e.getCause() instanceof InterruptedException) {
                if (listener != null) {
                    listener.onCancelled();
                }
            } else {
                if (listener != null) {
                    listener.onFailed();
                }
            }
            tempFile.delete();
            done = true;
        }
    }
}
