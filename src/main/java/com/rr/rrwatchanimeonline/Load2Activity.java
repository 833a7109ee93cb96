/*
 * Opens a saved favorite: the "load" extra names a file under RR/RRWAFavorite in external storage,
 * and its text becomes the episode key held in the links view. When a network is present, a
 * background task fetches and parses the episode page built from that key. When the task finishes,
 * it starts EpisodeActivity with the key as "loads" and the name as "nama", then closes this
 * screen. The links view carries the key between steps, so it must be filled before the task
 * starts.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Load2Activity extends Activity{
	TextView txtdesc, links;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emain);


		txtdesc = (TextView) findViewById(R.id.text);
		links = (TextView) findViewById(R.id.links);

		Intent i = getIntent();
		String nama = i.getStringExtra("load");
        txtdesc.setText(nama);
		try {
			// A null extra still builds a path, because string concatenation turns it into the
			// name "null".
			File myFile = new File(Environment.getExternalStorageDirectory(), "RR/RRWAFavorite/"+nama);
			if (!isInside(new File(Environment.getExternalStorageDirectory(), "RR/RRWAFavorite"), myFile)) {
				throw new IOException(nama);
			}
			FileInputStream fIn = new FileInputStream(myFile);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					fIn));
			String aDataRow = "";
			String aBuffer = "";
			// readLine drops line breaks, so lines join with nothing between them: "abc" and "def"
			// become "abcdef", and an empty file gives an empty key.
			while ((aDataRow = myReader.readLine()) != null) {
				aBuffer += aDataRow;
			}
			myReader.close();
			links.setText(aBuffer);
		} catch (Exception e) {
			// Any failure, including a rejected path, only shows the requested name, and nothing
			// is fetched or opened.
			Toast.makeText(getBaseContext(), txtdesc.getText().toString(),
					Toast.LENGTH_SHORT).show();
			return;
		}
		  if (!isNetworkAvailable()) {
				Toast.makeText(getBaseContext(), "Connection Error",
						Toast.LENGTH_LONG).show();
				Load2Activity.this.finish();
		  }else{
			new JsoupListView().execute();
			}
	}

	private class JsoupListView extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

		// onCreate filled links before starting this task, so the key is the file text; a key
		// "show-1" gives an address ending in /episode/show-1.
		String	judul = links.getText().toString();
			String urlepisode = "http://www.chia-anime.tv/episode/" + judul;
			Document doc;

			try {
				doc = Jsoup.connect(urlepisode).get();

				Elements table = doc.select("div.box2");
				for (Element row3 : table) {

					Elements isi = row3.select("div.post");
					for (Element row4 : isi) {
						HashMap<String, String> map = new HashMap<String, String>();
						// Worked through: an href ending in "some-show-english-subbed/" loses the
						// host prefix, dashes become spaces, the slash goes and "english subbed"
						// is cut, leaving "some show " with a trailing space.
						String namaanime = row4.select("h3").get(0).select("a")
								.attr("href").replace("http://www.chia-anime.tv/", "").replace("-", " ").replace("/", "").replace("english subbed", "");
						map.put("country", namaanime);

					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			// Runs on the main thread once doInBackground returns, including after a failed fetch
			// whose IOException was caught.
			Intent i = getIntent();
			String nama = i.getStringExtra("load");

			Intent in = new Intent(Load2Activity.this, EpisodeActivity.class);
			in.putExtra("loads", links.getText().toString());
			
			in.putExtra("nama", nama);
			startActivity(in);
			finish();

		}
	}
	/**
	 * Returns true whenever the system reports any active network, whatever its connection state.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	  }

	private static boolean isInside(File base, File f) throws IOException {
		// Canonical paths resolve ".." and links, and the appended separator keeps a sibling such
		// as RRWAFavorite2 from matching; "../x" and the folder itself are both rejected.
		String basePath = base.getCanonicalPath() + File.separator;
		return f.getCanonicalPath().startsWith(basePath);
	}
}
