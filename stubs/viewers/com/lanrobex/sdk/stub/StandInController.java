// Stand-in for the viewer engine, which the first commit lacks for spreadsheets, slide shows and PDF:
// the subclasses open the file with a served library (Apache POI, PDFBox), with its password if it has one,
// and show its text in plain views.
package com.lanrobex.sdk.stub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;

import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.poifs.filesystem.FileMagic;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Reads the file on a worker thread, then shows it and calls the LoadListener on the UI thread.
 * Pages are numbered from 1.
 */
public abstract class StandInController<D extends Closeable> extends AbstractDocumentViewController implements PageViewController {

	protected final Context context;
	private final Handler ui = new Handler(Looper.getMainLooper());
	private File file;
	private volatile boolean stopped;
	private PageChangedListener pageListener;
	private int currentPage;
	private int pageCount;

	protected StandInController(Context context) {
		this.context = context;
	}

	/** Opens the file with its password (null: none); a missing or wrong one throws as POI or PDFBox does. */
	protected abstract D open(File file, String password) throws IOException;

	/** Reads the opened document (worker thread) and returns its page count. */
	protected abstract int read(D document) throws Exception;

	/** Shows what read found (UI thread). */
	protected abstract void showDocument();

	/** Shows page pageNumber (UI thread). */
	protected abstract void showPage(int pageNumber);

	/**
	 * True when the file does not open without a password: an OLE2 file holding EncryptionInfo (an
	 * encrypted .xlsx/.pptx), an encrypted .xls/.ppt or .pdf. A plain .xlsx/.pptx (a zip) is not opened
	 * here. A wrong password given to loadFile comes back as onWrongPassword.
	 */
	@Override
	public boolean checkEncrypted(File file) throws IOException {
		this.file = file;
		if (FileMagic.valueOf(file) == FileMagic.OOXML)
			return false;
		try {
			open(file, null).close();
			return false;
		} catch (EncryptedDocumentException | InvalidPasswordException e) {
			return true;
		}
	}

	@Override
	public void loadFile(final String password, final LoadListener listener) {
		stopped = false;
		listener.onProgressChanged(0);
		new Thread() {
			@Override
			public void run() {
				try {
					D document = open(file, password);
					final int pages;
					try {
						pages = read(document);
					} finally {
						document.close();
					}
					ui.post(new Runnable() {
						@Override
						public void run() {
							if (stopped)
								return;
							pageCount = pages;
							showDocument();
							if (pages > 0) {
								currentPage = 1;
								showPage(1);
							}
							listener.onProgressChanged(100);
							listener.onDocumentLoaded();
						}
					});
				} catch (final Throwable e) {
					ui.post(new Runnable() {
						@Override
						public void run() {
							if (stopped)
								return;
							if (e instanceof EncryptedDocumentException || e instanceof InvalidPasswordException)
								listener.onWrongPassword();
							else
								listener.onError(String.valueOf(e.getMessage()), e);
						}
					});
				}
			}
		}.start();
	}

	@Override
	public void stopLoading() {
		stopped = true;
	}

	@Override
	public void setBackgroundColor(int backgroundColor) {
		asView().setBackgroundColor(backgroundColor);
	}

	@Override
	public void setPageChangedListener(PageChangedListener listener) {
		pageListener = listener;
	}

	@Override
	public boolean gotoPage(int pageNumber) {
		if (pageNumber < 1 || pageNumber > pageCount)
			return false;
		showPage(pageNumber);
		pageShown(pageNumber);
		return true;
	}

	@Override
	public void nextPage() {
		gotoPage(currentPage + 1);
	}

	@Override
	public void prevPage() {
		gotoPage(currentPage - 1);
	}

	@Override
	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public int getPageCount() {
		return pageCount;
	}

	/** Makes pageNumber the current page, telling the listener when it changed. */
	protected void pageShown(int pageNumber) {
		if (pageNumber == currentPage)
			return;
		currentPage = pageNumber;
		if (pageListener != null) {
			try {
				pageListener.onPageChanged(pageNumber);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
