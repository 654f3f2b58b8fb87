/*
 * Fetches the app info off the main thread and stores it. doInBackground calls
 * GetApplicationInfo.getApplicationInfo up to NUMBER_OF_RETRIES times, reusing one
 * RequestHeaderContainer. onPostExecute saves the wall URL and disable flag through
 * GameSelectionUtility when a result arrived. The execute params are not read.
 */
package jp.co.obmelin.game.selection.adapter.async;

import android.content.Context;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;

import jp.co.obmelin.game.selection.adapter.api.GetApplicationInfo;
import jp.co.obmelin.game.selection.adapter.api.RequestHeaderContainer;
import jp.co.obmelin.game.selection.adapter.connect.GameSelectionConstants;
import jp.co.obmelin.game.selection.adapter.entity.ApplicaitonInfoEntity;
import jp.co.obmelin.game.selection.adapter.utility.GameSelectionUtility;

import org.json.JSONException;

public class GetApplicationInfoAsync extends AsyncTask<Object, Integer, ApplicaitonInfoEntity> {
	private Context mContext;
	private String mSdkVersion;
	private String mConfiguration;
	private RequestHeaderContainer mRequestHeaderContainer;

	public GetApplicationInfoAsync(Context context, String sdkVersion, String configuration) {
		this.mRequestHeaderContainer = new RequestHeaderContainer(context);
		this.mContext = context;
		this.mSdkVersion = sdkVersion;
		this.mConfiguration = configuration;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected ApplicaitonInfoEntity doInBackground(Object... params) {
		int i = 0;
		ApplicaitonInfoEntity applicaitonInfo = null;
		for (; i < GameSelectionConstants.NUMBER_OF_RETRIES; i++) {
			// The attempt index, 0 to 4, goes into the header container before each try.
			mRequestHeaderContainer.setRequestCnt(i);
			try {
				applicaitonInfo = GetApplicationInfo.getApplicationInfo(mRequestHeaderContainer, mContext.getPackageName(), mSdkVersion, mConfiguration);
				// Success leaves the loop at once. Every exception type is caught and ignored, so
				// the next attempt starts with no delay.
				break;
			} catch (UnsupportedEncodingException e) {
				// retry
			} catch (JSONException e) {
				// retry
			} catch (Exception e) {
				// retry
			}
		}

		// The loop leaves i between 0 and NUMBER_OF_RETRIES, so this branch returns
		// applicaitonInfo. It is null when all five attempts threw.
		if (i <= GameSelectionConstants.NUMBER_OF_RETRIES) {
			return applicaitonInfo;
		}

		return null;
	}

	@Override
	protected void onPostExecute(ApplicaitonInfoEntity result) {
		// A null result, from five failed attempts, leaves the saved preferences as they were.
		if (result != null) {
			GameSelectionUtility gameSelectionUtility = new GameSelectionUtility(mContext);
			gameSelectionUtility.savePreferenceWallUrl(result.getWallUrl());
			gameSelectionUtility.savePreferenceDisableFlag(result.isDisableFlag());
		}
	}

}
