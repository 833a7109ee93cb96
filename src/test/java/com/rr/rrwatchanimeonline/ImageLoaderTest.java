/*
 * Checks ImageLoaderIndex against a page folder that holds one PNG. The first display fetches the
 * image and stores its bytes unchanged in RR/RRWACache2. A second display still shows the image
 * after its source file is deleted, and an address with no file leaves a drawable with no bitmap.
 */
package com.rr.rrwatchanimeonline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The row images: fetched once into the cache folder, shown from there after. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void imageIsCachedAndShownFromCacheAndAFailedOneLeavesTheViewEmpty() throws Exception {
		File pages = Files.createTempDirectory("pages").toFile();
		File png = new File(pages, "img.example/a.png");
		png.getParentFile().mkdirs();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A 2 by 2 ARGB_8888 bitmap is encoded as PNG, so the cached file can be compared byte for
		// byte.
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
		Files.write(png.toPath(), bytes.toByteArray());
		Screens s = new Screens();
		App app = App.start(pages, s.sdcard, ActionmainActivity.class, null);

		ImageView first = new ImageView(app.front());
		new ImageLoaderIndex(app.front()).DisplayImage("http://img.example/a.png", first);
		// settle lets the main thread and the loads finish before the view is read.
		app.settle();
		assertNotNull(((BitmapDrawable) first.getDrawable()).getBitmap());
		File[] cached = s.file("RR/RRWACache2").listFiles();
		assertArrayEquals(bytes.toByteArray(), Files.readAllBytes(cached[0].toPath()));

		// After this deletion the cache is the only place a.png can come from, and b.png was never
		// served at all.
		png.delete();
		ImageView again = new ImageView(app.front());
		new ImageLoaderIndex(app.front()).DisplayImage("http://img.example/a.png", again);
		ImageView missing = new ImageView(app.front());
		new ImageLoaderIndex(app.front()).DisplayImage("http://img.example/b.png", missing);
		app.settle();
		assertNotNull(((BitmapDrawable) again.getDrawable()).getBitmap());
		assertNull(((BitmapDrawable) missing.getDrawable()).getBitmap());
	}
}
