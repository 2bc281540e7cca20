package com.lanrobex.chart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Tells encrypted Word files. A .doc is encrypted when the File Information Block at the start of
 * its WordDocument stream sets fEncrypted; an encrypted .docx is no zip package but a compound
 * file holding the package encrypted, with an EncryptionInfo stream.
 */
public final class EncryptionChecker {
	private static final long SIGNATURE = 0xD0CF11E0A1B11AE1L;

	private static final int END_OF_CHAIN = 0xFFFFFFFE;

	/**
	 * fEncrypted in the FIB's flags (offset 0x0A).
	 */
	private static final int F_ENCRYPTED = 0x0100;

	private EncryptionChecker() {
	}

	/**
	 * Whether file, a compound file, is a .doc whose FIB says it is encrypted; false for one
	 * without a WordDocument stream.
	 */
	public static boolean isDocEncrypted(File file) throws IOException {
		byte[] data = readAll(new FileInputStream(file));
		if (!isCompoundFile(data)) {
			return false;
		}
		int entry = findEntry(data, "WordDocument");
		if (entry < 0) {
			return false;
		}
		int flags = u16(data, streamStart(data, entry) + 0x0A);
		return (flags & F_ENCRYPTED) != 0;
	}

	/**
	 * Whether in (read to its end and closed) is a compound file holding EncryptionInfo: an
	 * encrypted OOXML package. A zip package is never encrypted.
	 */
	public static boolean isDocxEncrypted(InputStream in) throws IOException {
		byte[] data = readAll(in);
		return isCompoundFile(data) && findEntry(data, "EncryptionInfo") >= 0;
	}

	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static boolean isCompoundFile(byte[] data) {
		if (data.length < 512) {
			return false;
		}
		long signature = 0;
		for (int i = 0; i < 8; i++) {
			signature = (signature << 8) | (data[i] & 0xFF);
		}
		return signature == SIGNATURE;
	}

	private static int sectorSize(byte[] data) {
		return 1 << u16(data, 0x1E);
	}

	private static int sectorOffset(byte[] data, int sector) {
		return (sector + 1) * sectorSize(data);
	}

	/**
	 * The sector after sector in its chain, from the FAT, whose sectors the header's DIFAT (109
	 * entries, then the DIFAT sectors' chain) lists.
	 */
	private static int nextSector(byte[] data, int sector) {
		int perSector = sectorSize(data) / 4;
		int index = sector / perSector;
		int fatSector;
		if (index < 109) {
			fatSector = u32(data, 0x4C + 4 * index);
		} else {
			index -= 109;
			int difat = u32(data, 0x44);
			while (index >= perSector - 1) {
				difat = u32(data, sectorOffset(data, difat) + 4 * (perSector - 1));
				index -= perSector - 1;
			}
			fatSector = u32(data, sectorOffset(data, difat) + 4 * index);
		}
		return u32(data, sectorOffset(data, fatSector) + 4 * (sector % perSector));
	}

	/**
	 * The offset in data of the directory entry (128 bytes) named name, any case, or -1.
	 */
	private static int findEntry(byte[] data, String name) {
		int perSector = sectorSize(data) / 128;
		for (int sector = u32(data, 0x30); sector != END_OF_CHAIN; sector = nextSector(data, sector)) {
			for (int i = 0; i < perSector; i++) {
				int entry = sectorOffset(data, sector) + 128 * i;
				int length = u16(data, entry + 0x40) / 2 - 1;
				if (data[entry + 0x42] != 0 && length == name.length()
						&& new String(data, entry, 2 * length, StandardCharsets.UTF_16LE)
								.equalsIgnoreCase(name)) {
					return entry;
				}
			}
		}
		return -1;
	}

	/**
	 * The offset in data of the first byte of the stream of entry. A stream shorter than the
	 * cutoff (0x38) lies in the mini stream, in 64-byte mini sectors, which the root entry's
	 * sectors hold.
	 */
	private static int streamStart(byte[] data, int entry) {
		int start = u32(data, entry + 0x74);
		if (u32(data, entry + 0x78) >= u32(data, 0x38)) {
			return sectorOffset(data, start);
		}
		return miniSectorOffset(data, start);
	}

	/**
	 * The offset in data of mini sector miniSector.
	 */
	private static int miniSectorOffset(byte[] data, int miniSector) {
		int position = miniSector << u16(data, 0x20);
		int sector = u32(data, sectorOffset(data, u32(data, 0x30)) + 0x74);
		for (int i = position / sectorSize(data); i > 0; i--) {
			sector = nextSector(data, sector);
		}
		return sectorOffset(data, sector) + position % sectorSize(data);
	}

	/**
	 * The mini sector after miniSector in its chain, from the mini FAT, whose sectors the header
	 * names the first of (0x3C).
	 */
	private static int nextMiniSector(byte[] data, int miniSector) {
		int perSector = sectorSize(data) / 4;
		int sector = u32(data, 0x3C);
		for (int i = miniSector / perSector; i > 0; i--) {
			sector = nextSector(data, sector);
		}
		return u32(data, sectorOffset(data, sector) + 4 * (miniSector % perSector));
	}

	/**
	 * The stream named name (any case) of data, a compound file, following its chain of sectors
	 * (of mini sectors when shorter than the cutoff); null when the file has no such stream.
	 */
	static byte[] readStream(byte[] data, String name) {
		int entry = findEntry(data, name);
		if (entry < 0) {
			return null;
		}
		byte[] stream = new byte[u32(data, entry + 0x78)];
		boolean mini = stream.length < u32(data, 0x38);
		int unit = mini ? 1 << u16(data, 0x20) : sectorSize(data);
		int sector = u32(data, entry + 0x74);
		for (int at = 0; at < stream.length; at += unit) {
			int offset = mini ? miniSectorOffset(data, sector) : sectorOffset(data, sector);
			System.arraycopy(data, offset, stream, at, Math.min(unit, stream.length - at));
			sector = mini ? nextMiniSector(data, sector) : nextSector(data, sector);
		}
		return stream;
	}

	private static int u16(byte[] data, int offset) {
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
	}

	private static int u32(byte[] data, int offset) {
		return u16(data, offset) | u16(data, offset + 2) << 16;
	}
}
