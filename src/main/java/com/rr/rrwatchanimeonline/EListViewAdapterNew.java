/*
 * Gives each map in data its own freshly inflated row, showing its name and address. A tap turns
 * that row's address into the two extras passed to SelectActivity.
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

/**
 * Adapter over the New rows of AnimeActivity (NAMAETEXT text, JUDULTEXT page address). A tap
 * opens SelectActivity with the address as "alama" and its path on the site as "judul".
 */
public class EListViewAdapterNew extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	/**
	 * One map is shared by all rows and is overwritten by every getView and every click, so it
	 * only holds the last row touched. That is why the click reads data.get(position) again.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();

	public EListViewAdapterNew(Context context,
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
		// Each row view carries its own click listener, so no row object or id is looked up
		// through these two methods.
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
		// convertView is never reused, so each call builds a new row view.
		View itemView = inflater.inflate(R.layout.eitem2, parent, false);

		resultp = data.get(position);

		TextView country = (TextView) itemView.findViewById(R.id.text);
		TextView links = (TextView) itemView.findViewById(R.id.textlink);

		country.setText(resultp.get(AnimeActivity.NAMAETEXT));
		links.setText(resultp.get(AnimeActivity.JUDULTEXT));
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				Intent intent = new Intent(context, SelectActivity.class);
				String alamat = resultp.get(AnimeActivity.JUDULTEXT);
				intent.putExtra("judul", alamat.replace("http://www.chia-anime.tv/", ""));
				intent.putExtra("alama", alamat);
				context.startActivity(intent);
			}
		});
		return itemView;
	}
}
