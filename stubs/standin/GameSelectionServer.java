/*
 * Stand-in for the game selection API that ConnectConstants names (a server that can't be had
 * here), on the JDK's HTTP server, bound to this machine's loopback address. GET
 * /api/getApplicationInfo reads osType, bundleId, sdkVersion and orientation, looks the bundle id
 * up in the applications file (read anew for each request) and answers the JSON that
 * GetApplicationInfo reads, gzipped when the client accepts gzip. A missing parameter gets an
 * input error (status 1) and an unknown bundle id a business error (status 2), in the form that
 * ApiUtility.checkApiStatus reads. GET /download/NAME serves the file NAME beside the
 * applications file, for AsyncJarFileLoader.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSelectionServer {
	private static final String[] PARAMETERS = { "osType", "bundleId", "sdkVersion", "orientation" };

	private final HttpServer mServer;
	// Lines of "bundleId applicationId disableFlag [download file]"; # starts a comment.
	private final File mApplications;

	public GameSelectionServer(File applications) throws IOException {
		mApplications = applications;
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/api/getApplicationInfo", this::getApplicationInfo);
		mServer.createContext("/download/", this::download);
		mServer.start();
	}

	/** host:port, for the adapter's host setting. */
	public String getAuthority() {
		InetSocketAddress address = mServer.getAddress();
		return address.getAddress().getHostAddress() + ":" + address.getPort();
	}

	private void getApplicationInfo(HttpExchange exchange) throws IOException {
		Map<String, String> query = TwitterServer.decodeForm(exchange.getRequestURI().getRawQuery());
		JSONObject json = new JSONObject();
		try {
			String missing = null;
			for (String parameter : PARAMETERS) {
				if (query.get(parameter) == null)
					missing = parameter;
			}
			String[] application = missing == null ? find(query.get("bundleId")) : null;
			if (missing != null)
				json = error("1", missing, missing + " is required");
			else if (application == null)
				json = error("2", "bundleId", "unknown application " + query.get("bundleId"));
			else {
				String base = "http://" + getAuthority();
				json.put("wallUrl", base + "/wall/" + application[1] + "?orientation=" + query.get("orientation"));
				json.put("applicationId", application[1]);
				json.put("disableFlag", Boolean.parseBoolean(application[2]));
				if (application.length > 3)
					json.put("downloadUrl", base + "/download/" + application[3]);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
		String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(gzipped)) {
				gzip.write(body);
			}
			body = gzipped.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		TwitterServer.send(exchange, 200, body);
	}

	private void download(HttpExchange exchange) throws IOException {
		File file = new File(mApplications.getParentFile(), exchange.getRequestURI().getPath().substring("/download/".length()));
		if (file.isFile())
			TwitterServer.send(exchange, 200, Files.readAllBytes(file.toPath()));
		else
			TwitterServer.send(exchange, 404, "Not found");
	}

	private String[] find(String bundleId) throws IOException {
		for (String line : Files.readAllLines(mApplications.toPath())) {
			String[] fields = line.trim().split("\\s+");
			if (!line.startsWith("#") && fields.length >= 3 && fields[0].equals(bundleId))
				return fields;
		}
		return null;
	}

	private static JSONObject error(String status, String key, String message) throws JSONException {
		return new JSONObject().put("status", status).put("", new JSONObject().put(key, message));
	}
}
