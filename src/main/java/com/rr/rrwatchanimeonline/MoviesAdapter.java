package com.rr.rrwatchanimeonline;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter for the movie list: the rows of ListNewer, read from IndexActivity's M-prefixed
 * keys. A tap opens MainActivity, which hands a movie page on to MainActivityMovie.
 */
public class MoviesAdapter extends ListNewer {

	public MoviesAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
		super(context, arraylist);
		keynama = IndexActivity.MNAMA;
		keyepisode = IndexActivity.MEPISODE;
		keystatus = IndexActivity.MSTATUS;
		keygambar = IndexActivity.MGAMBAR;
		keylink = IndexActivity.MLINK;
	}
}
