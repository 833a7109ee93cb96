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
import java.util.Locale;

/**
 * Adapter over the episode rows of EpisodeActivity (COUNTRY text such as "one piece - episode 5").
 * A tap opens SelectActivity with the text as "judul" and the episode page built from it as "alama".
 */
public class EListViewAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	HashMap<String, String> resultp = new HashMap<String, String>();

	public EListViewAdapter(Context context,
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
		View itemView = inflater.inflate(R.layout.eitem2, parent, false);

		resultp = data.get(position);

		TextView country = (TextView) itemView.findViewById(R.id.text);

		country.setText(resultp.get(EpisodeActivity.COUNTRY));
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				Intent intent = new Intent(context, SelectActivity.class);
				String judul = resultp.get(EpisodeActivity.COUNTRY);
				intent.putExtra("judul", judul);
				// For example, "one piece - episode 5" gives ".../one-piece-episode-5/".
				intent.putExtra("alama", "http://www.chia-anime.tv/"
						+ judul.replace(" - ", " ").trim().replace(" ", "-").toLowerCase(Locale.ENGLISH) + "/");
				context.startActivity(intent);
			}
		});
		return itemView;
	}
}
