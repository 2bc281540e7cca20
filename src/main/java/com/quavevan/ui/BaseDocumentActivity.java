/*
 * The subclass hook onCreate(File) must set docViewController. If it stays null, nothing else
 * runs. The load listener's callbacks all post their work with runOnUiThread before touching views
 * or dialogs. An encrypted file brings up a password dialog that loads the file again with the
 * typed password. A wrong password brings the dialog back, until the right one is given or the
 * user cancels. The options menu offers copying, and subclasses supply the text to copy through
 * copyTextInternal.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quavevan.R;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;
import com.lanrobex.sdk.stub.PdfStandIn;
import com.lanrobex.sdk.stub.SlideShowStandIn;
import com.lanrobex.sdk.stub.WorkBookStandIn;

import java.io.File;

/**
 * Frame of the four document viewers. The file comes as the Intent's data (a file: Uri, see
 * MobileSystemHelper.openFile). onCreate(File) sets the layout and makes the viewer for the file's
 * type, then initViews() and initDocument(File) run; once the document is loaded,
 * onDocumentLoaded() runs. A file no viewer takes, or one that fails to load, shows an error and
 * closes the screen.
 */
public abstract class BaseDocumentActivity extends Activity {

	/** The Word engine, made by name: it joins the build apart from the app. */
	private static final String WORD_VIEW = "com.lanrobex.chart.WordDocumentView";

	protected AbstractDocumentViewController docView;
	protected DocumentViewController docViewController;
	protected ViewGroup contentContainer;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		// With no data Uri there is no file to open, so the screen closes at once.
		if (uri == null) {
			showError();
			return;
		}
		// Only the Uri's path is used, so the Uri must name a local file.
		File file = new File(uri.getPath());
		onCreate(file);
		// A subclass override of onCreate(File) may leave the controller unset; in that case the
		// views are never looked up and loading never starts.
		if (docViewController == null) {
			showError();
			return;
		}
		initViews();
		initDocument(file);
	}

	protected void onCreate(File file) {
		setContentView(R.layout.activity_document);
		setTitle(file.getName());
		// The name is lowercased so that endings like ".PDF" or ".Docx" also match.
		docView = createView(file.getName().toLowerCase());
		if (docView != null)
			docViewController = docView.getController();
	}

	private AbstractDocumentViewController createView(String name) {
		// The Word viewer is loaded by reflection; any failure, such as a missing class or
		// constructor, returns null and leads to the error path.
		if (name.endsWith(".doc") || name.endsWith(".docx")) {
			try {
				// The (Context, AttributeSet) constructor is the one a View uses, here given null
				// attributes.
				return (AbstractDocumentViewController) Class.forName(WORD_VIEW)
						.getConstructor(Context.class, AttributeSet.class).newInstance(this, null);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		if (name.endsWith(".xls") || name.endsWith(".xlsx"))
			return new WorkBookStandIn(this);
		if (name.endsWith(".ppt") || name.endsWith(".pptx"))
			return new SlideShowStandIn(this);
		if (name.endsWith(".pdf"))
			return new PdfStandIn(this);
		return null;
	}

	protected void initViews() {
		contentContainer = (ViewGroup) findViewById(R.id.content_container);
		progressBar = (ProgressBar) findViewById(R.id.load_progress);
	}

	protected void initDocument(File file) {
		// The view must be in the container before loading starts; contentContainer is set in
		// initViews, which onCreate runs first.
		bindViewToContainer();
		try {
			// A plain file loads with a null password; an encrypted one waits for the dialog.
			if (docViewController.checkEncrypted(file))
				askPassword();
			else
				docViewController.loadFile(null, loadListener);
		} catch (Exception e) {
			e.printStackTrace();
			showError();
		}
	}

	protected void bindViewToContainer() {
		contentContainer.addView(docView.asView());
	}

	protected void onDocumentLoaded() {
		progressBar.setVisibility(View.GONE);
	}

	/** The text to copy, or null for none. */
	protected String copyTextInternal() {
		// The default null leaves the Copy item doing nothing; subclasses return the selected or
		// whole text.
		return null;
	}

	/**
	 * Each callback moves its work onto the UI thread with runOnUiThread before touching views or
	 * dialogs.
	 */
	private final LoadListener loadListener = new LoadListener() {
		@Override
		public void onProgressChanged(final int progress) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress(progress);
				}
			});
		}

		@Override
		public void onDocumentLoaded() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BaseDocumentActivity.this.onDocumentLoaded();
				}
			});
		}

		@Override
		public void onWrongPassword() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(BaseDocumentActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
					// The dialog is shown again after each wrong password, so the user retries
					// until the right one or Cancel.
					askPassword();
				}
			});
		}

		@Override
		public void onError(String message, Throwable e) {
			if (e != null)
				e.printStackTrace();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showError();
				}
			});
		}
	};

	private void askPassword() {
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Because the dialog cannot be cancelled by Back or an outside tap, only OK (which loads
		// again) or Cancel (which closes the screen) can close it.
		new AlertDialog.Builder(this).setTitle("请输入文档密码").setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						docViewController.loadFile(input.getText().toString(), loadListener);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setCancelable(false).show();
	}

	private void showError() {
		Toast.makeText(this, "无法打开此文档", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item id Menu.FIRST is what onOptionsItemSelected matches.
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "复制");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != Menu.FIRST)
			return super.onOptionsItemSelected(item);
		// Without a controller nothing has loaded, so no copy is attempted.
		String text = docViewController == null ? null : copyTextInternal();
		if (text != null) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
			Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Loading is stopped so the loader does not keep running after the screen is gone.
		if (docViewController != null)
			docViewController.stopLoading();
		super.onDestroy();
	}
}
