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
 * Adapter over the New rows of WatchActivity (WJUDUL title, WDATE date, WFOTO image, WLINK page).
 * A tap opens WatchLoading with the title as "judul" and the page as "url".
 */
public class WatchAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	ImageLoader imageLoader;
	HashMap<String, String> resultp = new HashMap<String, String>();

	public WatchAdapter(Context context,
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
		View itemView = inflater.inflate(R.layout.eitemindex, parent, false);

		resultp = data.get(position);

		TextView country = (TextView) itemView.findViewById(R.id.text);
		TextView links = (TextView) itemView.findViewById(R.id.textlink);
		ImageView flag = (ImageView) itemView.findViewById(R.id.image);

		imageLoader.DisplayImage(resultp.get(WatchActivity.WFOTO), flag);
		country.setText(resultp.get(WatchActivity.WJUDUL));
		links.setText(resultp.get(WatchActivity.WDATE));
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				Intent intent = new Intent(context, WatchLoading.class);
				intent.putExtra("judul", resultp.get(WatchActivity.WJUDUL));
				intent.putExtra("url", resultp.get(WatchActivity.WLINK));
				context.startActivity(intent);
			}
		});
		return itemView;
	}
}
