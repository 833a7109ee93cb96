package com.rr.rrwatchanimeonline;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over the server rows of SingleItemView: the rows of ListViewAdapter, read from COUNTRY
 * (label) and GENRE ("name#address"). A tap plays the address after "#" in VideoActivity.
 */
public class ListServer extends ListViewAdapter {

	public ListServer(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		super(context, arraylist);
		keycountry = SingleItemView.COUNTRY;
		keygenre = SingleItemView.GENRE;
	}

	@Override
	Intent open(HashMap<String, String> row) {
		Intent intent = new Intent(context, VideoActivity.class);
		String alamat = row.get(SingleItemView.GENRE);
		intent.putExtra("url", alamat.substring(alamat.indexOf("#") + 1));
		return intent;
	}
}
