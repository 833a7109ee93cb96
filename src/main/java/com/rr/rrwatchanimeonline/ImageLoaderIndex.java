package com.rr.rrwatchanimeonline;

import android.content.Context;

/**
 * ImageLoader that caches in RR/RRWACache2, which AnimeActivity2 empties when it closes.
 */
public class ImageLoaderIndex extends ImageLoader {

	public ImageLoaderIndex(Context context) {
		super(context, "RR/RRWACache2");
	}
}
