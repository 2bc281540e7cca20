package com.lanrobex.chart;

import android.content.Context;

/**
 * Fills a WordView's context menu: for a selection (copy, and in an editable view cut and paste),
 * or at the cursor (select the word there, and paste in an editable view).
 */
public final class ContextMenuBuilder {

	public static void buildSelectionMenu(Context context, ContextMenu menu, final WordView view) {
		menu.clear();
		menu.add("复制", new Runnable() {
			@Override
			public void run() {
				view.copyText(view.getSelectionStart(), view.getSelectionEnd());
			}
		});
		if (view.isEditable()) {
			menu.add("剪切", new Runnable() {
				@Override
				public void run() {
					view.cutSelection();
				}
			});
			addPaste(menu, view);
		}
	}

	public static void buildMenu(ContextMenu menu, final WordView view) {
		menu.clear();
		menu.add("选择", new Runnable() {
			@Override
			public void run() {
				view.selectWordAt(view.getSelectionStart());
			}
		});
		if (view.isEditable()) {
			addPaste(menu, view);
		}
	}

	private static void addPaste(ContextMenu menu, final WordView view) {
		menu.add("粘贴", new Runnable() {
			@Override
			public void run() {
				view.pasteFromClipboard();
			}
		});
	}
}
