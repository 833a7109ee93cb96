package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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
 * Movie page given by the "url" extra, titled by "judul": synopsis, poster and genres, read as
 * MainActivity reads a series page. Its servers open in SingleItemView.
 */
public class MainActivityMovie extends Activity {
	static String COUNTRY2 = "country2";
	static String GENRE2 = "genre2";
	ListView lvgenre;
	GenreAdapterMovie adaptergenre;
	TextView sinopsis, namaanime;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emovie);

		sinopsis = (TextView) findViewById(R.id.carikata);
		namaanime = (TextView) findViewById(R.id.namaanime);
		namaanime.setText(getIntent().getStringExtra("judul"));
		new KATEGORI().execute();
	}

	/**
	 * Opens the server list of this movie: SingleItemView takes the page's path on the site.
	 */
	public void servers(View v) {
		Intent intent = new Intent(this, SingleItemView.class);
		intent.putExtra("genre", getIntent().getStringExtra("url").replace("http://nanime.org", ""));
		intent.putExtra("namae", namaanime.getText().toString());
		startActivity(intent);
	}

	private class KATEGORI extends AsyncTask<Void, Void, Void> {
		String url2 = getIntent().getStringExtra("url");
		String teks, urlgambar;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(MainActivityMovie.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			arraylist2 = new ArrayList<HashMap<String, String>>();
			try {
				// Connect to the Website URL
				Document doc = Jsoup.connect(url2).get();
				// Find all links inside the first div.col-md-9
				Elements links2 = doc.select("div.col-md-9").get(0).select("a");
				for (Element row2 : links2) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(GENRE2, "http://nanime.org" + row2.attr("href"));
					map.put(COUNTRY2, row2.text());
					arraylist2.add(map);
				}
				teks = "SINOPSIS :\n  " + doc.select("div.col-md-9").select("p").text();
				urlgambar = doc.select("div.col-md-3").select("a").select("img").attr("src");
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			lvgenre = (ListView) findViewById(R.id.lvgenre);
			adaptergenre = new GenreAdapterMovie(MainActivityMovie.this, arraylist2);
			lvgenre.setAdapter(adaptergenre);
			sinopsis.setText(teks);
			new ImageLoader(MainActivityMovie.this).DisplayImage(urlgambar,
					(ImageView) findViewById(R.id.gambaranime));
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
