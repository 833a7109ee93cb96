package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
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

public class AnimeActivity extends Activity {
/**
 * Listing page read by JsoupListView and JsoupListView2; each box2 post on it becomes one row of
 * arraylist.
 */
String url = "http://www.chia-anime.tv/most-recent/";
/**
 * Row map keys. JUDULTEXT and NAMAETEXT fill arraylist (the New tab); LINKTEXT and INDEXTEXT fill
 * arrayindex (the Index tab).
 */
static String INDEXTEXT = "indextext";
static String LINKTEXT = "linktext";
static String JUDULTEXT = "judultext";
static String NAMAETEXT =  "namaetext";
EMySimpleArrayAdapter msimple;
ProgressDialog mProgressDialog;
EListViewAdapterNew adapter;
TextView kategori;
ListView lv2;
AdView mAdView;
AdView adView;
@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.eerr);
        lv2 = (ListView)findViewById(R.id.titletxt);
        kategori = (TextView)findViewById(R.id.kategori);
         adView = (AdView)this.findViewById(R.id.adView2);
		mAdView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		adView.loadAd(adRequest2);
        // AsyncTask.execute runs tasks one after another on a single background thread, so these
        // three finish in this order. Each one replaces its list before filling it.
        new JsoupListView2().execute();
        new AnimeA().execute();
        new JsoupListView2().execute();
        TabHost mTabHost = (TabHost) findViewById(R.id.tabHost);
		// setup() is required before addTab when the TabHost comes from findViewById rather than a
		// TabActivity.
		mTabHost.setup();
		
		// Tab 1
		TabSpec spec = mTabHost.newTabSpec("Tab One");
		spec.setContent(R.id.tab1);
		spec.setIndicator("Index");
		mTabHost.addTab(spec);
		
		// Tab 2
		spec = mTabHost.newTabSpec("Tab Dua");
		spec.setContent(R.id.tab2);
		spec.setIndicator("New");
		mTabHost.addTab(spec);
    }
/**
 * Hides the R.id.adView banner. Nothing in this class makes it visible again.
 */
public void Ads(View view) {
	mAdView.setVisibility(View.GONE);
}
public void Ads2(View view) {
	adView.setVisibility(View.GONE);
}
/**
 * Reloads the New list twice. Only JsoupListView shows a progress dialog.
 */
public void loads(View view) {
	 new JsoupListView2().execute();
	 new JsoupListView().execute();
}
/**
 * Category shows no dialog; Category2 shows one and dismisses it.
 */
public void retry(View view) {
	 new Category().execute();
     new Category2().execute();
}

/**
 * A method and an inner class may share the name AnimeA because Java keeps them in separate
 * namespaces.
 */
public void AnimeA(View view) {
	// The text must be set before the tasks are constructed, because their urlkategori field
	// reads kategori when they are built. For example, "B" gives .../alpha/B.
	kategori.setText("A");
	 new Category().execute();
     new Category2().execute();
}

public void AnimeB(View view) {
	kategori.setText("B");
	 new Category().execute();
     new Category2().execute();
}

public void AnimeC(View view) {
	kategori.setText("C");
	 new Category().execute();
    new Category2().execute();
}

public void AnimeD(View view) {
	kategori.setText("D");
	new Category().execute();
    new Category2().execute();
}

public void AnimeE(View view) {
	kategori.setText("E");
	new Category().execute();
    new Category2().execute();
}

public void AnimeF(View view) {
	kategori.setText("F");
	new Category().execute();
    new Category2().execute();
}

public void AnimeG(View view) {
	kategori.setText("G");
	new Category().execute();
    new Category2().execute();
}

public void AnimeH(View view) {
	kategori.setText("H");
	new Category().execute();
    new Category2().execute();
}
public void AnimeI(View view) {
	kategori.setText("I");
	new Category().execute();
    new Category2().execute();
}

public void AnimeJ(View view) {
	kategori.setText("J");
	new Category().execute();
    new Category2().execute();
}

public void AnimeK(View view) {
	kategori.setText("K");
	new Category().execute();
    new Category2().execute();
}

public void AnimeL(View view) {
	kategori.setText("L");
	new Category().execute();
    new Category2().execute();
}

public void AnimeM(View view) {
	kategori.setText("M");
	new Category().execute();
    new Category2().execute();
}

public void AnimeN(View view) {
	kategori.setText("N");
	new Category().execute();
    new Category2().execute();
}
public void AnimeO(View view) {
	kategori.setText("O");
	new Category().execute();
    new Category2().execute();
}

