/*
 * An input connection that applies no text. Editing calls return false, text queries return null
 * or 0, and batch edits, selection, meta-key clearing, completions and fullscreen reports return
 * true without changing anything. The class is abstract and its methods are not final, so
 * subclasses can override the operations they actually support.
 */
package com.lanrobex.chart;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

abstract class EmptyInputConnection extends InputConnectionBase {
	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		return false;
	}

	@Override
	public boolean deleteSurroundingText(int leftLength, int rightLength) {
		return false;
	}

	@Override
	public boolean finishComposingText() {
		return false;
	}

	@Override
	public int getCursorCapsMode(int reqModes) {
		return 0;
	}

	@Override
	public CharSequence getTextBeforeCursor(int length, int flags) {
		// Returning null tells the input method that no text is available around the cursor, and
		// getTextAfterCursor does the same.
		return null;
	}

	@Override
	public CharSequence getTextAfterCursor(int length, int flags) {
		return null;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		return false;
	}

	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		return false;
	}

	@Override
	public boolean beginBatchEdit() {
		// Reports the batch as started, although nothing is buffered or applied when it ends.
		return true;
	}

	@Override
	public boolean clearMetaKeyStates(int states) {
		String message = "states: " + states;
		return true;
	}

	@Override
	public boolean commitCompletion(CompletionInfo text) {
		String message = "text: " + text;
		return true;
	}

	@Override
	public boolean endBatchEdit() {
		return true;
	}

	@Override
	public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
		// Returning null supplies no extracted text, so the input method has no copy of the
		// content to show or edit.
		return null;
	}

	@Override
	public boolean performContextMenuAction(int id) {
		String message = "id: " + id;
		return false;
	}

	@Override
	public boolean performEditorAction(int editorAction) {
		String message = "editorAction: " + editorAction;
		return false;
	}

	@Override
	public boolean performPrivateCommand(String action, Bundle data) {
		String message = "action: " + action + ", data: " + data;
		return false;
	}

	@Override
	public boolean reportFullscreenMode(boolean enabled) {
		String message = "enabled: " + enabled;
		return true;
	}

	@Override
	public CharSequence getSelectedText(int flags) {
		String message = "flags: " + flags;
		return null;
	}

	@Override
	public boolean setSelection(int start, int end) {
		String message = "start: " + start + ", end: " + end;
		// Reports success without moving any cursor, whereas setComposingRegion below reports
		// failure.
		return true;
	}

	@Override
	public boolean setComposingRegion(int start, int end) {
		String message = "start: " + start + ", end: " + end;
		return false;
	}
}
