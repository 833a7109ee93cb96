package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Player page. The "alamat" extra is an address on the site, such as "player.php?id=abc", or an
 * absolute one, which is shown as it is.
 */
public class PlayActivity extends Activity {
	WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eplay);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// Links open in this WebView, not in a browser.
		webview.setWebViewClient(new WebViewClient());

		String alamat = getIntent().getStringExtra("alamat");
		if (!alamat.startsWith("http")) {
			alamat = "http://www.chia-anime.tv/" + alamat;
		}
		webview.loadUrl(alamat);
	}
}
