/*
 * Sends one HTTP request to the URL held in a Uri.Builder and parses the response body as a JSON
 * object. getJson uses connectType to choose among three request types: GET with query parameters,
 * a form-style POST, or a multipart POST. It sets fixed headers and headers taken from the
 * caller's container. For the two POST types it hands the body to writeRequestBody or
 * writeMultiPartRequestBody, and the multipart writer loads the upload through getFileBytes. On
 * status 200, isGzip (built on getHeaderValues) decides whether the stream is gunzipped before it
 * is read as UTF-8. Every failure reaches the caller as an unchecked exception, and an opened
 * connection is disconnected in the finally block.
 */
package jp.co.obmelin.game.selection.adapter.connect;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import jp.co.obmelin.game.selection.adapter.api.RequestHeaderContainer;
import jp.co.obmelin.game.selection.adapter.exception.HttpException;
import jp.co.obmelin.game.selection.adapter.exception.HttpTimeoutException;
import jp.co.obmelin.game.selection.adapter.exception.HttpUnExpectedStatusException;
import jp.co.obmelin.game.selection.adapter.utility.LogUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJson {

    public static final String LOG_TAG = "GameSelection";

    /**
     * Separator between multipart parts; the server splits the body on this string, so it must not
     * occur inside any field value or file content.
     */
    private static final String BOUNDARY = "----------V2ymHFg03ehbqgZCaKO6jy";

    /**
     * Closes the last part: the CRLF ends the file bytes, then "--" + BOUNDARY + "--" marks the
     * end of the whole body.
     */
    private static final String END_BOUNDARY = "\r\n--" + BOUNDARY + "--\r\n";

    /**
     * URLを指定して、そのページからJSONを取得する。
     * 
     * @param builder 情報取得の為の接続先ＵＲＬ等を設定した情報
     * @param postData ＵＲＬにセットするクエリパラメータ
     * @param connectType 接続種別
     * @param mRequestHeaderContainer リクエストヘッダ情報
     * @return JSON情報
     * @throws JSONException 戻り値JSONの作成に失敗
     * @throws UnsupportedEncodingException 文字コードの変換に失敗
     * @throws HttpUnExpectedStatusException サーバより想定外のstatuscodeが返された。
     * @throws HttpTimeoutException 接続時のタイムアウトが発生した場合
     * @throws Exception その他の想定外の例外発生した場合。
     */
    public static JSONObject getJson(Uri.Builder builder, Map<String, String> postData, int connectType,
            RequestHeaderContainer mRequestHeaderContainer) throws JSONException, UnsupportedEncodingException,
            HttpUnExpectedStatusException, HttpException, Exception {
        // Passes no file name or path, so a connectType of 3 given here is downgraded to 2 by the
        // overload below.
        return getJson(builder, postData, connectType, null, null, mRequestHeaderContainer);
    }

    /**
     * URLを指定して、そのページからJSONを取得する。
     * 
     * @param builder 情報取得の為の接続先URL等を設定した情報
     * @param postData URLにセットするクエリパラメータ
     * @param connectType 接続種別 1：GET、2：POST(通常)、3：POST(マルチパート)
     * @param fileName アップするファイルのパラメータ名（マルチパートの時のみ設定）
     * @param fileUri アップするファイルのファイルパス（マルチパートの時のみ設定）
     * @param requestHeaderContainer リクエストヘッダ情報
     * @return JSON情報
     * @throws JSONException 戻り値JSONの作成に失敗
     * @throws UnsupportedEncodingException 文字コードの変換に失敗
     * @throws HttpUnExpectedStatusException サーバより想定外のstatuscodeが返された。
     * @throws HttpTimeoutException 接続時のタイムアウトが発生した場合
     * @throws Exception その他の想定外の例外発生した場合。
     */
    public static JSONObject getJson(Uri.Builder builder, Map<String, String> postData, int connectType,
            String fileName, String fileUri, RequestHeaderContainer requestHeaderContainer) throws JSONException, UnsupportedEncodingException, Exception {

        // With no file path, type 3 becomes 2, so the map is sent as an ordinary form body and the
        // multipart writer never sees a null path.
        if (connectType == ConnectConstants.CONNECTTYPE_MULTIPART && fileUri == null) {
            // fileUriが無い場合は通常のPOSTで接続する
            connectType = ConnectConstants.CONNECTTYPE_POST;
        }

        String url = null;
        // Only GET puts postData into the URL; both POST types build the URL from the builder
        // alone and write the map into the body later. postData must be non-null for all three
        // types, because each of them iterates it.
        if (connectType == ConnectConstants.CONNECTTYPE_GET) {

            for (Map.Entry<String, String> entry : postData.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // The builder itself is changed, so passing the same builder to a second GET call
                // repeats these parameters. For example, {"id":"5"} on ".../api" gives
                // ".../api?id=5".
                builder.appendQueryParameter(key, value);
            }

            url = builder.build().toString();

        } else if (connectType == ConnectConstants.CONNECTTYPE_POST) {
            url = builder.build().toString();
        } else if (connectType == ConnectConstants.CONNECTTYPE_MULTIPART) {
            url = builder.build().toString();
        } else {
            // Thrown before the try block, so an unknown type reaches the caller as
            // IllegalArgumentException and is not wrapped in HttpException.
            throw new IllegalArgumentException("connectType must 1 or 2 or 3.");
        }

        // URLの表示
        LogUtility.debug("指定したURL：" + url);

        // Every path except a parsed 200 response throws, so a normal return always carries a
        // non-null object.
        JSONObject jso = null;
        boolean isGZIP = false;
        HttpURLConnection con = null;
        BufferedReader bfs = null;

        try {
            // 指定されたURLに接続するためHttpURLConnectionにセット
            URL u = new URL(url);
            // Opening does not contact the server yet; all request properties and the method must
            // be set before getOutputStream or connect starts the request.
            con = (HttpURLConnection) u.openConnection();

            // リクエストプロパティの設定
            con.setRequestProperty("Accept", "application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
            con.setRequestProperty("Accept-Charset", "UTF-8,*;q=0.5");
            con.setRequestProperty("Accept-Language", "ja,en-US;q=0.8,en;q=0.6");
            con.setRequestProperty("Connection", "keep-alive");
            con.setRequestProperty("Cache-Control", "max-age=0");
            con.setRequestProperty("User-Agent", "CPSDK Android-Client Chrome/15.0.874.106 Safari/535.2");

            con.setRequestProperty("Accept-Encoding", "gzip");

            if (connectType == ConnectConstants.CONNECTTYPE_MULTIPART) {
                // 画像投稿の場合は Content-Typeを変更
                con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            }
            // requestHeaderContainer must be non-null: it is dereferenced here and in the lines
            // below. X-Request-Trigger is added only when the container's flag is set.
            if(requestHeaderContainer.isXrequestTrigger()) {
                con.setRequestProperty("X-Request-Trigger", String.valueOf(requestHeaderContainer.getRequestTrigger()));
            }
            con.setRequestProperty("X-Cpsdk-Version", String.valueOf(requestHeaderContainer.getSdkVersion()));
            con.setRequestProperty("X-Application-PackageName", String.valueOf(requestHeaderContainer.getAppPackageName()));
            // Sends the stored count plus one, so a count of 4 sends "5"; nothing here changes the
            // container.
            con.setRequestProperty("Api-Request-Count", String.valueOf(requestHeaderContainer.getRequestCnt() + 1));

            // GETで接続の場合
            if (connectType == ConnectConstants.CONNECTTYPE_GET) {

                con.setRequestMethod("GET");

                // POSTで接続の場合
            } else {

                con.setRequestMethod("POST");
                // Output must be enabled before getOutputStream. The body is written, flushed and
                // closed before connect and getResponseCode run.
                con.setDoOutput(true);

                OutputStream os = null;
                try {
                    os = con.getOutputStream();

                    // 通常の場合
                    if (connectType == ConnectConstants.CONNECTTYPE_POST) {
                        writeRequestBody(os, postData);
                        // マルチパートの場合
                    } else if (connectType == ConnectConstants.CONNECTTYPE_MULTIPART) {
                        // Type 3 only reaches this call with a non-null fileUri, because of the
                        // downgrade at the top.
                        writeMultiPartRequestBody(os, postData, fileName, fileUri);
                    }

                    os.flush();
                } finally {
                    // A failure while closing is ignored, but a failure while writing still leaves
                    // this try and lands in the outer catch.
                    if (os != null)
                        try {
                            os.close();
                        } catch (IOException e) {
                            // 無視
                        }
                }

            }

            // connect
            con.connect();

            // 接続結果（HTTPステータスコード）の取得
            int statusCode = con.getResponseCode();

            // ステータスコードの表示
            LogUtility.debug("statusCode:" + statusCode);

            // ページの内容を取得
            switch (statusCode) {
                // Only 200 reads a body; any other status, including other 2xx codes such as 204,
                // throws.
                case HttpURLConnection.HTTP_OK: // 200

                    isGZIP = isGzip(con);
                    String contentEnc = con.getHeaderField("Content-Encoding");
                    // Content-Encodeを確認する。
                    Log.i(LOG_TAG, "contentEncoding:" + contentEnc);

                    if (isGZIP) {

                        // The body is decoded as UTF-8 whatever charset the server declares; only
                        // a gzip Content-Encoding adds the decompressing stream.
                        bfs = new BufferedReader(new InputStreamReader(new GZIPInputStream(con.getInputStream()), "UTF-8"));

                    } else {
                        bfs = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
                    }

                    // HTTPヘッダのレスポンスボディを取得
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine drops line terminators, so lines are joined with nothing between
                    // them. In valid JSON a raw line break can only be whitespace between tokens,
                    // so the parsed result is unchanged.
                    while ((line = bfs.readLine()) != null) {
                        sb.append(line);
                    }
                    String json = sb.toString();

                    LogUtility.debug("JSON value = " + json);

                    // JSON解析
                    jso = new JSONObject(json);

                    break;

                // 404 and every other non-200 status throw here, but the Throwable catch below
                // turns them into HttpException as well.
                case HttpURLConnection.HTTP_NOT_FOUND:
                    throw new HttpUnExpectedStatusException("データがありません。");
                    // 通信エラーの詳細設定
                default:
                    throw new HttpUnExpectedStatusException("通信系のエラー");
            }

        } catch (SocketTimeoutException e) {

            // 呼び出し元にスロー
            throw new HttpTimeoutException(e);
        } catch (Throwable e) {
            // Takes everything the try throws except SocketTimeoutException, including the status
            // exceptions and JSONException. The caller receives a new HttpException built from the
            // original.
            throw new HttpException(e);
        } finally {
            // resource releases
            if (bfs != null) {
                try {
                    bfs.close();
                } catch (IOException ignore) {
                }
            }
            if (con != null) {
                // Runs on success and on every failure, once a connection object exists.
                con.disconnect();
            }
        }

        return jso;
    }

    /**
     * 
     * <pre>
     * 通常のPOST接続のデータ送信処理
     * </pre>
     * 
     * @param os OutputStream
     * @param postData リクエストパラメータのMap
     * @throws IOException 
     */
    private static void writeRequestBody(OutputStream os, Map<String, String> postData) throws IOException {

        // Joins the entries in map iteration order as key=value pairs separated by "&". Keys and
        // values are URL-encoded as UTF-8. For example, {"a":"1","b":"x&y"} becomes "a=1&b=x%26y",
        // and an empty map sends an empty body.
        StringBuilder sb2 = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> entry : postData.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // i counts the entries already written, so the separator goes before every entry
            // except the first.
            if (i != 0) {
                sb2.append("&");
            }
            sb2.append(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8"));
            i++;
        }
        os.write(sb2.toString().getBytes());
    }

    /**
     * 
     * <pre>
     * マルチパートの形式でPOST接続のデータ送信処理
     * </pre>
     * 
     * @param os OutputStream
     * @param postData リクエストパラメータのMap
     * @param fileName パラメータ名
     * @param fileUri ファイルパス
     * @throws IOException
     */
    private static void writeMultiPartRequestBody(OutputStream os, Map<String, String> postData, String fileName,
            String fileUri) throws IOException {

        // Only the file's name goes into the part header; getFileBytes reads its content.
        File file = new File(fileUri);

        StringBuilder sbMulti = new StringBuilder("--" + BOUNDARY + "\r\n");
        for (Map.Entry<String, String> entry : postData.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sbMulti.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n")
                    .append("\r\n")
                    .append(value)
                    .append("\r\n")
                    .append("--")
                    .append(BOUNDARY)
                    .append("\r\n");
        }

        sbMulti.append("Content-Disposition: form-data; name=\"")
                .append(fileName)
                .append("\"; filename=\"")
                .append(file.getName()).append("\"\r\n")
                .append("Content-Type: image/*\r\n\r\n");

        // Writes in this order: part text, raw file bytes, closing boundary.
        os.write(sbMulti.toString().getBytes());
        os.write(getFileBytes(file));
        os.write(END_BOUNDARY.getBytes());
    }

    /**
     * ファイルを読み込んでbyte[]の値を取得する。
     * 
     * @param file ファイル
     * @throws IOException ファイル読み込みに失敗した時。
     * @return byte[] 読み込んだファイルの内容
     */
    private static byte[] getFileBytes(File file) throws IOException {
        FileInputStream fis = null;
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // Reads in 10-byte chunks, and the whole file is held in memory. A 25-byte file is read as
        // 10, 10 and 5 bytes, then read returns -1 and the loop ends.
        byte[] b = new byte[10];

        try {
            fis = new FileInputStream(file);
            int readLength;
            while ((readLength = fis.read(b)) > 0) {
                bo.write(b, 0, readLength);
            }
            // 画像ファイルの読み込みに失敗
        } catch (FileNotFoundException e) {

            throw e;

            // ファイルの読み込みに失敗
        } catch (IOException e) {

            throw e;

        } finally {
            // Closing a ByteArrayOutputStream keeps its contents, so toByteArray after the finally
            // block still returns the file data.
            if (bo != null) {
                try {
                    bo.close();
                } catch (IOException e) {
                    // 処理無し
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // 処理無し
                }
            }
        }
        return bo.toByteArray();
    }
    
    /**
     * Check if Content-Encoding if gzip.
     * 
     * @param conn
     *            the HttpURLConnection object to get headers
     * @return if Content-Encoding contains GZIP.
     */
    public static boolean isGzip(HttpURLConnection conn) {
        // Checks each header value on its own and ignores case. "Content-Encoding: gzip" gives
        // ["gzip"] and returns true, a missing header gives null and returns false, and a single
        // combined value "gzip, deflate" does not match.
        List<String> enc = getHeaderValues(conn, "content-encoding");
        if (enc != null) {
            boolean isGzip = false;
            for (int i = 0; i < enc.size(); i++) {
                if (enc.get(i).equalsIgnoreCase("gzip")) {
                    isGzip = true;
                    break;
                }
            }
            return isGzip;
        } else {
            return false;
        }
    }

    /**
     * Get the list of header values by name.
     * 
     * @param conn
     *            the HttpURLConnection object to get headers
     * @param name
     *            the header name
     * @return the header values
     */
    public static List<String> getHeaderValues(HttpURLConnection conn, String name) {
        // Header names are compared ignoring case because key casing depends on the server and the
        // connection implementation. A null key, such as the status line's, simply fails the
        // comparison. The list for the first matching key is returned, or null when none matches.
        Map<String, List<String>> headers = conn.getHeaderFields();
        Set<String> keys = headers.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (name.equalsIgnoreCase(key)) {
                return headers.get(key);
            }
        }
        return null;
    }
}
