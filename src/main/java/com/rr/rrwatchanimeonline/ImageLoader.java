package com.rr.rrwatchanimeonline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows a row image. Each image is downloaded once into RR/CacheRRAOI on external storage, named
 * by the hash of its address, and read from there after. ImageLoaderIndex and ImageLoaderNew use
 * their own folders.
 */
public class ImageLoader {
	File cacheDir;

	public ImageLoader(Context context) {
		this(context, "RR/CacheRRAOI");
	}

	ImageLoader(Context context, String folder) {
		cacheDir = new File(Environment.getExternalStorageDirectory(), folder);
	}

	public void DisplayImage(String url, ImageView imageView) {
		imageView.setImageBitmap(null);
		new DownloadImageTask(imageView).execute(url);
	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImageTask(ImageView b) {
			this.bmImage = b;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// A missing, empty or unreachable address gives null, so the view stays empty.
			try {
				File f = new File(cacheDir, String.valueOf(urls[0].hashCode()));
				if (!f.exists()) {
					cacheDir.mkdirs();
					InputStream in = new URL(urls[0]).openStream();
					OutputStream out = new FileOutputStream(f);
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
				}
				return BitmapFactory.decodeFile(f.getPath());
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
		}
	}
}
