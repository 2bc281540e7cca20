/*
 * Wraps a container record whose children are either a single new atom record or records parsed
 * from bytes, keeping direct references to the atom and to up to three property children; writing
 * hands options, type and children to the shared record writer.
 */
package com.lanrobex.chart;

import java.io.IOException;
import java.io.OutputStream;

/* 记录容器 */
public final class RecordContainer extends BaseRecord {
	/* 属性记录，按实例号区分 */
	private PropertyRecord documentRecord;
	private PropertyRecord slideRecord;
	private PropertyRecord notesRecord;
	/* 原子记录 */
	private AtomRecord atomRecord;
	/* 构造函数 */
	public RecordContainer() {
		options = 0x000F;
		recordType = 12000;
		atomRecord = new AtomRecord();
		addChild(atomRecord);
	}
	/* 构造函数 */
	public RecordContainer(byte[] data, int offset, int length) {
		readHeader(data, offset);
		/* 解析子记录（跳过 8 字节记录头），并在其中查找属性记录 */
		children = RecordParser.parseRecords(data, offset + 8, length - 8);
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof PropertyRecord) {
				PropertyRecord propertyRecord = (PropertyRecord)children[i];
				// Shifting drops the low four bits, so options 0x0010 gives 1 and selects
				// slideRecord; other values match no case and are ignored, and a later duplicate
				// replaces an earlier one.
				switch ((short)(propertyRecord.options >> 4)) {
				case 0:  documentRecord = propertyRecord; break;
				case 1:  slideRecord    = propertyRecord; break;
				case 2:  notesRecord    = propertyRecord; break;
				}
			} else if (children[i] instanceof AtomRecord) {
				// The last atom child found wins; if there is none, the field stays null.
				atomRecord = (AtomRecord)children[i];
			}
		}
	}
	/* 将当前记录写入到指定数据流中 */
	@Override
	public void writeTo(OutputStream outputStream) throws IOException {
		// All children are written, including any parsed records the fields do not track.
		writeRecord(options, recordType, children, outputStream);
	}
}
