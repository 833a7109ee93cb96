/*
 * Reads the RR/File folder once, when the screen is created, into two arrays of file names and
 * absolute paths, and shows the names. The tapped row's index is passed to VDActivity along with
 * both whole arrays.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

/**
 * Lists the downloaded files in RR/File on external storage. A tap opens VDActivity on that file
 * and closes this screen; VDActivity opens it again when it closes.
 */
public class DownloadActivity extends Activity {
	ListView list;
	TextView judul;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.elist);
		judul = (TextView) findViewById(R.id.judul);
		judul.setText("Download");

		File[] files = new File(Environment.getExternalStorageDirectory(), "RR/File").listFiles();
		// listFiles returns null when the folder does not exist or cannot be read. An empty array
		// then gives an empty list instead of a crash.
		if (files == null) {
			files = new File[0];
		}
		// Both arrays are filled in the same loop, so index i names the same file in each, and the
		// tapped position picks that file from either one.
		final String[] filename = new String[files.length];
		final String[] filepath = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			filename[i] = files[i].getName();
			filepath[i] = files[i].getAbsolutePath();
		}
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				filename));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(DownloadActivity.this, VDActivity.class);
				i.putExtra("position", position);
				i.putExtra("filename", filename);
				i.putExtra("filepath", filepath);
				startActivity(i);
				finish();
			}
		});
	}
}
