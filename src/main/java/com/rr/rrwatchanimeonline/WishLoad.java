/*
 * Reopens a saved favorite. The "position" and "filename" extras pick a file name. The file of
 * that name under RR/RRWAFavorite2 on external storage is read as the page URL. WatchAnime is then
 * started with that URL as "url" and the name as "judul". Without an active network it shows a
 * toast and closes instead.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class WishLoad extends Activity {
	TextView txtdesc, links;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emain);

		txtdesc = (TextView) findViewById(R.id.text);
		links = (TextView) findViewById(R.id.links);

		// Retrieve data from the intent
		Intent i = getIntent();
		// position must be a valid index into filename. An out-of-range value throws before the
		// try block.
		int position = i.getExtras().getInt("position");
		String[] filename = i.getStringArrayExtra("filename");

		// Set values on TextView
		String nama = filename[position];
		txtdesc.setText(nama);

		try {
			File myFile = new File(Environment.getExternalStorageDirectory(),
					"RR/RRWAFavorite2/" + nama);
			FileInputStream fIn = new FileInputStream(myFile);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					fIn));
			String aDataRow = "";
			String aBuffer = "";
			// readLine drops line breaks, so a file written over several lines is joined into one
			// URL string.
			while ((aDataRow = myReader.readLine()) != null) {
				aBuffer += aDataRow;
			}
			myReader.close();
			links.setText(aBuffer);

			if (!isNetworkAvailable()) {// NO INTERNET CONNECTION
				Toast.makeText(getBaseContext(), "Turn ON Your Connection.!",
						Toast.LENGTH_LONG).show();
				finish();
			} else {
				Intent intent = new Intent(WishLoad.this,
						WatchAnime.class);
				intent.putExtra("url", links.getText().toString());
				intent.putExtra("judul", txtdesc.getText().toString());
				startActivity(intent);
				finish();
			}

		} catch (Exception e) {
			// A missing or unreadable file ends up here. The toast shows the name and the activity
			// stays open.
			Toast.makeText(getBaseContext(), txtdesc.getText().toString(),
					Toast.LENGTH_SHORT).show();
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Returns true for any active network, whether or not it can reach the internet.
		return activeNetworkInfo != null;
	}

}
