package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

/**
 * Episode page given by the "weburl" extra. A download that the page starts is handed to the
 * system DownloadManager and saved on external storage as RR/File/ plus the "nama" extra, where
 * DownloadActivity lists it.
 */
public class PlayActivity2 extends Activity {
	WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eplay);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient());
		webview.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				File file = new File(Environment.getExternalStorageDirectory(),
						"RR/File/" + getIntent().getStringExtra("nama"));
				file.getParentFile().mkdirs();
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				request.setDestinationUri(Uri.fromFile(file));
				((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
			}
		});
		webview.loadUrl(getIntent().getStringExtra("weburl"));
	}
}
