/*
 * Stand-in for the app's F1 data server (not the real feed): a small HTTP server on 127.0.0.1 that
 * serves the files of its data folder, writing its own address where a text file says {base}.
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FeedServer implements HttpHandler {

	private final File dataDir;
	private HttpServer server;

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
		File file = new File(dataDir, exchange.getRequestURI().getPath());
		byte[] body;
		int status = 200;
		if (file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
			body = Files.readAllBytes(file.toPath());
			String name = file.getName();
			if (name.endsWith(".json") || name.endsWith(".plist"))
				body = new String(body, StandardCharsets.UTF_8).replace("{base}", getBaseUrl()).getBytes(StandardCharsets.UTF_8);
		} else {
			status = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
		}
		send(exchange, status, body);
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
