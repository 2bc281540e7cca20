package com.lanrobex.chart;

import java.io.IOException;

/**
 * This class represents a bookmark entry A.K.A TBKD structure.
 */

public final class BookmarkEntry {
	public BookmarkEntry() {
		
	}
	/**
	 * Used to construct an BookmarkEntry from the data in reader
	 * 
	 * @param reader
	 *            Memory source for the BookmarkEntry structure
	 * @throws IOException 
	 */
	public BookmarkEntry(RecordReader reader) throws IOException {
		/**
		 * To be used to read the itxbxs attribute 
		 */
		itxbxs = reader.readShort();
		/**
		 * To be used to read the dcpDepend attribute
		 */
		dcpDepend = reader.readShort();
		/**
		 * To be used to read the flag attribute
		 */
		flag = reader.readShort();
	}

	@Override
	public final String toString() {
		return new StringBuffer().append("itxbxs: " + itxbxs).append(
				", dcpDepend: " + dcpDepend).append(", flag: " + flag)
				.toString();
	}

	/**
	 * Stores the itxbxs value read from memory. Its size is the size of short.
	 */
	private short itxbxs;
	/**
	 * Stores the dcpDepend value read from memory. Its size is the size of short.
	 */
	private short dcpDepend;
	/**
	 * Stores the flag value read from memory. Its size is the size of short.
	 */
	private short flag;
	
	@Override
	public final boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof BookmarkEntry) {
			BookmarkEntry b = (BookmarkEntry) obj;
			if(itxbxs == b.itxbxs && this.dcpDepend == b.dcpDepend && this.flag == b.flag){
				result = true;
			}
		}
		return result;
	}
}
