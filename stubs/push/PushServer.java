/*
 * Stand-in for the push registrar server (not the real service): an HTTP server on 127.0.0.1 that
 * records the registrations it receives, answers {"success":"OK"} for one with a registration id and
 * {"errors":[...]} for one without, and answers the status (check) and unregister calls.
 * Run: java -cp target/classes push.PushServer [port]
 */
package push;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PushServer implements HttpHandler {

	private HttpServer server;
	// device uid -> its registration id
	private final Map<String, String> registrations = new HashMap<String, String>();
	// device uid -> the operator code of its registration
	private final Map<String, String> operatorCodes = new HashMap<String, String>();

	public PushServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public synchronized Map<String, String> getRegistrations() {
		return new HashMap<String, String>(registrations);
	}

	public synchronized Map<String, String> getOperatorCodes() {
		return new HashMap<String, String>(operatorCodes);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String answer;
		if (path.length > 2 && path[1].equals("register_download")) {
			Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String registrationId = params.get("REGISTRATION_ID");
			if (registrationId == null || registrationId.trim().length() == 0) {
				answer = "{\"errors\":[{\"code\":\"400\",\"description\":\"registration_id_missing\"}]}";
			} else {
				registrations.put(path[2], registrationId);
				operatorCodes.put(path[2], path.length > 3 ? path[3] : "");
				answer = "{\"success\":\"OK\"}";
			}
		} else if (path.length > 2 && path[1].equals("unregister_download")) {
			registrations.remove(path[2]);
			answer = "{\"success\":\"OK\"}";
		} else if (path.length > 2 && path[1].equals("static")) {
			String query = exchange.getRequestURI().getQuery();
			String registrationId = query == null ? "" : query.split(";")[0];
			answer = registrations.containsValue(registrationId) ? "registered" : "unregistered";
		} else {
			answer = "not found";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer.equals("not found") ? 404 : 200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> form(String body) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return params;
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new PushServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0).getBaseUrl());
	}
}
