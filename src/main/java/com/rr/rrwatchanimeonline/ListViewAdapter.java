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

/**
 * Adapter over the episode rows of MainActivity (COUNTRY name, GENRE page path). A tap opens
 * SingleItemView with the path as "genre" and the name as "namae".
 */
public class ListViewAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;

	ArrayList<HashMap<String, String>> data;
	HashMap<String, String> resultp = new HashMap<String, String>();
	// The map keys read for each row; ListKategori and ListServer read their own.
	String keycountry = MainActivity.COUNTRY, keygenre = MainActivity.GENRE;

	public ListViewAdapter(Context context,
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
		View itemView = inflater.inflate(R.layout.genre_item, parent, false);

		resultp = data.get(position);

		// Locate the TextViews in genre_item.xml
		TextView country = (TextView) itemView.findViewById(R.id.country);
		TextView genre = (TextView) itemView.findViewById(R.id.genre);

		country.setText(resultp.get(keycountry));
		genre.setText(resultp.get(keygenre));
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				context.startActivity(open(resultp));
			}
		});
		return itemView;
	}

	/** The screen that a tap on ROW opens. */
	Intent open(HashMap<String, String> row) {
		Intent intent = new Intent(context, SingleItemView.class);
		intent.putExtra("genre", row.get(MainActivity.GENRE));
		intent.putExtra("namae", row.get(MainActivity.COUNTRY));
		return intent;
	}
}
