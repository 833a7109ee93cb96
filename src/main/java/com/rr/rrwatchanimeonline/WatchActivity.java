package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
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
 * Two tabs: "New" lists the latest episodes and "Index" lists all series. Each list is filled by a
 * pair of scrape tasks.
 */
public class WatchActivity extends Activity {
	/**
	 * Row keys for the New tab, passed to WatchAdapter.
	 */
	static String WJUDUL = "wjudul";
	static String WDATE = "wdate";
	static String WLINK = "wlink";
	static String WFOTO = "wfoto";

	/**
	 * Row keys for the Index tab, passed to WatchIndexAdapter.
	 */
	static String LJUDUL = "ljudul";
	static String LLINK = "llink";
	ProgressDialog mProgressDialog;
	WatchAdapter adapter;
	WatchIndexAdapter adapter2;
	EditText ecari;
	ListView list, lvindex;
	AdView mAdView, mAdView1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ewatch2);
		ecari = (EditText) findViewById(R.id.edit);
		mAdView = (AdView) findViewById(R.id.adView);
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);
		
		mAdView1 = (AdView) findViewById(R.id.adView1);
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest1 = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		mAdView1.loadAd(adRequest1);
		
		
		// NEW2 and NEW both build their own rows. Only NEW binds them to the list and manages
		// the dialog.
		new NEW2().execute();
		new NEW().execute();

		TabHost host = (TabHost) findViewById(R.id.tabHost);
		host.setup();
		// Tab 1
		TabHost.TabSpec spec = host.newTabSpec("Tab New");
		spec.setContent(R.id.tab1);
		spec.setIndicator("New");
		host.addTab(spec);
		// Tab 2
		spec = host.newTabSpec("Tab List");
		spec.setContent(R.id.tab2);
		spec.setIndicator("Index");
		host.addTab(spec);
	}

	/**
	 * Reloads the Index tab with the same task pair.
	 */
	public void lload(View v) {
		new INDEX2().execute();
		new INDEX().execute();
	}

	public void rload(View v) {
		new NEW2().execute();
		new NEW().execute();
	}

	/**
	 * The search text goes to Search2 as "judul" unchanged, even when empty.
	 */
	public void cari(View v) {
		Intent i = new Intent(this, Search2.class);
		i.putExtra("judul", ecari.getText().toString());
		startActivity(i);

	}

	/**
	 * Fetches the same page as NEW without a dialog. Its onPostExecute binds nothing.
	 */
	private class NEW2 extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arraylist;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arraylist = new ArrayList<HashMap<String, String>>();

			try {
				String home = "http://www.animerush.tv/index.php";
				Document doc = Jsoup.connect(home).get();
				// locate the latest episodes
				Elements timeline = doc.select("div#episodes");

				Elements konten = timeline.select("div.episode");

				for (Element row : konten) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements pergambar = row.select("img");
					Elements perjudul = row.select("h3").select("a");
					Elements perdate = row.select("span.episode-meta");
					// On Elements, attr gives the first match's value, or "" when nothing matched.
					// text() joins all matches with spaces.
					map.put(WLINK, perjudul.attr("href"));
					map.put(WFOTO, pergambar.attr("src"));
					// " - " becomes a line break plus two spaces, e.g. "Show - Ep 3" becomes
					// "Show\n  Ep 3".
					map.put(WJUDUL, perjudul.text().replace(" - ", "\n  "));
					map.put(WDATE, perdate.text());

					arraylist.add(map);
				}
			} catch (IOException e) {
				// The list is created before the try, so a failed fetch leaves an empty list
				// rather than null.
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}

	// Scrape the latest episodes
	private class NEW extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arraylist;
		boolean failed;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Create a progressdialog
			mProgressDialog = new ProgressDialog(WatchActivity.this);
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

			try {
				String home = "http://www.animerush.tv/index.php";
				Document doc = Jsoup.connect(home).get();
				// locate the latest episodes
				Elements timeline = doc.select("div#episodes");

				Elements konten = timeline.select("div.episode");

				for (Element row : konten) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements pergambar = row.select("img");
					Elements perjudul = row.select("h3").select("a");
					Elements perdate = row.select("span.episode-meta");
					map.put(WLINK, perjudul.attr("href"));
					map.put(WFOTO, pergambar.attr("src"));
					map.put(WJUDUL, perjudul.text().replace(" - ", "\n  "));
					map.put(WDATE, perdate.text());

					arraylist.add(map);
				}
			} catch (IOException e) {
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
			// Locate the listview of new episodes
			lvindex = (ListView) findViewById(R.id.lvindex);
			// Pass the results into WatchAdapter
			adapter = new WatchAdapter(WatchActivity.this, arraylist);
			// Set the adapter to the ListView
			lvindex.setAdapter(adapter);
			// Close the progressdialog
			mProgressDialog.dismiss();
		}

	}

	/**
	 * Series-list counterpart of NEW2. It binds its results without a dialog.
	 */
	private class INDEX2 extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arraylist2;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arraylist2 = new ArrayList<HashMap<String, String>>();

			try {
				String shome = "http://www.animerush.tv/anime-series-list";
				Document doc2 = Jsoup.connect(shome).get();
				// locate the series list
				Elements timeline2 = doc2.select("div.anime-list");

				// Matches link boxes inside any div.anime-list on the page.
				Elements konten2 = timeline2.select("div.amin_box_mid_link");

				for (Element row2 : konten2) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements listjudul = row2.select("a");

					map.put(LLINK, listjudul.attr("href"));
					map.put(LJUDUL, listjudul.text());

					arraylist2.add(map);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			// Locate the index listview
			list = (ListView) findViewById(R.id.list);
			// Pass the results into WatchIndexAdapter
			adapter2 = new WatchIndexAdapter(WatchActivity.this, arraylist2);
			// Set the adapter to the ListView
			list.setAdapter(adapter2);
		}
	}

	/**
	 * Series-list counterpart of NEW, with a dialog shown until binding finishes.
	 */
	private class INDEX extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arraylist2;
		boolean failed;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Create a progressdialog
			mProgressDialog = new ProgressDialog(WatchActivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arraylist2 = new ArrayList<HashMap<String, String>>();

			try {
				String shome = "http://www.animerush.tv/anime-series-list";
				Document doc2 = Jsoup.connect(shome).get();
				// locate the series list
				Elements timeline2 = doc2.select("div.anime-list");

				Elements konten2 = timeline2.select("div.amin_box_mid_link");

				for (Element row2 : konten2) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements listjudul = row2.select("a");

					map.put(LLINK, listjudul.attr("href"));
					map.put(LJUDUL, listjudul.text());

					arraylist2.add(map);
				}
			} catch (IOException e) {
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
			// Locate the index listview
			list = (ListView) findViewById(R.id.list);
			// Pass the results into WatchIndexAdapter
			adapter2 = new WatchIndexAdapter(WatchActivity.this, arraylist2);
			// Set the adapter to the ListView
			list.setAdapter(adapter2);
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
