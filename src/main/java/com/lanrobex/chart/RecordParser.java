package com.lanrobex.chart;

import java.util.ArrayList;

/**
 * Splits a run of records into record objects by their type.
 */
public final class RecordParser {
	private RecordParser() {
	}

	/**
	 * The records of the length bytes at offset; a record running past them ends the run.
	 */
	public static BaseRecord[] parseRecords(byte[] data, int offset, int length) {
		ArrayList<BaseRecord> records = new ArrayList<BaseRecord>();
		int end = offset + length;
		for (int at = offset; at + 8 <= end;) {
			int size = 8 + BaseRecord.readInt(data, at + 4);
			if (size < 8 || at + size > end) {
				break;
			}
			int type = BaseRecord.readShort(data, at + 2);
			if ((BaseRecord.readShort(data, at) & 0xF) == 0xF) {
				records.add(new RecordContainer(data, at, size));
			} else if (type == PropertyRecord.TYPE) {
				records.add(new PropertyRecord(data, at, size));
			} else if (type == AtomRecord.TYPE) {
				records.add(new AtomRecord(data, at, size));
			} else {
				records.add(new BaseRecord(data, at, size));
			}
			at += size;
		}
		return records.toArray(new BaseRecord[records.size()]);
	}
}
