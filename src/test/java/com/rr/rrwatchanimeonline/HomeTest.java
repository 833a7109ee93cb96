/*
 * Drives the home screen through App steps and checks which Activity comes to the front, what it
 * shows and what is left in external storage. Files that a test writes under RR/ before or between
 * steps are what the home and download lists are expected to show. Home's favourites come from
 * RR/RRWAFavorite3, where each file's name is the row title and its content is the url extra.
 * Downloads come from RR/File.
 */
package com.rr.rrwatchanimeonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home, its favourites, no connection, downloads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void homeButtonsOpenEachSection() throws Exception {
		App app = new Screens().open(ActionmainActivity.class);
		String[] buttons = {"Indonesia", "Server 1", "Server 2", "Server 3", "Download"};
		Class<?>[] screens = {IndexActivity.class, AnimeActivity.class, ActionmainActivity2.class,
				WatchActivity.class, DownloadActivity.class};
		// The two arrays pair by index, so a new button needs its screen at the same position.
		// Each back must bring home to the front again before the next tap.
		for (int i = 0; i < buttons.length; i++) {
			app.step(buttons[i]);
			Screens.front(app, screens[i].asSubclass(Activity.class));
			app.step("back");
		}
		Screens.front(app, ActionmainActivity.class);
	}

	@Test
	public void homeListsFavouritesSavedMeanwhile() throws Exception {
		Screens s = new Screens();
		App app = s.open(ActionmainActivity.class);
		assertFalse(app.screen().contains("row:"));
		// The file is written after home has loaded. Stepping to Server 3 and back makes
		// App.settle stop and then restart home, and the test expects home to read the folder
		// again at that point.
		s.write("RR/RRWAFavorite3/Naruto", "http://nanime.org/anime/naruto");
		app.step("Server 3");
		app.step("back");
		app.step("Naruto");
		Screens.front(app, MainActivity.class);
		assertEquals("http://nanime.org/anime/naruto", Screens.extra(app, "url"));
	}

	@Test
	public void offlineHomeOpensErrorWhoseRetryComesBackAndExitCloses() throws Exception {
		Screens s = new Screens();
		App app = s.open(ActionmainActivity.class);
		app.step("offline");
		app.step("Server 2");
		Screens.front(app, ErrorActivity2.class);
		app.step("online");
		app.step("Retry");
		Screens.front(app, ActionmainActivity2.class);
		app.step("back");
		app.step("offline");
		app.step("back");
		// front() is null only once App's stack is empty, which means every screen has closed.
		assertNull(app.front());

		// The network was last switched offline above, and that setting still holds, so this new
		// home is expected to go straight to ErrorActivity.
		app = s.open(ActionmainActivity.class);
		Screens.front(app, ErrorActivity.class);
		app.step("Exit");
		assertNull(app.front());
		app = s.open(ErrorActivity.class);
		app.step("online");
		app.step("Retry");
		Screens.front(app, ActionmainActivity.class);
	}

	@Test
	public void downloadedFileOpensPlaysAndDeletes() throws Exception {
		Screens s = new Screens();
		s.write("RR/File/naruto(RR).mp4", "video");
		App app = s.open(ActionmainActivity.class);
		app.step("Download");
		app.step("naruto(RR).mp4");
		Screens.front(app, VDActivity.class);
		app.step("Play");
		VideoView video = (VideoView) app.front().findViewById(R.id.VideoView);
		assertEquals(s.file("RR/File/naruto(RR).mp4").getAbsolutePath(), shadowOf(video).getVideoPath());
		app.step("back");
		Screens.front(app, DownloadActivity.class);
		app.step("naruto(RR).mp4");
		app.step("Delete");
		assertFalse(s.file("RR/File/naruto(RR).mp4").exists());
		Screens.front(app, DownloadActivity.class);
		assertTrue(app.screen(), !app.screen().contains("row:"));
	}
}
