package com.rr.rrwatchanimeonline;

import android.content.Context;

/**
 * ImageLoader that caches in RR/RRWACache3, which AnimeActivity2 empties when it closes.
 */
public class ImageLoaderNew extends ImageLoader {

	public ImageLoaderNew(Context context) {
		super(context, "RR/RRWACache3");
	}
}
