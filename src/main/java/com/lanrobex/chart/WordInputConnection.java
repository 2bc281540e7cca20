/*
 * Each IME call is turned into a WordView call: edits go through insertText and removeRange,
 * queries read the selection and getTextRange, and key presses reach the view's keyHandler.
 * Code-point deletion is reduced to char counts and then handled as a char-based deletion. The
 * constructor also sets up the EditorInfo the IME starts from.
 */
package com.lanrobex.chart;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;

/**
 * The input method's connection to an editable WordView: committed text is typed at the cursor
 * (over the selection), surrounding text is deleted around the selection, key events go to the
 * view's key handler, and the text around the cursor, the selection and the caps mode come from the
 * view. Composing is not kept: a composition is typed once committed; corrections, rich content and
 * cursor updates are refused.
 */
final class WordInputConnection extends EmptyInputConnection {
	private final WordView view;

	WordInputConnection(WordView view, EditorInfo outAttrs) {
		this.view = view;
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		// Turns off the IME's full-screen extract editor, so the document stays in view while
		// typing.
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		// Passing the current selection lets the IME start in step with the view.
		outAttrs.initialSelStart = view.getSelectionStart();
		outAttrs.initialSelEnd = view.getSelectionEnd();
	}

	@Override
	public final boolean commitText(CharSequence text, int newCursorPosition) {
		view.insertText(text.toString());
		return true;
	}

	@Override
	public final boolean deleteSurroundingText(int leftLength, int rightLength) {
		final int selStart = view.getSelectionStart();
		final int selEnd = view.getSelectionEnd();
		// With selection 10..12, leftLength 3 and rightLength 2: start is 7 and end is 14. The
		// text after the selection (12..14) goes first, so 7..10 is still in place. Removing 7..10
		// first would shift the later range left by 3.
		final int start = Math.max(0, selStart - leftLength);
		final int end = selEnd + rightLength;
		if (selEnd < end) {
			view.removeRange(selEnd, end);
		}
		if (start < selStart) {
			view.removeRange(start, selStart);
		}
		return true;
	}

	@Override
	public final int getCursorCapsMode(int reqModes) {
		return view.getCapsMode(reqModes);
	}

	@Override
	public final CharSequence getTextBeforeCursor(int length, int flags) {
		final int start = view.getSelectionStart();
		return view.getTextRange(Math.max(0, start - length), start);
	}

	@Override
	public final CharSequence getTextAfterCursor(int length, int flags) {
		final int end = view.getSelectionEnd();
		return view.getTextRange(end, end + length);
	}

	@Override
	public final CharSequence getSelectedText(int flags) {
		return view.getTextRange(view.getSelectionStart(), view.getSelectionEnd());
	}

	@Override
	public final boolean sendKeyEvent(KeyEvent event) {
		// Only key-down events reach the handler; any other action returns false.
		return event.getAction() == KeyEvent.ACTION_DOWN
				&& view.keyHandler.onKeyDown(event.getKeyCode(), event);
	}

	@Override
	public final boolean setSelection(int start, int end) {
		view.selectRange(start, end);
		return true;
	}

	@Override
	public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
		final int start = view.getSelectionStart();
		final int end = view.getSelectionEnd();
		// Twice as many chars are read as code points are asked for, because a code point takes at
		// most two UTF-16 chars. For example, before = "a😀" (3 chars) with beforeLength 1 gives
		// left = 3 - 1 = 2, so the whole surrogate pair is removed. A null range counts as no
		// chars.
		final String before = view.getTextRange(Math.max(0, start - 2 * beforeLength), start);
		final String after = view.getTextRange(end, end + 2 * afterLength);
		final int left = before == null ? 0 : before.length()
				- before.offsetByCodePoints(before.length(), -Math.min(beforeLength,
						before.codePointCount(0, before.length())));
		final int right = after == null ? 0 : after.offsetByCodePoints(0, Math.min(afterLength,
				after.codePointCount(0, after.length())));
		return deleteSurroundingText(left, right);
	}

	@Override
	public final boolean commitCorrection(CorrectionInfo correctionInfo) {
		return false;
	}

	@Override
	public final boolean requestCursorUpdates(int cursorUpdateMode) {
		return false;
	}

	@Override
	public final Handler getHandler() {
		return null;
	}

	@Override
	public final void closeConnection() {
	}

	@Override
	public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
		return false;
	}
}
