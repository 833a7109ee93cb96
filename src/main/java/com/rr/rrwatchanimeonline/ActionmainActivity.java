package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;

/**
 * Home screen: a button for each section and the saved favourites of the three favourite
 * folders. Without a network it opens ErrorActivity instead.
 */
public class ActionmainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (!isNetworkAvailable()) {// NO INTERNET CONNECTION
			startActivity(new Intent(this, ErrorActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.eactionmain);
	}

	/**
	 * The lists are read again each time home comes back, so a favourite saved meanwhile shows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		favorit(this, R.id.favorit, "RR/RRWAFavorite", Load2Activity.class);
		favorit(this, R.id.favorit2, "RR/RRWAFavorite2", WishLoad.class);
		favorit(this, R.id.favorit3, "RR/RRWAFavorite3", LoadwActivity.class);
	}

	/**
	 * Lists the file names of one favourite folder. A tap opens the folder's loader with the name
	 * as "load" (Load2Activity, Load2Activity2) and as "position" in "filename" (the others).
	 */
	static void favorit(final Activity activity, int id, String folder, final Class<?> target) {
		ListView list = (ListView) activity.findViewById(id);
		// Without a network the screen closed before it had a layout.
		if (list == null) {
			return;
		}
		String[] names = new File(Environment.getExternalStorageDirectory(), folder).list();
		final String[] filename = names == null ? new String[0] : names;
		list.setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, filename));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, target);
				intent.putExtra("load", filename[position]);
				intent.putExtra("position", position);
				intent.putExtra("filename", filename);
				activity.startActivity(intent);
			}
		});
	}

	public void indonesia(View v) {
		startActivity(new Intent(this, IndexActivity.class));
	}

	public void server1(View v) {
		startActivity(new Intent(this, AnimeActivity.class));
	}

	public void server2(View v) {
		startActivity(new Intent(this, ActionmainActivity2.class));
	}

	public void server3(View v) {
		startActivity(new Intent(this, WatchActivity.class));
	}

	public void download(View v) {
		startActivity(new Intent(this, DownloadActivity.class));
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}
}
