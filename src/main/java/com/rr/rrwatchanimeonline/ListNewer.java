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

/**
 * List adapter for the newest episodes, one row per map keyed by IndexActivity's NAMA, EPISODE,
 * STATUS, GAMBAR and LINK. A tap opens MainActivity with NAMA as "judul" and LINK as "url".
 */
public class ListNewer extends BaseAdapter {
	// Declare Variables
	Context context;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	HashMap<String, String> resultp = new HashMap<String, String>();
	ArrayList<HashMap<String, String>> data;
	// The map keys read for each row; MoviesAdapter reads the M-prefixed ones.
	String keynama = IndexActivity.NAMA, keyepisode = IndexActivity.EPISODE,
			keystatus = IndexActivity.STATUS, keygambar = IndexActivity.GAMBAR,
			keylink = IndexActivity.LINK;

	public ListNewer(Context context, ArrayList<HashMap<String, String>> arraylist) {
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
	public View getView(final int position, View view, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.newer_item, parent, false);
		// Get the position
		resultp = data.get(position);

		TextView nama = (TextView) itemView.findViewById(R.id.nama);
		TextView episode = (TextView) itemView.findViewById(R.id.episode);
		TextView status = (TextView) itemView.findViewById(R.id.status);
		ImageView gambar = (ImageView) itemView.findViewById(R.id.gambar);

		nama.setText(resultp.get(keynama));
		episode.setText(resultp.get(keyepisode));
		status.setText(resultp.get(keystatus));
		imageLoader.DisplayImage(resultp.get(keygambar), gambar);

		// Capture ListView item click
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("judul", resultp.get(keynama));
				intent.putExtra("url", resultp.get(keylink));
				// Start MainActivity
				context.startActivity(intent);
			}
		});

		return itemView;
	}
}
