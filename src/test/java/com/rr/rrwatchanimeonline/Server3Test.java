/*
 * Drives Server 3's screens over the sample pages and checks where each step lands by the front
 * screen's class, its web view address and its intent extras. Two tests build a loading screen
 * themselves so they can call its handlers and reach its mirror list. One test serves a private
 * folder whose mirror page appears only after a delay. Favourites are checked as files in the
 * Screens folder.
 */
package com.rr.rrwatchanimeonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Server 3's lists, search, series page, episode source and mirrors. */
@RunWith(RobolectricTestRunner.class)
public class Server3Test {

	@Test
	public void newIndexAndSearchRowsOpenTheirScreens() throws Exception {
		// From home, the Naruto row goes straight to a player at the mp4upload address, while
		// index and search rows open the series screen with the series address as url.
		App app = new Screens().open(WatchActivity.class);
		app.step("Naruto");
		Screens.front(app, PlayActivity3.class);
		assertEquals("http://mp4upload.com/n2abc", Screens.web(app));
		app.step("back");
		app.step("Index");
		app.step("Load");
		app.step("Bleach");
		Screens.front(app, WatchAnime.class);
		assertEquals("http://www.animerush.tv/anime/bleach/", Screens.extra(app, "url"));
		app.step("back");
		app.step("edit=naruto");
		app.step("Search");
		Screens.front(app, Search2.class);
		app.step("Naruto");
		Screens.front(app, WatchAnime.class);
		assertEquals("http://www.animerush.tv/anime/naruto/", Screens.extra(app, "url"));
	}

	@Test
	public void seriesEpisodesPlayAndSavedSeriesReopensFromHome() throws Exception {
		Screens s = new Screens();
		App app = s.open(WatchAnime.class, "judul", "Naruto", "url", "http://www.animerush.tv/anime/naruto/");
		// Saving writes a file named by judul under RR/RRWAFavorite2 that holds the series url,
		// and the home screen opened next lists it again.
		app.step("Add to favourites");
		assertEquals("http://www.animerush.tv/anime/naruto/",
				new String(Files.readAllBytes(s.file("RR/RRWAFavorite2/Naruto").toPath())));
		app = s.open(ActionmainActivity.class);
		app.step("Naruto");
		Screens.front(app, WatchAnime.class);
		app.step("Naruto Episode 2");
		Screens.front(app, PlayActivity3.class);
		// Here the row "Naruto Episode 2" gives the file name "Naruto - Episode 2 (RR).mp4".
		assertEquals("Naruto - Episode 2 (RR).mp4", Screens.extra(app, "nama"));
	}

	@Test
	public void episodeButtonsAndMirrors() throws Exception {
		App app = new Screens().open(ActionmainActivity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchLoading.class)
				.putExtra("judul", "Naruto Episode 2").putExtra("url", "http://www.animerush.tv/naruto-episode-2/");
		// Built outside App so the test keeps the instance; once settled, PlayActivity3 is in
		// front although no step was taken.
		WatchLoading loading = Robolectric.buildActivity(WatchLoading.class, intent).setup().get();
		app.settle();
		Screens.front(app, PlayActivity3.class);
		// Called as the button's handler with a null View; it leads to the embed address of the
		// source.
		loading.stream(null);
		app.settle();
		assertEquals("http://mp4upload.com/embed-n2abc.html", Screens.web(app));

		ListView mirrors = (ListView) loading.findViewById(R.id.llvv);
		// getView builds a new row that is clicked on its own, so this relies on each row carrying
		// its own click listener, not on the list's item click.
		mirrors.getAdapter().getView(1, null, mirrors).performClick();
		app.settle();
		// Row 1 leaves the app; the VIEW intent is recorded in app.outside as its action and
		// address.
		assertEquals("android.intent.action.VIEW http://www.videohost.example/n2", app.outside.get(0));
		mirrors.getAdapter().getView(0, null, mirrors).performClick();
		app.settle();
		Screens.front(app, WatchLoading2.class);
		// Row 0 opens WatchLoading2, whose result panel hasil must be shown before Download sends
		// its address and a name ending in " (RR).mp4" to the player.
		assertEquals(View.VISIBLE, app.front().findViewById(R.id.hasil).getVisibility());
		app.step("Download");
		Screens.front(app, PlayActivity3.class);
		assertEquals("http://mp4upload.com/n2mirror", Screens.web(app));
		assertEquals("Naruto Episode 2 (RR).mp4", Screens.extra(app, "nama"));
	}

	@Test
	public void mirrorWithoutSourceYetIsFetchedAgainUntilOneShows() throws Exception {
		// A private pages folder, so the server can find only the mirror page written below.
		File pages = Files.createTempDirectory("pages").toFile();
		File page = new File(pages, "www.animerush.tv/n/mirror/index.html");
		page.getParentFile().mkdirs();
		new Thread(() -> {
			try {
				Thread.sleep(500);
				File part = new File(pages, "part");
				// Written under another name and then moved atomically, so the server sees either
				// no file, which gives 404, or the whole page and never part of it.
				Files.write(part.toPath(), "<div class=\"player-area\"><iframe src=\"http://mp4upload.com/embed-n-1.html\">".getBytes());
				Files.move(part.toPath(), page.toPath(), StandardCopyOption.ATOMIC_MOVE);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}).start();
		// url carries the title and the page address joined by "#"; the title is expected back on
		// screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchLoading2.class)
				.putExtra("url", "Naruto#http://www.animerush.tv/n/mirror/");
		// The mirror page is missing when the screen starts, so the asserts pass only if the
		// screen fetches it again after a 404.
		App app = App.start(pages, new Screens().sdcard, WatchLoading2.class, intent);
		assertEquals(View.VISIBLE, app.front().findViewById(R.id.hasil).getVisibility());
		assertEquals("http://mp4upload.com/embed-n-1.html", Screens.text(app, R.id.datalink));
		assertTrue(app.screen().contains("Naruto"));
	}

	@Test
	public void episodeWithoutSourceStopsTryingAndSaysSo() throws Exception {
		App app = new Screens().open(WatchLoading.class, "judul", "Naruto Episode 9", "url", "http://www.animerush.tv/naruto-episode-9/");
		Screens.front(app, WatchLoading.class);
		// Episode 9's page yields no source, so the screen stays in front and says so.
		assertEquals("Video source not found", Screens.text(app, R.id.loading));
		// getLatestDialog is null if no dialog was ever shown, so this also requires that a dialog
		// opened and then closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
