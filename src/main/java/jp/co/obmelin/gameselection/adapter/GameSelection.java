package jp.co.obmelin.gameselection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import jp.co.obmelin.game.selection.adapter.async.GetApplicationInfoAsync;
import jp.co.obmelin.game.selection.adapter.connect.GameSelectionConstants;
import jp.co.obmelin.game.selection.adapter.utility.GameSelectionUtility;

/**
 * Entry point of the game selection wall: fetches the application info at start and opens the
 * wall URL that it saved.
 */
public class GameSelection {
	private Activity mActivity;

	public void initialize(Activity activity) {
		mActivity = activity;
		String orientation = String.valueOf(activity.getResources().getConfiguration().orientation);
		new GetApplicationInfoAsync(activity, GameSelectionConstants.GAME_SELECTION_SDK_VERSION, orientation).execute();
	}

	// Opens nothing while the service disables the wall or before a wall URL was saved.
	public void callGameSelectionWall() {
		GameSelectionUtility utility = new GameSelectionUtility(mActivity);
		String wallUrl = utility.getPreferenceWallUrl();
		if (utility.getPreferenceDisableFlag() || wallUrl == null) {
			return;
		}
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(wallUrl)));
	}
}
