/*
 * Shared helpers for server API replies. checkApiStatus reads a reply's status field and throws
 * one of four exception types carrying the reply's messages. execute runs an ApiCallback and turns
 * every throw into a null result. GetApplicationInfo calls checkApiStatus before reading any reply
 * field.
 */
package jp.co.obmelin.game.selection.adapter.connect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.obmelin.game.selection.adapter.exception.ApiBizException;
import jp.co.obmelin.game.selection.adapter.exception.ApiInputException;
import jp.co.obmelin.game.selection.adapter.exception.ApiMaintenanceException;
import jp.co.obmelin.game.selection.adapter.exception.ApiSysException;
import jp.co.obmelin.game.selection.adapter.exception.MessageKeyValuePair;
import jp.co.obmelin.game.selection.adapter.exception.TwitterApiHttpException;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUtility {
	/**
	 * The private constructor blocks instances; only the static methods are meant to be used.
	 */
	private ApiUtility() {
	}

	/**
	 * Returns the callback's value, or null when it throws anything. The last catch takes
	 * Throwable, so Errors are included. A null return therefore covers both a thrown failure and
	 * a callback that returned null.
	 */
	public static <T> T execute(ApiCallback<T> callback) {
		T result = null;
		try {
			result = callback.execute();
		} catch (final ApiInputException e) {
			String message = null;
			List<MessageKeyValuePair> messageList = e.getMessages();
			for (int i = 0; i < messageList.size(); i++) {
				String mes = messageList.get(i).getMessage();
				if (i >= 1) {
					message = mes + "／" + message;
				} else {
					message = mes + message;
				}
			}
			result = null;

		} catch (final ApiBizException e) {
			String message = "";
			List<MessageKeyValuePair> messageList = e.getMessages();
			for (int i = 0; i < messageList.size(); i++) {
				String mes = messageList.get(i).getMessage();
				if (i >= 1) {
					message = mes + "／" + message;
				} else {
					message = mes + message;
				}
			}
			result = null;

		} catch (final ApiSysException e) {
			String message = "";
			List<MessageKeyValuePair> messageList = e.getMessages();
			for (int i = 0; i < messageList.size(); i++) {
				String mes = messageList.get(i).getMessage();
				if (i >= 1) {
					message = mes + "／" + message;
				} else {
					message = mes + message;
				}
			}
			result = null;

		} catch (final ApiMaintenanceException e) {
			String message = "";
			List<MessageKeyValuePair> messageList = e.getMessages();
			for (int i = 0; i < messageList.size(); i++) {
				String mes = messageList.get(i).getMessage();
				if (i >= 1) {
					message = mes + "／" + message;
				} else {
					message = mes + message;
				}
			}
			result = null;

		} catch (final TwitterApiHttpException tw) {
			String message = "";
			List<MessageKeyValuePair> messageList = tw.getMessages();
			for (int i = 0; i < messageList.size(); i++) {
				String mes = messageList.get(i).getMessage();
				if (i >= 1) {
					message = mes + "／" + message;
				} else {
					message = mes + message;
				}
			}
			result = null;

		} catch (final Throwable e) {
		}
		// result is null on every catch path. Each catch either sets it to null or leaves its
		// initial null.
		return result;
	}

	/**
	 * The status is compared as a string. Missing or empty means no error, and the method returns
	 * at once. "1" is an input error, "2" a business error, "3" a server error and "4"
	 * maintenance. Each of these four throws, and any other value returns normally.
	 */
	public static void checkApiStatus(JSONObject jObject) throws JSONException {
		List<MessageKeyValuePair> list = new ArrayList<MessageKeyValuePair>();
		String status = jObject.optString("status", null);
		if (status == null || "".equals(status)) {
			return;
		}
		// 入力エラー
		if ("1".equals(status)) {
			// getJSONObject throws JSONException if this entry is missing or not an object. A
			// malformed error reply therefore surfaces as JSONException rather than the status
			// exception.
			JSONObject validationJSONObject = jObject.getJSONObject("");
			// Each key of the nested object becomes one MessageKeyValuePair. The id is the key and
			// the message is its value read as a string.
			Iterator<String> itr = validationJSONObject.keys();
			while (itr.hasNext()) {
				String key = itr.next();
				MessageKeyValuePair pair = new MessageKeyValuePair();
				pair.setMessageid(key);
				pair.setMessage(validationJSONObject.optString(key));
				list.add(pair);
			}
			// An empty nested object still throws, carrying an empty list.
			throw new ApiInputException(list);
			// 業務エラー
		} else if ("2".equals(status)) {
			JSONObject businessJSONObject = jObject.getJSONObject("");
			Iterator<String> itr = businessJSONObject.keys();
			while (itr.hasNext()) {
				String key = itr.next();
				MessageKeyValuePair pair = new MessageKeyValuePair();
				pair.setMessageid(key);
				pair.setMessage(businessJSONObject.optString(key));
				list.add(pair);
			}
			// Same collection as for status "1", wrapped as a business error.
			throw new ApiBizException(list);
			// サーバサイドエラー
		} else if ("3".equals(status)) {
			JSONObject systemJSONObject = jObject.getJSONObject("");
			Iterator<String> itr = systemJSONObject.keys();
			while (itr.hasNext()) {
				String key = itr.next();
				MessageKeyValuePair pair = new MessageKeyValuePair();
				pair.setMessageid(key);
				pair.setMessage(systemJSONObject.optString(key));
				list.add(pair);
			}
			// Same collection, wrapped as a server-side error.
			throw new ApiSysException(list);
			// メンテナンスエラー
		} else if ("4".equals(status)) {
			JSONObject maintenanceJSONObject = jObject.getJSONObject("");
			Iterator<String> itr = maintenanceJSONObject.keys();
			while (itr.hasNext()) {
				String key = itr.next();
				MessageKeyValuePair pair = new MessageKeyValuePair();
				pair.setMessageid(key);
				pair.setMessage(maintenanceJSONObject.optString(key));
				list.add(pair);
			}
			// Same collection, wrapped as a maintenance error. Callers such as ApiUtility.execute
			// treat it like the other three.
			throw new ApiMaintenanceException(list);
		}
	}

}
