/*
 * Signs a user in to Twitter with three-legged OAuth and posts status updates through twitter4j.
 * authorize fetches a request token on a background thread and shows the authorization page in a
 * dialog WebView. It then catches the redirect to the callback URL and exchanges its
 * oauth_verifier for an access token in a second background task. The token is saved, and the
 * screen name or an error goes to the listener, so setListener must be called before authorize. A
 * token saved earlier is loaded in the constructor, so posting works without signing in again.
 */
package com.quaravan.kadvmanager.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * OAuth sign-in and posting through twitter4j. The access token is saved in the "twitter_oauth"
 * preferences; twitter4j's own settings name the servers.
 */
public class TwitterApp {
	public interface TwDialogListener {
		public void onComplete(String value);

		public void onError(String value);
	}

	/**
	 * The authorization page redirects here, and showLoginDialog matches this prefix to end the
	 * login.
	 */
	private static final String CALLBACK_URL = "twitterapp://connect";
	private static final String KEY_TOKEN = "access_token";
	private static final String KEY_TOKEN_SECRET = "access_token_secret";

	private Activity _context;
	private Twitter _twitter;
	private SharedPreferences _pref;
	private RequestToken _requestToken;
	private TwDialogListener _listener;

	public TwitterApp(Activity context, String consumerKey, String consumerSecret) {
		_context = context;
		_pref = context.getSharedPreferences("twitter_oauth", Context.MODE_PRIVATE);
		_twitter = new TwitterFactory().getInstance();
		_twitter.setOAuthConsumer(consumerKey, consumerSecret);
		// Only the token key is checked; the secret is read as stored.
		if (hasAccessToken()) {
			_twitter.setOAuthAccessToken(new AccessToken(_pref.getString(KEY_TOKEN, null), _pref.getString(KEY_TOKEN_SECRET, null)));
		}
	}

	public void setListener(TwDialogListener listener) {
		_listener = listener;
	}

	public boolean hasAccessToken() {
		return _pref.getString(KEY_TOKEN, null) != null;
	}

	public void resetAccessToken() {
		_pref.edit().remove(KEY_TOKEN).remove(KEY_TOKEN_SECRET).commit();
		// Drops the token held by the Twitter instance as well, not only the saved copy.
		_twitter.setOAuthAccessToken(null);
	}

	public void updateStatus(String status) throws Exception {
		_twitter.updateStatus(status);
	}

	/**
	 * Gets a request token off the UI thread, then shows the authorization page in a WebView.
	 */
	public void authorize() {
		new AsyncTask<Void, Void, String>() {
			protected String doInBackground(Void... params) {
				try {
					// Kept in a field because getAccessToken must exchange the verifier against
					// this same request token.
					_requestToken = _twitter.getOAuthRequestToken(CALLBACK_URL);
					return _requestToken.getAuthorizationURL();
				}
				catch (TwitterException e) {
					e.printStackTrace();
					return null;
				}
			}

			// Runs on the UI thread; a null URL means the token request threw.
			protected void onPostExecute(String url) {
				if (url == null)
					_listener.onError("Error getting request token");
				else
					showLoginDialog(url);
			}
		}.execute();
	}

	private void showLoginDialog(String url) {
		final Dialog dialog = new Dialog(_context);
		WebView webView = new WebView(_context);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any other URL, such as the login form's own pages, returns false so the WebView
				// loads it itself.
				if (!url.startsWith(CALLBACK_URL))
					return false;
				// The dialog closes before the exchange starts, so the user sees no callback page.
				dialog.dismiss();
				getAccessToken(Uri.parse(url).getQueryParameter("oauth_verifier"));
				return true;
			}
		});
		dialog.setContentView(webView);
		dialog.show();
		webView.loadUrl(url);
	}

	private void getAccessToken(final String verifier) {
		new AsyncTask<Void, Void, AccessToken>() {
			protected AccessToken doInBackground(Void... params) {
				try {
					return _twitter.getOAuthAccessToken(_requestToken, verifier);
				}
				catch (TwitterException e) {
					e.printStackTrace();
					return null;
				}
			}

			protected void onPostExecute(AccessToken token) {
				if (token == null) {
					_listener.onError("Error getting access token");
					return;
				}
				// Saved under the keys that hasAccessToken and the constructor read, so a later
				// TwitterApp starts signed in.
				_pref.edit().putString(KEY_TOKEN, token.getToken()).putString(KEY_TOKEN_SECRET, token.getTokenSecret()).commit();
				_listener.onComplete(token.getScreenName());
			}
		}.execute();
	}
}
