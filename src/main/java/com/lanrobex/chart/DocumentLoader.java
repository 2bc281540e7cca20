/*
 * Loads a document on a background thread. The constructor picks a format handler from the format,
 * asks it whether it accepts the file, builds the registry and content, and hooks a part listener
 * into the main text source. run then has the handler fill a DocumentBuilder and reports progress,
 * success, cancellation, unsupported input or errors to an optional listener. The listener is
 * volatile and may be replaced from another thread, but its callbacks run on this thread, so set
 * it before start to receive every event.
 */
package com.lanrobex.chart;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.charset.Charset;

import javax.annotation.Nonnull;

final class DocumentLoader extends Thread {
	
	/**
	 * Every callback has an empty default, so subclasses override only the events they care about.
	 */
	static abstract class LoadListener2 {
		public void onProgress(int progress) {
			// does nothing
		}

		public void onLoaded() {
			// does nothing
		}

		public void onCancelled() {
			// does nothing
		}

		public void onUnsupported() {
			// does nothing
		}

		public void onError(String message, Throwable exception) {
			// does nothing
		}

		protected void onPartStarted(int deletedIdx) {
			// does nothing
		}

		protected void onPartEnded(int insertedIdx) {
			// does nothing
		}
	}

	private final String fileName;

	private final boolean accepted;

	final FileStorage storage;

	final Content document;

	private final TextSource textSource;

	private final PartRegistry registry;

	final FormatHandler loader;

	/**
	 * The format and file fields are volatile because DocumentSaver reassigns them from its own
	 * thread after a successful save.
	 */
	volatile DocumentFormats.Format format;

	volatile File file;

	private volatile boolean loaded = false;

	private volatile LoadListener2 listener;

	/**
	 * Multiplies raw progress by 10 and skips repeats. For example, 250 is forwarded as 2500, and
	 * a second 250 is not forwarded. lastProgress is updated even when no listener is set.
	 */
	final ProgressCallback loadProgress = new ProgressCallbackAdapter() {
		private int lastProgress = -1;
		@Override
		public final String getTitle() {
			return fileName;
		}


		@Override
		public final void onProgress(int progress) {
			int next = 10 * progress;
			if (listener != null && next != lastProgress) {
				if (progress < 1000) {
					next = Math.min(9999, next);
				}
				listener.onProgress(next);
			}
			lastProgress = next;
		}
	};

	/**
	 * Reacts only to boundaries of part 0. Each start or end passes the document length recorded
	 * at the previous boundary, then stores the current length. So with boundaries at lengths 120
	 * and then 300, the second event reports 120.
	 */
	private final PartTracker.Listener partListener = new PartTracker.Listener() {
		private int lastPosition = 0;
		private int pendingPosition = 0;

		@Override
		public final void onStart(int name) {
			if (name == 0) {
				final int insertedIdx = document.getLength();
				if (listener != null) {
					listener.onPartStarted(lastPosition);
				}
				lastPosition = insertedIdx;
			}
		}

		@Override
		public final void onEnd(int name) {
			if (name == 0) {
				final int deletedIdx = document.getLength();
				if (listener != null) {
					listener.onPartEnded(lastPosition);
				}
				lastPosition = deletedIdx;
			}
		}

		@Override
		public final void onUpdate() {
			// Only records the current length in pendingPosition, and no listener callback is made
			// from here.
			final int position = document.getLength();
			if (listener != null) {
				LoadListener2 current = listener;
				int pending = pendingPosition;
			}
			pendingPosition = position;
		}
	};

	public DocumentLoader(Context context, File file, FileStorage storage, @Nonnull DocumentFormats.Format format, String fileName) {
		super("Document Loader");
		// A null format fails here, before the switch, which would otherwise throw its own
		// NullPointerException.
		Preconditions.checkNotNull(format);

		this.format = format;
		switch (format) {
		case PLAIN_TEXT:
			// The text encoding comes from shared preferences and defaults to the platform charset
			// name.
			String encodingPref = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_key_word_text_file_encoding", Charset.defaultCharset().name());
			this.loader = new PlainTextFormatHandler(encodingPref);
			break;
		case DOC:
			this.loader = new DocFormatHandler();
			break;
		case DOCX:
			this.loader = new DocxFormatHandler();
			break;
		default:
			// The message includes the file, not the rejected format.
			throw new IllegalArgumentException("bad format: " + file);
		}

		this.file = file;
		this.storage = storage;
		this.fileName = fileName;
		try {
			// Any exception from accepts is rethrown as a RuntimeException, so a failed check
			// aborts construction.
			this.accepted = loader.accepts(this.file);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		this.registry = new PartRegistry(file, false);
		this.document = new Content(registry);
		// The cast requires the registry's main part to be a TextSource, otherwise it throws
		// ClassCastException.
		this.textSource = (TextSource) registry.mainPart;
		this.textSource.getPartTracker().listener = partListener;
	}


	public final boolean isLoaded() {
		return loaded;
	}

	public final void markLoaded() {
		loaded = true;
	}

	/**
	 * Only interrupts; the loader must surface the interrupt as an exception, or as its cause, to
	 * reach onCancelled.
	 */
	public final void cancel() {
		interrupt();
	}

	public final void setListener(LoadListener2 listener) {
		this.listener = listener;
	}


	public final Content getDocument() {
		return document;
	}

	public final FileStorage getStorage() {
		return storage;
	}

	public final FormatHandler getLoader() {
		return loader;
	}



	@Override
	public final void run() {
		// The builder is created once and kept on the registry, so a later run reuses it.
		if (registry.documentBuilder == null) {
			registry.documentBuilder = new DocumentBuilder(registry);
		}

		final DocumentBuilder documentBuilder = registry.documentBuilder;

		try {
			loader.load(storage, documentBuilder, loadProgress);
			// Set only after load returns normally, so any failure leaves isLoaded false.
			loaded = true;

			// report success
			if (listener != null) {
				listener.onLoaded();
			}
		} catch (Exception e) {
			// Both the exception and its cause are inspected for interrupts and unsupported-format
			// errors to trigger onCancelled or onUnsupported.
			final Throwable cause = e.getCause() != null ? e.getCause() : e;

			// Filter out interrupts.
			if (e instanceof InterruptedException || cause instanceof InterruptedException) {
				if (listener != null) {
					listener.onCancelled();
				}

				// Filter out unsupported documents.
			} else if (e instanceof UnsupportedDocumentException || cause instanceof UnsupportedDocumentException) {
				if (listener != null) {
					listener.onUnsupported();
				}
			} else {
				// Report error to listener.
				if (listener != null) {
					// Passes the wrapped cause when there is one, otherwise the exception itself.
					listener.onError("unexpected error occurred while loading document", cause);
				}
			}
		}
	}
}
