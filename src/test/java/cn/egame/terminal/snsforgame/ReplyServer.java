package cn.egame.terminal.snsforgame;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import cn.egame.terminal.snsforgame.configs.UrlConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Test helper: an HTTP server on 127.0.0.1 that answers each path with the JSON a test gave it
 * (404 for any other path). The SDK's UrlConfig is pointed at it; after stop() that address
 * refuses connections, which is the SDK's "no server".
 */
public class ReplyServer {

	private final HttpServer server;
	private final Map<String, String> replies = new HashMap<String, String>();

	public ReplyServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String reply = replies.get(exchange.getRequestURI().getPath());
				byte[] body = reply == null ? new byte[0] : reply.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		UrlConfig.switchServer("http://127.0.0.1:" + server.getAddress().getPort());
	}

	public ReplyServer reply(String path, String json) {
		replies.put(path, json);
		return this;
	}

	public void stop() {
		server.stop(0);
	}
}
