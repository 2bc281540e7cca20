package com.lanrobex.sdk;

import java.util.List;

/**
 * A spreadsheet viewer. Sheets are numbered from 0 here.
 */
public interface WorkBookViewController extends DocumentViewController {

	void setInternalCopyListener(InternalCopyListener listener);

	List<String> getSheetsName();

	void changeSheet(int sheetIndex);

	String getSelectionText();
}
