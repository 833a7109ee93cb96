/*
 * Hands a chosen title on to EpisodeActivity2 after a background fetch. The "judul" extra is
 * shown, and the "pros" extra is turned into an episode address whose page is fetched and parsed.
 * onPostExecute then passes the unchanged "pros" as "loads" and "judul" as "nama", and finishes.
 * No network check runs before the task starts.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LoadActivity2 extends Activity {
	static String COUNTRY = "country";
	TextView txtdesc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emain);

		txtdesc = (TextView) findViewById(R.id.text);
		Intent i = getIntent();
		txtdesc.setText(i.getStringExtra("judul"));
		

		new JsoupListView().execute();

	}
	public void reloads(View v){
	}

	private class JsoupListView extends AsyncTask<Void, Void, Void> {

		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// The "pros" extra must be present, since replace is called on it; "One Piece" becomes
			// "one-piece", giving an address ending in /episode/one-piece.
			String judul = getIntent().getStringExtra("pros")
					.replace(" ", "-").toLowerCase(Locale.ENGLISH);
			String urlepisode = "http://www.chia-anime.tv/episode/" + judul;
			Document doc;

			try {
				doc = Jsoup.connect(urlepisode).get();

				Elements table = doc.select("div.box2");
				for (Element row3 : table) {

					Elements isi = row3.select("div.post");
					for (Element row4 : isi) {
						HashMap<String, String> map = new HashMap<String, String>();
						// Keeps what is left of each post link after the host prefix, dashes,
						// slashes and "english subbed" are removed.
						String namaanime = row4.select("h3").get(0).select("a")
								.attr("href").replace("http://www.chia-anime.tv/", "").replace("-", " ").replace("/", "").replace("english subbed", "");
						map.put(COUNTRY, namaanime);

					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			// Runs after doInBackground returns, whether or not the fetch succeeded.
			Intent i = getIntent();
			String nilai = i.getStringExtra("pros");
			String judul2 = i.getStringExtra("judul");

			Intent in = new Intent(LoadActivity2.this, EpisodeActivity2.class);
			// Forwards the raw extra, not the dashed lowercase form built for the address.
			in.putExtra("loads", nilai);
			in.putExtra("nama", judul2);
			startActivity(in);
			finish();

		}
	}

}
