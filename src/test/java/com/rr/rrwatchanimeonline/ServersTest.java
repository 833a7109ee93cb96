/*
 * Runs Servers 1 and 2 the same way: screens opened through Screens on the sample pages, steps
 * followed to episode lists and players, and each result read back from the front screen,
 * favourites files, recorded outside intents, toasts or the download manager. One test uses
 * Screens.overlap to run two list loads out of step. Two tests call the handlers of SelectActivity
 * and of the web view directly.
 */
package com.rr.rrwatchanimeonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Servers 1 and 2, their episode lists and favourites, the player choice, players. */
@RunWith(RobolectricTestRunner.class)
public class ServersTest {

	@Test
	public void server1LetterNewRowsAdsAndIndexRowReachEpisodes() throws Exception {
		App app = new Screens().open(AnimeActivity.class);
		app.step("New");
		// Each New row shows its own post only.
		assertTrue(app.screen(), app.screen().contains("row: Bleach / Episode 7 / (5 hours ago) | "));
		// Closing the ad must set the banner to GONE, not just hide it.
		app.step("Close Ad");
		assertEquals(View.GONE, app.front().findViewById(R.id.adView).getVisibility());
		app.step("Index");
		// After letter B, the index lists rows such as Black Clover, shown with its lower-case
		// key.
		app.step("B");
		assertTrue(app.screen(), app.screen().contains("row: Black Clover | black clover"));
		app.step("Bleach");
		Screens.front(app, EpisodeActivity.class);
		assertTrue(app.screen(), app.screen().contains("row: bleach - episode 7"));
	}

	@Test
	public void server1EpisodeSavedReopensFromHomeAndPlays() throws Exception {
		Screens s = new Screens();
		App app = s.open(EpisodeActivity.class, "loads", "bleach", "nama", "Bleach");
		app.step("Add to favourites");
		// Server 1 favourites go to RR/RRWAFavorite in a file named by nama that holds the loads
		// key, whereas Server 3's files hold a url.
		assertEquals("bleach", new String(Files.readAllBytes(s.file("RR/RRWAFavorite/Bleach").toPath())));
		app = s.open(ActionmainActivity.class);
		app.step("Bleach");
		Screens.front(app, EpisodeActivity.class);
		app.step("bleach - episode 7");
		Screens.front(app, PlayActivity2.class);
		// The episode row opens PlayActivity2 on the chia-anime page, and the saved name is the
		// row text followed by " (RR).mp4".
		assertEquals("http://www.chia-anime.tv/bleach-episode-7/", Screens.web(app));
		assertEquals("bleach - episode 7 (RR).mp4", Screens.extra(app, "nama"));
	}

	@Test
	public void offlineFavouriteClosesWithConnectionError() throws Exception {
		Screens s = new Screens();
		// The favourite is seeded as a file before the home screen opens, so it is listed without
		// a save step.
		s.write("RR/RRWAFavorite/Bleach", "bleach");
		App app = s.open(ActionmainActivity2.class);
		app.step("offline");
		app.step("Bleach");
		// With no connection, opening the favourite shows a toast and the home screen stays in
		// front.
		assertEquals("Connection Error", ShadowToast.getTextOfLatestToast());
		Screens.front(app, ActionmainActivity2.class);
	}

	@Test
	public void server2GridSearchAndNewPaging() throws Exception {
		App app = new Screens().open(ActionmainActivity.class);
		app.step("Server 2");
		app.step("Anime");
		app.step("ecari=naruto shippuden");
		app.step("Search");
		// Search results and the second page of New are each checked by one row in the screen
		// dump.
		assertTrue(app.screen(), app.screen().contains("row: Naruto Shippuden | naruto shippuden"));
		app.step("New");
		app.step("Next");
		assertTrue(app.screen(), app.screen().contains("row: one piece episode 900"));
		app.step("Back");
		// Server 2 episodes play from the m.chia-anime.tv view address, not the www page Server 1
		// uses.
		app.step("naruto shippuden episode 5");
		Screens.front(app, PlayActivity2.class);
		assertEquals("http://m.chia-anime.tv/view/naruto-shippuden-episode-5/", Screens.web(app));
		app.step("back");
		app.step("Index");
		app.step("N");
		app.step("Naruto Shippuden");
		Screens.front(app, EpisodeActivity2.class);
		// Server 2 index rows pass their key to EpisodeActivity2 as loads, the same extra the next
		// test sets directly.
		assertEquals("naruto shippuden", Screens.extra(app, "loads"));
	}

