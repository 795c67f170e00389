/*
 * Stand-in for the game's server and the push registry, which are not here: a small HTTP server on
 * 127.0.0.1 that the start runner and the tests start, pointing GameConfig.baseUrl,
 * GameConfig.gcmRegistUrl and the "GZ_GCM_URL" preference at it.
 * - app/option/get?device_id=..: the device's five option flags as JSON (all on for a new device)
 * - app/push/gcm/regist?device_info=..: the game's GCM registration, "0000" once stored
 * - aplatform/gcm/registDevice?device_info=..: the library's push registry, "0000" once stored
 * Every request is kept in requests, as "METHOD path?query body".
 */
package example.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer {
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	public final Set<String> registeredDevices = Collections.synchronizedSet(new HashSet<String>());
	/** Option flags of each device id: is_bgm, is_sound, is_vib, is_noti_full, is_noti_news */
	public final Map<String, Map<String, String>> options = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());

	private final HttpServer server;

	private GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static GameServer start() throws IOException {
		return new GameServer();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
		requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
		Map<String, String> params = parse(query);

		int status = 200;
		String answer;
		if (path.equals("/app/option/get") && params.containsKey("device_id")) {
			answer = optionsJson(params.get("device_id"));
		} else if (path.equals("/app/push/gcm/regist") || path.equals("/aplatform/gcm/registDevice")) {
			String device = params.get("device_info");
			if (device == null || device.isEmpty()) {
				answer = "9999";
			} else {
				registeredDevices.add(device);
				answer = "0000";
			}
		} else {
			status = 404;
			answer = "not found";
		}

		byte[] out = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private String optionsJson(String deviceId) {
		Map<String, String> flags = options.get(deviceId);
		if (flags == null) {
			flags = new HashMap<String, String>();
			for (String name : new String[] { "is_bgm", "is_sound", "is_vib", "is_noti_full", "is_noti_news" })
				flags.put(name, "1");
			options.put(deviceId, flags);
		}
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, String> flag : flags.entrySet()) {
			if (json.length() > 1)
				json.append(',');
			json.append('"').append(flag.getKey()).append("\":\"").append(flag.getValue()).append('"');
		}
		return json.append('}').toString();
	}

	private static Map<String, String> parse(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) > 0;)
			buf.write(chunk, 0, n);
		return buf.toByteArray();
	}
}
