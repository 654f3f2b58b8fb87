/*
 * Fixed SDK values: version strings, preference name, loading and error page locations, retry
 * count and request-trigger codes.
 */
package jp.co.obmelin.game.selection.adapter.connect;

public class GameSelectionConstants {
	public static final String GAME_SELECTION_SDK_VERSION = "3";
	public static final String GAME_SELECTION_SDK_VERSION_NAME = "1.1.0";
	public static final String GAME_SELECTION_PREFERENCE = "GSPreference";
	public static final String LOADING_HTML_URL = "http://sdk-host.example/html/wall/loading_and.html";
	public static final String LOADING_ASSETS_HTML_URL = "GameSelection_loading.html";
	/**
	 * GetApplicationInfoAsync makes at most this many attempts, with indices 0 to 4.
	 */
	public static final int NUMBER_OF_RETRIES = 5;
	/**
	 * RequestHeaderContainer's constructor starts every container with this trigger value.
	 */
	public static final int GAME_SELECTION_REQUEST_TRIGGER = 1;
	public static final int GAME_SELECTION_FIRST_REQUEST_TRIGGER = 0;
	public static final String ERROR_HTML_URL = "https://sdk-host.example/html/error/wall_error01/_and.html";
	public static final String ERROR_ASSETS_HTML_URL = "GameSelection_wall_error01.html";

}
