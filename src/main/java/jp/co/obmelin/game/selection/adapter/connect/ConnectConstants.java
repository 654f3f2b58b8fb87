/*
 * Constants for building API requests and reading replies. They cover connection-type codes, URL
 * parts, the query keys GetApplicationInfo sends and the JSON keys it reads back.
 */
package jp.co.obmelin.game.selection.adapter.connect;

public class ConnectConstants {
	/**
	 * GET/POST/MULTIPART判定用定数
	 */
	public static final int CONNECTTYPE_POST = 2;
	public static final int CONNECTTYPE_MULTIPART = 3;
	/**
	 * GetApplicationInfo passes CONNECTTYPE_GET (1) to GetJson.
	 */
	public static final int CONNECTTYPE_GET = 1;
	/*
	 * プロトコル・ドメイン関連
	 */
	public static final String HTTP_VAL = "http";
	/**
	 * Both values are read once, from gameselection.scheme and gameselection.host, when the class
	 * is initialized. Otherwise they fall back to the literals, and later property changes have no
	 * effect.
	 */
	public static final String HTTPS_VAL = System.getProperty("gameselection.scheme", "https");
	public static final String DOMAIN = System.getProperty("gameselection.host", "sdk-host.example");
	
	/*
	 * API関連
	 */
	public static final String API = "api";
	/**
	 * Joined with API as api/getApplicationInfo for the request path.
	 */
	public static final String GET_APPLICATION_INFO = "getApplicationInfo";
	// request parameter key
	/**
	 * OS_TYPE
	 */
	public static final String OS_TYPE = "osType";
	/**
	 * OS_TYPE_ANDROID
	 */
	public static final String OS_TYPE_ANDROID = "ANDROID";
	/**
	 * BUNDLE_ID
	 */
	public static final String BUNDLE_ID = "bundleId";
	/**
	 * ORIENTATION
	 */
	public static final String ORIENTATION = "orientation";
	/**
	 * SDK_VERSION
	 */
	public static final String SDK_VERSION = "sdkVersion";

	
	// responce parameter key
	/**
	 * J_WALL_URL
	 */
	public static final String J_WALL_URL = "wallUrl";
	/**
	 * J_APPLICATION_ID
	 */
	public static final String J_APPLICATION_ID = "applicationId";
	/**
	 * J_DISABLE_FLAG
	 */
	public static final String J_DISABLE_FLAG = "disableFlag";
	/**
	 * J_DOWNLOAD_URL
	 */
	public static final String J_DOWNLOAD_URL = "downloadUrl";
}
