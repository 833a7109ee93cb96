/*
 * Binds a list of string maps to genre_item rows, one per map, showing each map's
 * MainActivityMovie.COUNTRY2 and GENRE2 values. Tapping a row opens ByKategori with GENRE2 as the
 * "urls" extra and COUNTRY2 as "kategori". The list is kept by reference, and a row view is
 * inflated fresh on every getView call.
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

public class GenreAdapterMovie extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ImageLoader imageLoader;

	ArrayList<HashMap<String, String>> data;
	/**
	 * Overwritten with the drawn row's map on each getView, so it holds whichever row was drawn
	 * last.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();

	public GenreAdapterMovie(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
		imageLoader = new ImageLoader(context);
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

		// Capture position and set results to the TextViews
		country.setText(resultp.get(MainActivityMovie.COUNTRY2));
		genre.setText(resultp.get(MainActivityMovie.GENRE2));
		// The click re-reads data at the captured position instead of relying on resultp, which
		// may by then belong to another row.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				// Open the category list
				Intent intent = new Intent(context, ByKategori.class);
				intent.putExtra("urls",
						resultp.get(MainActivityMovie.GENRE2));
				intent.putExtra("kategori",
						resultp.get(MainActivityMovie.COUNTRY2));
				context.startActivity(intent);
			}
		});
		return itemView;
	}
}
