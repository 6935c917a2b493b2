package com.gi.http;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

/**
 * Runs HttpHelper's requests with Apache HttpClient, over plain http: the push server's addresses are
 * http, and Android's own org.apache.http.conn.ssl classes stand in the way of HttpClient's SSL ones.
 */
public class HttpExecutor {

	private final Context context;

	public HttpExecutor(Context context) {
		this.context = context;
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		// A new connection manager and client are built for each call. Only "http" is registered,
		// so an https request finds no socket factory for its scheme.
		BasicHttpClientConnectionManager connections = new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory> create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		// With NoConnectionReuseStrategy, every request opens its own connection.
		return HttpClients.custom().setConnectionManager(connections).setConnectionReuseStrategy(NoConnectionReuseStrategy.INSTANCE).build().execute(request);
	}
}
