/*
 * Shows one title's page in two tabs: the "url" and "judul" extras choose the page, and movie
 * addresses are passed on to MainActivityMovie. Other pages are scraped in a chain of background
 * tasks. JsoupListView2 opens the progress dialog and fills the episode list. Its completion
 * starts KATEGORI, which fills the genre list and synopsis, starts the poster download and
 * dismisses the dialog. The list fields and mProgressDialog are shared across these tasks, so the
 * chain order matters; addwishs saves the current address as a favorite file, and onDestroy
 * requests the ads.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends Activity {
	/**
	 * Map keys: COUNTRY and GENRE hold each episode's label and link, COUNTRY2 and GENRE2 each
	 * genre's label and link.
	 */
	static String COUNTRY = "country";
	static String NOMOR = "nomor";
	static String GENRE = "genre";
	static String COUNTRY2 = "country2";
	static String GENRE2 = "genre2";
	ListView listview, lvgenre;
	ListViewAdapter adapter;
	GenreAdapterMovie adaptergenre;
	ImageView gambaranime;
	TextView sinopsis, namaanime;
	ImageButton addwish;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist, arraylist2;
	 AdView mAdView, IAdView;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.err);

		sinopsis = (TextView) findViewById(R.id.carikata);
		namaanime = (TextView) findViewById(R.id.namaanime);
		addwish = (ImageButton) findViewById(R.id.addwish);
		Intent i = getIntent();
		String judul = i.getStringExtra("judul");
		String url3 = i.getStringExtra("url");
		namaanime.setText(judul);
		
		// The "url" extra must be present. finish does not end onCreate, so the ad and tab setup
		// below runs in both branches.
		if(url3.startsWith("http://nanime.org/movie/")){
			Intent in = new Intent(MainActivity.this, MainActivityMovie.class);
			in.putExtra("judul",judul);
			in.putExtra("url",url3);
			startActivity(in);
			finish();
			
		}else{
			new JsoupListView2().execute();
			
		}
		mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
       .build();
       mAdView.loadAd(adRequest);
		TabHost host = (TabHost)findViewById(R.id.tabHost);
		  host.setup();

		  //Tab 1
		  TabSpec spec = host.newTabSpec("Tab One");
		  spec.setContent(R.id.tab1);
		  spec.setIndicator("Episode");
		  host.addTab(spec);

		  //Tab 2
		  spec = host.newTabSpec("Tab Dua");
		  spec.setContent(R.id.tab2);
		  spec.setIndicator("Informasi");
		  host.addTab(spec);
		  /////////ini iklan
		  IAdView= (AdView) findViewById(R.id.adView3);
	}
	@Override
	protected void onDestroy() {
		// The interstitial is created and requested as the screen closes; its listener shows it
		// once loaded, and IAdView is loaded here as well.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstisial_ad_unit_id));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		IAdView.loadAd(adRequest2);
		interstitial.loadAd(adRequest2);
		interstitial.setAdListener(new AdListener() {
		@Override
		public void onAdLoaded() {
		// jika iklan selesai maaka displayinterstisal
		displayInterstitial();
		}
		});
		// The dialog of a load still running closes with the screen, not after it.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	public void displayInterstitial() {
		// show is reached only once the ad reports loaded, so a request still pending shows
		// nothing.
		if(interstitial.isLoaded()){
			interstitial.show();	
		}
		
		
		
		}
	/**
	 * Each run builds a new dialog and overwrites mProgressDialog, so later dismiss calls reach
	 * only the newest one.
	 */
	public void retry(View v){
		new JsoupListView2().execute();
	}

	private class JsoupListView2 extends AsyncTask<Void, Void, Void> {
		/**
		 * Field initializers run when the task is constructed on the main thread, so the address
		 * is read before doInBackground starts.
		 */
		Intent i = getIntent();
		String url2 = i.getStringExtra("url");
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(MainActivity.this);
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
			
			Document doc2;

			try {
				

				doc2 = Jsoup.connect(url2).get();

				// Locate the episode links
				Elements links2 = doc2.select("div.episodelist").get(0).select("a");
				for (Element row2 : links2) {
					HashMap<String, String> map = new HashMap<String, String>();
					String alamat = row2.attr("href");
					// Example: "Show Episode 5 Sub Indo" becomes "Show - Episode 5".
					String namanama = row2.text().replace(" Sub Indo", "").replace("Episode", "- Episode");
					
					map.put(GENRE, alamat);
					map.put(COUNTRY, namanama);
					arraylist.add(map);
				}
			} catch (IOException e) {
				
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Locate the listview
			listview = (ListView) findViewById(R.id.titletxt);
			// Pass the results into ListViewAdapter.java
			adapter = new ListViewAdapter(MainActivity.this, arraylist);
			// Set the adapter to the ListView
			listview.setAdapter(adapter);
			
				// Execute KATEGORI AsyncTask
				new KATEGORI().execute();
			
		}
	}

	private class KATEGORI extends AsyncTask<Void, Void, Void> {
		Intent i = getIntent();
		String url2 = i.getStringExtra("url");
		String teks, urlgambar;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arraylist2 = new ArrayList<HashMap<String, String>>();
			arraylist = new ArrayList<HashMap<String, String>>();
			try {
				// Connect to the Website URL
				Document doc = Jsoup.connect(url2).get();
				// Locate the div tag
				Elements div = doc.select("div.col-md-9");
				// Find all links inside the first div
				Elements links2 = div.get(0).select("a");
				// Genre hrefs are treated as site-relative and get the host prefix, so
				// "/genre/action" becomes a full address.
				for (Element row2 : links2) {
					HashMap<String, String> map = new HashMap<String, String>();
					String alamat = row2.attr("href");
					String namanama = row2.text();
					map.put(GENRE2, "http://nanime.org"+alamat);
					map.put(COUNTRY2, namanama);
					arraylist2.add(map);
				}
				// Find the image inside the div.col-md-3 links
				Elements el = doc.select("div.col-md-3").select("a").select("img");
				// Find the paragraphs inside div.col-md-9
				Elements el2 = doc.select("div.col-md-9").select("p");
				// Get the text from el2
				String paragraf = el2.text();
				// Add "Sinopsis :" to variable paragraf
				 teks = "SINOPSIS :\n  " + paragraf;
				  // Elements.attr returns the src of the first matched image that has one, or an
				  // empty string if none; an empty address makes the download below fail and clear
				  // the image.
				  urlgambar =el.attr("src");
				
			} catch (IOException e) {

				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Find the listview
			lvgenre = (ListView) findViewById(R.id.lvgenre);
			// After a failed fetch arraylist2 is empty and teks is null, so the list and synopsis
			// show blank.
			adaptergenre = new GenreAdapterMovie(MainActivity.this,arraylist2);
			lvgenre.setAdapter(adaptergenre);
			// Set the text in sinopsis textview
			sinopsis.setText(teks);
			// Find the imageview
			gambaranime = (ImageView) findViewById(R.id.gambaranime);
			// Execute DownloadImageTask AsyncTask to download bitmap image
			
			new DownloadImageTask(gambaranime)
			.execute(urlgambar);
	
			
			
			// Dismisses the dialog JsoupListView2 opened, after both lists and the synopsis are
			// set.
			mProgressDialog.dismiss();

		}
	}

	/******* Cara Menambahkan Gambar dari URL ke ImageView ************/

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImageTask(ImageView b) {
			this.bmImage = b;

		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// Any failure, including a malformed or empty address, is swallowed and leaves bitmap
			// null, which onPostExecute then sets, clearing the image.
			String urldisplay = urls[0];
			Bitmap bitmap = null;
			try {
				InputStream in = new URL(urldisplay).openStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
		}
	}

	private static boolean isInside(File base, File f) throws IOException {
		// The same prefix test as the loader screens: canonical paths plus a trailing separator,
		// so "../x" and sibling folders are rejected.
		String basePath = base.getCanonicalPath() + File.separator;
		return f.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Writes the page address into RR/RRWAFavorite3 under the shown title; LoadwActivity later
	 * reads this file back as "url".
	 */
	public void addwishs(View v) {
		try {

			String nama = namaanime.getText().toString();
			String urlna = getIntent().getStringExtra("url");
			File myFile = new File(Environment
					.getExternalStorageDirectory(), "RR/RRWAFavorite3/"
					+ nama);
			File myFileFolder = new File(Environment
					.getExternalStorageDirectory(), "RR/RRWAFavorite3");
			if (!isInside(myFileFolder, myFile)) {
				throw new IOException(nama);
			}
			// mkdirs creates the missing RR folders on first use; createNewFile leaves an existing
			// file alone and FileOutputStream then truncates it, so adding again overwrites the
			// saved address.
			myFileFolder.mkdirs();
			myFile.createNewFile();
			FileOutputStream fOut = new FileOutputStream(myFile);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			// A missing "url" extra is written as the text "null", as Writer.append does for a
			// null argument.
			myOutWriter.append(urlna);
			myOutWriter.close();
			fOut.close();
			Toast.makeText(getBaseContext(),
					nama + " add to My Favorite (indonesia)", Toast.LENGTH_SHORT)
					.show();
			// The button hides only after a successful write; on failure the toast shows the
			// exception message, which for a rejected path is the title.
			addwish.setVisibility(View.GONE);
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}

	}

	

}
