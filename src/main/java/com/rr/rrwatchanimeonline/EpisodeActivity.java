package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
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

/**
 * Episode list for the title in the "loads" extra, with the "nama" extra shown as the heading.
 * Rows are scraped from the site's episode page.
 */
public class EpisodeActivity extends Activity {

	EListViewAdapter adapter;
	ListView listview;
	ProgressDialog mProgressDialog;

	static String COUNTRY = "country";
	AdView adView, mAdView;
	TextView judul;
	ImageButton addwish;

	private InterstitialAd interstitial;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eepisod);
		addwish = (ImageButton) findViewById(R.id.addwish);
		judul = (TextView) findViewById(R.id.judul);
		Intent ii = getIntent();
		String juduls = ii.getStringExtra("nama");
		judul.setText(juduls);

		// ADMOB
		adView = (AdView) findViewById(R.id.adView2);
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		new JsoupListView().execute();
	}

	/**
	 * interstitial stays null until onDestroy assigns it, so calling this earlier throws
	 * NullPointerException.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}

	}

	@Override
	protected void onDestroy() {
		// The interstitial is created and requested while the activity is being destroyed. Its
		// listener shows it as soon as it loads.
		interstitial = new InterstitialAd(EpisodeActivity.this);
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
	 * Starts two fetches of the same page. Each builds its own rows and rebinds the list, so
	 * whichever finishes last wins.
	 */
	public void reloads(View v) {
		new LoadLagi().execute();
		new JsoupListView().execute();
	}

	/**
	 * Writes the "loads" extra into a file named after the heading text ("/" made a space), under
	 * RR/RRWAFavorite, overwriting any earlier file. Any exception is shown as a toast and the
	 * button stays visible.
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
			// The folder must exist before createNewFile. mkdirs returns false without error if it
			// already exists.
			myFileFolder.mkdirs();
			myFile.createNewFile();
			FileOutputStream fOut = new FileOutputStream(myFile);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			// If the extra is null, append writes the four characters "null".
			myOutWriter.append(urlna);
			myOutWriter.close();
			fOut.close();
			Toast.makeText(getBaseContext(), nama + " add to My Favorite (Server 1)",
					Toast.LENGTH_SHORT).show();
			addwish.setVisibility(View.GONE);
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Field initialisers run on the UI thread when the task is constructed, so the URL is fixed
	 * then. For example, "One Piece" becomes "one-piece". A null "loads" extra throws here.
	 */
	private class JsoupListView extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arraylist;
		boolean failed;
		Intent i = getIntent();
		String judul = i.getStringExtra("loads").replace(" ", "-").toLowerCase(Locale.ENGLISH);
		String urlepisode = "http://www.chia-anime.tv/episode/" + judul;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(EpisodeActivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A new list on every run. After an IOException, an empty or partial list is still
			// bound in onPostExecute, which says the connection failed.
			arraylist = new ArrayList<HashMap<String, String>>();
			try {
				Document doc = Jsoup.connect(urlepisode).get();
				Elements id = doc.select("div.box2");
				for (Element table : id) {
					Elements rows = table.select("div.post");
					for (Element row : rows) {
						HashMap<String, String> map = new HashMap<String, String>();

						// A post without an h3 makes get(0) throw IndexOutOfBoundsException, which
						// the IOException catch does not cover.
						String title = row.select("h3").get(0).select("a").attr("href");

						// Hosts are stripped before '-' becomes a space, because the host names
						// themselves contain '-'. For example, "ww1" host +
						// "/one-piece-episode-5/" gives "one piece - episode 5".
						map.put(COUNTRY, title.replace("https://", "http://")
								.replace("http://www.chia-anime.tv/", "")
								.replace("http://ww1.chia-anime.tv/", "")
								.replace("http://ww2.chia-anime.tv/", "").replace("-", " ")
								.replace("/", "").replace("english subbed", "")
								.replace(" episode", " - episode"));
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
			// Pass the results into EListViewAdapter
			adapter = new EListViewAdapter(EpisodeActivity.this, arraylist);
			// Binds the Adapter to the ListView
			listview.setAdapter(adapter);

			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}

	/**
	 * The same scrape as JsoupListView, but with no progress dialog.
	 */
	private class LoadLagi extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arraylist;
		Intent i = getIntent();
		String judul = i.getStringExtra("loads").replace(" ", "-").toLowerCase(Locale.ENGLISH);
		String urlepisode = "http://www.chia-anime.tv/episode/" + judul;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			arraylist = new ArrayList<HashMap<String, String>>();
			try {
				Document doc = Jsoup.connect(urlepisode).get();
				Elements id = doc.select("div.box2");
				for (Element table : id) {
					Elements rows = table.select("div.post");
					for (Element row : rows) {
						HashMap<String, String> map = new HashMap<String, String>();

						String title = row.select("h3").get(0).select("a").attr("href");

						map.put(COUNTRY, title.replace("https://", "http://")
								.replace("http://www.chia-anime.tv/", "")
								.replace("http://ww1.chia-anime.tv/", "")
								.replace("http://ww2.chia-anime.tv/", "").replace("-", " ")
								.replace("/", "").replace("english subbed", "")
								.replace(" episode", " - episode"));
						arraylist.add(map);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Locate the listview
			listview = (ListView) findViewById(R.id.titletxt);
			// Pass the results into EListViewAdapter
			adapter = new EListViewAdapter(EpisodeActivity.this, arraylist);
			// Binds the Adapter to the ListView
			listview.setAdapter(adapter);
		}
	}
}
