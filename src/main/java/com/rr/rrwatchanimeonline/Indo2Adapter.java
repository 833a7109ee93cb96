/*
 * Turns a list of maps into tappable rows, each inflated fresh from eitem2neew without reusing the
 * recycled view. Images go through one ImageLoaderNew that the constructor creates and every row
 * shares. On a click, the row is read again from data by position before Indo2Activity is started.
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

/**
 * List adapter for rows keyed by AnimeActivity2 constants. The image comes from FLAGNEW and
 * the texts from NAMAETEXT and JUDULTEXT. A tap opens Indo2Activity.
 */
public class Indo2Adapter extends BaseAdapter {
	// Declare Variables
	Context context;
	LayoutInflater inflater;
	
	/**
	 * Created once in the constructor, so a single loader serves every row of this adapter.
	 */
	ImageLoaderNew imageLoader;
	HashMap<String, String> resultp = new HashMap<String, String>();
	ArrayList<HashMap<String, String>> data;
	public Indo2Adapter(Context context,ArrayList<HashMap<String, String>> arraylist) {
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
	public View getView(int position, View view, ViewGroup parent) {
		// Declare Variables
		TextView country,namae;
		ImageView flag;
		

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.eitem2neew, parent, false);
		// Get the position
		resultp = data.get(position);

		country = (TextView) itemView.findViewById(R.id.text);
		namae = (TextView) itemView.findViewById(R.id.namae);
		flag = (ImageView) itemView.findViewById(R.id.image);

		// DisplayImage receives the image URL from the row and the target ImageView. Loading and
		// caching are left to ImageLoaderNew.
		imageLoader.DisplayImage(resultp.get(AnimeActivity2.FLAGNEW), flag);

		namae.setText(resultp.get(AnimeActivity2.NAMAETEXT));
		country.setText(resultp.get(AnimeActivity2.JUDULTEXT));
		


		// Capture ListView item click
		itemView.setOnClickListener(new View.OnClickListener() {
 
			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				Intent intent = new Intent(context,Indo2Activity.class);
				// The value sent as url is the same JUDULTEXT string that the row shows in its
				// text view.
				intent.putExtra("url",resultp.get(AnimeActivity2.JUDULTEXT));
				// Start Indo2Activity
				context.startActivity(intent);
				
			}
		});
		
		return itemView;

	}


}
