package com.rr.rrwatchanimeonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

/** Starts a screen of the app on the sample pages, with its own external storage. */
class Screens {
	final File sdcard;

	Screens() throws Exception {
		sdcard = Files.createTempDirectory("sdcard").toFile();
	}

	App open(Class<? extends Activity> cls, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return App.start(new File("stubs/pages").getAbsoluteFile(), sdcard, cls, intent);
	}

	File file(String path) {
		return new File(sdcard, path);
	}

	void write(String path, String text) throws Exception {
		file(path).getParentFile().mkdirs();
		Files.write(file(path).toPath(), text.getBytes());
	}

	static void front(App app, Class<? extends Activity> cls) {
		assertEquals(app.screen(), cls, app.front().getClass());
	}

	static String text(App app, int id) {
		return ((TextView) app.front().findViewById(id)).getText().toString();
	}

	static String web(App app) {
		return shadowOf((WebView) app.front().findViewById(R.id.webview)).getLastLoadedUrl();
	}

	static String extra(App app, String key) {
		return app.front().getIntent().getStringExtra(key);
	}
}
