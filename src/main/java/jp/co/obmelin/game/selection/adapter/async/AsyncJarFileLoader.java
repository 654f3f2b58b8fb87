/*
 * Downloads a URL into a file on a background thread. doInBackground opens the connection and
 * output file through connect, then copies the body in 5 KB chunks while counting bytes.
 * onPostExecute flushes and closes the streams. The fields carry the open streams and byte
 * counters across these steps, so an instance serves one download. getLoadedBytePercent reads the
 * same counters to report progress.
 */
package jp.co.obmelin.game.selection.adapter.async;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class AsyncJarFileLoader extends AsyncTask<Void, Void, Boolean> {
	private final String TAG = "AsyncJarFileLoader";
	/**
	 * Both timeouts are in milliseconds: 5 s allowed between reads, 30 s to connect.
	 */
	private final int TIMEOUT_READ = 5000;
	private final int TIMEOUT_CONNECT = 30000;
	private String mUrlStr;
	private File mOutputFile;
	private URL mUrl;
	private URLConnection mUrlConnection;
	private InputStream mInputStream;
	private BufferedInputStream mBufferedInputStream;
	private FileOutputStream mFileOutputStream;
	private byte[] buff = new byte[5 * 1024];
	private int mTotalByte = 0;
	private int mCurrentByte = 0;

	public AsyncJarFileLoader(String urlStr, File outputFile) {
		mUrlStr = urlStr;
		mOutputFile = outputFile;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// キャンセルのチェック
		if (isCancelled()) {
			return false;
		}

		// 接続
		try {
			connect();

		} catch (IOException e) {
			Log.d(TAG, "error on preExecute:" + e.toString());
			// Once cancelled, AsyncTask hands the result to onCancelled instead of onPostExecute,
			// so close is not reached.
			cancel(true);
			return false;
		}

		// 読み込み処理
		try {
			while (true) {
				// read returns -1 at end of stream. Otherwise it returns between 0 and 5120 bytes,
				// which are written exactly as read.
				int size = mBufferedInputStream.read(buff);
				if (size == -1) {
					break;

				} else {
					mFileOutputStream.write(buff, 0, size);
					mCurrentByte += size;
				}

				// The cancel check after each chunk stops the copy within one buffer. The partial
				// file stays as written, and true is still returned.
				if (isCancelled()) {
					break;
				}
			}

		} catch (IOException e) {
			// A read or write error yields false. onPostExecute then logs it and still closes the
			// streams.
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// ロードの結果NGの時
		if (!result) {
			Log.d(TAG, "result: load error");
		}
		try {
			// リソースの開放
			close();

		} catch (IOException e) {
			// リソース開放に失敗したとき
			Log.d(TAG, "error on postExecute:" + e.toString());
		}
	}

	private void connect() throws IOException {
		mUrl = new URL(mUrlStr);
		mUrlConnection = mUrl.openConnection();
		mUrlConnection.setReadTimeout(TIMEOUT_READ);
		mUrlConnection.setConnectTimeout(TIMEOUT_CONNECT);
		mInputStream = mUrlConnection.getInputStream();
		mBufferedInputStream = new BufferedInputStream(mInputStream, 5 * 1024);
		mFileOutputStream = new FileOutputStream(mOutputFile);
		// getContentLength gives -1 when the server sends no length, which getLoadedBytePercent
		// reports as 0.
		mTotalByte = mUrlConnection.getContentLength();
		mCurrentByte = 0;
	}

	/**
	 * Depends on connect having succeeded, since the streams are only assigned there.
	 */
	private void close() throws IOException {
		mFileOutputStream.flush();
		mFileOutputStream.close();
		mBufferedInputStream.close();
	}

	// ローディングしたbyte数を取得する
	public int getLoadedBytePercent() {
		int progress = 0;
		if (mTotalByte > 0) {
			// Example: 2,560 of 10,240 bytes gives 2560*100/10240 = 25. The integer product stays
			// within int while fewer than 21,474,837 bytes have been read.
			progress = mCurrentByte * 100 / mTotalByte;
		}
		return progress;
	}
}
