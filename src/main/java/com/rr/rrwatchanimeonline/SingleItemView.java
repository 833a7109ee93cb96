package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Lists the servers of one episode. The "genre" extra is the page path and "namae" is the episode
 * name.
 */
public class SingleItemView extends Activity {

	Button jeps;
	AdView mAdView;
	static String COUNTRY = "country";
	static String GENRE = "genre";
	ListView listview;
	ListServer adapter;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.singleitemview);
		// The task looks up its ListView only in onPostExecute, so it can start before the views
		// below are found.
		new JsoupListView().execute();
		jeps = (Button) findViewById(R.id.jeps);
		// Get intent data
		String namae = getIntent().getStringExtra("namae");
		// Set results to the TextViews
		jeps.setText(namae);
		// Create an adView
		    mAdView = (AdView) findViewById(R.id.adView);
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		    AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		    mAdView.loadAd(adRequest);
	}

	public void epis(View v) {
		Toast toast2 = Toast.makeText(getApplicationContext(), jeps.getText()
				.toString(), Toast.LENGTH_SHORT);
		toast2.show();
	}

	// Scrape the server list of the episode page
	private class JsoupListView extends AsyncTask<Void, Void, Void> {
		boolean failed;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Create a progressdialog
			mProgressDialog = new ProgressDialog(SingleItemView.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arraylist = new ArrayList<HashMap<String, String>>();
			Intent i = getIntent();
			String url = i.getStringExtra("genre");
			String namae = i.getStringExtra("namae");
			try{
				// "genre" is appended to the site root, so it should begin with "/".
				Document doc = Jsoup.connect("http://nanime.org" + url).get();
				// locate the server selector
				Elements pilih = doc.select("select#change-server");
				
				// A page without the selector gives no options, so an empty list.
				Elements options = pilih.select("option");
			
					for  (Element row3 : options) {
						
						// Strips embed, quality and ".html" markers from each option value, e.g.
						// "embed-x.html?720p" becomes "x".
						String alamat = row3.attr("value").replace( "?embed=true&autoplay=true", "").replace("?embed=true&mirror=2&autoplay=1", "").replace("embed-", "").replace("?720p", "").replace("?480p", "").replace(".html", "").replace("?320p", "").replace("mp4/","mp4");
						
						// Every label gets a "Kualitas " prefix. The next line takes it off again
						// for "Pilih…" options, e.g. "Pilih Server" stays "Pilih Server".
						String namafix = "Kualitas " + row3.text().replace("Server Video", "Server Video Dibawah :");
						 String namannfix = namafix.replace("Kualitas Pilih", "Pilih");
						HashMap<String, String> map = new HashMap<String, String>();
						// Name and address are joined by "#", e.g. "Ep 1#x".
						map.put(GENRE, namae + "#" + alamat);
						map.put(COUNTRY, namannfix);
						
						
						// Add the map to the ArrayList
						arraylist.add(map);
				}
			} catch (IOException e) {
				// On a network failure the list stays empty, and onPostExecute still binds it,
				// closes the dialog and says so.
				failed = true;
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (failed) {
				Toast.makeText(getBaseContext(), "Connection Error", Toast.LENGTH_SHORT).show();
			}
			// Locate the server listview
			listview = (ListView) findViewById(R.id.serverdownload);
			// Pass the results into ListServer
			adapter = new ListServer(SingleItemView.this, arraylist);
			// Set the adapter to the ListView
			listview.setAdapter(adapter);
			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog of a load still running closes with the screen, not after it.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}
}
