/*
 * Checks that a feed parser reads a gzip-compressed HTTP response. A local HTTP server answers any
 * path with a gzipped XML document and a Content-Encoding header. An anonymous parser subclass
 * keeps only text events, so the test can compare what it collected with the title that was
 * compressed.
 */
package com.gi.libraryutility.parser;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class BaseFeedParserTest {

	@Test
	public void aFeedServedWithGzipEncodingIsParsed() throws Exception {
		ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
			out.write("<feed><title>Lights out</title></feed>".getBytes(StandardCharsets.UTF_8));
		}
		// Port 0 lets the system pick a free port, which is read back through getAddress so the
		// parser's URL matches it.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
			// The declared length is the compressed size, because the body is the gzipped bytes
			// written unchanged.
			exchange.sendResponseHeaders(200, gzipped.size());
			try (OutputStream body = exchange.getResponseBody()) {
				gzipped.writeTo(body);
			}
		});
		server.start();
		StringBuilder texts = new StringBuilder();
		try {
			new BaseFeedParser("http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml") {
				protected void inicializeTag(XmlPullParser parser) {}
				protected void finalizeTag(XmlPullParser parser) {}
				// Only text events are recorded and the other callbacks do nothing, so the result
				// holds just the title's text.
				protected void text(XmlPullParser parser) { texts.append(parser.getText()); }
				protected void endDocument(XmlPullParser parser) {}
				protected void startDocument(XmlPullParser parser) {}
			}.parse();
		} finally {
			// Stopping in finally frees the port even when parsing throws.
			server.stop(0);
		}
		assertEquals("Lights out", texts.toString());
	}
}
