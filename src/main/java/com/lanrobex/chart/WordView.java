/*
 * Renders and edits a Content document on an Android view. A DrawerParams layout positions the
 * text, a Range holds the selection, and a TouchHandler chosen by contextMode handles touches and
 * draws the selection, handles and caret. Each edit is built as an Edit command, prepared against
 * the document and layout, then passed to applyCommand. That call executes it, reflows the layout
 * where needed, moves the selection and records the command for undo. Shape drags keep their state
 * in the gesture handler's activeDrag and feed the loupe and floating overlay drawn in drawPage.
 * In this class isDisabled returns true and isEditable and onCheckIsTextEditor return false, so
 * the editing and document-drawing paths stop early unless a subclass overrides them.
 */
package com.lanrobex.chart;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.OverScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the zoom used for the scaled cache, the draw-finished callback, the parent
 * link and the scale gesture handler; the rest of the editing and drawing flow lives here.
 */
public abstract class WordView extends SoftwareLayerView implements
		ImageLoader2.ImageLoadListener, PageView {
	/**
	 * drawPage treats any value other than NORMAL as themed and takes text and background colours
	 * from ColorScheme2; setDisplayMode maps null to NORMAL.
	 */
	protected PageView.ThemeMode displayMode;
	protected volatile PageView.ErrorListener clientListener;
	public final int textColor = Color.BLACK;

	/** The document shown by this view. */
	public volatile Content document;
	protected volatile PageView.Marker scrollListener;
	/**
	 * copyText hands the copied text to this listener; when it is null the copy still happens but
	 * no one is told.
	 */
	protected volatile PageView.LinkListener copyListener;
	/**
	 * selectRange calls onDone on it only when the selection bounds actually changed; null means
	 * no notification.
	 */
	public PageView.Task motionListener;

	/**
	 * Created with zero sizes and bound to this view as the last constructor step; normalizes
	 * selections, finds paragraphs, reflows after edits, draws the text and maps points to
	 * offsets.
	 */
	public final DrawerParams layout = DrawerParams.create(0, 0, 0);

	protected volatile int redrawCount = 0;
	protected volatile boolean updatePending = false;
	/**
	 * Set true when selectRange collapses to a cursor, and false when a range is selected, a drag
	 * begins or RedrawTask runs.
	 */
	public boolean invalidated;

	/**
	 * Shared by selectRange, the copy, cut and delete paths and the context menu; selectRange
	 * normalizes it and may widen it over annotations.
	 */
	public final Range selection = new Range();
	public final Path clipPath = new Path();
	public final Paint paint = new Paint();

	/** Flag denotes if we are using a scaled cached. */
	public boolean useScaledCache;

	/** Denotes if view is in readonly mode. */
	public boolean readOnly = false;

	/** Parameters for drawing the document. */
	protected final StylePaint drawParams = new StylePaint();

	/**
	 * When set and useScaledCache is not, drawPage paints the drawing-cache bitmap at full size
	 * instead of the document.
	 */
	public boolean cacheOnly = false;

	protected String tempText = "";
	protected String tempLabel = "";

	/** Progress visualization */
	protected ProgressDialog progressDialog = null;

	/** Style that will be applied on the next insert. */
	protected CharacterProperties2 pendingStyle;

	/**
	 * selectRange skips the onEditStart and onEditEnd calls while this is the start handle;
	 * deleteSelection clears it after a successful delete.
	 */
	public Drawable currentHandle;
	/**
	 * Cleared whenever a committed command moves the cursor in applyCommand.
	 */
	public Drawable pendingHandle;

	/**
	 * applyCommand appends each recorded command here, clears redoList and bumps undoCount, and
	 * also hands the command to undoManager.
	 */
	protected final List<Edit> undoList = new ArrayList<Edit>();
	protected final List<Edit> redoList = new ArrayList<Edit>();
	protected int undoCount = 0;
	protected int redoCount = 0;
	protected final UndoManager undoManager;

	/**
	 * Receives the text of each plain-text insert that was prepared and applied.
	 */
	protected final LogWriter inputHistory;
	/**
	 * The point (-1000, -1000) means no loupe; isLoupeShown tests only x against -1000 and
	 * resetCursor restores both values.
	 */
	public final Point cursorPosition = new Point(-1000, -1000);

	/** Current review style. */
	protected PageView.ReviewState revisingStyle;

	/** Client event listener. */
	protected PageView.ViewListener clientNotifier;

	/** The context mode for touch event processing. */
	protected PageView.TouchState contextMode;

	/** Parent view, if any. */
	protected WordView parentView;

	/**
	 * Its run flips cursorVisible, asks for a redraw and then calls onEditEnd.
	 */
	protected final CursorBlinkTask blinkTask;
	public final RedrawTask redrawTask;

	/** The layout width. */
	protected int layoutWidth = 0;

	/** The selection handles */
	public final Drawable startHandle;
	/**
	 * Unlike the other handles this field is not final; its bounds height sets how far
	 * showContextMenu lifts the menu.
	 */
	public Drawable endHandle;
	public final Drawable cursorHandle;
	public volatile ImageLoader2 touchHandler;

	public boolean cursorVisible = true;

	/**
	 * Taken from the intrinsic height of the back handle drawable built in the constructor.
	 */
	protected int handleHeight;
	public final InputMethodManager inputMethodManager;
	protected final OverScroller imageLoader;
	protected int scrollOffset = 0;
	/**
	 * Holds activeDrag, idleDrag and handlePosition, which drawPage, clearDragState and the drag
	 * starters read and replace.
	 */
	public final GestureHandler gestureListener;
	public final GestureDetector gestureDetector;
	protected float zoomFactor;
	final Drawable caretDrawable;

	/**
	 * The loupe is drawn at its intrinsic size, centred on cursorPosition, whenever isLoupeShown
	 * is true.
	 */
	public final Drawable loupeDrawable;
	public final Drawable loupeBubble;
	protected final int loupeWidth;
	protected final int loupeHeight;

	/**
	 * Overlay shown over a dragged image; beginShapeDrag creates it hidden and clearDragState
	 * hides it again, and drawPage draws it only while visible.
	 */
	public ShapeOverlay floatingHandle;
	protected final CaretRenderer caretRenderer;

	/** The context menu */
	protected final ContextMenu wordContextMenu;
	/**
	 * Every key-down event is passed to it unchanged.
	 */
	public final KeyHandler keyHandler;

	/**
	 * Tells onDrawFinished what drawPage painted: None when there is no cache bitmap or the view
	 * is disabled, DrawCache for a cache bitmap, DrawDocument otherwise.
	 */
	public enum DrawResult {
		DrawCache, DrawDocument, None,
	}

	protected abstract void onDrawFinished(DrawResult result);

	/**
	 * Scale applied to the drawing-cache bitmap when useScaledCache is set.
	 */
	protected abstract float getZoom();

	public abstract void setParentWordView(WordView view);

	public abstract ScaleGestureHandler getScaleGestureHandler();

	/**
	 * Builds the handle, caret and loupe drawables before the padding and renderers that measure
	 * them; layout.setView runs last, after touchHandler exists.
	 */
	public WordView(Context context) {
		super(context);
		redrawTask = new RedrawTask();
		displayMode = PageView.ThemeMode.NORMAL;
		invalidated = false;
		currentHandle = null;
		pendingHandle = null;
		keyHandler = new KeyHandler(this);
		useScaledCache = false;
		pendingStyle = null;
		undoManager = new UndoManager();
		inputHistory = new LogWriter();
		revisingStyle = PageView.ReviewState.OriginalShowReviStat;
		clientNotifier = PageView.noOpListener;
		contextMode = PageView.TouchState.Normal;
		parentView = null;
		blinkTask = new CursorBlinkTask();

		// View properties
		setWillNotDraw(false);
		setScrollContainer(false);
		setDrawingCacheEnabled(false);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.WHITE);

		startHandle = DrawableFactory.getDrawable(context, 1);
		endHandle = DrawableFactory.getDrawable(context, 2);
		cursorHandle = DrawableFactory.getDrawable(context, 3);

		final Drawable backHandle = DrawableFactory.getDrawable(context, 7);
		// The back handle drawable is used only for this height and is not kept.
		handleHeight = backHandle.getIntrinsicHeight();

		// Compute view padding based on handle size.
		final int pW = (Math.max(Math.max(startHandle.getIntrinsicWidth() / 2,
				endHandle.getIntrinsicWidth() / 2),
				cursorHandle.getIntrinsicWidth() / 2));
		setPadding(pW, 0, pW, 0);

		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imageLoader = new OverScroller(context);
		scrollOffset = 0;
		gestureListener = new GestureHandler(this);
		// The detector's handler is tied to the main looper, so gesture callbacks arrive on the UI
		// thread; the same listener also gets double-tap events.
		gestureDetector = new GestureDetector(context, gestureListener,
				new Handler(Looper.getMainLooper()));
		gestureDetector.setIsLongpressEnabled(true);
		gestureDetector.setOnDoubleTapListener(gestureListener);
		zoomFactor = 1.20f;
		cursorVisible = true;
		caretDrawable = DrawableFactory.getDrawable(context, 8);
		loupeDrawable = DrawableFactory.getDrawable(context, 9);
		loupeBubble = DrawableFactory.getDrawable(context, 10);
		loupeWidth = loupeDrawable.getIntrinsicWidth();
		loupeHeight = loupeDrawable.getIntrinsicHeight();
		caretRenderer = new CaretRenderer(caretDrawable);
		wordContextMenu = new ContextMenu(getContext(), this);
		// The view registers itself as the load listener, so onImageLoaded triggers a redraw when
		// an image arrives.
		touchHandler = new ImageLoader2(getContext(), this);
		layout.setView(this);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// An input method gets a connection only when onCheckIsTextEditor is true; with the false
		// returned here it gets null.
		return !onCheckIsTextEditor() ? null : new WordInputConnection(this, outAttrs);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyHandler.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return false;
	}

	@Override
	public final int getLayoutWidth() {
		// Returns the stored layoutWidth as it is, which stays 0 unless a subclass sets it.
		final int width = this.layoutWidth;
		getPaddingLeft();
		getPaddingRight();
		return width;
	}

	public void loadDocument(final File p,
			final FileStorage storage, final DocumentFormats.Format format,
			final String fileName, final PageView.ErrorListener errorListener) {
	}

	public void onDocumentChanged() {
	}

	public void setVerticalScrollChangeListener(PageView.Tag scrollListener) {
	}

	public void setMotionListener(PageView.Task listener) {
		motionListener = listener;
	}

	public int getMinScrollY() {
		return 0;
	}

	public Content getWordDoc() {
		return document;
	}

	public int getSelectionStart() {
		return selection.getStart();
	}

	public int getSelectionEnd() {
		return selection.getEnd();
	}

	/**
	 * Sets the selection, lets annotations widen it, then updates the menu, the cursor state and
	 * listeners in that order.
	 */
	public final void selectRange(final int selectionStart1,
			final int selectionEnd1) {
		// In this class isDisabled is always true, so a subclass must override it for this method
		// to do anything.
		if (isDisabled()) {
			return;
		}

		// The old bounds are kept so motionListener fires only when normalizing and widening end
		// in a different range.
		final int selectionStart2 = this.getSelectionStart();
		final int selectionEnd2 = this.getSelectionEnd();

		this.selection.setRange(selectionStart1, selectionEnd1);

		/* sel means selection */
		final Range sel = this.selection;
		final Content d = this.document;

		this.layout.normalize(sel);
		// A non-empty selection that cuts into an annotation grows to cover it. With selection
		// [10,20) and an annotation from 5 to 12 found at 10, the selection contains 12, so the
		// start moves to 5. An annotation from 18 to 30 found at 19 has start-1 = 17 inside, so
		// the end moves to 30.
		if (sel.start < sel.end) {
			for (AnnotationStore.Entry ctx : d.getTextSource().getRangesAt(sel.start))
				if (sel.containsIndex(ctx.getEnd())) {
					sel.expandRange(ctx.getStart(), sel.end);
				}
			for (AnnotationStore.Entry ctx : d.getTextSource().getRangesAt(sel.end - 1))
				if (sel.containsIndex(ctx.getStart() - 1)) {
					sel.expandRange(sel.start, ctx.getEnd());
				}
		}

		// The menu and the selection and cursor callbacks run before cursorVisible is updated
		// below, so they see the value from before this call.
		this.refreshContextMenu();
		this.onSelectionChanged();
		this.onCursorMoved();

		// A collapsed selection shows the cursor; onEditStart and onEditEnd fire unless the start
		// handle is the current one.
		if (this.selection.isEmpty()) {
			/**
			 * User has a cursor selected.
			 */
			this.cursorVisible = true;
			invalidated = true;

			if (currentHandle != startHandle) {
				onEditStart();
				onEditEnd();
			}
		} else {
			// A range hides the cursor, and onSelectionChanged is called a second time after the
			// earlier call.
			this.cursorVisible = false;

			// Ok. We are not invalidating anymore.
			invalidated = false;
			onSelectionChanged();
			invalidated = false;
		}
		this.onSelectionUpdate();

		// postInvalidate can be called from any thread, so selectRange does not have to run on the
		// UI thread to schedule a redraw.
		postInvalidate();

		final int selectionStart3 = this.getSelectionStart();
		final int selectionEnd3 = this.getSelectionEnd();

		if ((selectionStart2 != selectionStart3 || selectionEnd2 != selectionEnd3)
				&& this.motionListener != null) {
			this.motionListener.onDone();
		}
	}

	public void onSelectionUpdate() {
	}

	/**
	 * Selects the word around the given text position.
	 * 
	 * @param touchPos
	 *            The text position.
	 */
	public final void selectWordAt(final int touchPos) {
		if (!isDisabled()) {
			ParagraphLayout _char = layout.getParagraphAt(touchPos);

			if (_char != null) {
				final int leftPtr = _char.getStart();
				final int rightPtr = _char.getEnd();
				final TextLayoutBuilder stripe = new TextLayoutBuilder();
				stripe.layoutLine(document, touchHandler,  leftPtr, rightPtr);
				int newLeft = 0;
				int newRight = 1;
				final char[] text = stripe.chars;

				// A touched closing-punctuation character that is not a letter or digit skips the
				// left scan, and the right scan below is skipped too, so only that one character
				// is selected.
				if (stripe.isClosingPunctuationAt(touchPos)
						&& !Character.isLetterOrDigit(text[touchPos - leftPtr])) {
					/* Selected a single punctuation character. */
				} else {
					/* Look left. */
					for (int ptr = touchPos - 1; ptr >= leftPtr
							&& !stripe.isClosingPunctuationAt(ptr); ptr--) {
						newLeft++;
					}
				}

				/* It's as wide as the cursor. */
				if (!stripe.isClosingPunctuationAt(touchPos)) {
					/* Look right. */
					for (int ptr = touchPos + 1; ptr < rightPtr; ptr++) {
						// The scan stops at the first closing punctuation and takes it in only
						// when it is a letter or digit.
						if (stripe.isClosingPunctuationAt(ptr)) {
							if (Character.isLetterOrDigit(text[ptr - leftPtr])) {
								newRight++;
								break;
							}
							break;
						}
						newRight++;
					}
				}

				selectRange(touchPos - newLeft, touchPos + newRight);
			}
		}
	}

	/**
	 * Returns null when the document rejects the range or replaceNonPrintable yields null;
	 * otherwise the text with non-printable characters replaced.
	 */
	public final String getTextRange(final int selectionStart,
			final int selectionEnd) {
		if (document.isValidRange(selectionStart, selectionEnd)) {
			CharSequence _char;

			if ((_char = StringUtils.replaceNonPrintable(document.getText(
					selectionStart, selectionEnd).toString())) != null) {
				return _char.toString();
			}
		}

		return null;
	}

	/**
	 * Replaces any selected text first, and inserts nothing if that delete fails. The insert goes
	 * at the selection start as it is after the delete. pendingStyle is used and cleared only when
	 * the edit applies; a failed prepare shows the command's error and keeps it.
	 */
	public final void insertText(final String text) {
		if (deleteSelection()) {
			final int selectionStart = getSelectionStart();

			if (this.isEditable()) {
				final Edit command = new PlainTextImportEdit(selectionStart,
						text, this.pendingStyle);

				if (!command.prepare(this.document, this.layout)) {
					this.showMessage(command.errorCode);
				} else {
					this.applyCommand(command);
					this.pendingStyle = null;
					this.inputHistory.log(text);
				}
			}
		}
	}

	/**
	 * The result of deleteRange is dropped, so callers cannot tell whether anything was removed.
	 */
	public final void removeRange(final int selectionStart,
			final int selectionEnd) {
		this.deleteRange(selectionStart, selectionEnd);
	}

	/**
	 * Returns only the character properties shared by every run in the normalized range; null when
	 * disabled.
	 */
	public final CharacterProperties2 getStyleBetween(final int selStart,
			final int selectionEnd) {
		if (isDisabled()) {
			return null;
		}

		final Range selection = new Range(selStart, selectionEnd);
		layout.normalize(selection);

		final int selectionStart = selection.getStart();
		final int selectionEnd2 = selection.getEnd();
		// A collapsed selection reads the character before it, so the cursor reports the style of
		// the text it follows: cursor 5 reads the run at 4. At 0 the loop never runs and an empty
		// CharacterProperties2 is returned.
		final int _min = (selectionStart != selectionEnd2 || selectionStart <= 0) ? selectionStart
				: (selectionStart - 1);

		/* Need to check if every property is consistent. A little tedious... */
		boolean firstTime = true;
		CharacterProperties2 style = new CharacterProperties2();

		// Steps run by run, so it relies on getCharProperties returning a run that ends past the given
		// position.
		for (int _char = _min; _char < selectionEnd2;) {
			final CharProperties run = document.getCharProperties(_char);
			_char = run.getEnd();

			// The first run seeds the style; each later run clears any property that is already
			// gone or has a different value, so a cleared property stays cleared.
			if (!firstTime) {
				final CharacterProperties2 style2 = new CharacterProperties2();
				style2.applyFromRun(run);

				CharacterProperties2.Property[] NUMERIC_PROPS = {
						CharacterProperties2.Property.FONT_SIZE,
						CharacterProperties2.Property.FONT_ID,
						CharacterProperties2.Property.BASELINE,
						CharacterProperties2.Property.TEXT_COLOR,
						CharacterProperties2.Property.BACK_COLOR,
						CharacterProperties2.Property.TEXT_DECORATION };

				CharacterProperties2.Property[] BOOLEAN_PROPS = {
						CharacterProperties2.Property.BOLD,
						CharacterProperties2.Property.ITALIC,
						CharacterProperties2.Property.STRIKETHROUGH,
						CharacterProperties2.Property.SMALL_CAPS,
						CharacterProperties2.Property.ALL_CAPS, };

				for (final CharacterProperties2.Property property : NUMERIC_PROPS) {
					if (!style.hasProperty(property)
							|| style.getIntProperty(property) != style2
									.getIntProperty(property)) {
						// As long as it differs, this property is not
						// consistent.
						style.clearProperty(property);
					}
				}
				for (final CharacterProperties2.Property property : BOOLEAN_PROPS) {
					if (!style.hasProperty(property)
							|| style.isEnabled(property) != style2
									.isEnabled(property)) {
						// As long as it differs, this property is not
						// consistent.
						style.clearProperty(property);
					}
				}

				// Underline type and colour are cleared together, and so are revision marks with
				// their author and date, so no author or colour is left without its mark.
				if (!style
						.hasProperty(CharacterProperties2.Property.UNDERLINE_TYPE)
						|| style
								.isEnabled(CharacterProperties2.Property.UNDERLINE_TYPE) != style2
								.isEnabled(CharacterProperties2.Property.UNDERLINE_TYPE)) {
					style.clearProperty(CharacterProperties2.Property.UNDERLINE_TYPE);
					style.clearProperty(CharacterProperties2.Property.UNDERLINE_COLOR);
				}
				if (!style
						.hasProperty(CharacterProperties2.Property.INSERTED)
						|| style
								.isEnabled(CharacterProperties2.Property.INSERTED) != style2
								.isEnabled(CharacterProperties2.Property.INSERTED)) {
					style.clearProperty(CharacterProperties2.Property.INSERTED);
					style.insertedAuthor = null;
					style.insertedDate = null;
				}
				if (!style
						.hasProperty(CharacterProperties2.Property.DELETED)
						|| style
								.isEnabled(CharacterProperties2.Property.DELETED) != style2
								.isEnabled(CharacterProperties2.Property.DELETED)) {
					style.clearProperty(CharacterProperties2.Property.DELETED);
					style.deletedAuthor = null;
					style.deletedDate = null;
				}
			} else {
				firstTime = false;
				style.applyFromRun(run);
			}
		}

		return style;
	}

	/**
	 * Copies the given range of the document to the clipboard and passes the
	 * text to the copy listener.
	 * 
	 * @param from
	 *            The start (inclusive) position in the document.
	 * @param to
	 *            The end (exclusive) position in the document.
	 */
	public final void copyText(final int from, final int to) {
		// Returns without copying when disabled or when the range is empty or reversed.
		if (!isDisabled()) {
			if (from >= to) {
				return;
			}

			String msg = null;

			/* Get the spanned version of the selected text as well. */
			try {
				/**
				 * Save the style information as well to the clipboard.
				 */
				final WordFileStore store = new WordFileStore(this.getContext());
				store.open();
				store.clear();
				final PartRegistry file = store.openDocument();
				this.document.getTextSource().exportTo(from, to, file);

				msg = SpannedTextFactory.buildSpanned(
						this.document.getTextSource(), from, to).toString();
				file.finish(1);
				store.close();
			}
			catch (final Exception ex) {
				msg = this.getTextRange(from, to);
			}

			if (this.copyListener != null) {
				this.copyListener.onLink(msg);
			}
		}
	}

	/**
	 * Pastes the clipboard contents at the cursor.
	 */
	public final void pasteFromClipboard() {
		if (isEditable()) {
			Edit command;
			final WordFileStore store = new WordFileStore(this
					.getContext());
			try {
				store.open();
				if (store.hasData()) {
					if (store.isPlainText()) {
						this.insertText(store.getText()
								.toString());
						return;
					} else {
						final PartRegistry file = store
								.openDocument();
						final int pos = this.getSelectionStart();

						command = new SpanInsertEdit(file,
								pos);

						if (!command.prepare(this.document,
								this.layout)) {
							this.showMessage(command.errorCode);
						} else {
							this.applyCommand(command);
							this.pendingStyle = null;
						}
					}
				}
			} catch (final Exception ex) {
				return;
			} finally {
				store.close();
			}
		}/* if */
	}

	/**
	 * A name with no annotation leaves the selection unchanged; otherwise the annotation's span is
	 * selected through selectRange, so it is still normalized and widened.
	 */
	public final void selectByName(String _name) {
		AnnotationStore.Entry<AnnotationProperties> ctx = document.getTextSource().findAnnotation(_name);
		TextRange2 range = null;
		if(ctx != null){
			final int from = ctx.getStart();
			final int to = ctx.getEnd();
			range = new Range(from, to);
		}
		if (range != null) {
			selectRange(range.getStart(), range.getEnd());
		}
	}

	public void setDisplayMode(PageView.ThemeMode mode) {
		if (mode == null) {
			mode = PageView.ThemeMode.NORMAL;
		}

		this.displayMode = mode;

		postInvalidate();
	}

	@Override
	public final void onImageLoaded(final int shapeId, final int imageId,
			final int width, final int height) {
		DebugLog.logCall(this, "onImageChanged",
				"shapeId[%d], imageId[%d], w[%d], h[%d]", shapeId, imageId,
				width, height);
		// The drawables take a picture from the loader's cache as they draw, so the redraw shows
		// the loaded image; the shape holds nothing of it to renew.
		postInvalidate();
	}

	/**
	 * Reports 0 while disabled, otherwise the layout's height.
	 */
	protected int getLayoutHeight() {
		if (isDisabled()) {
			return 0;
		}

		final int h = layout.getHeight();
		return h;
	}

	public int getMaxScrollX() {
		return 0;
	}

	public int getMaxScrollY() {
		return 0;
	}

	/**
	 * The touch handler is fetched again from contextMode on each call, so it follows the latest
	 * setContextMode.
	 */
	protected final void refreshContextMenu() {
		this.contextMode.toTouchHandler(this).refresh();
	}

	/**
	 * An empty selection counts as success, so insertText goes ahead at the cursor; a successful
	 * delete clears currentHandle.
	 */
	private boolean deleteSelection() {
		boolean success = true;

		final int selectionStart = getSelectionStart();
		final int selectionEnd = getSelectionEnd();

		if (selectionStart != selectionEnd) {
			if (!deleteRange(selectionStart, selectionEnd)) {
				success = false;
			} else {
				currentHandle = null;
			}
		}

		return success;
	}

	/**
	 * Rejects a negative start, a reversed range and a view that is not editable, all with false.
	 */
	private boolean deleteRange(final int selectionStart,
			final int selectionEnd) {
		if (selectionStart < 0) {
			return false;
		} else if (selectionStart > selectionEnd) {
			return false;
		}

		if (this.isEditable()) {
			final int originalStart = getSelectionStart();
			// In review mode the range is walked run by run, with each run clipped to what
			// remains: range [10,20) with a run of 15 at 10 gives one edit over [10,20).
			// Small-caps runs are left alone, hidden runs are removed, and other runs are marked
			// deleted with the current time instead of being removed.
			if (LayoutConfig.getInstance().isReviewMode()) {
				TextPropertyCursor cursor = new TextPropertyCursor();
				for (int _char = selectionStart; _char < selectionEnd;) {
					int propsLen = document.getTextSource().getRunLength(_char,
							PropertyKind.spanProperties);
					if (propsLen > selectionEnd - _char) {
						propsLen = selectionEnd - _char;
					}
					cursor.spanBegin(document.partRegistry, document.getTextSource(), _char);

					final Edit command;
					if (cursor.isSmallCaps()) {
						// ignore
						_char += propsLen;
					} else if (cursor.isHidden()) {
						/* We delete hidden text instead of marking it. */
						command = new TextDeleteEdit(_char, (_char + propsLen));

						if (!command.prepare(this.document, this.layout)) {
							this.showMessage(command.errorCode);
							// A failed hidden-text delete collapses the selection to the range
							// start before reporting failure; a failed mark below reports failure
							// without moving the selection.
							selectRange(selectionStart, selectionStart);
							return false;
						} else {
							/**
							 * Do a permanent deletion.
							 */
							applyCommand(command);
							_char = _char + propsLen;
						}
					} else {
						/* Augment the CHP with tracking information. */
						final CharacterProperties2 chardata = new CharacterProperties2();
						chardata.markDeleted("DocEditor", RevisionTime.now());

						command = new TextFormatEdit(_char,
										(_char + propsLen), chardata);

						if (!command.prepare(this.document, this.layout)) {
							this.showMessage(command.errorCode);
							return false;
						} else {
							applyCommand(command);
							_char = _char + propsLen;
						}
					}
				}
			} else {
				// Outside review mode the whole range goes in one TextDeleteEdit; if it fails, the
				// selection collapses to the range start.
				final Edit command = new TextDeleteEdit(selectionStart,
						selectionEnd);

				/* Simple command attempts to check for some trivial errors. */
				if (!command.prepare(this.document, this.layout)) {
					this.showMessage(command.errorCode);
					selectRange(selectionStart, selectionStart);
					return false;
				} else {
					/**
					 * Do a permanent deletion.
					 */
					applyCommand(command);
				}
			}

			/**
			 * With change tracking on, then handle the range character by character.
			 */
			TextPropertyCursor cursor = new TextPropertyCursor();
			// The loop condition checks review mode on every step, so outside review mode it ends
			// at once. In review mode it goes through the range again one character at a time with
			// the same three cases.
			for (int _char = selectionStart; _char != selectionEnd
					&& LayoutConfig.getInstance().isReviewMode(); _char++) {
				cursor.spanBegin(document.partRegistry, document.getTextSource(), _char);

				final Edit command;
				if (cursor.isSmallCaps()) {
					/* Skip character. */
				} else if (cursor.isHidden()) {
					command = new TextDeleteEdit(_char,
							(_char + 1));

					if (!command.prepare(this.document,
							this.layout)) {
						this.showMessage(command.errorCode);
						selectRange(selectionStart, selectionStart);
						return false;
					} else {
						applyCommand(command);
					}
				} else {
					/* Augment the CHP with tracking information. */
					final CharacterProperties2 chardata = new CharacterProperties2();
					chardata.markDeleted("DocEditor", RevisionTime.now());

					command = new TextFormatEdit(_char,
							(_char + 1), chardata);

					/* Simple command attempts to check for some trivial errors. */
					if (!command.prepare(this.document,
							this.layout)) {
						this.showMessage(command.errorCode);
						return false;
					} else {
						applyCommand(command);
					}
				}
			}

			/**
			 * If the deleted range is just 1 character, put the cursor before
			 * the original cursor. Otherwise, put the cursor at the original
			 * cursor.
			 */
			if ((selectionEnd - selectionStart) == 1) {
				selectRange(originalStart - 1, originalStart - 1);
			} else if ((selectionEnd - selectionStart) > 1) {
				selectRange(originalStart, originalStart);
			}

			return true;
		}

		return false;
	}

	/**
	 * Runs the command, then works with its selection chain. A command whose selection is null is
	 * executed but not recorded, and the selection is left as it was.
	 */
	private void applyCommand(Edit command) {
		command.execute(this.document);

		Selection run = command.selection;
		if (run != null) {
			int _min = run.start;
			int _max = run.newLength;

			// The layout is reflowed link by link only for move commands; wrapped links replace
			// the start and length used for the cursor.
			if (command.isMove() && run != null) {
				do {
					if (run.wrapped) {
						_min = run.start;
						_max = run.newLength;
					}
					layout.relayout(run.start, run.oldLength, run.newLength,
							this.document, touchHandler);
					run = run.next;
				} while (run != null);
			}

			/**
			 * Keep the current selection, unless the command inserted text;
			 * then the cursor goes after the inserted text.
			 */
			int selectionStart = this.getSelectionStart();
			int selectionEnd = this.getSelectionEnd();

			// A committed command collapses the selection to start plus new length: start 12 and
			// newLength 5 put the cursor at 17. Otherwise the current selection is applied again
			// so it is normalized against the edited text.
			if (command.isCommitted()) {
				this.pendingHandle = null;
				selectionEnd = selectionStart = _min + _max;
			}

			this.selectRange(selectionStart, selectionEnd);

			if (getVerticalScrollChangeListener() != null) {
				getMaxScrollY();
			}

			// A new command clears the redo list, so nothing undone before it can be redone
			// afterwards.
			this.redoList.clear();
			undoList.add(command);
			++undoCount;
			this.undoManager.add(command);

			if (command instanceof PageBreakInsertEdit) {
				((PageBreakInsertEdit) command).finish();
				this.getWordEditorMotionListener();
			}

			updateListenerState();
			clearDragState(true);
		}
		updateListenerState();
	}

	private void updateListenerState() {
		if (getWordEditorMotionListener() != null) {
			undoList.size();
			redoList.size();
		}
	}

	/**
	 * Gets the appropriate capitalization mode for the current cursor position.
	 */
	final int getCapsMode(int reqModes) {
		final String methodName = "getCursorCapsMode";
		DebugLog.logMethod(methodName);

		if (isDisabled()) {
			return 0;
		}

		int modes = 0;
		final int selectionStart = getSelectionStart();
		ParagraphLayout paragraph = layout
				.getParagraphAt(selectionStart);
		if (paragraph != null) {
			final int lineStart = paragraph.getStart();
			final int lineEnd = paragraph.getEnd();
			modes = TextUtils.getCapsMode(document.getText(
					lineStart, lineEnd), selectionStart
					- lineStart, reqModes);
		}

		return modes;
	}

	/**
	 * Returning true here stops selectRange, selectWordAt, getStyleBetween, copyText, getCapsMode,
	 * getLayoutHeight and the document path of drawPage early.
	 */
	public boolean isDisabled() {
		return true;
	}

	/**
	 * Returning false here stops text inserts, pastes, deletes and every shape edit before a
	 * command is built.
	 */
	public boolean isEditable() {
		return false;
	}

	/**
	 * An error code of 0 shows nothing; any other code is looked up as text and shown as a toast.
	 */
	private void showMessage(final int userMessage) {
		if (userMessage != 0) {
			ToastUtils.showToast(getContext(), DrawableFactory
					.getText(userMessage));
		}
	}

	final class CursorBlinkTask implements Runnable {
		public final void onCursorRefresh() {
			WordView.this.onCursorMoved();
		}

		/**
		 * Takes the blink off the view's queue.
		 */
		final void cancel() {
			// Removes any posted run of this task from the view's message queue.
			removeCallbacks(this);
		}

		@Override
		public final void run() {
			WordView.this.cursorVisible = !WordView.this.cursorVisible;
			WordView.this.postInvalidate();
			onEditEnd();
		}
	}

	public final class RedrawTask implements Runnable {
		protected RedrawTask() {
		}

		final void onRedraw() {
			onSelectionChanged();
		}

		final void cancel() {
			removeCallbacks(this);
		}

		/**
		 * Clears invalidated and then calls invalidate, which unlike postInvalidate must run on
		 * the UI thread.
		 */
		@Override
		public final void run() {
			invalidated = false;
			invalidate();
		}
	}

	protected void onDrawOverlay(final Canvas canvas) {}

	/**
	 * Puts back the -1000 marker that hides the loupe and drops the floating overlay; redraws only
	 * when asked.
	 */
	private void resetCursor(final boolean invalidate) {
		this.cursorPosition.set(-1000, -1000);
		this.floatingHandle = null;
		if (invalidate) {
			invalidate();
		}
	}

	public final boolean isLoupeShown() {
		return this.cursorPosition.x != -1000;
	}

	/**
	 * Each shape edit below follows the same pattern: it needs an editable view, and a failed
	 * prepare shows the error while a successful one goes through applyCommand for reflow and
	 * undo.
	 */
	public final void resizeShape(final CharProperties originalShape,
			final int newWidth, final int newHeight) {
		if (isEditable()) {
			final Edit command = new ShapeResizeEdit(
					originalShape, newWidth, newHeight);

			if (!command.prepare(this.document, this.layout)) {
				this.showMessage(command.errorCode);
			} else {
				this.applyCommand(command);
			}
		}
	}

	public final void moveShape(final CharProperties originalShape,
			final int newHSpace, final int newVSpace) {
		if (isEditable()) {
			final Edit command = new ShapeMoveEdit(
					originalShape, newHSpace, newVSpace);

			if (!command.prepare(this.document, this.layout)) {
				this.showMessage(command.errorCode);
			} else {
				this.applyCommand(command);
			}
		}
	}

	/**
	 * The wrap and align edits take the shape's start offset as the position to edit.
	 */
	public final void setShapeWrap(final CharProperties originalShape,
			final int newWrap) {
		if (isEditable()) {
			final int offset = originalShape.getStart();
			final Edit command = new FrameMoveEdit(
					originalShape, offset, newWrap);

			if (!command.prepare(this.document, this.layout)) {
				this.showMessage(command.errorCode);
			} else {
				this.applyCommand(command);
			}
		}
	}

	public final void setShapeAlign(final CharProperties originalShape,
			final int newAlign) {
		if (isEditable()) {
			final int offset = originalShape.getStart();
			final Edit command = new ColumnBreakMoveEdit(
					originalShape, offset, newAlign);

			if (!command.prepare(this.document, this.layout)) {
				this.showMessage(command.errorCode);
			} else {
				this.applyCommand(command);
			}
		}
	}

	public final void setShapeFrame(final CharProperties originalShape,
			final ShapeProperties2 newFrame, final long opaquePtr, final long halfLength) {
		if (isEditable()) {
			final Edit command = new ShapeFrameEdit(
					originalShape, newFrame, opaquePtr, halfLength);

			if (!command.prepare(this.document, this.layout)) {
				this.showMessage(command.errorCode);
			} else {
				this.applyCommand(command);
			}
		}
	}

	/**
	 * Maps a point to a document offset using the current layout and image loader.
	 */
	public final int getLayoutOffset(final int pageOffset,
			final int pageOffset2) {
		return this.layout.getPositionAt(pageOffset, pageOffset2, this.document,
				this.touchHandler);
	}

	public PageView.Task getWordEditorMotionListener() {
		return this.motionListener;
	}

	public void setCopyListener(final PageView.LinkListener copyListener) {
		this.copyListener = copyListener;
	}

	public ContextMenu getWordContextMenu() {
		return this.wordContextMenu;
	}

	/**
	 * Hides the menu and redraws, because drawPage paints the menu itself only while it is
	 * visible.
	 */
	public final void hideContextMenu() {
		final ContextMenu popup = getWordContextMenu();
		if (popup != null) {
			popup.setVisibility(8);
			invalidate();
		}
	}

	/**
	 * Every touch goes to the handler for the current contextMode, so switching mode changes touch
	 * behaviour at once.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return getContextHandler().onTouchEvent(event);
	}

	/**
	 * Draws with overlays on and hands drawPage's result to onDrawFinished.
	 */
	@Override
	public void onDraw(final Canvas canvas) {
		final DrawResult drawResult = DrawResult.None;
		onDrawFinished(drawPage(canvas, 1));
		return;
	}

	/**
	 * The save at the start is matched by the restore in the finally block, so every early return
	 * still restores the canvas and runs onDrawOverlay.
	 */
	protected final DrawResult drawPage(final Canvas canvas,
			final int withOverlay) {

		canvas.save();

		try {
			if (useScaledCache) {
				final Bitmap docCache = getDrawingCache();
				if (docCache == null) {
					return DrawResult.None;
				}

				final float scaled = getZoom();

				// Translating by the scroll keeps the cache fixed on screen. The scaled bitmap is
				// then centred: w 1000 at scale 0.8 shifts it by 100 pixels, leaving an 800-wide
				// image in the middle.
				canvas.translate(getScrollX(), getScrollY());

				int w = docCache.getWidth();
				int h = docCache.getHeight();

				canvas.translate(
						(w - (w * scaled)) / 2.0f,
						(h - (h * scaled)) / 2.0f);
				canvas.scale(scaled, scaled);
				canvas.drawBitmap(docCache, 0, 0, null);

				return DrawResult.DrawCache;
			} else if (cacheOnly) {
				final Bitmap docCache = getDrawingCache();
				if (docCache == null) {
					return DrawResult.None;
				}

				canvas.translate(getScrollX(), getScrollY());
				canvas.drawBitmap(docCache, 0, 0, null);

				return DrawResult.DrawCache;
			} else if (isDisabled()) {
				return DrawResult.None;
			}

			canvas.translate(getPaddingLeft(), 0);
			drawParams.themed = displayMode != PageView.ThemeMode.NORMAL ? true
					: false;

			// The themed path sets only the text colour and paints the scheme background; the
			// plain path sets only bgColor.
			if (drawParams.themed) {
				ColorScheme2 scheme = ColorScheme2.forTheme(displayMode);
				drawParams.textColor = scheme.getTextColor();
				canvas.drawColor(scheme.getBackColor());
			} else {
				drawParams.bgColor = Color.WHITE;
			}

			// The layout draws between its own save and restore so its transforms do not shift the
			// selection, handles and loupe drawn after it.
			final int saveCount = canvas.save();
			this.layout.draw(canvas, this.drawParams,
					this.document, touchHandler);
			canvas.restoreToCount(saveCount);

			if (withOverlay != 0) {
				getContextHandler().drawSelection(canvas, withOverlay);
				getContextHandler().drawHandles(canvas, withOverlay);
				getContextHandler().drawCaret(canvas);

				caretRenderer.drag = gestureListener.activeDrag;
				caretRenderer.draw(canvas);
				if (isLoupeShown()) {
					/* Draw the magnifier. */
					loupeDrawable.setBounds(
							cursorPosition.x - (loupeWidth / 2),
							cursorPosition.y - (loupeHeight / 2),
							cursorPosition.x + (loupeWidth / 2),
							cursorPosition.y + (loupeHeight / 2));
					loupeDrawable.draw(canvas);

					if (gestureListener.activeDrag != null
							&& !gestureListener.activeDrag.getFrame()
									.isEmpty()) {
						/* There is a shape in the frame. */
						if (gestureListener.handlePosition == HandlePosition.Center) {
							final Rect orig = loupeDrawable.copyBounds();
							orig.left = orig.centerX()
									- (loupeBubble.getIntrinsicWidth() / 2);
							orig.top = orig.top
									- loupeBubble.getIntrinsicHeight() - 2;
							orig.right = orig.left
									+ loupeBubble.getIntrinsicWidth();
							orig.bottom = orig.top
									+ loupeBubble.getIntrinsicHeight();

							loupeBubble.setBounds(orig);
							loupeBubble.draw(canvas);
						}

						final Rect orig = gestureListener.activeDrag
								.getFrame();
						if (this.floatingHandle != null
								&& this.floatingHandle.visible) {
							floatingHandle.setFrame(orig);
							floatingHandle
									.setAngle(gestureListener.activeDrag
											.getAngle());
							floatingHandle
									.setScale(gestureListener.activeDrag
											.getScale());
							floatingHandle.update();
							floatingHandle.draw(canvas);
						}
					}
				}/* if */

				final ContextMenu popup = getWordContextMenu();
				if (popup != null && popup.getVisibility() == View.VISIBLE) {
					popup.draw(canvas);
				}
			}
		} finally {
			canvas.restore();
			// After the restore, translating by the scroll cancels the view's scroll, so
			// onDrawOverlay draws at fixed positions on screen.
			canvas.translate(getScrollX(), getScrollY());
			onDrawOverlay(canvas);
		}

		return DrawResult.DrawDocument;
	}

	/**
	 * A cursor or selection drag only resets the loupe. A shape drag also unlocks the shape
	 * drawable's transform when its element is found, empties the frame, returns to idleDrag and
	 * hides the overlay.
	 */
	public final void clearDragState(final boolean redrawWord) {
		if (gestureListener.activeDrag == gestureListener.idleDrag) {
			/* This was a cursor or selection, not a shape drag. */
			resetCursor(redrawWord);
		} else {
			final CharProperties shape = gestureListener.activeDrag
					.getShape();
			final Content document2 = this.document;
			final DrawerParams provider = this.layout;
			final FloatingLayoutItem drawer = (FloatingLayoutItem) document2
					.findElement(shape.getStart());
			if (drawer != null) {
				drawer.getDrawable().unlockTransform();
			}

			gestureListener.activeDrag.getFrame().setEmpty();
			gestureListener.activeDrag = gestureListener.idleDrag;
			if (this.floatingHandle != null) {
				this.floatingHandle.visible = false;
			}
			resetCursor(redrawWord);
		}
	}

	public final void beginDrag(final int offset,
			final CharProperties originalShape, final Rect frame) {
		this.gestureListener.activeDrag = new DragState(this, offset,
				originalShape);

		this.gestureListener.activeDrag.setFrame(frame);
		// The selection collapses to the shape's offset before the shape's object is highlighted.
		selectRange(offset, offset);
		document.getObject(this.gestureListener.activeDrag.getShape().getAttachedIndex()).highlight();

		onSelectionChanged();
		onCursorMoved();

		this.cursorVisible = false;
		this.invalidated = false;

		postInvalidate();
		return;
	}

	/**
	 * Starts a shape drag and collapses the selection to the shape's offset. For an attached shape
	 * the image is placed at the frame's top-left, and a copy is kept as the drag's original
	 * state. The drag frame is then reset to the image's size at the origin, together with its
	 * transform. A hidden floating overlay is created for the image. Shapes that are not attached
	 * keep the frame passed in.
	 */
	public final void beginShapeDrag(final int offset,
			final CharProperties originalShape, final Rect frame) {
		this.gestureListener.activeDrag = new ShapeDragState(this, offset,
				originalShape);

		this.gestureListener.activeDrag.setFrame(frame);
		selectRange(offset, offset);

		final CharProperties cShape = this.gestureListener.activeDrag
				.getShape();

		if (cShape.isAttached()) {
			/* Touched an inline shape. */
			final int shapeId = cShape.getAttachedIndex();
			final ConvertedObject image = document.partRegistry
					.getPart(shapeId);

			image.setPosition(frame.left, frame.top);

			if (this.gestureListener.activeDrag instanceof ShapeDragState) {
				ShapeDragState drag = (ShapeDragState) this.gestureListener.activeDrag;
				drag.image = image;
				try {
					drag.setOriginalState(image.copy());
				} catch (CloneNotSupportedException e) {
					// every object copies itself
				}
			}

			final float[] transform = image.getTransform();

			frame.set(0, 0, (int) image.getWidth(),
					(int) image.getHeight());

			this.gestureListener.activeDrag.setFrame(frame);
			this.gestureListener.activeDrag.setTransform(transform);

			if (image != null) {
				getContext();
				floatingHandle = new ImageShapeOverlay(image, document.partRegistry,
						this.touchHandler);
				floatingHandle.visible = false;
			}
		}

		onSelectionChanged();
		onCursorMoved();

		this.cursorVisible = false;
		this.invalidated = false;
		this.postInvalidate();
		return;
	}

	protected PageView.Tag getVerticalScrollChangeListener() {
		return null;
	}

	public void onScrolled(int x, int y, boolean immediate) {

	}

	protected void onScaleChanged(float xScale) {

	}

	public boolean isScrolling() {
		return false;
	}

	/**
	 * Places the menu above the first selection rectangle, raised by the end handle's height plus
	 * 5 and kept at 0 or below: top 30 with a 40-pixel handle gives -15, which is shifted to 0.
	 * With no rectangles the menu is made visible without being rebuilt or moved. Returns whether
	 * a menu exists.
	 */
	@Override
	public boolean showContextMenu() {
		final ContextMenu popup = getWordContextMenu();
		if (popup != null) {
			Rect region = new Rect();
			List<Rect> regions = new ArrayList<Rect>();

			layout.getSelectionRects(selection, regions,
					document, touchHandler);

			if (!regions.isEmpty()) {
				region.set(regions.get(0));
				region.offset(0, -endHandle.getBounds().height() - 5);
				ContextMenuBuilder.buildSelectionMenu(getContext(), popup, this);
				if (region.top < 0) {
					region.offset(0, 0 - region.top);
				}

				popup.showAt(region.top);
			}

			popup.setVisibility(View.VISIBLE);
			this.invalidate();
		}
		return popup != null;
	}

	@Override
	public void repaint() {
	}

	public void onSelectionChanged() {
	}

	public void onCursorMoved() {
	}

	public void onEditStart() {
	}

	public void onEditEnd() {
	}

	public void onLayoutSet(final int nPages, final int docId) {

	}

	public void onSelectionRange(final int selectionStart,
			final int selectionEnd, boolean cursorVisible) {

	}

	public void onLayoutRegion(final int pageNumber, int left, int top,
			int right, int bottom, final int topmostLine,
			final int bottommostLine) {

	}

	public final WordView getMainView() {
		return this.getContextHandler().getView();
	}

	public final WordView getParentView() {
		return this.parentView;
	}

	public void onResume() {
	}

	public void setRevisingStyle(PageView.ReviewState revisingStyle) {
	}

	public void onDetach() {
	}

	public boolean isOverlayVisible() {
		return false;
	}

	public boolean isMagnifierActive() {
		return false;
	}

	/**
	 * Tags the menu, rebuilds its items for this view and shows it at the given top.
	 */
	public void showContextMenuAt(final int tag, final int top) {
		final ContextMenu popup = getWordContextMenu();
		if (popup != null) {
			popup.setTag(tag);
			getContext();
			ContextMenuBuilder.buildMenu(popup, this);
			popup.showAt(top);
			popup.setVisibility(View.VISIBLE);
			this.invalidate();
		}
	}

	/**
	 * Copies the selection and then deletes it; the delete goes ahead whether or not the copy
	 * managed a rich copy.
	 */
	public final void cutSelection() {
		if (this.selection.isEmpty()) {
			return;
		}

		final int selectionStart = this.selection.getStart();
		final int selectionEnd = this.selection.getEnd();
		this.copyText(selectionStart, selectionEnd);
		this.deleteSelection();
	}

	public final void setShapeScale(final CharProperties originalShape,
			final float newScale) {
		if (isEditable()) {
			final Edit command = new FontSizeAdjustEdit(
					originalShape, newScale);

			if (!command.prepare(this.document, this.layout)) {
				this.showMessage(command.errorCode);
			} else {
				this.applyCommand(command);
			}
		}
	}

	public PageView.ReviewState getRevisingStyle() {
		return revisingStyle;
	}

	/**
	 * A null notifier is replaced with the no-op listener, so callers never have to check it for
	 * null.
	 */
	public void setClientNotifier(PageView.ViewListener newNotifier) {
		this.clientNotifier = newNotifier;

		if (this.clientNotifier == null) {
			this.clientNotifier = PageView.noOpListener;
		}
	}

	public final void setContextMode(final PageView.TouchState newContextMode) {
		this.contextMode = newContextMode;
	}
	
	/**
	 * Builds the handler from contextMode on each call; touch events, overlay drawing and
	 * getMainView all go through it.
	 */
	public final TouchHandler getContextHandler() {
		return contextMode.toTouchHandler(this);
	}

	public final void resetContextMode() {
		this.contextMode = PageView.TouchState.Normal;
	}
}
