package jp.co.obmelin.game.selection.adapter.async;

import jp.co.obmelin.gameselection.adapter.GameSelectionSDKController;

/**
 * Callback for a successful class load. The implementer returns the GameSelectionSDKController to
 * use.
 */
public interface LoadClassCallback {
	public GameSelectionSDKController onSuccessLoadClass();
}
