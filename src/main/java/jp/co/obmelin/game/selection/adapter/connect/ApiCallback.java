package jp.co.obmelin.game.selection.adapter.connect;

/**
 * One API call run inside ApiUtility.execute, which turns anything it throws into null.
 */
public interface ApiCallback<T> {
	public T execute() throws Exception;
}
