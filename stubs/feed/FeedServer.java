/*
 * Stand-in for the app's F1 data server (not the real feed): a small HTTP server on 127.0.0.1 that
 * serves the files of its data folder, writing its own address where a text file says {base}, and keeps
 * the forum posts it receives (/forum/post?id=ID&text=TEXT), newest first in that forum's list.
 * Run: java -cp target/classes feed.FeedServer [port]   (prints the configuration's address)
 */
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class FeedServer implements HttpHandler {

	private final File dataDir;
	private HttpServer server;
	private final Map<String, List<String>> posts = new HashMap<String, List<String>>();

	public FeedServer(File dataDir) {
		this.dataDir = dataDir;
	}

	public static File defaultDataDir() {
		return new File(System.getProperty("feed.data", "stubs/feed/data"));
	}

	public FeedServer start(int port) throws IOException {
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

	public String getConfigurationUrl() {
		return getBaseUrl() + "/configuration.json";
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if (exchange.getRequestURI().getPath().equals("/forum/post")) {
			receivePost(exchange.getRequestURI().getRawQuery());
			send(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
			return;
		}
		File file = new File(dataDir, exchange.getRequestURI().getPath());
		byte[] body;
		int status = 200;
		if (file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
			body = Files.readAllBytes(file.toPath());
			String name = file.getName();
			if (name.endsWith(".json") || name.endsWith(".plist"))
				body = new String(body, StandardCharsets.UTF_8).replace("{base}", getBaseUrl()).getBytes(StandardCharsets.UTF_8);
			if (name.endsWith(".plist"))
				body = withPosts(new String(body, StandardCharsets.UTF_8), name.replace(".plist", "")).getBytes(StandardCharsets.UTF_8);
		} else {
			status = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
		}
		send(exchange, status, body);
	}

	private synchronized void receivePost(String query) {
		String id = null;
		String text = null;
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
			if (kv[0].equals("id"))
				id = value;
			else if (kv[0].equals("text"))
				text = value;
		}
		if (id != null && text != null && text.length() > 0)
			postsOf(id).add(0, text);
	}

	public synchronized List<String> postsOf(String forumId) {
		List<String> list = posts.get(forumId);
		if (list == null)
			posts.put(forumId, list = new ArrayList<String>());
		return list;
	}

	// The received posts, newest first, ahead of those of the forum's file
	private synchronized String withPosts(String plist, String forumId) {
		StringBuilder received = new StringBuilder();
		for (String post : postsOf(forumId))
			received.append("\n<dict><key>text</key><string>").append(post.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
					.append("</string></dict>");
		return plist.replaceFirst("<array>", "<array>" + Matcher.quoteReplacement(received.toString()));
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws Exception {
		FeedServer feed = new FeedServer(defaultDataDir()).start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(feed.getConfigurationUrl());
	}
}
