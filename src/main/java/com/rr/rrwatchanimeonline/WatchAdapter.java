package com.rr.rrwatchanimeonline;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over the New rows of WatchActivity: the rows of EListViewAdapter2, read from WJUDUL
 * (title), WDATE (date) and WFOTO (image), with images cached by ImageLoader. A tap opens
 * WatchLoading with the title as "judul" and WLINK (the page) as "url".
 */
public class WatchAdapter extends EListViewAdapter2 {

	public WatchAdapter(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		super(context, arraylist);
		imageLoader = new ImageLoader(context);
		keyjudul = WatchActivity.WJUDUL;
		keytext = WatchActivity.WDATE;
		keyflag = WatchActivity.WFOTO;
	}

	@Override
	Intent open(HashMap<String, String> row) {
		Intent intent = new Intent(context, WatchLoading.class);
		intent.putExtra("judul", row.get(WatchActivity.WJUDUL));
		intent.putExtra("url", row.get(WatchActivity.WLINK));
		return intent;
	}
}
