/*
 * Shows four tabs of lists scraped from one anime site: newest episodes, an anime index, movies
 * and categories. Each list is filled by an AsyncTask that fetches a page with Jsoup on a
 * background thread, turns each matched HTML block into a HashMap keyed by the static key
 * constants, and then, on the UI thread, wraps the list in its adapter. All tasks share the single
 * mProgressDialog field and close any earlier dialog before showing their own. The paging buttons
 * change the number held in a TextView, and the paging tasks read that number to build the page
 * URL. The first load starts in onCreate, while the movie and category lists load only when load
 * or reload is called.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class IndexActivity extends Activity {
	
	// Declare Variables
	ListView lvindex,lvnewer,lvmovies,lvkategori;
	IndexAdapter adapter;
	ListNewer adapternewer;
	MoviesAdapter adaptermovies;
	ListKategori adapterkategori;
	ProgressDialog mProgressDialog;
	Button back,mback;
	TextView page,mpage;
	/**
	 * Each list holds one map per scraped row. A task swaps in a new empty list before fetching,
	 * so a failed fetch leaves an empty list rather than the previous rows.
	 */
	ArrayList<HashMap<String, String>> arraylist,arraylistnewer,arraylistmovie,arraylistkategori;
	/**
	 * Map keys shared with the adapters: the plain keys are for episode rows, the M-prefixed keys
	 * for movie rows, SJUDUL and SURL for index rows, and LIST and URL for category rows.
	 */
	static String NAMA = "nama";
	static String EPISODE = "episode";
	static String LINK = "link";
	static String STATUS = "status";
	static String GAMBAR = "gambar";
	static String LIST = "list";
	static String URL = "url";
	static String SJUDUL = "sjudul";
	static String SURL = "surl";
	static String MNAMA = "mnama";
	static String MEPISODE = "mepisode";
	static String MLINK = "mlink";
	static String MGAMBAR = "mgambar";
	static String MSTATUS = "mstatus";
	AdView mAdView;
	/**
	 * The paging tasks append the number shown in page or mpage to pagehome or urlmoviepage, so a
	 * page showing 3 fetches pagehome followed by 3.
	 */
	String url = "http://nanime.org/index/anime/";
	String home = "http://nanime.org";
	String pagehome = "http://nanime.org/?page=";
	String urlmovie = "http://nanime.org/movie";
	String urlmoviepage = "http://nanime.org/movie?page=";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView and throws
		// otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index);
		// The first load starts before the views below are looked up. Its onPostExecute runs later
		// on the UI thread, after onCreate has returned.
		new JsoupListView().execute();
		
		// page and mpage hold the current page numbers as text. next, back, mnext and mback parse
		// them with Integer.parseInt, so their text must always be an integer.
		page = (TextView) findViewById(R.id.page);
		back = (Button) findViewById(R.id.back);
		mpage = (TextView) findViewById(R.id.mpage);
		mback = (Button) findViewById(R.id.mback);

		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		TabHost tabs = (TabHost) findViewById(R.id.tabHost);
		// setup() must run before tabs are added when the TabHost comes from a layout rather than
		// a TabActivity. Each spec below binds a tab label to a content view id.
		tabs.setup();
		TabHost.TabSpec spec = tabs.newTabSpec("Tab One");
		spec.setContent(R.id.tab01);
		spec.setIndicator("baru");
		tabs.addTab(spec);
		
		spec = tabs.newTabSpec("Tab Dua");
		spec.setContent(R.id.tab02);
		spec.setIndicator("Index");
		tabs.addTab(spec);
		
		spec = tabs.newTabSpec("Tab Tiga");
		spec.setContent(R.id.tab03);
		spec.setIndicator("Movies");
		tabs.addTab(spec);
		
		spec = tabs.newTabSpec("Tab Empat");
		spec.setContent(R.id.tab04);
		spec.setIndicator("Kategori");
		tabs.addTab(spec);
		
	}
	
	/**
	 * Moves to the next episode page, for example from 1 to 2, shows back, and reloads through
	 * PAGE, which reads the new number from page.
	 */
	public void next(View v) {
		int nomor = Integer.parseInt(page.getText().toString());
		nomor++; 
		page.setText(String.valueOf(nomor));
		back.setVisibility(View.VISIBLE);
		new PAGE().execute();
	}
	/**
	 * Moves to the previous episode page and hides back once the number reaches 1. For example, 2
	 * becomes 1 and hides back, while 3 becomes 2 and keeps it visible.
	 */
	public void back(View v) {
		int nomor = Integer.parseInt(page.getText().toString());
		nomor--; 
		page.setText(String.valueOf(nomor));	
		if (String.valueOf(nomor).equals("1")) 
		{
			back.setVisibility(View.GONE);
		}
		else 
		{
			back.setVisibility(View.VISIBLE);
		}
		new PAGE().execute();
	}

	public void retry(View v) {
		// Repeats the first load, refilling both the index list and the newest-episode list.
		new JsoupListView().execute();
	}
	
	public void load(View v) {
		new MOVIES().execute();
	}
	
	public void reload(View v) {
		new KATEGORI().execute();
	}
	
	/**
	 * Movie-tab counterpart of next and back: it works on mpage and mback and reloads through
	 * PAGEMOVIE.
	 */
	public void mnext(View v) {
		int nomor = Integer.parseInt(mpage.getText().toString());
		nomor++; 
		mpage.setText(String.valueOf(nomor));
		mback.setVisibility(View.VISIBLE);
		new PAGEMOVIE().execute();
	}
	public void mback(View v) {
		int nomor = Integer.parseInt(mpage.getText().toString());
		nomor--; 
		mpage.setText(String.valueOf(nomor));	
		if (String.valueOf(nomor).equals("1")) 
		{
			mback.setVisibility(View.GONE);
		}
		else 
		{
			mback.setVisibility(View.VISIBLE);
		}
		new PAGEMOVIE().execute();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
		// The dialog of a load still running closes with the screen, not after it.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
        // Deletes the entries directly inside RR/CacheRRAOI on external storage. A nested
        // directory that is not empty stays, because File.delete does not remove non-empty
        // directories.
        File cacheDir = new File(Environment.getExternalStorageDirectory(),
				"RR/CacheRRAOI");
		// The isDirectory check guards list(), which returns null when the path is not a
		// directory.
		if (cacheDir.isDirectory()) {
			// empty the dir
			String[] children = cacheDir.list();
			for (int i = 0; i < children.length; i++) {
				File hapus = new File(cacheDir, children[i]);
				hapus.delete();
			}
		}
    }
	
	// Loads the category list
	private class KATEGORI extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs on the UI thread. Every task stores its dialog in the one shared field, so a load
		 * that starts while another runs first closes the earlier dialog, and onPostExecute
		 * dismisses whatever dialog that field holds at the time.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(IndexActivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Fetches the movie page and turns each link inside div#my_nav into a category row,
			// with the link text under LIST and the full address under URL.
			arraylistkategori = new ArrayList<HashMap<String, String>>();
			try {

				// Connect to the Website URL
				Document doc = Jsoup.connect(urlmovie).get();
				// Identify the Table and Rows
				Elements table = doc.select("div#my_nav");
				Elements rows = table.select("a");

				for (Element row : rows) {
					HashMap<String, String> map = new HashMap<String, String>();
					String alamat = row.attr("href");
					String namanama = row.text();
					// The host is prepended to the href, as in the other tasks.
					map.put(URL, "http://nanime.org"+alamat);
					map.put(LIST, namanama);
					arraylistkategori.add(map);
				}			
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Locate the ListView
			lvkategori = (ListView) findViewById(R.id.listgenre);
			adapterkategori = new ListKategori(IndexActivity.this,
					arraylistkategori);
			// Set the results into ListView
			lvkategori.setAdapter(adapterkategori);
			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}
	
	// Loads a given page of the movie list
	private class PAGEMOVIE extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(IndexActivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			arraylistmovie = new ArrayList<HashMap<String, String>>();
			// Reads the number currently shown in mpage, for example "2", and appends it to
			// urlmoviepage.
			String nomorpage = mpage.getText().toString();
			try {

				// Connect to the Website URL
				Document doc = Jsoup.connect(urlmoviepage+nomorpage).get();
				// Identify the Table and Rows
				Elements table = doc.select("div.col-md-7");
				Elements rows = table.select("div.col-md-3");
		
				// Each div.col-md-3 inside div.col-md-7 is one movie card. Elements.attr returns
				// the value from the first matched element that has the attribute, so a card with
				// several links uses the first href and poster src, while text() joins the text of
				// every match.
				for (Element row : rows) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements judulindex = row.select("a");
					Elements namana = row.select("div.post-title");
					// The poster is searched for only inside the card's links, not across the
					// whole card.
					Elements divgambar  = judulindex.select("div.poster");
					Elements epi = row.select("div.episode");
					Elements stat = row.select("div.status");
					Elements linkgambar = divgambar.select("img");
					String urlgambar = linkgambar.attr("src");
					String alamat = judulindex.attr("href");
					String namanama = namana.text();
					map.put(MSTATUS, stat.text());
					map.put(MLINK, "http://nanime.org"+alamat);
					map.put(MGAMBAR, urlgambar);
					map.put(MNAMA, namanama);
					map.put(MEPISODE, epi.text());

					arraylistmovie.add(map);
				}			
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Locate the ListView
			lvmovies = (ListView) findViewById(R.id.movies);
			adaptermovies = new MoviesAdapter(IndexActivity.this,
					arraylistmovie);
			// Set the results into ListView
			lvmovies.setAdapter(adaptermovies);
			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}
	
	// Loads the first page of the movie list
	private class MOVIES extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(IndexActivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Uses the same card parsing as PAGEMOVIE, but on the unnumbered first movie page.
			// mpage is left unchanged.
			arraylistmovie = new ArrayList<HashMap<String, String>>();
			try {

				// Connect to the Website URL
				Document doc = Jsoup.connect(urlmovie).get();
				// Identify the Table and Rows
				Elements table = doc.select("div.col-md-7");
				Elements rows = table.select("div.col-md-3");
		
				for (Element row : rows) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements judulindex = row.select("a");
					Elements namana = row.select("div.post-title");
					Elements divgambar  = judulindex.select("div.poster");
					Elements epi = row.select("div.episode");
					Elements stat = row.select("div.status");
					Elements linkgambar = divgambar.select("img");
					String urlgambar = linkgambar.attr("src");
					String alamat = judulindex.attr("href");
					String namanama = namana.text();
					map.put(MSTATUS, stat.text());
					map.put(MLINK, "http://nanime.org"+alamat);
					map.put(MGAMBAR, urlgambar);
					map.put(MNAMA, namanama);
					map.put(MEPISODE, epi.text());

					arraylistmovie.add(map);
				}			
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Locate the ListView
			lvmovies = (ListView) findViewById(R.id.movies);
			adaptermovies = new MoviesAdapter(IndexActivity.this,
					arraylistmovie);
			// Set the results into ListView
			lvmovies.setAdapter(adaptermovies);
			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}
	
	// Loads a given page of the newest episodes
	private class PAGE extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(IndexActivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Parses the home page numbered by page with the same card rules, storing the results
			// under the episode keys instead of the movie keys.
			arraylistnewer = new ArrayList<HashMap<String, String>>();
			String nomorpage = page.getText().toString();
			try {

				// Connect to the Website URL
				Document doc = Jsoup.connect(pagehome+nomorpage).get();
				// Identify the Table and Rows
				Elements table = doc.select("div.col-md-7");
				Elements rows = table.select("div.col-md-3");
		
				for (Element row : rows) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements judulindex = row.select("a");
					Elements namana = row.select("div.post-title");
					Elements divgambar  = judulindex.select("div.poster");
					Elements epi = row.select("div.episode");
					Elements stat = row.select("div.status");
					Elements linkgambar = divgambar.select("img");
					String urlgambar = linkgambar.attr("src");
					String alamat = judulindex.attr("href");
					String namanama = namana.text();
					map.put(LINK, "http://nanime.org"+alamat);
					map.put(GAMBAR, urlgambar);
					map.put(NAMA, namanama);
					map.put(EPISODE, epi.text());
					map.put(STATUS, stat.text());

					arraylistnewer.add(map);
				}			
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Locate the ListView
			lvnewer = (ListView) findViewById(R.id.newer);
			adapternewer = new ListNewer(IndexActivity.this,
					arraylistnewer);
			// Set the results into ListView
			lvnewer.setAdapter(adapternewer);
			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}

	// Loads the anime index and the newest episodes
	private class JsoupListView extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(IndexActivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Both lists are replaced first. Parsing starts only after both documents have loaded,
			// so if either fetch fails, both lists stay empty.
			arraylist = new ArrayList<HashMap<String, String>>();
			arraylistnewer = new ArrayList<HashMap<String, String>>();
			try {

				// Connect to the Website URL
				Document doc = Jsoup.connect(url).get();
				Document dochome = Jsoup.connect(home).get();
				// Identify the Table and Rows
				Elements table = doc.select("table.table");
				// Each div.col-md-6 inside table.table is one index entry, and its link supplies
				// both the title and the href.
				Elements rows = table.select("div.col-md-6");
		
				for (Element row : rows) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements judulindex = row.select("a");
					String alamat = judulindex.attr("href");
					String namanama = judulindex.text();
					map.put(SURL, "http://nanime.org"+alamat);
					map.put(SJUDUL, namanama);

					arraylist.add(map);
				}
				// Identify the Table and Rows
				Elements tablenewer = dochome.select("div.col-md-7");
				Elements newer = tablenewer.select("div.col-md-3");
		
				// Newest-episode cards from the home page are parsed exactly as in PAGE.
				for (Element rownewer : newer) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements judulindex = rownewer.select("a");
					Elements namana = rownewer.select("div.post-title");
					Elements divgambar  = judulindex.select("div.poster");
					Elements epi = rownewer.select("div.episode");
					Elements stat = rownewer.select("div.status");
					Elements linkgambar = divgambar.select("img");
					String urlgambar = linkgambar.attr("src");
					String alamat = judulindex.attr("href");
					String namanama = namana.text();
					map.put(LINK, "http://nanime.org"+alamat);
					map.put(GAMBAR, urlgambar);
					map.put(NAMA, namanama);
					map.put(EPISODE, epi.text());
					map.put(STATUS, stat.text());

					arraylistnewer.add(map);
				}
				} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Locate the ListView
			lvindex = (ListView) findViewById(R.id.index);
			adapter = new IndexAdapter(IndexActivity.this,
					arraylist);
			// Set the results into ListView
			lvindex.setAdapter(adapter);
			// Locate the ListView
			lvnewer = (ListView) findViewById(R.id.newer);
			adapternewer = new ListNewer(IndexActivity.this,
					arraylistnewer);
			// Set the results into ListView
			lvnewer.setAdapter(adapternewer);
			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}
}