public void AnimeP(View view) {
	kategori.setText("P");
	new Category().execute();
    new Category2().execute();
}

public void AnimeQ(View view) {
	kategori.setText("Q");
	new Category().execute();
    new Category2().execute();
}

public void AnimeR(View view) {
	kategori.setText("R");
	new Category().execute();
    new Category2().execute();
}

public void AnimeS(View view) {
	kategori.setText("S");
	new Category().execute();
    new Category2().execute();
}

public void AnimeT(View view) {
	kategori.setText("T");
	new Category().execute();
    new Category2().execute();
}

public void AnimeU(View view) {
	kategori.setText("U");
	new Category().execute();
    new Category2().execute();
}

public void AnimeV(View view) {
	kategori.setText("V");
	new Category().execute();
    new Category2().execute();
}

public void AnimeW(View view) {
	kategori.setText("W");
	new Category().execute();
    new Category2().execute();
}

public void AnimeX(View view) {
	kategori.setText("X");
	new Category().execute();
    new Category2().execute();
}

public void AnimeY(View view) {
	kategori.setText("Y");
	new Category().execute();
    new Category2().execute();
}

public void AnimeZ(View view) {
	kategori.setText("Z");
	new Category().execute();
    new Category2().execute();
}

// AsyncTask
private class JsoupListView2 extends AsyncTask<Void, Void, Void> {
// Its own rows: the next task may start before this one shows them.
ArrayList<HashMap<String, String>> arraylist;
boolean failed;
@Override
protected void onPreExecute() {
        super.onPreExecute();
}

@Override
protected Void doInBackground(Void... params) {
        // Create an array
        arraylist = new ArrayList<HashMap<String, String>>();
        try {
                // Connect to the Website URL
                Document doc = Jsoup
                                .connect(url)
                                .get();
                for (Element div : doc.select("div.box2")) {
                        for (Element post : div
                                        .select("div.post")) {
                                HashMap<String, String> map = new HashMap<String, String>();
                         Elements judul = post.select("h3");
                         Elements isi = post.select("div.post");
                         // Each div.post must contain an h3. get(0) on an empty selection throws
                         // IndexOutOfBoundsException, which the IOException catch does not handle.
                         map.put(JUDULTEXT, judul.get(0).select("a").attr("href"));
                         // The replacements run in order. "Title Episode 5 subbed 2 hours ago"
                         // becomes "Title\nEpisode 5\n(2 hours ago)".
                         map.put(NAMAETEXT, isi.text()
                        		 .replace(" subbed ", "\n(")
                        		 .replace(" ago", " ago)")
                        		 .replace(" Episode", "\nEpisode")
                        		 );
                                // Add the entry to the list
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
        // Locate the ListView
        ListView listview = (ListView) findViewById(R.id.listnew);
        // Pass the results into the adapter
        adapter = new EListViewAdapterNew(AnimeActivity.this, arraylist);
        // Binds the Adapter to the ListView
        listview.setAdapter(adapter);
}
}

// AsyncTask
private class JsoupListView extends AsyncTask<Void, Void, Void> {
// Its own rows: the next task may start before this one shows them.
ArrayList<HashMap<String, String>> arraylist;
@Override
protected void onPreExecute() {
        super.onPreExecute();
        // Create a progressdialog
        mProgressDialog = new ProgressDialog(AnimeActivity.this);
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
                // Connect to the Website URL
                Document doc = Jsoup
                                .connect(url)
                                .get();
                for (Element div : doc.select("div.box2")) {
                        for (Element post : div
                                        .select("div.post")) {
                                HashMap<String, String> map = new HashMap<String, String>();
                         Elements judul = post.select("h3");
                         Elements isi = post.select("div.post");
                         map.put(JUDULTEXT, judul.get(0).select("a").attr("href"));
                         map.put(NAMAETEXT, isi.text()
                        		 .replace(" subbed ", "\n(")
                          		 .replace(" ago", " ago)")
                          		 .replace(" Episode", "\nEpisode")
                          		 );
                                // Add the entry to the list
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
        // Locate the ListView
        ListView listview = (ListView) findViewById(R.id.listnew);
        // Pass the results into the adapter
        adapter = new EListViewAdapterNew(AnimeActivity.this, arraylist);
        // Binds the Adapter to the ListView
        listview.setAdapter(adapter);
        mProgressDialog.dismiss();
}
}

// AsyncTask
private class AnimeA extends AsyncTask<Void, Void, Void> {
		// Its own rows: the next task may start before this one shows them.
		ArrayList<HashMap<String, String>> arrayindex;

		// Page to load
		String www = "http://m.chia-anime.tv/alpha/A";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(AnimeActivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		/**
		 * This is the same parsing as Category and Category2. An IOException leaves arrayindex as
		 * an empty list.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arrayindex = new ArrayList<HashMap<String, String>>();
			try {
				// Using Jsoup to download the HTML page
				Document document = Jsoup.connect(www).get();
				// Using Jsoup to extract the Tag
				for (Element links : document.select("div.catlist")) {
					for (Element link : links
							.select("div.catsize")) {
						HashMap<String, String> map = new HashMap<String, String>();
						Elements data = link.select("div.title").select("a");
						// Extract the text and link
						String alink = data.attr("href").replace("/show/", "").replace("/", "").replace("-", " ");
						String text = data.text();
						// Add key/value pairs to HashMap
						map.put(LINKTEXT, alink);
						map.put(INDEXTEXT, text);
						// Add the entry to the list
						arrayindex.add(map);
					}
				}
			} catch (IOException e) {
				// Print out error to the LogCat
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Locate the ListView
			 lv2 = (ListView) findViewById(R.id.titletxt);
			// Pass the results into the adapter
			msimple = new EMySimpleArrayAdapter(AnimeActivity.this, arrayindex);
			// Binds the Adapter to the ListView
			lv2.setAdapter(msimple);
			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}

private class Category2 extends AsyncTask<Void, Void, Void> {
	// Its own rows: the next task may start before this one shows them.
	ArrayList<HashMap<String, String>> arrayindex;

	// Page of the chosen letter
	String urlkategori = "http://m.chia-anime.tv/alpha/" + kategori.getText().toString();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Create a progressdialog
		mProgressDialog = new ProgressDialog(AnimeActivity.this);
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
			// Using Jsoup to download the HTML page
			Document document = Jsoup.connect(urlkategori).get();
			// Using Jsoup to extract the Tag
			for (Element links : document.select("div.catlist")) {
				for (Element link : links
						.select("div.catsize")) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements data = link.select("div.title").select("a");
					// Extract the text and link
					String alink = data.attr("href").replace("/show/", "").replace("/", "").replace("-", " ");
					String text = data.text();
					// Add key/value pairs to HashMap
					map.put(LINKTEXT, alink);
					map.put(INDEXTEXT, text);
					// Add the entry to the list
					arrayindex.add(map);
				}
			}
		} catch (IOException e) {
			// Print out error to the LogCat
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void args) {
		// Locate the ListView
		 lv2 = (ListView) findViewById(R.id.titletxt);
		// Pass the results into the adapter
		msimple = new EMySimpleArrayAdapter(AnimeActivity.this, arrayindex);
		// Binds the Adapter to the ListView
		lv2.setAdapter(msimple);
		// Close the progressdialog
		mProgressDialog.dismiss();
	}
}


/**
 * Like Category2, but without a progress dialog. It must not dismiss mProgressDialog, because it
 * never showed one.
 */
private class Category extends AsyncTask<Void, Void, Void> {
	// Its own rows: the next task may start before this one shows them.
	ArrayList<HashMap<String, String>> arrayindex;

	// Page of the chosen letter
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
			// Using Jsoup to download the HTML page
			Document document = Jsoup.connect(urlkategori).get();
			// Using Jsoup to extract the Tag
			for (Element links : document.select("div.catlist")) {
				for (Element link : links
						.select("div.catsize")) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements data = link.select("div.title").select("a");
					// Extract the text and link
					String alink = data.attr("href").replace("/show/", "").replace("/", "").replace("-", " ");
					String text = data.text();
					// Add key/value pairs to HashMap
					map.put(LINKTEXT, alink);
					map.put(INDEXTEXT, text);
					// Add the entry to the list
					arrayindex.add(map);
				}
			}
		} catch (IOException e) {
			// Print out error to the LogCat
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void args) {
		// Locate the ListView
		 lv2 = (ListView) findViewById(R.id.titletxt);
		// Pass the results into the adapter
		msimple = new EMySimpleArrayAdapter(AnimeActivity.this, arrayindex);
		// Binds the Adapter to the ListView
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
	}
}
