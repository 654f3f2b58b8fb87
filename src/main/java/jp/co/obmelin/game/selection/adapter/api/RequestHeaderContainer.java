/*
 * Holds values the API client sends with each request. The package name and SDK version name are
 * set once from the Context. The request trigger and request count can be changed by callers
 * before a request. GetApplicationInfoAsync sets the count to the attempt index before every try.
 * The object is mutable and not synchronized, so a single task should own it.
 */
package jp.co.obmelin.game.selection.adapter.api;

import android.content.Context;

import jp.co.obmelin.game.selection.adapter.connect.GameSelectionConstants;

public class RequestHeaderContainer {
	private boolean isXrequestTrigger;
	private int requestTrigger;
	private int requestCnt;
	private String sdkVersion;
	private String appPackageName;
	
	/**
	 * The trigger starts at GAME_SELECTION_REQUEST_TRIGGER (1), not the first-request value 0.
	 * requestCnt keeps Java's default of 0 until a caller sets it.
	 */
	public RequestHeaderContainer(Context contex) {
		setAppPackageName(contex.getPackageName());
		setSdkVersion(GameSelectionConstants.GAME_SELECTION_SDK_VERSION_NAME);
		setRequestTrigger(GameSelectionConstants.GAME_SELECTION_REQUEST_TRIGGER);
		setXrequestTrigger(false);
	}
	
	public boolean isXrequestTrigger() {
		return isXrequestTrigger;
	}

	public void setXrequestTrigger(boolean isXrequestTrigger) {
		this.isXrequestTrigger = isXrequestTrigger;
	}

	public int getRequestTrigger() {
		return requestTrigger;
	}

	public void setRequestTrigger(int requestTrigger) {
		this.requestTrigger = requestTrigger;
	}

	public int getRequestCnt() {
		return requestCnt;
	}

	public void setRequestCnt(int requestCnt) {
		this.requestCnt = requestCnt;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}


}
