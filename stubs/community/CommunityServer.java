/*
 * Stand-in for the community server the SDK (cn/egame/terminal/snsforgame) talks to: a plain JDK
 * HttpServer on a loopback port that answers every endpoint of configs/UrlConfig, and the images
 * and downloads its replies point at, from what CommunityStore keeps. Every reply is JSON with
 * \\u escapes and a UTF-8 charset; the screenshot upload is a multipart POST on the dynamics path.
 *
 * Start it with `java -cp target/classes community.CommunityServer [port]` (0 or none: a free port);
 * it prints its address. Tests use CommunityServer.start(0) and stop(). The SDK finds it through the
 * system property egame.sns.server (UrlConfig's RELEASE_IP).
 */
package community;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommunityServer implements HttpHandler {

	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("[; ]filename=\"([^\"]*)\"");

	private final HttpServer http;
	private final ExecutorService executor;
	private final CommunityStore store;
	private boolean verbose;

	private CommunityServer(int port) throws IOException {
		store = new CommunityStore();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this);
		executor = Executors.newCachedThreadPool();
		http.setExecutor(executor);
	}

	/** Starts a server on 127.0.0.1:port (0: a free port). */
	public static CommunityServer start(int port) throws IOException {
		CommunityServer server = new CommunityServer(port);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** http://127.0.0.1:PORT, the value for egame.sns.server. */
	public String getAddress() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public CommunityStore getStore() {
		return store;
	}

	public static void main(String[] args) throws IOException {
		CommunityServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		server.verbose = true;
		System.out.println(server.getAddress());
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			// The address the client reached us by, so the URLs we hand out work from an emulator too.
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = host != null ? "http://" + host : getAddress();
			if (verbose)
				System.out.println(ex.getRequestMethod() + " " + path);
			if (path.startsWith("/img/")) {
				byte[] png = store.image(path.substring("/img/".length()));
				send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
				return;
			}
			if (path.startsWith("/apk/")) {
				byte[] file = store.download(path.substring("/apk/".length()));
				send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
				return;
			}
			Json reply = null;
			int status = 200;
			if (path.equals("/api/v1/sns/server.json"))
				reply = store.switchServer(q, base);
			else if (path.equals("/oauth/access_token"))
				reply = store.token(q);
			else if (path.equals("/api/v1/user/nickname.json"))
				reply = store.startGame(q, base);
			else if (path.equals("/api/v1/sns/game/user.json"))
				reply = store.theyAlsoPlay(q, base);
			else if (path.equals("/api/v1/sns/user/interest/game.json"))
				reply = store.interest(q, base);
			else if (path.equals("/api/v1/sns/user/status.json"))
				reply = store.status(q);
			else if (path.equals("/api/v1/sns/game/score.json"))
				reply = store.score(q);
			else if (path.equals("/api/v1/sns/msg/send.json") && "POST".equals(ex.getRequestMethod())) {
				reply = upload(ex);
				// The upload is judged by its HTTP status alone, so a refused one must not answer 200.
				if (!reply.toString().startsWith("{\"code\":0"))
					status = 403;
			}
			else if (path.equals("/api/v1/sns/msg/send.json"))
				reply = store.dynamic(q);
			else if (path.equals("/api/v1/sns/game/user/logout.json"))
				reply = store.logout(q);
			else if (path.equals("/api/v1/sns/log/set.json"))
				reply = store.log(q, logHeaders(ex));
			else if (path.equals("/api/v1/sns/game/rank.json"))
				reply = store.rank(q, base);
			else if (path.equals("/api/v1/sns/game/user/markinfo.json"))
				reply = store.markInfo(q, base);
			else if (path.equals("/api/v1/sns/game/recommend.json"))
				reply = store.recommend(q, base);
			else if (path.equals("/api/v1/sns/user/dev/game.json"))
				reply = store.devGames(q, base);
			if (reply == null) {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes("UTF-8"));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", new byte[0]);
		}
	}

	/** The multipart screenshot (UpdateIconTask): text parts and one file part "img". */
	private Json upload(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Map<String, String> fields = new HashMap<String, String>();
		String fileName = null;
		byte[] image = null;
		int b = type.indexOf("boundary=");
		if (b >= 0) {
			String delim = "--" + type.substring(b + "boundary=".length()).trim().replace("\"", "");
			// ISO-8859-1 maps bytes to chars one to one, so indexes in s are indexes in body.
			String s = new String(body, "ISO-8859-1");
			int pos = s.indexOf(delim);
			while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
				int start = s.indexOf("\r\n", pos) + 2;
				int end = s.indexOf("\r\n" + delim, start);
				int headEnd = s.indexOf("\r\n\r\n", start);
				if (start < 2 || end < 0 || headEnd < 0 || headEnd > end)
					break;
				String head = s.substring(start, headEnd);
				byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
				Matcher name = NAME.matcher(head), file = FILENAME.matcher(head);
				if (file.find()) {
					fileName = file.group(1);
					image = data;
				} else if (name.find()) {
					fields.put(name.group(1), new String(data, "UTF-8"));
				}
				pos = end + 2;
			}
		}
		return store.screenshot(fields, fileName, image);
	}

	/** OperatorLog sends the device data as request headers log_*. */
	private static Map<String, String> logHeaders(HttpExchange ex) {
		Map<String, String> headers = new HashMap<String, String>();
		for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
			if (e.getKey().toLowerCase().startsWith("log_"))
				headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
		return headers;
	}

	/**
	 * Query parameters; the SDK leaves most values unencoded and even sends a bare token
	 * (recommend.json?TOKEN&page=0), so a value that does not decode is kept as it came.
	 */
	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null)
			return q;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			if (key.length() > 0)
				q.put(decode(key), decode(value));
		}
		return q;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException e) {
			return s;
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
