/*
 * Fetches the app's settings from the server in one call. getApplicationInfo packs the OS type,
 * bundle id, SDK version and orientation into a parameter map. getDataAndParse builds the URL from
 * ConnectConstants and sends a GET through GetJson with the caller's header container.
 * ApiUtility.checkApiStatus then turns an error status into an exception, and the reply fields are
 * copied into a new ApplicaitonInfoEntity. Nothing is kept between calls, and every failure
 * reaches the caller as an exception.
 */
package jp.co.obmelin.game.selection.adapter.api;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import jp.co.obmelin.game.selection.adapter.connect.ApiUtility;
import jp.co.obmelin.game.selection.adapter.connect.ConnectConstants;
import jp.co.obmelin.game.selection.adapter.connect.GetJson;
import jp.co.obmelin.game.selection.adapter.entity.ApplicaitonInfoEntity;
import jp.co.obmelin.game.selection.adapter.exception.HttpUnExpectedStatusException;

import org.apache.http.HttpException;
import org.json.JSONObject;

public class GetApplicationInfo {
	/**
	 * アプリ情報取得
	 * @throws Exception
	 * @throws HttpException
	 * @throws HttpUnExpectedStatusException
	 */
	public static ApplicaitonInfoEntity getApplicationInfo(RequestHeaderContainer headerContainer, String bundleId, String sdkVersion, String orientation)
			throws HttpUnExpectedStatusException, HttpException, Exception {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put(ConnectConstants.OS_TYPE, ConnectConstants.OS_TYPE_ANDROID);
		parameters.put(ConnectConstants.BUNDLE_ID, bundleId);
		parameters.put(ConnectConstants.SDK_VERSION, sdkVersion);
		parameters.put(ConnectConstants.ORIENTATION, orientation);
		// GetApplicationInfoAsync calls this from doInBackground, so it runs off the main thread.
		return getDataAndParse(parameters, headerContainer);
	}
	
	/**
	 * GetJsonを利用したデータ取得
	 * 
	 * @param parameters
	 * @throws HttpUnExpectedStatusException
	 * @throws HttpException
	 * @throws Exception
	 */
	private static ApplicaitonInfoEntity getDataAndParse(Map<String, String> parameters, RequestHeaderContainer headerContainer) throws HttpUnExpectedStatusException,
	HttpException, Exception {
		Uri.Builder builder = new Uri.Builder();
		// Scheme and host come from ConnectConstants, where system properties can override them.
		// encodedAuthority takes the host as already encoded, so it is not escaped again. The path
		// comes out as api/getApplicationInfo.
		builder.scheme(ConnectConstants.HTTPS_VAL);
		builder.encodedAuthority(ConnectConstants.DOMAIN);
		builder.path(ConnectConstants.API + "/" + ConnectConstants.GET_APPLICATION_INFO);

		JSONObject jObject = GetJson.getJson(builder,
				parameters,
				ConnectConstants.CONNECTTYPE_GET,
				headerContainer);

		// This check must run before any field is read. It turns an error status into a
		// status-specific exception instead of a later missing-key JSONException.
		ApiUtility.checkApiStatus(jObject);
		
		// getString and getBoolean throw JSONException when the key is missing. So wallUrl,
		// applicationId and disableFlag are required, and the whole call fails without them.
		String wallUrl = jObject.getString(ConnectConstants.J_WALL_URL);
		String applicationId = jObject.getString(ConnectConstants.J_APPLICATION_ID);
		String downloadUrl = null;
		// Only downloadUrl may be absent. It then stays null and the entity is still built.
		try {
			downloadUrl = jObject.getString(ConnectConstants.J_DOWNLOAD_URL);
		} catch (Exception e) {
			// downloadUrl is optional
		}
		boolean disableFlag = jObject.getBoolean(ConnectConstants.J_DISABLE_FLAG);

		ApplicaitonInfoEntity applicaitonInfoEntity = new ApplicaitonInfoEntity();
		applicaitonInfoEntity.setWallUrl(wallUrl);
		applicaitonInfoEntity.setDisableFlag(disableFlag);
		applicaitonInfoEntity.setDownloadUrl(downloadUrl);
		applicaitonInfoEntity.setApplicationId(applicationId);
		return applicaitonInfoEntity;
	}
}
