package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Two-tab screen: a grid of titles filtered by letter or search term, and a paged list of new
 * episodes. Both are scraped with Jsoup from the site's mobile pages.
 */
public class AnimeActivity2 extends Activity  {

	Button backs,loads;
	TextView kategori,page;
	EditText ecari;
	
	String url = "http://m.chia-anime.tv/?paged=1";

	// Map keys
	static String INDEXTEXT = "indextext";
	static String LINKTEXT = "linktext";
	static String JUDULTEXT = "judultext";
	static String NAMAETEXT = "namaetext";
	static String FLAGINDEX = "flagindex";
	static String FLAGNEW = "flagnew";
	

	Indo2Adapter adapter;
	EMySimpleArrayAdapter2 msimple;
	ProgressDialog mProgressDialog;
	GridView lv2;
	AdView adView,mAdView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eindexanime);
		
		lv2 = (GridView) findViewById(R.id.titletxt);
		
		kategori = (TextView) findViewById(R.id.kategori);
		ecari = (EditText) findViewById(R.id.ecari);
		page = (TextView) findViewById(R.id.page);
		

		// Create an ad.
	    adView = (AdView) this.findViewById(R.id.adView2);
	    mAdView = (AdView) this.findViewById(R.id.adView);

	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    AdRequest adRequest2 = new AdRequest.Builder().build();

	    // Start loading the ad in the background.
	    mAdView.loadAd(adRequest);
	    adView.loadAd(adRequest2);

		
		backs = (Button) findViewById(R.id.back);
		loads = (Button) findViewById(R.id.loads);
		// On API 11 and later, execute runs tasks one at a time on a shared background thread, so
		// these three fetches happen in the order started. AnimeA always loads letter A, whatever
		// kategori holds.
		new JsoupListView2().execute();
		new AnimeA().execute();
		new JsoupListView2().execute();
		
		TabHost host = (TabHost) findViewById(R.id.tabHost);
		// Required before addTab for a TabHost obtained with findViewById.
		host.setup();

		// ---- Tab pertama: Index ----
		TabHost.TabSpec spec = host.newTabSpec("Tab One");
		spec.setContent(R.id.tab1);
		spec.setIndicator("Index");
		host.addTab(spec);

		// ---- Tab kedua: New ----
		spec = host.newTabSpec("Tab Dua");
		spec.setContent(R.id.tab2);
		spec.setIndicator("New");
		host.addTab(spec);
		

	}
	
	
	public void next(View v){

		// page must hold a plain integer. Any other text makes parseInt throw
		// NumberFormatException on the UI thread.
		int nomor = Integer.parseInt(page.getText().toString()) + 1;
		page.setText(String.valueOf(nomor));
		
		backs.setVisibility(View.VISIBLE);
		
		new JsoupListView2().execute();
		// Both tasks load the same page of new episodes. Only JsoupListView shows a progress
		// dialog.
		new JsoupListView().execute();
		

	}

	public void back(View v){

		int nomor = Integer.parseInt(page.getText().toString()) -1;
		page.setText(String.valueOf(nomor));
		
		// Same test as nomor == 1. On the first page there is nothing to go back to, so the back
		// button is hidden.
		if(String.valueOf(nomor).equals("1")){
			backs.setVisibility(View.GONE);
		}else {
			backs.setVisibility(View.VISIBLE);
		}
		
		new JsoupListView2().execute();
		new JsoupListView().execute();
		

	}
	
	/**
	 * Re-fetches the current page of new episodes, not the category grid.
	 */
	public void loads(View v){
		
		new JsoupListView2().execute();
		new JsoupListView().execute();
	}
	
	public void retry(View v){
		
		// Reruns both grid tasks with whatever kategori currently holds.
		new Category().execute();
		new Category2().execute();
	}

	public void AnimeA(View v){
		kategori.setText("A");
		// Category fills the grid without a dialog while Category2 fetches the same page behind a
		// progress dialog. Both build their own rows and set a new adapter.
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	public void AnimeB(View v){
		kategori.setText("B");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	public void AnimeC(View v){
		kategori.setText("C");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	public void AnimeD(View v){
		kategori.setText("D");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	public void AnimeE(View v){
		kategori.setText("E");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	public void AnimeF(View v){
		kategori.setText("F");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	public void AnimeG(View v){
		kategori.setText("G");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	public void AnimeH(View v){
		kategori.setText("H");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	public void AnimeI(View v){
		kategori.setText("I");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeJ(View v){
		kategori.setText("J");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeK(View v){
		kategori.setText("K");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeL(View v){
		kategori.setText("L");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeM(View v){
		kategori.setText("M");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeN(View v){
		kategori.setText("N");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeO(View v){
		kategori.setText("O");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeP(View v){
		kategori.setText("P");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeQ(View v){
		kategori.setText("Q");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeR(View v){
		kategori.setText("R");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}

	public void AnimeS(View v){
		kategori.setText("S");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeT(View v){
		kategori.setText("T");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}

	public void AnimeU(View v){
		kategori.setText("U");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeV(View v){
		kategori.setText("V");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeW(View v){
		kategori.setText("W");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeX(View v){
		kategori.setText("X");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeY(View v){
		kategori.setText("Y");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void AnimeZ(View v){
		kategori.setText("Z");
		new Category().execute();
		new Category2().execute();
		
		loads.setVisibility(View.VISIBLE);
	}
	
	public void pencarian(View v){
		// The search term is stored in kategori so that Pencarian and Pencarian2 read it when they
		// are constructed. loads is hidden while search results are shown.
		kategori.setText(ecari.getText().toString());
		new Pencarian().execute();
		new Pencarian2().execute();
		
		loads.setVisibility(View.GONE);
		
	}
	

	private class Pencarian extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arrayindex;

		/**
		 * This URL is built when the task object is constructed on the UI thread, so kategori must
		 * already hold the search text. It is encoded as a query value: "one piece" gives
		 * "tags=one+piece".
		 */
		String urlkategori = "http://m.chia-anime.tv/catlist.php?tags=" + URLEncoder.encode(kategori.getText().toString());

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arrayindex = new ArrayList<HashMap<String, String>>();

			try {

				Document docs = Jsoup.connect(urlkategori).get();
				// Locate the content
				Elements divElements = docs.select("div.catlist");
				
				// Locate each anime entry
				for (Element divElement : divElements) {

					Elements links2 = divElement.select("div.catsize");

					for (Element link2 : links2) {

						// One map per "div.catsize" entry, in page order.
						HashMap<String, String> map = new HashMap<String, String>();

						Elements judul = link2.select("div.title");
						Elements picture = link2.select("div.picture").select("a");

						// Locate the image attribute
						Elements titlenew = judul.select("a");
						// Elements.attr returns the value from the first matched element that has
						// the attribute, or "" when none does. An entry without a lazy image gets
						// an empty FLAGINDEX, not null.
						String imgSrcStr = picture.select("img.lazy").attr(
								"data-original");
						
						// Put the values into the map
						map.put(LINKTEXT,
								titlenew.attr("href").replace("/show/", "").replace("/", "")
										.replace("-", " "));

						// The link value above removes "/show/", drops every '/', and turns
						// hyphens into spaces, so "/show/abc-def/" becomes "abc def". text() joins
						// the text of all matched links with spaces if an entry holds more than
						// one.
						map.put(INDEXTEXT, titlenew.text());
						map.put(FLAGINDEX, imgSrcStr);
						arrayindex.add(map);
					}

				}
			} catch (IOException e) {
				// A failed fetch is only logged. onPostExecute still runs and shows the rows added
				// before the failure, or an empty grid.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Pass the results into the adapter
			
			lv2 = (GridView) findViewById(R.id.titletxt);
			msimple = new EMySimpleArrayAdapter2(AnimeActivity2.this,
					arrayindex);

			lv2.setAdapter(msimple);
			
		}
	}
	
	private class Pencarian2 extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arrayindex;

		String urlkategori = "http://m.chia-anime.tv/catlist.php?tags=" + URLEncoder.encode(kategori.getText().toString());

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
	    	// mProgressDialog is one shared field. Each dialog-showing task replaces it on start
	    	// and dismisses whatever it holds on finish.
	    	mProgressDialog = new ProgressDialog(AnimeActivity2.this);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arrayindex = new ArrayList<HashMap<String, String>>();

			try {

				Document docs = Jsoup.connect(urlkategori).get();
				// Locate the content
				Elements divElements = docs.select("div.catlist");
				
				// Locate each anime entry
				for (Element divElement : divElements) {

					Elements links2 = divElement.select("div.catsize");

					for (Element link2 : links2) {

						HashMap<String, String> map = new HashMap<String, String>();

						Elements judul = link2.select("div.title");
						Elements picture = link2.select("div.picture").select("a");

						// Locate the image attribute
						Elements titlenew = judul.select("a");
						String imgSrcStr = picture.select("img.lazy").attr(
								"data-original");
						
						// Put the values into the map
						map.put(LINKTEXT,
								titlenew.attr("href").replace("/show/", "").replace("/", "")
										.replace("-", " "));

						map.put(INDEXTEXT, titlenew.text());
						map.put(FLAGINDEX, imgSrcStr);
						arrayindex.add(map);
					}

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Pass the results into the adapter
			lv2 = (GridView) findViewById(R.id.titletxt);
			msimple = new EMySimpleArrayAdapter2(AnimeActivity2.this,
					arrayindex);

			lv2.setAdapter(msimple);
			
			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}

	private class JsoupListView2 extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arraylist;
		
		/**
		 * Field initializers run when the task is created, so page must be updated before the task
		 * is created. next and back set the text first for this reason. Page "3" gives "?paged=3".
		 */
		String nomor = page.getText().toString();
		String pages = "http://m.chia-anime.tv/?paged=" + nomor;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
	    	
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arraylist = new ArrayList<HashMap<String, String>>();

			try {

				Document docs = Jsoup.connect(pages).get();
				// Locate the content
				Elements divElements = docs.select("table.items");
				
				// Locate each episode row
				for (Element divElement : divElements) {

					Elements links2 = divElement.select("tr.episode");

					for (Element link2 : links2) {

						HashMap<String, String> map = new HashMap<String, String>();

						Elements cells = link2.select("td");
						Elements link = cells.select("a");
						
						String gambar = link.select("span.mug").attr("style");
						
						// Every "/view/" is removed and hyphens become spaces, so
						// "/view/abc-episode-3" becomes "abc episode 3".
						map.put(JUDULTEXT,
								link.attr("href").replace("/view/", "").replace("-", " "));
						// Puts the episode part on its own line, so "Abc Episode 3" becomes "Abc"
						// and "Episode 3".
						map.put(NAMAETEXT, cells.text().replace(" Episode", "\nEpisode"));
						// Keeps only the URL from a style such as "background-image:url('X');",
						// giving X. A style in any other form passes through with only the
						// matching pieces removed.
						map.put(FLAGNEW, gambar.replace("background-image:url('", "").replace("');", ""));
						
						arraylist.add(map);
					}

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Pass the results into the adapter
			ListView listview = (ListView) findViewById(R.id.listnew);
			adapter = new Indo2Adapter(AnimeActivity2.this, arraylist);

			listview.setAdapter(adapter);
			
		}
	}
	
		private class JsoupListView extends AsyncTask<Void, Void, Void> {
			// Its own rows: the next task may start before this one shows them.
			ArrayList<HashMap<String, String>> arraylist;
			
			String nomor = page.getText().toString();
			String pages = "http://m.chia-anime.tv/?paged=" + nomor;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
		    	mProgressDialog = new ProgressDialog(AnimeActivity2.this);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setIndeterminate(false);
				mProgressDialog.show();
			}

			@Override
			protected Void doInBackground(Void... params) {
				// Create an array
				arraylist = new ArrayList<HashMap<String, String>>();

				try {

					Document docs = Jsoup.connect(pages).get();
					// Locate the content
					Elements divElements = docs.select("table.items");
					
					// Locate each episode row
					for (Element divElement : divElements) {

						Elements links2 = divElement.select("tr.episode");

						for (Element link2 : links2) {

							HashMap<String, String> map = new HashMap<String, String>();

							Elements cells = link2.select("td");
							Elements link = cells.select("a");
							
							String gambar = link.select("span.mug").attr("style");
							
							map.put(JUDULTEXT,
									link.attr("href").replace("/view/", "").replace("-", " "));
							map.put(NAMAETEXT, cells.text().replace(" Episode", "\nEpisode"));
							map.put(FLAGNEW, gambar.replace("background-image:url('", "").replace("');", ""));
							
							arraylist.add(map);
						}

					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

				// Pass the results into the adapter
				ListView listview = (ListView) findViewById(R.id.listnew);
				adapter = new Indo2Adapter(AnimeActivity2.this, arraylist);

				listview.setAdapter(adapter);
				
				// Close the progressdialog
				mProgressDialog.dismiss();
			}
		}

	private class AnimeA extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arrayindex;

		String www = "http://m.chia-anime.tv/alpha/A";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
	    	mProgressDialog = new ProgressDialog(AnimeActivity2.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
			

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arrayindex = new ArrayList<HashMap<String, String>>();

			try {

				Document docs = Jsoup.connect(www).get();
				// Locate the content
				Elements divElements = docs.select("div.catlist");
				
				// Locate each anime entry
				for (Element divElement : divElements) {

					Elements links2 = divElement.select("div.catsize");

					for (Element link2 : links2) {

						HashMap<String, String> map = new HashMap<String, String>();

						Elements judul = link2.select("div.title");
						Elements picture = link2.select("div.picture").select("a");

						// Locate the image attribute
						Elements titlenew = judul.select("a");
						String imgSrcStr = picture.select("img.lazy").attr(
								"data-original");
						
						// Put the values into the map
						map.put(LINKTEXT,
								titlenew.attr("href").replace("/show/", "").replace("/", "")
										.replace("-", " "));

						map.put(INDEXTEXT, titlenew.text());
						map.put(FLAGINDEX, imgSrcStr);
						arrayindex.add(map);
					}

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Pass the results into the adapter
			
			lv2 = (GridView) findViewById(R.id.titletxt);
			msimple = new EMySimpleArrayAdapter2(AnimeActivity2.this,
					arrayindex);

			lv2.setAdapter(msimple);
			
			mProgressDialog.dismiss();
			
		}
	}
	
	private class Category2 extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arrayindex;

		/**
		 * Read at construction time, so the letter buttons set kategori before creating this task.
		 * Otherwise the previous letter would be fetched. Letter "B" gives ".../alpha/B".
		 */
		String urlkategori = "http://m.chia-anime.tv/alpha/" + kategori.getText().toString();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
	    	mProgressDialog = new ProgressDialog(AnimeActivity2.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
			

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arrayindex = new ArrayList<HashMap<String, String>>();

			try {

				Document docs = Jsoup.connect(urlkategori).get();
				// Locate the content
				Elements divElements = docs.select("div.catlist");
				
				// Locate each anime entry
				for (Element divElement : divElements) {

					Elements links2 = divElement.select("div.catsize");

					for (Element link2 : links2) {

						HashMap<String, String> map = new HashMap<String, String>();

						Elements judul = link2.select("div.title");
						Elements picture = link2.select("div.picture").select("a");

						// Locate the image attribute
						Elements titlenew = judul.select("a");
						String imgSrcStr = picture.select("img.lazy").attr(
								"data-original");
						
						// Put the values into the map
						map.put(LINKTEXT,
								titlenew.attr("href").replace("/show/", "").replace("/", "")
										.replace("-", " "));

						map.put(INDEXTEXT, titlenew.text());
						map.put(FLAGINDEX, imgSrcStr);
						arrayindex.add(map);
					}

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Pass the results into the adapter
			
			lv2 = (GridView) findViewById(R.id.titletxt);
			msimple = new EMySimpleArrayAdapter2(AnimeActivity2.this,
					arrayindex);

			lv2.setAdapter(msimple);
			
			mProgressDialog.dismiss();
			
		}
	}
	
	private class Category extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arrayindex;

		String urlkategori = "http://m.chia-anime.tv/alpha/" + kategori.getText().toString();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arrayindex = new ArrayList<HashMap<String, String>>();

			try {

				Document docs = Jsoup.connect(urlkategori).get();
				// Locate the content
				Elements divElements = docs.select("div.catlist");
				
				// Locate each anime entry
				for (Element divElement : divElements) {

					Elements links2 = divElement.select("div.catsize");

					for (Element link2 : links2) {

						HashMap<String, String> map = new HashMap<String, String>();

						Elements judul = link2.select("div.title");
						Elements picture = link2.select("div.picture").select("a");

						// Locate the image attribute
						Elements titlenew = judul.select("a");
						String imgSrcStr = picture.select("img.lazy").attr(
								"data-original");
						
						// Put the values into the map
						map.put(LINKTEXT,
								titlenew.attr("href").replace("/show/", "").replace("/", "")
										.replace("-", " "));

						map.put(INDEXTEXT, titlenew.text());
						map.put(FLAGINDEX, imgSrcStr);
						arrayindex.add(map);
					}

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Pass the results into the adapter
			
			lv2 = (GridView) findViewById(R.id.titletxt);
			msimple = new EMySimpleArrayAdapter2(AnimeActivity2.this,
					arrayindex);

			lv2.setAdapter(msimple);
			
			
			
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog of a load still running closes with the screen, not after it.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		
		// Both directories sit under the external storage root.
		File cacheDir2 = new File(Environment.getExternalStorageDirectory(), "RR/RRWACache2");
		File cacheDir3 = new File(Environment.getExternalStorageDirectory(), "RR/RRWACache3");

		// cacheDir3 is cleared only when cacheDir2 exists as a directory.
		if (cacheDir2.isDirectory())
		{
			String[] children2 = cacheDir2.list();
			String[] children3 = cacheDir3.list();


			// Only entries directly inside are deleted. File.delete fails on a non-empty
			// subdirectory, so such folders remain.
			for (int i = 0; i < children2.length; i++)
			{
				new File(cacheDir2, children2[i]).delete();
			}
			// The second cache directory may not exist
			if (children3 != null)
			{
				for (int c = 0; c < children3.length; c++)
				{
					new File(cacheDir3, children3[c]).delete();
				}
			}

		}
	}
	

}
