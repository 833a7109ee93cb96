package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Series of one category or genre. The "urls" extra is the category page and "kategori" its name,
 * shown as the title. Rows are parsed as IndexActivity parses a page of the newest list.
 */
public class ByKategori extends Activity {
	ListView listview;
	ListNewer adapter;
	TextView kategori;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.elist);
		kategori = (TextView) findViewById(R.id.judul);
		kategori.setText(getIntent().getStringExtra("kategori"));
		new JsoupListView().execute();
	}

	// Loads the series of the category page
	private class JsoupListView extends AsyncTask<Void, Void, Void> {
		String urls = getIntent().getStringExtra("urls");

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(ByKategori.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			arraylist = new ArrayList<HashMap<String, String>>();
			try {
				// Connect to the Website URL
				Document doc = Jsoup.connect(urls).get();
				// Identify the Table and Rows
				Elements table = doc.select("div.col-md-7");
				Elements rows = table.select("div.col-md-3");

				for (Element row : rows) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements judulindex = row.select("a");
					Elements divgambar = judulindex.select("div.poster");
					map.put(IndexActivity.LINK, "http://nanime.org" + judulindex.attr("href"));
					map.put(IndexActivity.GAMBAR, divgambar.select("img").attr("src"));
					map.put(IndexActivity.NAMA, row.select("div.post-title").text());
					map.put(IndexActivity.EPISODE, row.select("div.episode").text());
					map.put(IndexActivity.STATUS, row.select("div.status").text());

					arraylist.add(map);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Locate the ListView
			listview = (ListView) findViewById(R.id.list);
			adapter = new ListNewer(ByKategori.this, arraylist);
			// Set the results into ListView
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
