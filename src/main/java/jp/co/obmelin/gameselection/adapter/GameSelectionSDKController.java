package jp.co.obmelin.gameselection.adapter;

/**
 * The type of the game selection SDK class that LoadClassCallback hands back once loaded.
 */
public interface GameSelectionSDKController {
}
