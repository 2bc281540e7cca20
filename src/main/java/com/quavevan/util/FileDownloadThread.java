/*
 * Each thread opens its own connection, asks for its range, and writes what comes back at the same
 * offset in the shared file through its own RandomAccessFile. downloadSize and finished are
 * volatile so another thread can poll them while the download runs.
 */
package com.quavevan.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分段下载线程：用 HTTP Range 请求取 url 的字节 startPos..endPos（含两端），写入 file 的同一位置，
 * 几个线程各取一段，共同写成一个文件。
 */
public class FileDownloadThread extends Thread {
	private static final int BUFFER_SIZE = 8192;
	private URL url;
	private File file;
	private int startPos;
	private int endPos;
	// 已下载的字节数，由下载任务每秒读取一次
	private volatile int downloadSize = 0;
	private volatile boolean finished = false;

	public FileDownloadThread(URL url, File file, int startPos, int endPos) {
		this.url = url;
		this.file = file;
		this.startPos = startPos;
		this.endPos = endPos;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream in = null;
		RandomAccessFile out = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			// The range is inclusive at both ends: start 0 and end 1023 ask for 1024 bytes.
			conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
			in = conn.getInputStream();
			// Mode "rw" creates the file if it is missing and keeps bytes already written by other
			// threads.
			out = new RandomAccessFile(file, "rw");
			out.seek(startPos);
			byte[] buf = new byte[BUFFER_SIZE];
			// left is the number of bytes this segment still needs, e.g. 1024 for 0..1023.
			int left = endPos - startPos + 1;
			int len;
			// Each read is capped at the bytes left, so even if the server returns more, nothing
			// is written past endPos into another segment.
			while (left > 0 && (len = in.read(buf, 0, Math.min(buf.length, left))) != -1) {
				out.write(buf, 0, len);
				left -= len;
				downloadSize += len;
			}
			// Set once the loop ends, either when left reaches 0 or when the stream ends; an
			// IOException skips this line, so finished stays false.
			finished = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The file and the stream are closed in the finally block on every path, and the
				// connection is then disconnected.
				if (out != null)
					out.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null)
				conn.disconnect();
		}
	}

	public int getDownloadSize() {
		return downloadSize;
	}

	public boolean isFinished() {
		return finished;
	}
}
