/*
 * Shows a dialog holding a message and, on OK, posts that message as a tweet through TwitterApp.
 * It first checks that some network is connected and, without an access token, starts
 * authorization instead; the listener set on TwitterApp repeats the post once authorization
 * completes. Posting runs in an ApiAsync task that shows a spinner, returns a result code from the
 * background thread and maps it to a toast through postAsToast. Both posting paths send _message,
 * so setMessage changes what either sends.
 */
package com.quaravan.kadvmanager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaravan.kadvmanager.Config.FROM;
import com.quaravan.kadvmanager.Config.MESSAGE;
import com.quaravan.kadvmanager.twitter.TwitterApp;
import com.quaravan.kadvmanager.twitter.TwitterApp.TwDialogListener;

public class kTwitterDialog extends Dialog implements android.view.View.OnClickListener {

	private Activity _context;
	private TwitterApp _twitter;
	private String _message;
	private Button _ok, _cancel;

	public kTwitterDialog(Activity context, String message) {
		super(context);

		_context = context;

		_twitter = new TwitterApp(context,
				"YOUR_TWITTER_CONSUMER_KEY",
				"YOUR_TWITTER_CONSUMER_SECRET");

		// TwitterApp calls this back after authorization: an error shows a login failure and
		// clears the stored token, while completion posts if a token is now held, so the user need
		// not press OK again.
		TwDialogListener dialogListerner = new TwDialogListener() {

			public void onError(String value) {
				postAsToast(FROM.TWITTER_LOGIN, MESSAGE.FAILED);
				_twitter.resetAccessToken();
			}

			public void onComplete(String value) {
				if (isConnectingToInternet()) {
					// post a tweet
					if (!_twitter.hasAccessToken()) {
						_twitter.authorize();
					}
					else {
						ApiAsync async = new ApiAsync(_context) {
							// 0 = posted, 1 = duplicate message, 2 = other failure
							protected Integer doInBackground(Integer... params) {
								// Starts at 0, so an update that throws nothing counts as posted.
								int response = 0;
								try {
									_twitter.updateStatus(_message);
								}
								catch (Exception e) {
									// String.valueOf turns a null exception message into the text
									// "null", so contains cannot throw; a message containing
									// "duplicate" gives 1 and any other failure gives 2.
									if (String.valueOf(e.getMessage()).contains("duplicate"))
										response = 1;
									else
										response = 2;
									e.printStackTrace();
								}
								return response;
							};
							protected void onPostExecute(Integer result) {
								switch (result) {
								case 0:
									postAsToast(FROM.TWITTER_POST, MESSAGE.SUCCESS);
									break;
								case 1:
									postAsToast(FROM.TWITTER_POST, MESSAGE.DUPLICATE);
									break;
								case 2:
									postAsToast(FROM.TWITTER_POST, MESSAGE.FAILED);
									break;
								}
								// The base onPostExecute dismisses the spinner opened in
								// onPreExecute; without this call the spinner stays on screen.
								super.onPostExecute(result);
							};
						};
						async.execute();

					}
				}
			}
		};
		_twitter.setListener(dialogListerner);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_twitter);
		TextView info = (TextView)findViewById(R.id.info);
		info.setText(message);
		// Read later on the background thread by whichever posting path runs.
		_message = message;
		_ok = (Button)findViewById(R.id.ok);
		_cancel = (Button)findViewById(R.id.cancel);

		// Back presses do nothing, so the dialog closes only through OK or Cancel.
		setCancelable(false);
		_ok.setOnClickListener(this);
		_cancel.setOnClickListener(this);
	}

	/**
	 * Changes both the shown text and the text that will be posted.
	 */
	public void setMessage(String message) {
		TextView info = (TextView)findViewById(R.id.info);
		info.setText(message);
		_message = message;
	}

	public void onClick(View v) {
		if (v == _ok) {
			// Closing first is safe because the posting work and its toasts use the activity as
			// context, not this dialog.
			dismiss();

			if (isConnectingToInternet()) {
				// post a tweet
				if (!_twitter.hasAccessToken()) {
					_twitter.authorize();
				}
				else {
					ApiAsync async = new ApiAsync(_context) {
						// 0 = posted, 1 = duplicate message, 2 = other failure
						protected Integer doInBackground(Integer... params) {
							int response = 0;
							try {
								_twitter.updateStatus(_message);
							}
							catch (Exception e) {
								if (String.valueOf(e.getMessage()).contains("duplicate"))
									response = 1;
								else
									response = 2;
								e.printStackTrace();
							}
							return response;
						};
						protected void onPostExecute(Integer result) {
							switch (result) {
							case 0:
								postAsToast(FROM.TWITTER_POST, MESSAGE.SUCCESS);
								break;
							case 1:
								postAsToast(FROM.TWITTER_POST, MESSAGE.DUPLICATE);
								break;
							case 2:
								postAsToast(FROM.TWITTER_POST, MESSAGE.FAILED);
								break;
							}
							super.onPostExecute(result);
						};
					};
					async.execute();

				}
			}
			else {
				// Only the OK path reports a missing network; the listener path returns without a
				// message.
				Toast.makeText(_context, "Network error", Toast.LENGTH_SHORT).show();
			}
		}
		else if (v == _cancel) {
			dismiss();
		}
	}

	/**
	 * Returns true at the first network whose state is CONNECTED; a null service, a null list or
	 * an empty list gives false.
	 */
	private boolean isConnectingToInternet(){ 
		ConnectivityManager connectivity = (ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		if (connectivity != null) 
		{ 
			NetworkInfo[] info = connectivity.getAllNetworkInfo(); 
			if (info != null) 
				for (int i = 0; i < info.length; i++) 
					if (info[i].getState() == State.CONNECTED) 
					{ 
						return true; 
					} 

		} 
		return false; 
	}

	/**
	 * Static, so it holds no reference to the dialog; subclasses override doInBackground and
	 * onPostExecute and call super to dismiss the spinner.
	 */
	private static class ApiAsync extends AsyncTask<Integer, String, Integer> {
		Activity _context;

		ProgressDialog dialog;
		public ApiAsync(Activity context) {
			super();
			_context = context;
			dialog = new ProgressDialog(_context);
		}


		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading");
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Back cancels only the spinner; the background task keeps running and its result
			// still reaches onPostExecute.
			dialog.setCancelable(true);
			dialog.show();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			dialog.setMessage(values[0]);
		}

		protected void onPostExecute(Integer result) {
			dialog.dismiss();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			return 0;
		}
	}

	/**
	 * Maps a source and outcome to a long toast; TWITTER_LOGIN with DUPLICATE shows nothing.
	 */
	private void postAsToast(FROM from, MESSAGE message) {
		switch (from) {
		case TWITTER_POST:
			switch (message) {
			case SUCCESS:
				Toast.makeText(_context, "Posted Successfully", Toast.LENGTH_LONG).show();
				break;
			case DUPLICATE:
				Toast.makeText(_context, "Posting Failed because of duplicate message...", Toast.LENGTH_LONG).show();
				break;
			case FAILED:
				Toast.makeText(_context, "Posting Failed", Toast.LENGTH_LONG).show();
				break;
			}
			break;
		case TWITTER_LOGIN :
			switch (message) {
			case SUCCESS:
				Toast.makeText(_context, "Login Successful", Toast.LENGTH_LONG).show();
				break;
			case DUPLICATE:
				break;
			case FAILED:
				Toast.makeText(_context, "Login Failed", Toast.LENGTH_LONG).show();
				break;
			}
			break;
		}
	}
}