	@Test
	public void server2EpisodesPageSaveAndReopenFromItsHome() throws Exception {
		Screens s = new Screens();
		App app = s.open(EpisodeActivity2.class, "loads", "naruto shippuden", "nama", "Naruto Shippuden");
		app.step("Next");
		// Episode 3 appears only once Next has turned the episode list.
		assertTrue(app.screen(), app.screen().contains("row: Naruto Shippuden / Episode 3"));
		app.step("Add to favourites");
		app = s.open(ActionmainActivity2.class);
		app.step("Naruto Shippuden");
		Screens.front(app, EpisodeActivity2.class);
		app.step("Naruto Shippuden / Episode 4");
		Screens.front(app, PlayActivity2.class);
		// The name is lower case and has no space before "(RR)", unlike Server 1's.
		assertEquals("naruto shippuden episode 4(RR).mp4", Screens.extra(app, "nama"));
	}

	@Test
	public void loadsStartedTogetherEachShowTheirOwnRows() throws Exception {
		Screens s = new Screens();
		App app = s.open(AnimeActivity2.class);
		app.step("New");
		// Each count is read after the first of two loads finished while the second is still
		// blocked on the site; a tap that started fewer than two loads fails at loads.get(1).
		assertEquals(1, Screens.overlap(app, "Next", R.id.listnew));
		assertEquals(2, Screens.overlap(s.open(AnimeActivity2.class), "B", R.id.titletxt));
		assertEquals(2, Screens.overlap(s.open(EpisodeActivity.class, "loads", "bleach", "nama", "Bleach"),
				"Reload", R.id.titletxt));
		assertEquals(1, Screens.overlap(s.open(EpisodeActivity2.class, "loads", "naruto shippuden", "nama", "Naruto Shippuden"),
				"Next", R.id.titletxt));
	}

	@Test
	public void playerChoiceButtons() throws Exception {
		App app = new Screens().open(ActionmainActivity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class)
				.putExtra("judul", "abc/1").putExtra("alama", "http://www.chia-anime.tv/video/abc");
		// Built directly so the player buttons can be called as handlers with a null View.
		SelectActivity select = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
		select.esafe(null);
		select.eostream(null);
		select.esafe2(null);
		app.settle();
		// The first two outside VIEW intents are the player.php address made from the id abc and
		// then the video page itself.
		assertEquals("android.intent.action.VIEW http://www.chia-anime.tv/player.php?id=abc", app.outside.get(0));
		assertEquals("android.intent.action.VIEW http://www.chia-anime.tv/video/abc", app.outside.get(1));
		Screens.front(app, PlayActivity.class);
		assertEquals("http://www.chia-anime.tv/player.php?id=abc", Screens.web(app));
		app.step("back");
		Screens.front(app, PlayActivity2.class);
		// The player name keeps the text of judul before "/": "abc/1" gives "abc(RR).mp4".
		assertEquals("abc(RR).mp4", Screens.extra(app, "nama"));
	}

	@Test
	public void pageDownloadIsSavedAsItsName() throws Exception {
		Screens s = new Screens();
		App app = s.open(PlayActivity2.class, "weburl", "http://www.chia-anime.tv/abc/", "nama", "abc(RR).mp4");
		// Fires the listener as the web view would for a download, with an empty user agent and
		// content disposition and a length of 1.
		shadowOf((WebView) app.front().findViewById(R.id.webview)).getDownloadListener()
				.onDownloadStart("http://video.example/abc.mp4", "", "", "video/mp4", 1);
		DownloadManager manager = (DownloadManager) app.front().getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = shadowOf(manager).getRequest(0);
		// The request saves under RR/File in this test's storage, named by the nama extra rather
		// than after the downloaded address.
		assertEquals(Uri.fromFile(s.file("RR/File/abc(RR).mp4")), shadowOf(request).getDestination());
		assertEquals("http://video.example/abc.mp4", shadowOf(request).getUri().toString());
		// The download puts no alamat extra on the player's intent.
		assertNull(app.front().getIntent().getStringExtra("alamat"));
	}
}
