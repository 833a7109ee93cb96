/*
 * Shows one page of a show's episode list: the "loads" extra names the show and the page TextView
 * holds the page number. Each load fetches the matching mobile category page with Jsoup, parses
 * its table rows into string maps and binds them through EListViewAdapter2. The next, back and
 * reload handlers each start a LoadLagi and a JsoupListView task on the same URL, and each binds
 * its own list, so the later finisher stays on screen. Only JsoupListView shows the progress
 * dialog and reports connection errors.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class EpisodeActivity2 extends Activity {

	EListViewAdapter2 adapter;
	ListView listview;
	Button backs;
	ProgressDialog mProgressDialog;
	TextView page, judul;

	/**
	 * Map keys for each parsed row: thumbnail URL, two-line title, and cleaned link path.
	 */
	static String FLAGEPISODE = "flagepisode";
	static String JUDULEPISODE = "judulepisode";
	static String COUNTRY = "country";
	AdView adView, mAdView;
	ImageButton addwish;

	private InterstitialAd interstitial;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eepisode2);
		backs = (Button) findViewById(R.id.back);
		page = (TextView) findViewById(R.id.page);
		judul = (TextView) findViewById(R.id.judul);
		Intent ii = getIntent();
		String juduls = ii.getStringExtra("nama");
		judul.setText(juduls);
		addwish = (ImageButton) findViewById(R.id.addwish);

		// ADMOB
		adView = (AdView) findViewById(R.id.adView2);
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		new JsoupListView().execute();
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}

	}

	@Override
	protected void onDestroy() {
		// The interstitial is created and requested as the screen is destroyed; the listener shows
		// it once loaded, as displayInterstitial does nothing while isLoaded is false.
		interstitial = new InterstitialAd(EpisodeActivity2.this);
		interstitial.setAdUnitId(getString(R.string.interstisial_ad_unit_id));

		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView.loadAd(adRequest2);
		interstitial.loadAd(adRequest2);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
		// The dialog of a load still running closes with the screen, not after it.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The page number lives only in the page TextView. It must be set before the tasks are built,
	 * because each reads it in its field initializers: "1" becomes "2", back appears, and both
	 * tasks request paged=2.
	 */
	public void next(View v) {
		int nomor = Integer.parseInt(page.getText().toString()) + 1;
		String pages = String.valueOf(nomor);
		page.setText(pages);
		backs.setVisibility(View.VISIBLE);
		new LoadLagi().execute();
		new JsoupListView().execute();
	}

	/**
	 * Mirrors next: "2" becomes "1" and back is hidden; any other result leaves it visible.
	 */
	public void back(View v) {
		int nomor = Integer.parseInt(page.getText().toString()) - 1;
		String pages = String.valueOf(nomor);
		page.setText(pages);
		if (pages.equals("1")) {
			backs.setVisibility(View.GONE);
		} else {
			backs.setVisibility(View.VISIBLE);

		}
		new LoadLagi().execute();
		new JsoupListView().execute();
	}

	public void reloads(View v) {
		new LoadLagi().execute();
		new JsoupListView().execute();
	}

	/**
	 * Saves the "loads" value as the whole content of a file under RR/RRWAFavorite, named after
	 * the heading with "/" turned to a space, e.g. "Fate/Zero" gives "Fate Zero"; an existing file
	 * is overwritten.
	 */
	public void addwishs(View v) {
		try {
			String nama = judul.getText().toString();
			Intent i = getIntent();
			String urlna = i.getStringExtra("loads");
			File myFile = new File(Environment.getExternalStorageDirectory(),
					"RR/RRWAFavorite/" + nama.replace("/", " "));
			File myFileFolder = new File(Environment.getExternalStorageDirectory(),
					"RR/RRWAFavorite");
			// The folder must exist first, as createNewFile does not create parent directories.
			myFileFolder.mkdirs();
			myFile.createNewFile();
			FileOutputStream fOut = new FileOutputStream(myFile);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			myOutWriter.append(urlna);
			myOutWriter.close();
			fOut.close();
			Toast.makeText(getBaseContext(), nama + " add to My Favorite (Server 1)",
					Toast.LENGTH_SHORT).show();
			// Hidden only after a successful write; any exception skips this and its message is
			// toasted.
			addwish.setVisibility(View.GONE);
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Its field initializers run when the task is built on the UI thread, freezing the page number
	 * and URL then, e.g. loads "One Piece" on page 2 gives id=one-piece/&paged=2.
	 */
	private class JsoupListView extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arraylist;
		/**
		 * Set only by an IOException in doInBackground, read in onPostExecute to toast the error.
		 */
		boolean failed;
		String nomor = page.getText().toString();
		Intent i = getIntent();
		String juduls = i.getStringExtra("loads").replace(" ", "-").toLowerCase(Locale.ENGLISH);
		String urlepisode = "http://m.chia-anime.tv/mobcat.php?id=" + juduls + "/&paged="
				+ nomor;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(EpisodeActivity2.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Rebuilt on each run. After an IOException, whatever was parsed is still bound, and
			// onPostExecute says the connection failed.
			arraylist = new ArrayList<HashMap<String, String>>();
			try {
				Document doc = Jsoup.connect(urlepisode).get();
				// In every table.items table, the first cell of a row holds the thumbnail and the
				// second the link.
				Elements id = doc.select("table.items");
				for (Element table : id) {
					Elements rows = table.select("tr");
					for (Element row : rows) {
						HashMap<String, String> map = new HashMap<String, String>();

						// A header row, or one with fewer than two td cells, is no episode.
						Elements cells = row.select("td");
						if (cells.size() < 2) {
							continue;
						}
						Elements link = cells.get(1).select("a");
						String gambar = cells.get(0).select("a").select("span.mug")
								.attr("style");

						// Strips the CSS wrapper, so background-image:url('X') leaves X; with no
						// span.mug the attribute and thus the URL are empty.
						String gambarurl = gambar.replace("background-image:url('", "")
								.replace("')", "");

						String title = link.attr("href");

						// e.g. /view/one-piece-episode-5/ becomes one piece episode 5: prefix
						// removed, dashes to spaces, other slashes dropped.
						map.put(COUNTRY, title.replace("/view/", "").replace("-", " ")
								.replace("/", ""));
						map.put(FLAGEPISODE, gambarurl);
						// e.g. "One Piece Episode 5" becomes "One Piece" and "Episode 5" on two
						// lines.
						map.put(JUDULEPISODE, link.text().replace(" Episode", "\nEpisode"));
						arraylist.add(map);
					}
				}
			} catch (IOException e) {
				failed = true;
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			if (failed) {
				Toast.makeText(getBaseContext(), "Connection Error", Toast.LENGTH_SHORT).show();
			}
			// Locate the listview
			listview = (ListView) findViewById(R.id.titletxt);
			// Pass the results into EListViewAdapter2
			adapter = new EListViewAdapter2(EpisodeActivity2.this, arraylist);
			// Binds the Adapter to the ListView
			listview.setAdapter(adapter);

			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Same fetch and parse as JsoupListView, without dialog or error toast; an IOException only
	 * prints a trace, and the rows parsed so far are still bound.
	 */
	private class LoadLagi extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arraylist;
		/**
		 * Read at construction like JsoupListView's, so both tasks started together request the
		 * same page.
		 */
		String nomor = page.getText().toString();
		Intent i = getIntent();
		String juduls = i.getStringExtra("loads").replace(" ", "-").toLowerCase(Locale.ENGLISH);
		String urlepisode = "http://m.chia-anime.tv/mobcat.php?id=" + juduls + "/&paged="
				+ nomor;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			arraylist = new ArrayList<HashMap<String, String>>();
			try {
				Document doc = Jsoup.connect(urlepisode).get();
				Elements id = doc.select("table.items");
				for (Element table : id) {
					Elements rows = table.select("tr");
					for (Element row : rows) {
						HashMap<String, String> map = new HashMap<String, String>();
						Elements cells = row.select("td");
						if (cells.size() < 2) {
							continue;
						}
						Elements link = cells.get(1).select("a");
						String gambar = cells.get(0).select("a").select("span.mug")
								.attr("style");

						String gambarurl = gambar.replace("background-image:url('", "")
								.replace("')", "");

						String title = link.attr("href");

						map.put(COUNTRY, title.replace("/view/", "").replace("-", " ")
								.replace("/", ""));
						map.put(FLAGEPISODE, gambarurl);
						map.put(JUDULEPISODE, link.text().replace(" Episode", "\nEpisode"));
						arraylist.add(map);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Replaces the list's adapter with one over this task's rows, whatever JsoupListView bound
		 * before.
		 */
		@Override
		protected void onPostExecute(Void args) {
			// Locate the listview
			listview = (ListView) findViewById(R.id.titletxt);
			// Pass the results into EListViewAdapter2
			adapter = new EListViewAdapter2(EpisodeActivity2.this, arraylist);
			// Binds the Adapter to the ListView
			listview.setAdapter(adapter);
		}
	}
}
