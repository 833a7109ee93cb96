package com.rr.rrwatchanimeonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * Turns the episode name in the "url" extra (such as "abc episode 3") into its page on the mobile
 * site and hands both to SelectActivity.
 */
public class Indo2Activity extends Activity {
	TextView txtdesc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emain);

		txtdesc = (TextView) findViewById(R.id.text);
		String nama = getIntent().getStringExtra("url");
		txtdesc.setText(nama);

		Intent intent = new Intent(Indo2Activity.this, SelectActivity.class);
		intent.putExtra("judul", nama);
		// For example, "abc episode 3" gives ".../view/abc-episode-3/".
		intent.putExtra("alama", "http://m.chia-anime.tv/view/" + nama.replace(" ", "-") + "/");
		startActivity(intent);
		finish();
	}
}
