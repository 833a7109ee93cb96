/*
 * Shows one stored video, chosen by position from parallel arrays of names and paths, and lets the
 * user play it in place or delete it. The name shown in the text view is what hapus deletes, under
 * the RR/File folder of external storage. Closing the screen by any route opens DownloadActivity
 * again.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;

public class VDActivity extends Activity {
	VideoView videoview;
	TextView file;
	RelativeLayout action;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.evideo);
		videoview = (VideoView) findViewById(R.id.VideoView);
		action = (RelativeLayout) findViewById(R.id.action);
		file = (TextView) findViewById(R.id.file);
		Intent ix = getIntent();
		// position indexes both "filename" here and "filepath" in play, so the two arrays must
		// match entry for entry.
		int position = ix.getExtras().getInt("position");
		String[] filename = ix.getStringArrayExtra("filename");
		file.setText(filename[position]);
    }
    
    public void play(final View v){
    	// Hiding the button layout leaves the video view uncovered.
    	action.setVisibility(View.GONE);
		Intent i = getIntent();
		int position = i.getExtras().getInt("position");
		String[] filepath = i.getStringArrayExtra("filepath");

		try {
			String videona = filepath[position];
			MediaController mediacontroller = new MediaController(this);
			mediacontroller.setAnchorView(videoview);
			
			videoview.setMediaController(mediacontroller);
			
			videoview.setVideoPath(videona);
			videoview.requestFocus();
			videoview.start();

		} catch (Exception e) {
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}
 
    }
    
    public void hapus(final View v){
    	String nama = file.getText().toString();
    	File cacheDir = new File(Environment.getExternalStorageDirectory(),"RR/File");
    	// The path comes from the shown name, e.g. "Naruto(RR).mp4" gives RR/File/Naruto(RR).mp4.
    	File myFile = new File(cacheDir + "/" +nama );
    	// The toast tells whether the file was removed.
    	Toast.makeText(getBaseContext(),
				nama + (myFile.delete() ? " telah dihapus" : " gagal dihapus"),
    			Toast.LENGTH_SHORT).show();
    	// Finishing leads to onDestroy, which returns to the download list.
    	finish();
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, whether after hapus, a back press or otherwise, and each time
		// starts a new DownloadActivity.
		Intent myIntent = new Intent(this, DownloadActivity.class);
		startActivity(myIntent);
	}
}
