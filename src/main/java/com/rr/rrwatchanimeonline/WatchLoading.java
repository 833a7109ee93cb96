/*
 * Turns an episode page into a playable video. LoadL fetches the page named by the "url" extra
 * with Jsoup, takes the iframe src inside div.player-area, and collects the mirror links under
 * div.episode_mirrors. If the src starts with "http", it goes straight to PlayActivity3 and this
 * screen closes. Otherwise LoadL2 fetches the page again once a second, counting attempts in
 * tries, while both tasks share mProgressDialog. datalink holds the last src seen, and download
 * and stream build their URLs from that text.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WatchLoading extends Activity {
	ProgressDialog mProgressDialog;
	/** How many times LoadL2 has fetched again, a second apart; it stops at five. */
	int tries;
	ListView llvv;
	WatchLoadingAdapter adapter;
	LinearLayout hasil;
	TextView datalink, loading, wjuduls;
	ProgressBar prog;
	ArrayList<HashMap<String, String>> arraylist;
	/**
	 * Keys of each mirror map. WatchLoadingAdapter reads the maps back with these same constants.
	 */
	static String LJUDUL = "ljudul";
	static String LLINK = "llink";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ewatch_loading);

		datalink = (TextView) findViewById(R.id.datalink);
		hasil = (LinearLayout) findViewById(R.id.hasil);
		loading = (TextView) findViewById(R.id.loading);
		prog = (ProgressBar) findViewById(R.id.prog);
		wjuduls = (TextView) findViewById(R.id.wjuduls);

		Intent i = getIntent();
		// A null "judul" extra throws on the next line.
		String url2 = i.getStringExtra("judul");

		// For example, "Naruto \n Episode 5" loses "\n " to become "Naruto Episode 5", and then
		// shows as "Naruto - Episode 5".
		wjuduls.setText(url2.replace("\n ", "").replace("Episode", "- Episode"));

		new LoadL().execute();

	}

	public void download(View v) {
		String plag = datalink.getText().toString();
		plag = plag.replace("embed-", "");
		String[] potong = plag.split("-");
		Intent intent = new Intent(this, PlayActivity3.class);
		intent.putExtra("weburl", potong[0]);
		intent.putExtra("nama", wjuduls.getText().toString() + " (RR).mp4");
		startActivity(intent);
	}

	public void stream(View v) {
		String plag = datalink.getText().toString();
		String[] potong = plag.split("-");
		Intent intent = new Intent(this, PlayActivity4.class);
		intent.putExtra("alamat", potong[0] + "-" + potong[1] + ".html");
		startActivity(intent);
	}

	// Loads the player page and the list of mirrors
	private class LoadL extends AsyncTask<Void, Void, Void> {
		String source;
		Document doc;
		/**
		 * These initializers run when the task is created on the UI thread, so the intent is read
		 * before doInBackground starts.
		 */
		Intent i = getIntent();
		String url2 = i.getStringExtra("url");
		/**
		 * namaurl is put in front of every mirror link with "#" between them, and WatchLoading2
		 * splits on that "#". A title that contains "#" would shift the pieces.
		 */
		String namaurl = i.getStringExtra("judul").replace("\n ", "");

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(WatchLoading.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The list is rebuilt on every run, so a failed fetch leaves it empty.
			arraylist = new ArrayList<HashMap<String, String>>();
			try {
				doc = Jsoup.connect(url2).get();
				// If IOException is thrown, source stays null. If no iframe matches, the value does
				// not start with "http". Both cases send onPostExecute to LoadL2.
				source = doc.select("div.player-area").select("iframe")
						.attr("src");

				Elements row = doc.select("div.episode_mirrors").select("h3");

				for (Element row2 : row) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements listjudul = row2.select("a");
					map.put(LLINK, namaurl + "#" + listjudul.attr("href"));
					map.put(LJUDUL, listjudul.text());
					arraylist.add(map);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			datalink.setText(source);
			if (source != null && source.startsWith("http")) {
				String plag = datalink.getText().toString();
				plag = plag.replace("embed-", "");
				String[] potong = plag.split("-");
				Intent intent = new Intent(WatchLoading.this,
						PlayActivity3.class);
				intent.putExtra("weburl", potong[0]);
				intent.putExtra("nama", wjuduls.getText().toString()
						+ " (RR).mp4");
				startActivity(intent);
				// finish() only schedules the close. The lines after it still run, so the dialog
				// is dismissed and the mirror list is filled on the closing screen.
				finish();
				hasil.setVisibility(View.VISIBLE);
				prog.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);
				mProgressDialog.dismiss();
				llvv = (ListView) findViewById(R.id.llvv);
				adapter = new WatchLoadingAdapter(WatchLoading.this, arraylist);
				llvv.setAdapter(adapter);
			} else {
				// LoadL2 creates no dialog of its own, so the dialog from LoadL stays up. LoadL2
				// starts itself again, a second apart, until a source starting with "http" is
				// found or it has tried five times.
				new LoadL2().execute();
			}
		}
	}

	/**
	 * Retries the src lookup only and does not rebuild the mirror list. Each run starts with
	 * source null, so a failed fetch counts as another miss.
	 */
	private class LoadL2 extends AsyncTask<Void, Void, Void> {
		String source;
		Document doc;
		Intent i = getIntent();
		String url2 = i.getStringExtra("url");

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The one-second sleep spaces out the retries. Five misses in a row add about five
				// seconds after LoadL's fetch.
				Thread.sleep(1000);
				doc = Jsoup.connect(url2).get();
				source = doc.select("div.player-area").select("iframe")
						.attr("src");
			} catch (IOException | InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			datalink.setText(source);
			if (source != null && source.startsWith("http")) {
				String plag = datalink.getText().toString();
				plag = plag.replace("embed-", "");
				String[] potong = plag.split("-");
				Intent intent = new Intent(WatchLoading.this,
						PlayActivity3.class);
				intent.putExtra("weburl", potong[0]);
				intent.putExtra("nama", wjuduls.getText().toString()
						+ " (RR).mp4");
				startActivity(intent);
				finish();
				hasil.setVisibility(View.VISIBLE);
				prog.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);
				mProgressDialog.dismiss();
			} else if (++tries < 5) {
				// tries grows only on a miss. The first LoadL2 miss makes it 1 and the fifth makes
				// it 5, which ends the chain, so there are at most six fetches including LoadL's.
				new LoadL2().execute();
			} else {
				// Still no source: the wait ends and the screen says so.
				mProgressDialog.dismiss();
				prog.setVisibility(View.GONE);
				loading.setText("Video source not found");
			}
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
