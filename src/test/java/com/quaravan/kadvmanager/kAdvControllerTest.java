/*
 * Robolectric tests that call kAdvController the way the game engine does. Each test checks the
 * result through the overlay's child views and their layout params, the activities and broadcasts
 * started, and log lines read back by tag. Every test gets a freshly built game from start, which
 * goes through UnityStart.startGame, so async tasks run inline and the main looper is idled before
 * the checks. The server's data files are copied to a temporary directory once, so a test may
 * rewrite the copy and then restore it.
 */
package com.quaravan.kadvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import jp.co.obmelin.game.selection.adapter.utility.GameSelectionUtility;
import jp.maru.mrd.IconCell;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/**
 * One test for each job that Unity starts through kAdvController, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class kAdvControllerTest {
	/**
	 * Null until the first start call copies the data, then reused by every later start.
	 */
	static File applications;

	private kAdvManager game;

	/** Starts the game against the stand-ins; the adapter's stand-in reads a copy of its data. */
	public static kAdvManager start() throws Exception {
		// The copy is made only once, so later starts read the same file, including edits that a
		// test makes and then undoes.
		if (applications == null) {
			File dir = Files.createTempDirectory("standin").toFile();
			for (String name : new String[] { "applications.txt", "game-selection-sdk.txt" })
				Files.copy(new File("stubs/standin", name).toPath(), new File(dir, name).toPath());
			applications = new File(dir, "applications.txt");
		}
		return UnityStart.startGame(applications);
	}

	/**
	 * Joins every message under the tag, each ending in a newline, so tests can use endsWith to
	 * check the latest calls and their order.
	 */
	static String logs(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			text.append(item.msg).append("\n");
		return text.toString();
	}

	/**
	 * Casts to RelativeLayout params, so a child with another params type throws
	 * ClassCastException.
	 */
	private RelativeLayout.LayoutParams params(int index) {
		return (RelativeLayout.LayoutParams) UnityStart.overlay(game).getChildAt(index).getLayoutParams();
	}

	private int bannerHeight() {
		// 50 dp in pixels, truncated; e.g. density 1.0 gives 50, 1.5 gives 75.
		return (int) (50 * game.getResources().getDisplayMetrics().density);
	}

	@Before
	public void setUp() throws Exception {
		game = start();
	}

	@Test
	public void startSetsUpEveryPart() {
		// The closing parenthesis keeps a reported 12000 from matching a real height of 1200.
		assertTrue(logs("UnityPlayer").contains("kSceneManager, setHeightScreen, " + UnityStart.overlay(game).getHeight() + ")"));
		// Guards the check above against a zero height from an overlay that was never laid out.
		assertTrue(UnityStart.overlay(game).getHeight() > 0);
		assertTrue(logs("Adfurikun").contains("stopRotateAd(YOUR_ADFURIKUN_VFA_APP_KEY)"));
		// The conversion broadcast comes first, and its extra carries the game's package name.
		Intent cv = shadowOf(game).getBroadcastIntents().get(0);
		assertEquals("jp.maru.mrd.ACTION_CV", cv.getAction());
		assertEquals("jp.ixmevo.android.snowboard3d", cv.getStringExtra("src-package"));
		// Exactly these two requests, in this order, and nothing else under the tag.
		assertEquals("requestAd(optional YOUR_BEAD_SID)\nrequestAd(exit YOUR_BEAD_SID)\n", logs("Bead"));
		// The application info task ran inline during start, so the wall URL is already saved;
		// orientation=1 is the configuration's orientation as a string.
		assertTrue(new GameSelectionUtility(game).getPreferenceWallUrl().endsWith("/wall/1021?orientation=1"));
		assertTrue(logs("Tracker").contains("tracker(UA-00000000-1)"));
	}

	@Test
	public void topAndManualShowIconBannerAndAdfurikun() {
		// Scene 0 checks the top screen and scene 1 the manual screen, each after HideAll so the
		// first pass leaves no views behind.
		for (int scene = 0; scene < 2; scene++) {
			kAdvController.kAdvManager_HideAll(game);
			if (scene == 0)
				kAdvController.kAdvManager_ShowAdvTop(game);
			else
				kAdvController.kAdvManager_ShowAdvManual(game);
			ViewGroup overlay = UnityStart.overlay(game);
			// Four square icons split the width; e.g. width 320 gives cells of 80 at lefts 0, 80,
			// 160 and 240.
			int cell = overlay.getWidth() / 4;
			assertEquals(5, overlay.getChildCount());
			for (int i = 0; i < 4; i++) {
				assertTrue(overlay.getChildAt(i) instanceof IconCell);
				assertEquals(Arrays.asList(cell * i, 0, cell, cell), Arrays.asList(params(i).leftMargin, params(i).topMargin, params(i).width, params(i).height));
			}
			assertTrue(overlay.getChildAt(4) instanceof AdfurikunLayout);
			// The banner spans the full width and sits 5 pixels above the bottom; e.g. height 470
			// and banner 50 give a top of 415.
			assertEquals(Arrays.asList(0, overlay.getHeight() - bannerHeight() - 5, overlay.getWidth(), bannerHeight()),
					Arrays.asList(params(4).leftMargin, params(4).topMargin, params(4).width, params(4).height));
		}
		assertTrue(logs("IconLoader").contains("startLoading(YOUR_MRD_MEDIA_CODE)"));
	}

	@Test
	public void playShowsAdfurikunOnly() {
		kAdvController.kAdvManager_ShowAdvPlay(game);
		assertEquals(1, UnityStart.overlay(game).getChildCount());
		assertTrue(UnityStart.overlay(game).getChildAt(0) instanceof AdfurikunLayout);
		// Pins the last two calls and their order: rotation starts, then resume.
		assertTrue(logs("Adfurikun").endsWith("startRotateAd(YOUR_ADFURIKUN_APP_KEY)\nonResume(YOUR_ADFURIKUN_APP_KEY)\n"));
	}

	@Test
	public void resultShowsIconColumnsAndEveryThirdPostUp() {
		String shown = "";
		// After each of six result screens, appends the number of popups shown so far; "001112"
		// means the third and sixth screens show one.
		for (int i = 1; i <= 6; i++) {
			kAdvController.kAdvManager_HideAll(game);
			kAdvController.kAdvManager_ShowAdvResult(game);
			// With limit -1, split keeps trailing empty strings, so length minus one counts every
			// match, even one at the very end.
			shown += (logs("AID") + logs("Bead")).split("showDialog\\(YOUR_AID_MEDIA_CODE|showAd\\(optional", -1).length - 1;
		}
		assertEquals("001112", shown);

		// Top banner of 4, then 6 result icons in two columns of 1.3 times the cell size.
		ViewGroup overlay = UnityStart.overlay(game);
		// Four top icons, six result icons and the banner make 11; HideAll before each result
		// keeps them from piling up.
		assertEquals(11, overlay.getChildCount());
		int cell = overlay.getWidth() / 6;
		int size = (int) (cell * 1.3);
		// E.g. width 600 gives cell 100 and size 130, and height 900 gives top (900 - 300) / 2 =
		// 300; the block is centred on 3 cells, not 3 icon sizes.
		int top = (overlay.getHeight() - 3 * cell) / 2;
		for (int i = 0; i < 6; i++) {
			RelativeLayout.LayoutParams p = params(4 + i);
			// The first three icons sit 10 pixels from the left edge and the last three 10 from
			// the right; i % 3 steps each column down by size.
			int left = i < 3 ? 10 : overlay.getWidth() - 10 - size;
			assertEquals(Arrays.asList(left, top + size * (i % 3), size), Arrays.asList(p.leftMargin, p.topMargin, p.width));
		}
		assertTrue(overlay.getChildAt(10) instanceof AdfurikunLayout);
	}

	@Test
	public void adfurikunFrameHideAndVisibility() {
		// The frame string is left,top,width,height in pixels.
		kAdvController.kAdvManager_ShowAdfurikun(game, "10,20,300,50");
		assertEquals(Arrays.asList(10, 20, 300, 50), Arrays.asList(params(0).leftMargin, params(0).topMargin, params(0).width, params(0).height));
		// visibleAll toggles the whole overlay, not single children.
		game.visibleAll(false);
		assertEquals(View.GONE, UnityStart.overlay(game).getVisibility());
		game.visibleAll(true);
		assertEquals(View.VISIBLE, UnityStart.overlay(game).getVisibility());
		kAdvController.kAdvManager_HideAdfurikun(game);
		// Removing the banner leaves the overlay empty, so ShowAdfurikun added no other view.
		assertEquals(0, UnityStart.overlay(game).getChildCount());

		game.showAdsIcon();
		// The four top icons plus six result icons make ten views, which HideAll must all remove.
		game.showResultAdsIcon(400);
		assertEquals(10, UnityStart.overlay(game).getChildCount());
		kAdvController.kAdvManager_HideAll(game);
		assertEquals(0, UnityStart.overlay(game).getChildCount());
		// Both icon loaders are stopped, top first, as the last two IconLoader calls.
		assertTrue(logs("IconLoader").endsWith("stopLoading(YOUR_MRD_MEDIA_CODE)\nstopLoading(YOUR_MRD_RESULT_MEDIA_CODE)\n"));
	}

	@Test
	public void adfurikunFrameNeedsFourNumbers() {
		// Three numbers fail on the missing fourth index and a non-number fails in parsing; either
		// way the overlay stays empty.
		for (String frame : new String[] { "10,20,300", "10,20,300,x" }) {
			try {
				kAdvController.kAdvManager_ShowAdfurikun(game, frame);
				fail(frame);
			} catch (ArrayIndexOutOfBoundsException | NumberFormatException expected) {
			}
		}
		assertEquals(0, UnityStart.overlay(game).getChildCount());
	}

	@Test
	public void gamefeatShowsItsWall() {
		kAdvController.kAdvManager_ShowGamefeat(game);
		// Exactly one show call and nothing else under the tag.
		assertEquals("show(kAdvManager)\n", logs("GameFeat"));
	}

	@Test
	public void vitalifyGameOpensTheStudiosGamesPage() {
		kAdvController.kAdvManager_ShowVitalifyGame(game);
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
		// Feeds the started intent to a real WebviewActivity to check the page it loads.
		WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();
		ShadowWebView webView = shadowOf((android.webkit.WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("http://games.studio.example/", webView.getLastLoadedUrl());
	}

	@Test
	public void gameSelectionOpensTheWallUnlessDisabled() throws Exception {
		kAdvController.kAdvManager_ShowGameSelection(game);
		// Built from the server's authority, wall 1021 and orientation 1, as the start saved it.
		String wall = "http://" + UnityStart.gameSelectionServer.getAuthority() + "/wall/1021?orientation=1";
		assertEquals(wall, shadowOf(game).getNextStartedActivity().getDataString());

		String enabled = new String(Files.readAllBytes(applications.toPath()));
		try {
			// Flipping the value after 1021 makes a fresh start save the disable flag, so the wall
			// must not open.
			Files.write(applications.toPath(), enabled.replace(" 1021 false ", " 1021 true ").getBytes());
			kAdvManager disabled = start();
			kAdvController.kAdvManager_ShowGameSelection(disabled);
			assertNull(shadowOf(disabled).getNextStartedActivity());
		} finally {
			Files.write(applications.toPath(), enabled.getBytes());
		}
	}

	@Test
	public void aidTextShowsOnceLoaded() throws Exception {
		kAdvController.kAdvManager_ShowAIDText(game);
		UnityStart.await(() -> logs("AID").contains("showDialog"), 40);
		// Four more idle tries with nothing to wait for, so a second, late dialog would still be
		// counted.
		UnityStart.await(() -> false, 4);
		assertEquals(1, logs("AID").split("showDialog", -1).length - 1);
		assertTrue(logs("AID").endsWith("showDialog(YOUR_AID_TEXT_MEDIA_CODE, PLAIN_TEXT, ON_DEMAND)\n"));
	}

	@Test
	public void aidTextAskedTwiceBeforeItLoadsShowsTwice() throws Exception {
		kAdvController.kAdvManager_ShowAIDText(game);
		kAdvController.kAdvManager_ShowAIDText(game);
		// Both requests made before the load must each show, counted by the PLAIN_TEXT format in
		// the log.
		UnityStart.await(() -> logs("AID").split("PLAIN_TEXT", -1).length - 1 == 2, 40);
		assertEquals(2, logs("AID").split("PLAIN_TEXT", -1).length - 1);
	}

	@Test
	public void mrdAstaWallStartsWithItsId() {
		kAdvController.kAdvManager_ShowMrdAstaWall(game);
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals("jp.maru.mrd.astawall.MrdAstaWallActivity", started.getComponent().getClassName());
		assertEquals("YOUR_MRD_ASTA_WALL_ID", started.getStringExtra("id"));
	}

	@Test
	public void reviewOpensTheStorePage() {
		kAdvController.kAdvManager_ShowReview(game);
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The store page is addressed by the game's package name.
		assertEquals("market://details?id=jp.ixmevo.android.snowboard3d", started.getDataString());
	}

	@Test
	public void lineOpensTheMessageUrl() {
		kAdvController.kAdvManager_ShowLine(game, "Snowboard%203D");
		// The text is appended to the message URL as given, already percent-encoded.
		assertEquals("http://line.naver.jp/R/msg/text/?Snowboard%203D", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void viewIndexesMapToScreenNames() {
		// Indexes 0 to 8 map, in this order, to the nine screen names; index 9 is past the table
		// and throws.
		for (int i = 0; i < 9; i++)
			kAdvController.kAdvManager_SendViewWithIndex(game, i);
		assertTrue(logs("Tracker").endsWith("sendView(UA-00000000-1, top)\nsendView(UA-00000000-1, howto)\nsendView(UA-00000000-1, info)\n"
				+ "sendView(UA-00000000-1, ranking)\nsendView(UA-00000000-1, vitalifygames)\nsendView(UA-00000000-1, play)\n"
				+ "sendView(UA-00000000-1, result)\nsendView(UA-00000000-1, splash)\nsendView(UA-00000000-1, ads)\n"));
		try {
			kAdvController.kAdvManager_SendViewWithIndex(game, 9);
			fail();
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void eventIndexesMapToScreenAndLabel() {
		// Fifteen labels in index order; screen 3 is ranking, as in the view table.
		String labels = "ad_apb_cl ad_asta_cl ad_gf_cl ad_bead_cl play_cl ranking_cl howto_cl info_cl games_cl twitter_cl review_cl replay_cl top_cl back_cl wr_cl";
		String expected = "";
		for (int i = 0; i < 15; i++) {
			kAdvController.kAdvManager_SendEventWithIndex(game, 3, i);
			expected += "sendEvent(UA-00000000-1, ranking, click, " + labels.split(" ")[i] + ", null)\n";
		}
		assertTrue(logs("Tracker").endsWith(expected));
	}

	@Test
	public void scoresAreStoredInOrder() {
		kAdvController.kAdvManager_SendScore(game, 1200);
		kAdvController.kAdvManager_SendScore(game, 300);
		assertEquals(Arrays.asList(1200, 300), Config.getScore(game));
		// A second activity reads the same list, so the scores live in preferences, not in the
		// activity.
		assertEquals(Arrays.asList(1200, 300), Config.getScore(Robolectric.buildActivity(kAdvManager.class).get()));
	}

	@Test
	public void leaderboardSubmitsStoredScoresAndClosesOnReturn() {
		kAdvController.kAdvManager_SendScore(game, 1200);
		kAdvController.kAdvManager_SendScore(game, 300);
		kAdvController.kAdvManager_ShowLeaderboard(game);
		Intent started = shadowOf(game).getNextStartedActivity();
		kGoogleGamePlay gamePlay = Robolectric.buildActivity(kGoogleGamePlay.class, started).setup().get();
		// Opening the leaderboard connects, submits each stored score in order, and then empties
		// the list.
		assertEquals("connect()\nsubmitScore(YOUR_LEADERBOARD_ID, 1200)\nsubmitScore(YOUR_LEADERBOARD_ID, 300)\n", logs("GamesClient"));
		assertTrue(Config.getScore(game).isEmpty());
		// The leaderboard screen is started for a result with request code 5001.
		assertEquals(5001, shadowOf(gamePlay).getNextStartedActivityForResult().requestCode);

		// A returned result with code 0 finishes kGoogleGamePlay.
		shadowOf(gamePlay).receiveResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"), 0, null);
		assertTrue(gamePlay.isFinishing());
	}

	@Test
	public void exitPostUpShowsEveryTime() {
		for (int i = 0; i < 3; i++)
			kAdvController.kAdvManager_ShowExitPostUp(game);
		String shown = logs("AID") + logs("Bead");
		// Unlike result screens, every exit request shows a popup: three calls, three matches.
		assertEquals(3, shown.split("YOUR_AID_EXIT_MEDIA_CODE, POPUP_IMAGE, ON_EXIT|showAd\\(exit", -1).length - 1);
	}
}
