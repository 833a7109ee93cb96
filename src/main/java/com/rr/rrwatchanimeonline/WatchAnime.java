package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Series page given by the "url" extra, titled by "judul": its episode links, each opening
 * WatchLoading, and a button that saves the series in RRWAFavorite2, which WishLoad reads back.
 */
public class WatchAnime extends Activity {
	static String LJUDUL = "ljudul";
	static String LLINK = "llink";
	ListView listview;
	WatchAnimeAdapter adapter;
	TextView judul;
	ImageButton addwish;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ewatchanime);
		judul = (TextView) findViewById(R.id.judul);
		addwish = (ImageButton) findViewById(R.id.addwish);
		judul.setText(getIntent().getStringExtra("judul"));
		new JsoupListView().execute();
	}

	private static boolean isInside(File base, File f) throws IOException {
		String basePath = base.getCanonicalPath() + File.separator;
		// The trailing separator stops a sibling folder from matching by prefix.
		return f.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Saves the page URL under the shown title in RRWAFavorite2, as MainActivity.addwishs does in
	 * RRWAFavorite3.
	 */
	public void addwishs(View v) {
		try {
			String nama = judul.getText().toString();
			String urlna = getIntent().getStringExtra("url");
			File myFile = new File(Environment.getExternalStorageDirectory(),
					"RR/RRWAFavorite2/" + nama);
			File myFileFolder = new File(Environment.getExternalStorageDirectory(),
					"RR/RRWAFavorite2");
			if (!isInside(myFileFolder, myFile)) {
				throw new IOException(nama);
			}
			myFileFolder.mkdirs();
			myFile.createNewFile();
			FileOutputStream fOut = new FileOutputStream(myFile);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			myOutWriter.append(urlna);
			myOutWriter.close();
			fOut.close();
			Toast.makeText(getBaseContext(), nama + " add to My Favorite (Server 3)",
					Toast.LENGTH_SHORT).show();
			addwish.setVisibility(View.GONE);
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	// Scrape the episode links of the series page
	private class JsoupListView extends AsyncTask<Void, Void, Void> {
		String url2 = getIntent().getStringExtra("url");

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(WatchAnime.this);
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
				Document doc = Jsoup.connect(url2).get();
				for (Element link : doc.select("div#episodes h3 a")) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(LJUDUL, link.text());
					map.put(LLINK, link.attr("href"));
					arraylist.add(map);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			listview = (ListView) findViewById(R.id.list);
			adapter = new WatchAnimeAdapter(WatchAnime.this, arraylist);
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
