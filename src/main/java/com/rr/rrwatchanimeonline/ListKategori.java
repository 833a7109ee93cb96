package com.rr.rrwatchanimeonline;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over the category rows of IndexActivity: the rows of ListViewAdapter, read from LIST
 * (name) and URL (address). A tap opens ByKategori with the address as "urls" and the name as
 * "kategori".
 */
public class ListKategori extends ListViewAdapter {

	public ListKategori(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		super(context, arraylist);
		keycountry = IndexActivity.LIST;
		keygenre = IndexActivity.URL;
	}

	@Override
	Intent open(HashMap<String, String> row) {
		Intent intent = new Intent(context, ByKategori.class);
		intent.putExtra("urls", row.get(IndexActivity.URL));
		intent.putExtra("kategori", row.get(IndexActivity.LIST));
		return intent;
	}
}
