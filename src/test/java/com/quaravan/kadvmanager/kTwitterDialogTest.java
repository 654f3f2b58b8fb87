/*
 * Checks the Twitter share dialog that kAdvController.kAdvManager_ShowTwitter opens. Each test
 * opens it through showTwitter, presses a button with UnityStart's helpers and judges the outcome
 * by the toasts shown and the twitter_oauth preferences. The first post has to pass the login
 * WebView before anything is posted.
 */
package com.quaravan.kadvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job J12: sharing on Twitter through the confirmation dialog, against the stand-in Twitter server.
 */
@RunWith(RobolectricTestRunner.class)
public class kTwitterDialogTest {
	private kAdvManager game;

	@Before
	public void setUp() throws Exception {
		game = kAdvControllerTest.start();
	}

	/**
	 * Asserts that the message appears in R.id.info before returning the dialog, so later clicks
	 * act on the dialog that shows it.
	 */
	private Dialog showTwitter(String message) {
		kAdvController.kAdvManager_ShowTwitter(game, message);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(message, ((TextView) dialog.findViewById(R.id.info)).getText().toString());
		return dialog;
	}

	@Test
	public void firstPostAuthorizesThenPostsAndTheSameTextIsADuplicate() throws Exception {
		showTwitter("Scored 3400");
		// With no token stored yet, OK opens the login WebView and shows no toast; the post
		// happens only once approveTwitterLogin hands the redirect to that WebView's client.
		UnityStart.clickTwitterButton(R.id.ok);
		assertNull(ShadowToast.getLatestToast());
		UnityStart.approveTwitterLogin();
		assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());

		showTwitter("Scored 3400");
		// No second approval is made, so the stored token is reused, and posting the same text
		// again must give the duplicate message.
		UnityStart.clickTwitterButton(R.id.ok);
		assertEquals("Posting Failed because of duplicate message...", ShadowToast.getTextOfLatestToast());
		// Two toasts in all: the success and the duplicate, with no login failure between them.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void cancelPostsNothing() {
		Dialog dialog = showTwitter("Scored 100");
		UnityStart.clickTwitterButton(R.id.cancel);
		assertFalse(dialog.isShowing());
		// The latest dialog is still the share dialog, so cancel opened no login dialog.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void offlineShowsNetworkError() {
		// Marks the default network as inactive, so pressing OK must report a network error.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		showTwitter("Scored 100");
		UnityStart.clickTwitterButton(R.id.ok);
		assertEquals("Network error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedAuthorizationFailsLoginAndHoldsNoToken() {
		showTwitter("Scored 100");
		UnityStart.clickTwitterButton(R.id.ok);
		WebView login = UnityStart.twitterLoginView();
		// Feeds a callback with the verifier "refused" straight to the login client, without
		// loading the authorize page.
		shadowOf(login).getWebViewClient().shouldOverrideUrlLoading(login, "twitterapp://connect?oauth_verifier=refused");
		UnityStart.idle();
		assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
		// A failed login must leave no access_token in the twitter_oauth preferences.
		assertFalse(game.getSharedPreferences("twitter_oauth", Context.MODE_PRIVATE).contains("access_token"));
	}
}
