/*
 * Shows the enokon screen: retry opens ActionmainActivity and closes this screen, exit just closes
 * it.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class ErrorActivity extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.enokon);

	}
	/**
	 * Finishing after the start keeps this screen off the back stack.
	 */
	public void retry(View v){
		Intent i = new Intent(ErrorActivity.this, ActionmainActivity.class);
		startActivity(i);
		finish();
	}
	public void exit(View v){
		finish();
	}
}
