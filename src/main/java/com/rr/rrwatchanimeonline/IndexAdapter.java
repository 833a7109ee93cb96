/*
 * Adapter for the anime index list. Each row shows the title and full URL stored under SJUDUL and
 * SURL, and a tap starts MainActivity with those values as the judul and url extras. A new row
 * view is inflated for every position, and the recycled view passed in is ignored.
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

public class IndexAdapter extends BaseAdapter {
	// Declare Variables
	Context context;
	LayoutInflater inflater;
	
	/**
	 * resultp is overwritten by every getView call and every click, so it holds only the row
	 * touched last.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();
	ArrayList<HashMap<String, String>> data;
	public IndexAdapter(Context context,ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
	}

	
	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * getItem and getItemId carry no data. Rows are reached only through data by position.
	 */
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
		TextView judul, url;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.index_item, parent, false);
		// Get the position
		resultp = data.get(position);

		judul = (TextView) itemView.findViewById(R.id.judul);
		url = (TextView) itemView.findViewById(R.id.url);

		// Capture position and set results to the TextViews
		judul.setText(resultp.get(IndexActivity.SJUDUL));
		url.setText(resultp.get(IndexActivity.SURL));

		// Capture ListView item click
		itemView.setOnClickListener(new View.OnClickListener() {
 
			@Override
			public void onClick(View arg0) {
				// Get the position
				resultp = data.get(position);
				Intent intent = new Intent(context,MainActivity.class);
				intent.putExtra("judul",resultp.get(IndexActivity.SJUDUL));
				intent.putExtra("url",resultp.get(IndexActivity.SURL));
				// Start MainActivity
				context.startActivity(intent);
				
			}
		});
		
		return itemView;

	}


}
