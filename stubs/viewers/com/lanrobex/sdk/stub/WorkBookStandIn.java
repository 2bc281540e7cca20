// Stand-in for the spreadsheet engine (none in the first commit): Apache POI reads .xls/.xlsx,
// and each sheet is shown as a plain table of its cells' texts. One page is one sheet.
package com.lanrobex.sdk.stub;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.WorkBookViewController;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A tap selects a cell (getSelectionText); a long press also copies it to the clipboard and tells
 * the InternalCopyListener.
 */
public class WorkBookStandIn extends StandInController<Workbook> implements WorkBookViewController {

	/** A plain table of views: longer sheets show their first rows only. */
	private static final int MAX_ROWS = 500;

	private final ScrollView view;
	private final TableLayout table;
	private final List<String> sheetNames = new ArrayList<String>();
	private final List<List<List<String>>> sheets = new ArrayList<List<List<String>>>();
	private InternalCopyListener copyListener;
	private TextView selected;

	public WorkBookStandIn(Context context) {
		super(context);
		table = new TableLayout(context);
		table.setBackgroundColor(Color.LTGRAY);
		HorizontalScrollView wide = new HorizontalScrollView(context);
		wide.addView(table);
		view = new ScrollView(context);
		view.addView(wide);
	}

	@Override
	public View asView() {
		return view;
	}

	/** An encrypted .xlsx through POI's Decryptor, an encrypted .xls through Biff8EncryptionKey. */
	@Override
	protected Workbook open(File file, String password) throws IOException {
		return WorkbookFactory.create(file, password, true);
	}

	@Override
	protected int read(Workbook workbook) throws Exception {
		DataFormatter formatter = new DataFormatter();
		formatter.setUseCachedValuesForFormulaCells(true);
		for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
			Sheet sheet = workbook.getSheetAt(s);
			List<List<String>> rows = new ArrayList<List<String>>();
			for (int r = 0; r <= sheet.getLastRowNum() && r < MAX_ROWS; r++) {
				Row row = sheet.getRow(r);
				List<String> cells = new ArrayList<String>();
				for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
					Cell cell = row.getCell(c);
					cells.add(cell == null ? "" : formatter.formatCellValue(cell));
				}
				rows.add(cells);
			}
			sheetNames.add(workbook.getSheetName(s));
			sheets.add(rows);
		}
		return sheets.size();
	}

	@Override
	protected void showDocument() {
	}

	@Override
	protected void showPage(int pageNumber) {
		table.removeAllViews();
		selected = null;
		for (List<String> cells : sheets.get(pageNumber - 1)) {
			TableRow row = new TableRow(context);
			for (String text : cells) {
				row.addView(cell(text));
			}
			table.addView(row);
		}
	}

	private TextView cell(String text) {
		final TextView cell = new TextView(context);
		cell.setText(text);
		cell.setTextColor(Color.BLACK);
		cell.setBackgroundColor(Color.WHITE);
		cell.setPadding(8, 4, 8, 4);
		cell.setMinWidth(60);
		TableRow.LayoutParams params = new TableRow.LayoutParams();
		params.setMargins(0, 0, 1, 1);
		cell.setLayoutParams(params);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(cell);
			}
		});
		cell.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				select(cell);
				String text = getSelectionText();
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
				if (copyListener != null)
					copyListener.onCopy(text);
				return true;
			}
		});
		return cell;
	}

	private void select(TextView cell) {
		if (selected != null)
			selected.setBackgroundColor(Color.WHITE);
		selected = cell;
		cell.setBackgroundColor(0xFFBBDEFB);
	}

	@Override
	public void setInternalCopyListener(InternalCopyListener listener) {
		copyListener = listener;
	}

	@Override
	public List<String> getSheetsName() {
		return sheetNames;
	}

	/** Sheets count from 0 here and pages from 1. */
	@Override
	public void changeSheet(int sheetIndex) {
		gotoPage(sheetIndex + 1);
	}

	/** The selected cell's text, or null when no cell is selected. */
	@Override
	public String getSelectionText() {
		return selected == null ? null : selected.getText().toString();
	}
}
