/*
 * Fills a list with one row per map in data, showing the values stored under WatchActivity's
 * LJUDUL and LLINK keys. Tapping a row starts WatchAnime and passes those two values as the
 * "judul" and "url" extras, so every map needs both keys for the next screen to receive a title
 * and a page URL.
 */
package com.rr.rrwatchanimeonline;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class WatchIndexAdapterSimple extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	/**
	 * Holds whichever row map getView or a click read last, and every call overwrites it.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();

	public WatchIndexAdapterSimple(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every call inflates a new row, and convertView is not reused.
		View itemView = inflater.inflate(R.layout.ewatchindex_item, parent,
				false);
		resultp = data.get(position);

		TextView ljudul = (TextView) itemView.findViewById(R.id.ljudul);
		TextView llink = (TextView) itemView.findViewById(R.id.llink);

		ljudul.setText(resultp.get(WatchActivity.LJUDUL));
		llink.setText(resultp.get(WatchActivity.LLINK));

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The map is read again at click time because resultp now holds the row bound
				// last, which may not be this one.
				resultp = data.get(position);
				Intent intent = new Intent(context, WatchAnime.class);
				intent.putExtra("judul", resultp.get(WatchActivity.LJUDUL));
				intent.putExtra("url", resultp.get(WatchActivity.LLINK));
				context.startActivity(intent);
			}
		});

		return itemView;
	}
}
