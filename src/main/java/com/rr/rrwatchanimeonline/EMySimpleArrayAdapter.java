/*
 * Binds a list of string maps to rows of the eitem2 layout, one row per map, showing each map's
 * AnimeActivity.INDEXTEXT and LINKTEXT values. Tapping a row opens LoadActivity with those two
 * values as the "judul" and "pros" extras. The list is kept by reference, so rows show its
 * contents at the time they are drawn.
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

public class EMySimpleArrayAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	/**
	 * Overwritten with the drawn row's map on every getView, so it ends up holding the row drawn
	 * last.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();

	public EMySimpleArrayAdapter(Context context,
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
		// A fresh row view is inflated on every call; convertView is not reused.
		View itemView = inflater.inflate(R.layout.eitem2, parent, false);

		resultp = data.get(position);

		// Locate the TextViews in eitem2.xml
		TextView country = (TextView) itemView.findViewById(R.id.text);
		TextView links = (TextView) itemView.findViewById(R.id.textlink);

		links.setText(resultp.get(AnimeActivity.LINKTEXT));
		country.setText(resultp.get(AnimeActivity.INDEXTEXT));
		
		// The listener captures position (hence final) and on click re-reads data at that index,
		// since later getView calls may by then have pointed resultp at another row.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				Intent intent = new Intent(context, LoadActivity.class);
				intent.putExtra("judul",
						resultp.get(AnimeActivity.INDEXTEXT));
				intent.putExtra("pros",
						resultp.get(AnimeActivity.LINKTEXT));
				context.startActivity(intent);
			}
		});
		return itemView;
	}
}
