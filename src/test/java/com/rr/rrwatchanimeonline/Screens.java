/*
 * Opens app screens on the sample pages, each Screens with its own temporary folder as external
 * storage, and reads back the front screen's class, texts, web address and extras. One Screens can
 * open several screens in turn, so later screens see files that earlier ones saved. overlap queues
 * the app's background loads so that two of them run out of step.
 */
package com.rr.rrwatchanimeonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts a screen of the app on the sample pages, with its own external storage. */
class Screens {
	/**
	 * Handed to App.start as external storage; file and write resolve their paths inside it.
	 */
	final File sdcard;

	Screens() throws Exception {
		sdcard = Files.createTempDirectory("sdcard").toFile();
	}

	App open(Class<? extends Activity> cls, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		// Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return App.start(new File("stubs/pages").getAbsoluteFile(), sdcard, cls, intent);
	}

	File file(String path) {
		return new File(sdcard, path);
	}

	void write(String path, String text) throws Exception {
		// Creates missing folders first; text is written in the platform's default charset.
		file(path).getParentFile().mkdirs();
		Files.write(file(path).toPath(), text.getBytes());
	}

	static void front(App app, Class<? extends Activity> cls) {
		// The screen dump is the failure message, so a wrong screen shows what was on it.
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

	/**
	 * Taps TAP, which starts two loads, and lets the first one show its rows while the second waits
	 * on the busy site; returns how many rows LIST shows then. The second load ends after.
	 */
	static int overlap(App app, String tap, int list) throws Exception {
		List<Runnable> loads = new ArrayList<>();
		// Each load is queued here instead of run, so the test chooses when each one starts.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		app.tap(tap);
		Thread first = new Thread(loads.get(0));
		first.start();
		first.join();
		int rows;
		// The site server answers one connection at a time on a single thread, so this open,
		// silent socket holds it in readLine and the second load's fetch waits.
		try (Socket busy = new Socket(InetAddress.getLoopbackAddress(), Integer.getInteger("http.proxyPort"))) {
			Thread second = new Thread(loads.get(1));
			second.start();
			// Gives the second load time to block before the main looper delivers the first load's
			// rows.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			rows = ((AdapterView<?>) app.front().findViewById(list)).getAdapter().getCount();
			// A request frees the server so the second load can finish.
			busy.getOutputStream().write("GET http://busy/ HTTP/1.0\r\n\r\n".getBytes());
			second.join();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return rows;
	}
}
