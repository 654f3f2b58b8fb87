package com.quaravan.kadvmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.GameSelectionServer;
import standin.TwitterServer;

/**
 * The start: plays Unity's part. It starts the stand-in Twitter and game selection servers, points
 * twitter4j and the adapter at them, builds the game's activity under Robolectric and calls
 * kAdvController as a game would, printing after each call what is on the overlay and what was
 * started. Run it with: mvn -B -q test -Dtest=UnityStart
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStart {
	public static GameSelectionServer gameSelectionServer;

	private kAdvManager game;

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		game = startGame(new File("stubs/standin/applications.txt"));
		report("kAdvManagerStart");
		kAdvController.kAdvManager_ShowAdvTop(game);
		report("ShowAdvTop");
		kAdvController.kAdvManager_HideAll(game);
		report("HideAll");
		kAdvController.kAdvManager_ShowAdvPlay(game);
		report("ShowAdvPlay");
		kAdvController.kAdvManager_SendScore(game, 1200);
		kAdvController.kAdvManager_SendScore(game, 3400);
		report("SendScore 1200, 3400");
		for (int i = 1; i <= 3; i++) {
			kAdvController.kAdvManager_HideAll(game);
			kAdvController.kAdvManager_ShowAdvResult(game);
			report("HideAll, ShowAdvResult #" + i);
		}
		kAdvController.kAdvManager_ShowAIDText(game);
		await(() -> ShadowLog.getLogsForTag("AID").stream().anyMatch(log -> log.msg.contains("PLAIN_TEXT, ON_DEMAND")), 40);
		report("ShowAIDText");
		kAdvController.kAdvManager_SendViewWithIndex(game, 6);
		kAdvController.kAdvManager_SendEventWithIndex(game, 6, 11);
		report("SendViewWithIndex 6, SendEventWithIndex 6 11");
		kAdvController.kAdvManager_ShowReview(game);
		report("ShowReview");
		kAdvController.kAdvManager_ShowLine(game, "Snowboard%203D");
		report("ShowLine");
		kAdvController.kAdvManager_ShowMrdAstaWall(game);
		report("ShowMrdAstaWall");
		kAdvController.kAdvManager_ShowGamefeat(game);
		report("ShowGamefeat");
		kAdvController.kAdvManager_ShowVitalifyGame(game);
		report("ShowVitalifyGame");
		kAdvController.kAdvManager_ShowGameSelection(game);
		report("ShowGameSelection");
		for (int i = 1; i <= 2; i++) {
			kAdvController.kAdvManager_ShowTwitter(game, "I scored 3400 in Snowboard 3D");
			clickTwitterButton(R.id.ok);
			if (i == 1)
				approveTwitterLogin();
			report("ShowTwitter, OK #" + i);
		}
		kAdvController.kAdvManager_ShowLeaderboard(game);
		Intent leaderboard = shadowOf(game).peekNextStartedActivity();
		report("ShowLeaderboard");
		// Android's part: it creates the activity that was started, and later returns its result.
		kGoogleGamePlay gamePlay = Robolectric.buildActivity(kGoogleGamePlay.class, leaderboard).setup().get();
		System.out.println("   leaderboards: " + shadowOf(gamePlay).getNextStartedActivity().toUri(0));
		shadowOf(gamePlay).receiveResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"), 0, null);
		System.out.println("   kGoogleGamePlay finished: " + gamePlay.isFinishing());
		kAdvController.kAdvManager_ShowExitPostUp(game);
		report("ShowExitPostUp");
	}

	private void report(String call) {
		idle();
		StringBuilder views = new StringBuilder();
		ViewGroup overlay = overlay(game);
		for (int i = 0; i < overlay.getChildCount(); i++)
			views.append(" ").append(overlay.getChildAt(i).getClass().getSimpleName());
		Intent started = shadowOf(game).getNextStartedActivity();
		System.out.println("== " + call + "\n   overlay:" + (views.length() == 0 ? " (empty)" : views)
				+ "\n   started: " + (started == null ? "nothing" : started.toUri(0))
				+ (ShadowToast.getLatestToast() == null ? "" : "\n   toast: " + ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/**
	 * Starts the stand-in servers once, points twitter4j and the adapter at them, then builds the
	 * game's activity and calls kAdvManagerStart on it as Unity does. Async tasks run at once.
	 */
	static kAdvManager startGame(File applications) throws Exception {
		if (gameSelectionServer == null) {
			String twitter = new TwitterServer().getUrl();
			System.setProperty("twitter4j.restBaseURL", twitter + "1.1/");
			System.setProperty("twitter4j.oauth.requestTokenURL", twitter + "oauth/request_token");
			System.setProperty("twitter4j.oauth.authorizationURL", twitter + "oauth/authorize");
			System.setProperty("twitter4j.oauth.accessTokenURL", twitter + "oauth/access_token");
			gameSelectionServer = new GameSelectionServer(applications);
			System.setProperty("gameselection.scheme", "http");
			System.setProperty("gameselection.host", gameSelectionServer.getAuthority());
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		kAdvManager game = Robolectric.buildActivity(kAdvManager.class).setup().get();
		kAdvController.kAdvManagerStart(game, "UA-00000000-1");
		idle();
		return game;
	}

	static ViewGroup overlay(kAdvManager game) {
		return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Lets timer threads run, idling the UI thread, until done or tries run out.
	static void await(BooleanSupplier done, int tries) throws InterruptedException {
		for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	static void clickTwitterButton(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	static WebView twitterLoginView() {
		Dialog login = ShadowDialog.getLatestDialog();
		return (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Plays the user on Twitter's authorization page: requests the URL that the login WebView
	 * loaded from the stand-in and hands the redirect to that WebView's client.
	 */
	static void approveTwitterLogin() throws Exception {
		WebView webView = twitterLoginView();
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
		page.setInstanceFollowRedirects(false);
		String redirect = page.getHeaderField("Location");
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
		idle();
	}
}
