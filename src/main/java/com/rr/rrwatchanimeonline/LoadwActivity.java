/*
 * Opens an entry from the RR/RRWAFavorite3 folder in external storage. The "filename" array and
 * "position" extras pick a name, and the file of that name is read into the links view. When a
 * network is present, MainActivity is started with the file text as "url" and the name as "judul",
 * and this screen finishes. These are the files MainActivity.addwishs writes, each holding one
 * page address.
 */
package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LoadwActivity extends Activity{
	TextView txtdesc, links;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emain);

		txtdesc = (TextView) findViewById(R.id.text);
		links = (TextView) findViewById(R.id.links);

		Intent i = getIntent();
		int position = i.getExtras().getInt("position");
		String[] filename = i.getStringArrayExtra("filename");
		// Precondition: the extras exist, filename is non-null and position is within its bounds.
		String s = filename[position];
		txtdesc.setText(s);
		try {
			File myFile = new File(Environment.getExternalStorageDirectory(), "RR/RRWAFavorite3/"+s);
			// Canonical paths with a trailing separator reject names such as "../x" that would
			// resolve outside the favorites folder.
			if (!isInside(new File(Environment.getExternalStorageDirectory(), "RR/RRWAFavorite3"), myFile)) {
				throw new IOException(s);
			}
			FileInputStream fIn = new FileInputStream(myFile);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					fIn));
			String aDataRow = "";
			String aBuffer = "";
			// Lines are joined with no separator, so a single-line address is kept exactly as
			// written.
			while ((aDataRow = myReader.readLine()) != null) {
				aBuffer += aDataRow;
			}
			myReader.close();
			links.setText(aBuffer);
			  if (!isNetworkAvailable()) {
					Toast.makeText(getBaseContext(), "Turn ON Your Connection.!",
							Toast.LENGTH_LONG).show();
					LoadwActivity.this.finish();
				}else{
					
					Intent in = new Intent(LoadwActivity.this, MainActivity.class);
					in.putExtra("url",links.getText().toString());
					in.putExtra("judul",txtdesc.getText().toString());
					startActivity(in);
					finish();
				}
		} catch (Exception e) {
			// A rejected name, missing file or read failure shows the name and leaves this screen
			// open, since finish is only called on the paths above.
			Toast.makeText(getBaseContext(), txtdesc.getText().toString(),
					Toast.LENGTH_SHORT).show();
		}
		
	}
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	  }

	private static boolean isInside(File base, File f) throws IOException {
		String basePath = base.getCanonicalPath() + File.separator;
		return f.getCanonicalPath().startsWith(basePath);
	}

}
