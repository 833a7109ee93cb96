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
 * Adapter over the server rows of SingleItemView (COUNTRY label, GENRE "name#address"). A tap
 * plays the address after "#" in VideoActivity.
 */
public class ListServer extends BaseAdapter {
	Context context;
	LayoutInflater inflater;

	ArrayList<HashMap<String, String>> data;
	HashMap<String, String> resultp = new HashMap<String, String>();

	public ListServer(Context context,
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

		country.setText(resultp.get(SingleItemView.COUNTRY));
		genre.setText(resultp.get(SingleItemView.GENRE));
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				Intent intent = new Intent(context, VideoActivity.class);
				String alamat = resultp.get(SingleItemView.GENRE);
				intent.putExtra("url", alamat.substring(alamat.indexOf("#") + 1));
				context.startActivity(intent);
			}
		});
		return itemView;
	}
}
