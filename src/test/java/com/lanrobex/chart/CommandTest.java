/*
 * Tests the apply and revert behaviour of spreadsheet commands on a Sheet of a new Workbook. These
 * cover row insertion, dirtyFrom tracking, element addition, and link removal by
 * DeleteRangeCommand.clear. Robolectric runs the tests.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandTest {

	@Test
	public void insertingARowSplitsTheRunAndRevertJoinsItAgain() {
		Sheet sheet = new Sheet(new Workbook());
		Row whole = new Row(1, 0);
		// One row is inserted at 9 before the command runs, so the command's insert at 4 lands
		// inside it.
		sheet.rows.insert(whole, 9);
		InsertRowCommand insert = new InsertRowCommand();
		insert.sheet = sheet;
		insert.index = 4;
		insert.cellReference = new Row(2, 0);
		insert.apply();
		// After the insert, resolve(0) gives 4, resolve(5) gives 9, and rowCount grows to 10.
		assertEquals(4, sheet.rows.resolve(0));
		assertEquals(9, sheet.rows.resolve(5));
		assertSame(insert.cellReference, sheet.rows.get(4));
		assertEquals(10, sheet.rowCount());
		insert.revert();
		// Reverting restores resolve(0) to 9, empties index 4, and makes resolve(10) give -1.
		assertEquals(9, sheet.rows.resolve(0));
		assertNull(sheet.rows.get(4));
		assertEquals(-1, sheet.rows.resolve(10));
	}

	@Test
	public void theLayoutIsRedoneFromTheEarliestChange() {
		Sheet sheet = new Sheet(new Workbook());
		// The changes touch rows 7, 3 and 5, a revert included, and dirtyFrom keeps the lowest, 3.
		new SetCellCommand(sheet, 7, 0).apply();
		new SetCellCommand(sheet, 3, 0).apply();
		new SetCellCommand(sheet, 5, 0).revert();
		assertEquals(3, sheet.dirtyFrom);
	}

	@Test
	public void addingAnElementIsUndoneByDroppingTheLast() {
		Sheet sheet = new Sheet(new Workbook());
		LinkTarget element = new LinkTarget();
		AddElementCommand add = new AddElementCommand(sheet, element);
		// apply appends to workbook.elements, and revert removes the last element.
		add.apply();
		assertSame(element, sheet.getWorkbook().elements.get(0));
		add.revert();
		assertTrue(sheet.getWorkbook().elements.isEmpty());
	}

	@Test
	public void deletingARangeDropsTheLinkItNamesOnlyWhenItIsTheLast() {
		Sheet sheet = new Sheet(new Workbook());
		List<ChartElement> links = sheet.getWorkbook().sheets;
		// Two hyperlink entries are added to the workbook's sheets list.
		links.add(new ContainerParser("hyperlink") {});
		links.add(new ContainerParser("hyperlink") {});
		LinkTarget names = new LinkTarget();
		names.set(121, Angle.valueOf(0));
		// With property 121 set to Angle 0, clear removes no link. With Angle 1, it removes one,
		// leaving a single link.
		new DeleteRangeCommand(sheet, 1, 1, names).clear();
		assertEquals(2, links.size());
		names.set(121, Angle.valueOf(1));
		new DeleteRangeCommand(sheet, 1, 1, names).clear();
		assertEquals(1, links.size());
	}
}
