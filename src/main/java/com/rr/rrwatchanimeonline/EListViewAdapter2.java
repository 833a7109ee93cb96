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
 * Adapter over the episode rows of EpisodeActivity2 (JUDULEPISODE title, COUNTRY episode name,
 * FLAGEPISODE image). A tap opens Indo2Activity with the episode name as "url".
 */
public class EListViewAdapter2 extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	ImageLoader imageLoader;
	HashMap<String, String> resultp = new HashMap<String, String>();
	// The map keys read for each row; WatchAdapter reads its own.
	String keyjudul = EpisodeActivity2.JUDULEPISODE, keytext = EpisodeActivity2.COUNTRY,
			keyflag = EpisodeActivity2.FLAGEPISODE;

	public EListViewAdapter2(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
		imageLoader = new ImageLoaderNew(context);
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

		imageLoader.DisplayImage(resultp.get(keyflag), flag);
		country.setText(resultp.get(keyjudul));
		links.setText(resultp.get(keytext));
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
		Intent intent = new Intent(context, Indo2Activity.class);
		intent.putExtra("url", row.get(EpisodeActivity2.COUNTRY));
		return intent;
	}
}
