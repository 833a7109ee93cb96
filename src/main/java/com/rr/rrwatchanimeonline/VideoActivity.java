package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Streams the "url" extra full screen, looping, with the screen kept on.
 */
public class VideoActivity extends Activity {

	VideoView videoview;
	ProgressBar prog;
	TextView s3;
	ProgressDialog pDialog;AdView adView;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.evideoview_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		videoview = (VideoView) findViewById(R.id.VideoView);
		prog = (ProgressBar) findViewById(R.id.prog);
		s3 = (TextView) findViewById(R.id.s3);
		adView = (AdView)findViewById(R.id.adView2); 
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Buffering...");
		// The dialog covers buffering. It is dismissed in onPrepared, on a playback error, or in
		// the catch block if setup fails.
		pDialog.show();
		

		try {
			Uri myURL = Uri.parse(  getIntent().getExtras().getString("url"));
			// Attach a MediaController to the video view
			MediaController mediacontroller = new MediaController(this);
			mediacontroller.setAnchorView(videoview);
			
			videoview.setMediaController(mediacontroller);
			videoview.setVideoURI(myURL);
		} catch (Exception e) {
			Log.e("Error", e.getMessage());
			e.printStackTrace();
			pDialog.dismiss();
			prog.setVisibility(View.GONE);
		}

		videoview.requestFocus();
		videoview.setOnPreparedListener(new OnPreparedListener() {
			// Close the progress bar and play the video
			@Override
			public void onPrepared(MediaPlayer mp) {
				pDialog.dismiss();
				// Looping is set here because the MediaPlayer is only handed over in this
				// callback.
				mp.setLooping(true); 
				videoview.start();
				prog.setVisibility(View.GONE);
			}
		});
		videoview.setOnErrorListener(new OnErrorListener() {
			// A stream that can't be played closes the dialog too; VideoView then says so.
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				pDialog.dismiss();
				prog.setVisibility(View.GONE);
				return false;
			}
		});
		
	}
	 /**
	  * Uses the interstitial created in onDestroy.
	  */
	 public void displayInterstitial() {
		    // If Ads are loaded, show Interstitial else show nothing.
		    if (interstitial.isLoaded()) {
		      interstitial.show();
		    }
		  }
	
	 @Override
		protected void onDestroy() {
			super.onDestroy();
			// The ad is requested as the screen closes, and the listener shows it once loading
			// completes.
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getString(R.string.interstisial_ad_unit_id));
			AdRequest adRequest2 = new AdRequest.Builder().build();
			adView.loadAd(adRequest2);	
			   // Begin loading your interstitial.
			  interstitial.loadAd(adRequest2);
			  
			  // Set Ad Listener to use the callbacks below
			  interstitial.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			      displayInterstitial();
			    }
			  });	
			    }
}
