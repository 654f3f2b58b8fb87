/*
 * Exercises the adapter's HTTP layer. GetJson.getJson is tested for GET, POST and multipart
 * requests, its status errors and an unknown connect type, against an echo server that returns
 * what it received as JSON. ApiUtility.checkApiStatus and execute are tested for mapping API
 * statuses to exceptions and to null. GetApplicationInfo and AsyncJarFileLoader run against
 * UnityStart.gameSelectionServer, which is null until UnityStart.startGame has run.
 */
package jp.co.obmelin.game.selection.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.quaravan.kadvmanager.UnityStart;
import com.quaravan.kadvmanager.kAdvControllerTest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.obmelin.game.selection.adapter.api.GetApplicationInfo;
import jp.co.obmelin.game.selection.adapter.api.RequestHeaderContainer;
import jp.co.obmelin.game.selection.adapter.async.AsyncJarFileLoader;
import jp.co.obmelin.game.selection.adapter.connect.ApiUtility;
import jp.co.obmelin.game.selection.adapter.connect.ConnectConstants;
import jp.co.obmelin.game.selection.adapter.connect.GetJson;
import jp.co.obmelin.game.selection.adapter.exception.ApiBaseRuntimeException;
import jp.co.obmelin.game.selection.adapter.exception.ApiBizException;
import jp.co.obmelin.game.selection.adapter.exception.ApiInputException;
import jp.co.obmelin.game.selection.adapter.exception.ApiMaintenanceException;
import jp.co.obmelin.game.selection.adapter.exception.ApiSysException;
import jp.co.obmelin.game.selection.adapter.exception.HttpException;
import jp.co.obmelin.game.selection.adapter.exception.HttpUnExpectedStatusException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs J20 and J21: the adapter's API calls, their error statuses and the file download, against
 * the stand-in API and an echo server.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSelectionAdapterTest {
	/**
	 * Static so that a single server serves every test; JUnit makes a new instance for each test,
	 * so an instance field would start a server each time.
	 */
	static HttpServer echo;

	/**
	 * Built fresh for each test from the started game; getJson takes it with every request, and
	 * the tests read back the request-count header it sends.
	 */
	private RequestHeaderContainer headers;

	@Before
	public void setUp() throws Exception {
		headers = new RequestHeaderContainer(kAdvControllerTest.start());
		if (echo == null) {
			// Answers what it received as JSON; /missing answers 404 and /broken 500.
			echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			echo.createContext("/", exchange -> {
				JSONObject json = new JSONObject();
				try {
					json.put("method", exchange.getRequestMethod()).put("query", exchange.getRequestURI().getRawQuery())
							.put("contentType", exchange.getRequestHeaders().getFirst("Content-Type"))
							.put("count", exchange.getRequestHeaders().getFirst("Api-Request-Count"))
							.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				} catch (Exception e) {
					// JSONObject.put declares a checked JSONException, which the handler cannot
					// throw.
					throw new RuntimeException(e);
				}
				String path = exchange.getRequestURI().getPath();
				byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
				// The status is chosen by path: /missing gives 404, /broken 500, any other path
				// such as /api gives 200. The length is the byte count of the UTF-8 body, not its
				// character count.
				exchange.sendResponseHeaders(path.equals("/missing") ? 404 : path.equals("/broken") ? 500 : 200, body.length);
				// Closing the response stream ends the exchange.
				try (OutputStream os = exchange.getResponseBody()) {
					os.write(body);
				}
			});
			echo.start();
		}
	}

	private Uri.Builder echo(String path) {
		return new Uri.Builder().scheme("http").encodedAuthority("localhost:" + echo.getAddress().getPort()).path(path);
	}

	/**
	 * Takes keys and values in turn, so form("a", "1", "b", "2") maps a to 1 and b to 2.
	 * LinkedHashMap keeps that order, which the expected query and body strings depend on. A
	 * repeated key keeps its later value, and an odd count of arguments throws.
	 */
	private static Map<String, String> form(String... pairs) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2)
			map.put(pairs[i], pairs[i + 1]);
		return map;
	}

	@Test
	public void getPutsParametersInTheUrl() throws Exception {
		// With the count set to 4, the test expects 5 in the Api-Request-Count header, one more
		// than the stored count.
		headers.setRequestCnt(4);
		JSONObject json = GetJson.getJson(echo("/api"), form("id", "5", "name", "a b"), ConnectConstants.CONNECTTYPE_GET, headers);
		assertEquals("GET", json.getString("method"));
		// In a GET query, the space in "a b" is sent as %20.
		assertEquals("id=5&name=a%20b", json.getString("query"));
		assertEquals("5", json.getString("count"));
	}

	@Test
	public void postWritesTheFormBody() throws Exception {
		JSONObject json = GetJson.getJson(echo("/api"), form("a", "1", "b", "2"), ConnectConstants.CONNECTTYPE_POST, headers);
		assertEquals("POST", json.getString("method"));
		assertEquals("a=1&b=2", json.getString("body"));
		// A POST body is form-encoded: a space becomes +, & becomes %26, = becomes %3D, and あ
		// becomes its three UTF-8 bytes, %E3%81%82.
		assertEquals("name=Tom+%26+Jerry%3D%E3%81%82", GetJson.getJson(echo("/api"), form("name", "Tom & Jerry=あ"), ConnectConstants.CONNECTTYPE_POST, headers).getString("body"));
		// Multipart without a file is sent as the same form body.
		assertEquals("a=1&b=2", GetJson.getJson(echo("/api"), form("a", "1", "b", "2"), ConnectConstants.CONNECTTYPE_MULTIPART, headers).getString("body"));
	}

	@Test
	public void multipartWritesFieldsAndTheFile() throws Exception {
		File file = File.createTempFile("upload", ".png");
		Files.write(file.toPath(), "PNGDATA".getBytes());
		// Sends the file under the field name "image", after the plain field "title".
		JSONObject json = GetJson.getJson(echo("/api"), form("title", "run"), ConnectConstants.CONNECTTYPE_MULTIPART, "image", file.getPath(), headers);
		// The boundary is fixed, so the whole body can be compared. The parts start with "--" and
		// the boundary, lines end in CRLF, and the body ends with "--" and the boundary followed
		// by "--".
		String boundary = "----------V2ymHFg03ehbqgZCaKO6jy";
		assertEquals("multipart/form-data; boundary=" + boundary, json.getString("contentType"));
		assertEquals("--" + boundary + "\r\nContent-Disposition: form-data; name=\"title\"\r\n\r\nrun\r\n--" + boundary + "\r\n"
				+ "Content-Disposition: form-data; name=\"image\"; filename=\"" + file.getName() + "\"\r\n"
				+ "Content-Type: image/*\r\n\r\nPNGDATA\r\n--" + boundary + "--\r\n", json.getString("body"));
	}

	@Test
	public void gzipBodyIsUnpacked() throws Exception {
		Uri.Builder api = new Uri.Builder().scheme("http").encodedAuthority(UnityStart.gameSelectionServer.getAuthority()).path("api/getApplicationInfo");
		Map<String, String> query = form("osType", "ANDROID", "bundleId", "jp.ixmevo.android.snowboard3d", "sdkVersion", "3", "orientation", "2");
		// getJson has to turn this server's getApplicationInfo answer into JSON whose
		// applicationId is 1021.
		assertEquals("1021", GetJson.getJson(api, query, ConnectConstants.CONNECTTYPE_GET, headers).getString("applicationId"));
	}

	@Test
	public void non200StatusIsAnHttpException() throws Exception {
		for (String path : new String[] { "/missing", "/broken" }) {
			try {
				GetJson.getJson(echo(path), form(), ConnectConstants.CONNECTTYPE_GET, headers);
				fail(path);
			} catch (HttpException e) {
				// Both 404 and 500 must surface as an HttpException whose cause is
				// HttpUnExpectedStatusException.
				assertTrue(e.getCause() instanceof HttpUnExpectedStatusException);
			}
		}
	}

	@Test
	public void unknownConnectTypeIsRefused() throws Exception {
		try {
			// The test expects 4 to match none of the ConnectConstants types, so the request is
			// refused.
			GetJson.getJson(echo("/api"), form(), 4, headers);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void unknownBundleIdIsABusinessError() throws Exception {
		try {
			GetApplicationInfo.getApplicationInfo(headers, "jp.example.unknown", "3", "1");
			fail();
		} catch (ApiBizException e) {
			// The server's text for the unknown bundle id arrives as the first message of the
			// exception.
			assertEquals("unknown application jp.example.unknown", e.getMessages().get(0).getMessage());
		}
	}

	@Test
	public void checkApiStatusThrowsByStatus() throws Exception {
		// The array is indexed by status minus one: status 1 maps to ApiInputException, 2 to
		// ApiBizException, 3 to ApiSysException and 4 to ApiMaintenanceException.
		Class<?>[] errors = { ApiInputException.class, ApiBizException.class, ApiSysException.class, ApiMaintenanceException.class };
		for (int status = 1; status <= 4; status++) {
			try {
				ApiUtility.checkApiStatus(new JSONObject("{\"status\":\"" + status + "\",\"\":{\"E1\":\"broken\"}}"));
				fail();
			} catch (ApiBaseRuntimeException e) {
				assertEquals(errors[status - 1], e.getClass());
				assertEquals("broken", e.getMessages().get(0).getMessage());
			}
		}
		// An empty status, "0" or a missing status must all pass without throwing.
		ApiUtility.checkApiStatus(new JSONObject("{\"status\":\"\"}"));
		ApiUtility.checkApiStatus(new JSONObject("{\"status\":\"0\"}"));
		ApiUtility.checkApiStatus(new JSONObject("{}"));
	}

	@Test
	public void executeGivesNullOnAnApiError() {
		assertEquals("info", ApiUtility.execute(() -> "info"));
		// An API error gives null, whether it comes from the server or, as in the next call, is
		// thrown directly with no messages.
		assertNull(ApiUtility.execute(() -> GetApplicationInfo.getApplicationInfo(headers, "jp.example.unknown", "3", "1")));
		assertNull(ApiUtility.execute(() -> {
			throw new ApiSysException(Collections.emptyList());
		}));
	}

	@Test
	public void jarFileLoaderWritesTheServedFile() throws Exception {
		// Downloads from the download URL that the server returns for the known bundle id.
		String url = GetApplicationInfo.getApplicationInfo(headers, "jp.ixmevo.android.snowboard3d", "3", "1").getDownloadUrl();
		File file = File.createTempFile("sdk", ".jar");
		new AsyncJarFileLoader(url, file).execute();
		// Idling the main looper lets the task's queued work finish before the file is read.
		UnityStart.idle();
		// The written file must match the served file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/standin/game-selection-sdk.txt").toPath()), Files.readAllBytes(file.toPath()));
	}
}
