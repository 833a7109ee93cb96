/*
 * Walks the Indonesian section through App steps: IndexActivity's newest, index, movie and
 * category tabs, then the series and movie pages, their server lists, the video player and saving
 * favourites to external storage. Assertions read the intent extras of the screen in front, the
 * text of one view, or App.screen(). In App.screen(), each list row is printed as its texts joined
 * by " | ".
 */
package com.rr.rrwatchanimeonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The Indonesian site's tabs, series and movie pages, servers and favourites. */
@RunWith(RobolectricTestRunner.class)
public class IndonesiaTest {

	@Test
	public void newestPagesForwardAndBackAndOpensSeries() throws Exception {
		App app = new Screens().open(IndexActivity.class);
		assertTrue(app.screen(), app.screen().contains("row: Naruto | Episode 2 | Ongoing"));
		// "Back" with a capital is not App's back step, which matches only lowercase "back". It
		// taps the page's Back button instead, and that button is expected to be hidden again on
		// the first page.
		app.step("Next");
		assertTrue(app.screen(), app.screen().contains("row: One Piece | Episode 900"));
		app.step("Back");
		assertEquals(View.GONE, app.front().findViewById(R.id.back).getVisibility());
		app.step("Bleach");
		Screens.front(app, MainActivity.class);
		assertEquals("http://nanime.org/anime/bleach", Screens.extra(app, "url"));
	}

	@Test
	public void closingWhileALoadRunsClosesItsDialog() throws Exception {
		App app = new Screens().open(IndexActivity.class);
		// The no-op executor drops every later load, so the load never counts as pending, settle
		// does not wait for it and its dialog stays up. Only onDestroy, which runs when settle
		// destroys the finishing Activity, can close the dialog.
		ShadowPausedAsyncTask.overrideExecutor(load -> { });
		app.step("Retry");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		app.front().finish();
		app.settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void indexRowOpensSeries() throws Exception {
		App app = new Screens().open(IndexActivity.class);
		app.step("Index");
		app.step("Naruto");
		Screens.front(app, MainActivity.class);
		assertEquals("Naruto", Screens.text(app, R.id.namaanime));
		// The second text of an episode row is expected to be the link as a path without a host.
		assertTrue(app.screen(), app.screen().contains("row: Naruto - Episode 2 | /episode/naruto-2"));
	}

	@Test
	public void movieRowReachesMoviePageThroughMainActivity() throws Exception {
		App app = new Screens().open(IndexActivity.class);
		app.step("Movies");
		app.step("Load");
		app.step("Next");
		assertTrue(app.screen(), app.screen().contains("row: Bleach The Movie"));
		app.step("Back");
		app.step("Naruto The Movie");
		Screens.front(app, MainActivityMovie.class);
		assertEquals("SINOPSIS :\n  Naruto and his friends on a mission.", Screens.text(app, R.id.carikata));
		assertTrue(app.screen(), app.screen().contains("row: Action | http://nanime.org/genre/action"));
	}

	@Test
	public void categoryOpensItsSeriesList() throws Exception {
		App app = new Screens().open(IndexActivity.class);
		app.step("Kategori");
		app.step("Reload");
		app.step("Action");
		Screens.front(app, ByKategori.class);
		assertEquals("http://nanime.org/genre/action", Screens.extra(app, "urls"));
		app.step("Bleach");
		Screens.front(app, MainActivity.class);
	}

	@Test
	public void seriesShowsInfoOpensGenreAndIsSavedAndReopenedFromHome() throws Exception {
		Screens s = new Screens();
		App app = s.open(MainActivity.class, "judul", "Naruto", "url", "http://nanime.org/anime/naruto");
		app.step("Informasi");
		assertEquals("SINOPSIS :\n  A young ninja seeks recognition.", Screens.text(app, R.id.carikata));
		app.step("Action");
		Screens.front(app, ByKategori.class);
		assertEquals("Action", Screens.text(app, R.id.judul));
		app.step("back");
		// Saving writes the page URL into a file named by the title, and a home opened later in a
		// new App is expected to list that file as a row.
		app.step("Add to favourites");
		assertEquals("http://nanime.org/anime/naruto",
				new String(Files.readAllBytes(s.file("RR/RRWAFavorite3/Naruto").toPath())));
		assertEquals(View.GONE, app.front().findViewById(R.id.addwish).getVisibility());

		app = s.open(ActionmainActivity.class);
		app.step("Naruto");
		Screens.front(app, MainActivity.class);
		assertEquals("http://nanime.org/anime/naruto", Screens.extra(app, "url"));
	}

	@Test
	public void favouriteNameLeavingItsFolderIsRefused() throws Exception {
		Screens s = new Screens();
		// The title becomes the file name. RR/RRWAFavorite3/../Naruto resolves to RR/Naruto,
		// outside the favourites folder, so nothing is written and the toast shows the name
		// itself.
		App app = s.open(MainActivity.class, "judul", "../Naruto", "url", "http://nanime.org/anime/naruto");
		app.step("Add to favourites");
		assertEquals("../Naruto", ShadowToast.getTextOfLatestToast());
		assertTrue(!s.file("RR/Naruto").exists());
	}

	@Test
	public void moviePageOpensItsServers() throws Exception {
		App app = new Screens().open(MainActivityMovie.class, "judul", "Naruto The Movie",
				"url", "http://nanime.org/movie/naruto-the-movie");
		app.step("Servers");
		Screens.front(app, SingleItemView.class);
		assertEquals("/movie/naruto-the-movie", Screens.extra(app, "genre"));
		// A server row pairs its quality label with the movie title and the video address joined
		// by "#".
		assertTrue(app.screen(), app.screen().contains("row: Kualitas 720p | Naruto The Movie#http://video.nanime.org/naruto-the-movie"));
	}

	@Test
	public void pageWithoutServerSelectorShowsNoServers() throws Exception {
		App app = new Screens().open(SingleItemView.class, "genre", "/genre/action", "namae", "Action");
		assertEquals(0, ((ListView) app.front().findViewById(R.id.serverdownload)).getAdapter().getCount());
		// Without a selector, the load still has to end with an empty list and its dialog
		// dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void episodeServersToastTitleAndPlayTheAddress() throws Exception {
		App app = new Screens().open(MainActivity.class, "judul", "Naruto", "url", "http://nanime.org/anime/naruto");
		app.step("Naruto - Episode 1");
		Screens.front(app, SingleItemView.class);
		// On the server screen, tapping the title only shows it in a toast. Tapping the server row
		// opens VideoActivity with that server's address as the video URI.
		app.step("Naruto - Episode 1");
		assertEquals("Naruto - Episode 1", ShadowToast.getTextOfLatestToast());
		app.step("Kualitas 480p");
		Screens.front(app, VideoActivity.class);
		VideoView video = (VideoView) app.front().findViewById(R.id.VideoView);
		assertEquals("http://video.nanime.org/naruto-1.mp4", shadowOf(video).getVideoURIString());
	}
}
