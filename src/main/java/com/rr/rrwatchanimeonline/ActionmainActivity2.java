package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Home of server 2: a button to AnimeActivity2 and the favourites of RRWAFavorite, opened through
 * Load2Activity2. Without a network it opens ErrorActivity2 instead.
 */
public class ActionmainActivity2 extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (!isNetworkAvailable()) {// NO INTERNET CONNECTION
			startActivity(new Intent(this, ErrorActivity2.class));
			finish();
			return;
		}
		setContentView(R.layout.eactionmain2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActionmainActivity.favorit(this, R.id.favorit, "RR/RRWAFavorite", Load2Activity2.class);
	}

	public void anime(View v) {
		startActivity(new Intent(this, AnimeActivity2.class));
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}
}
