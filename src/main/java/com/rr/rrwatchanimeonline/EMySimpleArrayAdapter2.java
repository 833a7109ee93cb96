/*
 * Binds a list of string maps to rows of the eitemindex layout, one row per map, each with an
 * image and two texts taken from the map under AnimeActivity2's keys. Tapping a row opens
 * LoadActivity2 with the INDEXTEXT value as "judul" and the LINKTEXT value as "pros". A single
 * ImageLoaderIndex, made in the constructor, serves every row of the adapter.
 */
package com.rr.rrwatchanimeonline;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class EMySimpleArrayAdapter2 extends BaseAdapter {
	// Declare Variables
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	ImageLoaderIndex imageLoader;
	/**
	 * Overwritten by each getView, so it holds whichever row was drawn last.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();

	public EMySimpleArrayAdapter2(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
		// Created once per adapter, so all rows go through the same loader.
		imageLoader = new ImageLoaderIndex(context);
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
		// A new row is inflated on each call; convertView is ignored.
		View itemView = inflater.inflate(R.layout.eitemindex, parent, false);

		resultp = data.get(position);

		// Locate the views in eitemindex.xml
		TextView country = (TextView) itemView.findViewById(R.id.text);
		TextView links = (TextView) itemView.findViewById(R.id.textlink);
		ImageView flag = (ImageView) itemView.findViewById(R.id.image);

		// The FLAGINDEX value is handed to the loader as the image source for this row's
		// ImageView.
		imageLoader.DisplayImage(resultp.get(AnimeActivity2.FLAGINDEX), flag);
		links.setText(resultp.get(AnimeActivity2.LINKTEXT));
		country.setText(resultp.get(AnimeActivity2.INDEXTEXT));

		// On click the row is fetched again from data by the captured position, because resultp
		// may belong to a different row by then.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				Intent intent = new Intent(context, LoadActivity2.class);
				intent.putExtra("judul", resultp.get(AnimeActivity2.INDEXTEXT));
				intent.putExtra("pros", resultp.get(AnimeActivity2.LINKTEXT));
				context.startActivity(intent);
			}
		});
		return itemView;
	}
}
