/*
 * Receives an episode's title ("judul") and address ("alama") and chooses how to play it. onCreate
 * forwards at once to PlayActivity2 and finishes, so the views are bound but the screen closes
 * right away. The click handlers offer the other routes: an in-app player built from the id after
 * "video/", or an external viewer followed by a banner and an interstitial ad.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SelectActivity extends Activity {
	Button normal,safe;
	TextView judul;AdView adView;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eselect);
		judul = (TextView) findViewById(R.id.judul);
		safe = (Button) findViewById(R.id.safe);
		normal = (Button) findViewById(R.id.normal);
		Intent i = getIntent();
		// Only the part before the first "/" is kept as the title, so "Naruto/Episode 5" shows
		// "Naruto".
		String[] namae = i.getStringExtra("judul").split("/");
		
		judul.setText(namae[0]);
		adView = (AdView)findViewById(R.id.adView2);
		// Go straight to the normal player
		String url = i.getStringExtra("alama");
		String[] namaurl = i.getStringExtra("judul").split("/");
		Intent intent = new Intent(SelectActivity.this,
				PlayActivity2.class);
		intent.putExtra("weburl",url);
		// The same title part names the file: "Naruto/Episode 5" gives "Naruto(RR).mp4".
		intent.putExtra("nama", namaurl[0] + "(RR).mp4");
		startActivity(intent);
		// Finishing takes this screen off the back stack, so returning from the player skips it.
		finish();
	}
	
	/**
	 * Uses the ad created by esafe2 or eostream; it runs only from their load listeners, after
	 * that ad exists.
	 */
	public void displayInterstitial() {
	    // If Ads are loaded, show Interstitial else show nothing.
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }
	
	public void esafe(View v) {
		 // The address must contain "video/", and url[1] is the text after it, so ".../video/abc"
		 // becomes "player.php?id=abc"; without it the index is out of range.
		 String [] url = getIntent().getStringExtra("alama").split("video/");
		Intent intent = new Intent(SelectActivity.this,
				PlayActivity.class);
		intent.putExtra("alamat","player.php?id="+ url[1]);
		startActivity(intent);
		finish();
	}

	public void esafe2(View v) {
		String url = getIntent().getStringExtra("alama");
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		// Each click makes a fresh interstitial, and the banner and the interstitial share one
		// request.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstisial_ad_unit_id));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView.loadAd(adRequest2);	
		  interstitial.loadAd(adRequest2);	
		  interstitial.setAdListener(new AdListener() {@Override public void onAdLoaded() {displayInterstitial(); }});
	}

	public void eostream(View v) {
		// Same id rule as esafe, but the id goes to an external viewer on a fixed host.
		String [] url = getIntent().getStringExtra("alama").split("video/");
		startActivity(new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("http://www.chia-anime.tv/player.php?id=" + url[1])));
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstisial_ad_unit_id));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView.loadAd(adRequest2);	
		  interstitial.loadAd(adRequest2);	
		  interstitial.setAdListener(new AdListener() {@Override public void onAdLoaded() {displayInterstitial(); }});
	}

	/**
	 * Repeats the forward done in onCreate, for the normal button.
	 */
	public void enormal(View v) {
		Intent i = getIntent();
		
		String url = i.getStringExtra("alama");
		String[] namaurl = i.getStringExtra("judul").split("/");
		Intent intent = new Intent(SelectActivity.this,
				PlayActivity2.class);
		intent.putExtra("weburl",url);
		intent.putExtra("nama", namaurl[0] + "(RR).mp4");
		startActivity(intent);
		finish();
	}
}
