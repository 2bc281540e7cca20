package com.quavevan;

import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's native heap (robolectric.properties): 64 MB, as a device answers, where Robolectric answers 0. The
 * Word engine's image cache (ImageLoader2) is sized from it.
 */
@Implements(Debug.class)
public class NativeHeap {
	@Implementation
	protected static long getNativeHeapSize() {
		return 64L << 20;
	}
}
