/*
 * Opens one chosen mirror. The "url" extra holds a title and a page URL joined by "#", as
 * WatchLoading builds it. LoadL fetches the URL part with Jsoup and takes the iframe src in
 * div.player-area. LoadL2 retries once a second up to five times, counting in tries and sharing
 * mProgressDialog. A src with the prefix checked below shows the hasil panel, so download or
 * stream can use datalink. Any other http src is handed to the system viewer, and this screen
 * closes.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WatchLoading2 extends Activity {
	ProgressDialog mProgressDialog;
	/** How many times LoadL2 has fetched again, a second apart; it stops at five. */
	int tries;
	LinearLayout hasil;
	TextView datalink, loading, wjuduls, mirror;
	ProgressBar prog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ewatch_loading);

		datalink = (TextView) findViewById(R.id.datalink);
		hasil = (LinearLayout) findViewById(R.id.hasil);
		loading = (TextView) findViewById(R.id.loading);
		prog = (ProgressBar) findViewById(R.id.prog);
		wjuduls = (TextView) findViewById(R.id.wjuduls);
		mirror = (TextView) findViewById(R.id.mirror);

		// Hidden, since this screen opens a single mirror.
		mirror.setVisibility(View.GONE);

		Intent i = getIntent();
		String url2 = i.getStringExtra("url");
		String[] url3 = url2.split("#");

		wjuduls.setText(url3[0]);

		new LoadL().execute();

	}

	public void download(View v) {
		String plag = datalink.getText().toString();
		// Works as in WatchLoading: "embed-" is dropped and the text up to the first hyphen is
		// kept as weburl.
		plag = plag.replace("embed-", "");
		String[] potong = plag.split("-");
		Intent intent = new Intent(this, PlayActivity3.class);
		intent.putExtra("weburl", potong[0]);
		intent.putExtra("nama", wjuduls.getText().toString() + " (RR).mp4");
		startActivity(intent);
	}

	public void stream(View v) {
		String plag = datalink.getText().toString();
		// datalink needs at least one hyphen, or potong[1] is out of range.
		String[] potong = plag.split("-");
		Intent intent = new Intent(this, PlayActivity4.class);
		intent.putExtra("alamat", potong[0] + "-" + potong[1] + ".html");
		startActivity(intent);
	}

	// Loads the player page of the chosen mirror
	private class LoadL extends AsyncTask<Void, Void, Void> {
		String source;
		Document doc;
		Intent i = getIntent();
		/**
		 * The "url" extra must contain "#". Without it there is no index 1, and reading it throws
		 * an exception that is not an IOException, so the catch below does not handle it.
		 */
		String[] url2 = i.getStringExtra("url").split("#");

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(WatchLoading2.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				doc = Jsoup.connect(url2[1]).get();
				source = doc.select("div.player-area").select("iframe")
						.attr("src");
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			datalink.setText(source);
			if (source != null && source.startsWith("http")) {
				// Only a plain-http src with this prefix stays on this screen. An https src goes
				// to the viewer branch.
				if (source.startsWith("http://mp4upload")) {
					hasil.setVisibility(View.VISIBLE);
					prog.setVisibility(View.GONE);
					loading.setVisibility(View.GONE);
				} else {
					Intent myWebLink = new Intent(Intent.ACTION_VIEW);
				     myWebLink.setData(Uri.parse(source));
					// Any other src is opened by whichever app handles the URL.
					startActivity(myWebLink);
					finish();
				}
				// Both branches dismiss the dialog, even after finish(), because finish() does not
				// stop this method.
				mProgressDialog.dismiss();
			} else {
				// A null or non-http source goes to LoadL2, which starts itself again, a second
				// apart, until an http source appears or it has tried five times. The dialog stays
				// shown meanwhile.
				new LoadL2().execute();
			}
		}
	}

	private class LoadL2 extends AsyncTask<Void, Void, Void> {
		String source;
		Document doc;
		Intent i = getIntent();
		/**
		 * Split once, when each task is created, so every retry reads the intent again.
		 */
		String url2 = i.getStringExtra("url").split("#")[1];

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The one-second sleep spaces out the retries. Five misses add about five seconds
				// after LoadL's fetch.
				Thread.sleep(1000);
				doc = Jsoup.connect(url2).get();
				source = doc.select("div.player-area").select("iframe")
						.attr("src");
			} catch (IOException | InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			datalink.setText(source);
			if (source != null && source.startsWith("http")) {
				if (source.startsWith("http://mp4upload")) {
					hasil.setVisibility(View.VISIBLE);
					prog.setVisibility(View.GONE);
					loading.setVisibility(View.GONE);
				} else {
					Intent myWebLink = new Intent(Intent.ACTION_VIEW);
				     myWebLink.setData(Uri.parse(source));
					startActivity(myWebLink);
					finish();
				}
				mProgressDialog.dismiss();
			} else if (++tries < 5) {
				// The first LoadL2 miss makes tries 1 and the fifth makes it 5, which ends the
				// chain.
				new LoadL2().execute();
			} else {
				// Still no source: the wait ends and the screen says so.
				mProgressDialog.dismiss();
				prog.setVisibility(View.GONE);
				loading.setText("Video source not found");
			}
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
