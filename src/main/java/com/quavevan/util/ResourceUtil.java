/*
 * Classifies resource file names by extension and maps extensions or numeric type codes to
 * drawable ids for placeholder icons. Every extension check goes through one helper that extracts
 * the extension with its leading dot, then compares it case-insensitively against fixed lists.
 */
package com.quavevan.util;

import com.quavevan.R;

public class ResourceUtil {

	private static final String[] VIDEO_TYPE = { "mp4", "flv", "avi" };

	/**
	 * Audio means exactly the .mp3 extension, in any letter case.
	 */
	public static boolean isAudioResource(String resourceName) {
		return ".mp3".equalsIgnoreCase(getResurceType(resourceName));
	}

	/**
	 * Returns the text from the last dot onward, e.g. "lesson.MP4" gives ".MP4" and "a.tar.gz"
	 * gives ".gz"; null, a name without a dot, or one whose only dot is first (".mp4") gives an
	 * empty string, never null.
	 */
	private static String getResurceType(String resourceName) {
		String extType = "";
		if (resourceName == null) {
			return extType;
		}
		int extTypeStartPos = resourceName.lastIndexOf(".");
		if (extTypeStartPos > 0) {
			extType = resourceName.substring(extTypeStartPos);
		}
		return extType;
	}

	/**
	 * Only .mp4 counts as video here, matched case-insensitively.
	 */
	public static boolean isVideoResource(String resourceName) {
		return ".mp4".equalsIgnoreCase(getResurceType(resourceName));
	}

	/**
	 * Matches the extension against a fixed set, ignoring case; an empty extension matches nothing
	 * and returns false.
	 */
	public static boolean isImageResource(String resourceName) {
		String resurceType = getResurceType(resourceName);
		return resurceType != null
				&& (resurceType.equalsIgnoreCase(".jpg")
						|| resurceType.equalsIgnoreCase(".gif")
						|| resurceType.equalsIgnoreCase(".png")
						|| resurceType.equalsIgnoreCase(".jpeg")
						|| resurceType.equalsIgnoreCase(".bmp") || resurceType
							.equalsIgnoreCase(".txt"));
	}

	public static boolean isOliveOfficeResource(String resourceName) {
		String resurceType = getResurceType(resourceName);
		return resurceType != null
				&& (resurceType.equalsIgnoreCase(".doc")
						|| resurceType.equalsIgnoreCase(".docx")
						|| resurceType.equalsIgnoreCase(".xls")
						|| resurceType.equalsIgnoreCase(".xlsx")
						|| resurceType.equalsIgnoreCase(".ppt")
						|| resurceType.equalsIgnoreCase(".pptx") || resurceType
							.equalsIgnoreCase(".pdf"));
	}

	/**
	 * Unlisted extensions, including .docx, .pptx, .xlsx and image types, leave the result at 0,
	 * which is never a valid resource id.
	 */
	public static int getDefaultImage(String imageurl) {
		String resurceType = getResurceType(imageurl);
		int thumid = 0;
		if (resurceType != null) {
			if (resurceType.equalsIgnoreCase(".mp3")) {
				thumid = R.drawable.audio_50;
			} else if (resurceType.equalsIgnoreCase(".mp4")) {
				thumid = R.drawable.video_50;
			} else if (resurceType.equalsIgnoreCase(".doc")) {
				thumid = R.drawable.doc_50;
			} else if (resurceType.equalsIgnoreCase(".pdf")) {
				thumid = R.drawable.pdf_50;
			} else if (resurceType.equalsIgnoreCase(".ppt")) {
				thumid = R.drawable.ppt_50;
			} else if (resurceType.equalsIgnoreCase(".rar")) {
				thumid = R.drawable.rar_50;
			} else if (resurceType.equalsIgnoreCase(".swf")) {
				thumid = R.drawable.swf_50;
			} else if (resurceType.equalsIgnoreCase(".txt")) {
				thumid = R.drawable.text_50;
			} else if (resurceType.equalsIgnoreCase(".xls")) {
				thumid = R.drawable.xls_50;
			}
		}

		return thumid;

	}

	/**
	 * Compares the whole string, not an extension: codes outside the listed ones fall back to
	 * other_big, while "6" and null return 0, so the caller gets no drawable for those.
	 */
	public static int getDefaultImage4Type(String imageurl) {
		/*	1	视频
	3	音频
	4	文本
	9	PDF
	8	PPT
	11	文件
	10	Excel
	6	图片
	7	Word
	*/
		int thumid = R.drawable.other_big;
		if (imageurl != null) {
			if (imageurl.equals("1")) {
				thumid = R.drawable.video_big;
			} else if (imageurl.equals("3")) {
				thumid = R.drawable.audio_big;
			} else if (imageurl.equals("4")) {
				thumid = R.drawable.text_big;
			} else if (imageurl.equals("9")) {
				thumid = R.drawable.pdf_big;
			} else if (imageurl.equals("8")) {
				thumid = R.drawable.ppt_big;
			} else if (imageurl.equals("11")) {
				thumid = R.drawable.other_big;
			} else if (imageurl.equals("10")) {
				thumid = R.drawable.excel_big;
			} else if (imageurl.equals("6")) {
				thumid = 0;
			} else if (imageurl.equals("7")) {
				thumid = R.drawable.doc_big;
			}
		} else {
			thumid = 0;
		}
		
		return thumid;
	}

}
