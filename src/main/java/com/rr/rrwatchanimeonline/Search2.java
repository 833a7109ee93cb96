package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Search results for the words in the "judul" extra, parsed as WatchActivity parses the series
 * list. A row opens WatchAnime.
 */
public class Search2 extends Activity {
	ListView list;
	WatchIndexAdapter adapter;
	TextView judul;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.elist);
		judul = (TextView) findViewById(R.id.judul);
		judul.setText(getIntent().getStringExtra("judul"));
		new SEARCH().execute();
	}

	private class SEARCH extends AsyncTask<Void, Void, Void> {
		// For example, "one piece" gives "searchquery=one+piece".
		String cari = "http://www.animerush.tv/search.php?searchquery="
				+ URLEncoder.encode(getIntent().getStringExtra("judul"));

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(Search2.this);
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
				Document doc = Jsoup.connect(cari).get();
				Elements konten = doc.select("div.anime-list").select("div.amin_box_mid_link");
				for (Element row : konten) {
					HashMap<String, String> map = new HashMap<String, String>();
					Elements listjudul = row.select("a");
					map.put(WatchActivity.LLINK, listjudul.attr("href"));
					map.put(WatchActivity.LJUDUL, listjudul.text());
					arraylist.add(map);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			list = (ListView) findViewById(R.id.list);
			adapter = new WatchIndexAdapter(Search2.this, arraylist);
			list.setAdapter(adapter);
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
