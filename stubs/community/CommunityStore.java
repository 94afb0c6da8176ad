/*
 * Stand-in part: the state and the answers of the local community server (CommunityServer). It keeps
 * what the SDK sends while it runs: the tokens and users it issued, every player's best score per
 * game and board (all-time and per day), the posts (score and achievement messages, dynamics,
 * screenshots), logouts and operation logs; ranks, counts and lists are computed from them. Its
 * game catalogue is games.txt beside it. Each answer is the reply shape the SDK's task parses
 * (tasks/*, GetDataTask, beans).
 */
package community;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CommunityStore {

	/** The board the rank screen reads; a score sent with an empty score_key goes here. */
	static final String DEFAULT_BOARD = "mark";

	static class Game {
		int gid;
		String name, tag, size, packageName, developer, clientId, clientSecret;
	}

	static class User {
		int id;
		String nickname;
		Set<Integer> started = new HashSet<Integer>();
		// gid -> time of the last logout (or of joining), the start of what is still unread
		Map<Integer, Long> lastSeen = new HashMap<Integer, Long>();
	}

	static class Score {
		User user;
		int score;
		long time;
	}

	/** A score or achievement message, a dynamic or a screenshot a player sent. */
	public static class Post {
		public int userId, gid;
		public String kind, model, text, fileName;
		public byte[] image;
		public long time;
	}

	private final List<Game> games = new ArrayList<Game>();
	private final Map<String, User> usersByIdentity = new HashMap<String, User>();
	private final Map<Integer, User> usersById = new HashMap<Integer, User>();
	private final Map<String, User> tokens = new HashMap<String, User>();
	// gid -> players, the most recent last
	private final Map<Integer, LinkedHashMap<Integer, User>> players = new HashMap<Integer, LinkedHashMap<Integer, User>>();
	// "gid/board/period" -> user id -> best score; the period is "all" or the day
	private final Map<String, Map<Integer, Score>> boards = new HashMap<String, Map<Integer, Score>>();
	private final List<Post> posts = new ArrayList<Post>();
	private final List<String> logouts = new ArrayList<String>();
	private final List<Map<String, String>> logs = new ArrayList<Map<String, String>>();
	private int nextUserId = 1001;

	CommunityStore() throws IOException {
		InputStream in = CommunityStore.class.getResourceAsStream("games.txt");
		if (in == null)
			throw new IOException("games.txt not on the classpath beside " + CommunityStore.class.getName());
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String line;
			while ((line = r.readLine()) != null) {
				if (line.trim().length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split("\t");
				Game g = new Game();
				g.gid = Integer.parseInt(f[0].trim());
				g.name = f[1];
				g.tag = f[2];
				g.size = f[3];
				g.packageName = f[4];
				g.developer = f[5];
				g.clientId = "-".equals(f[6]) ? null : f[6];
				g.clientSecret = "-".equals(f[7]) ? null : f[7];
				games.add(g);
			}
		} finally {
			r.close();
		}
	}

	/* ------------------------------------------------ endpoints ------------------------------------------------ */

	/** server.json: this server's own address and the client's game id ("git", sic: SwitchServerTask). */
	synchronized Json switchServer(Map<String, String> q, String base) {
		Game g = gameOfClient(q.get("client_id"));
		if (g != null && !g.clientSecret.equals(q.get("client_secret")))
			return code(-1);
		return ok(Json.obj().put("server_path", base).put("git", g == null ? 0 : g.gid));
	}

	/** oauth/access_token: a fresh token for the user known by (client_id, imsi), made on first sight. */
	synchronized Json token(Map<String, String> q) {
		String clientId = q.get("client_id");
		Game g = gameOfClient(clientId);
		if (empty(clientId) || empty(q.get("client_secret")) || (g != null && !g.clientSecret.equals(q.get("client_secret"))))
			return code(-1);
		String identity = clientId + "\t" + q.get("imsi");
		User u = usersByIdentity.get(identity);
		if (u == null) {
			u = new User();
			u.id = nextUserId++;
			u.nickname = "玩家" + u.id;
			usersByIdentity.put(identity, u);
			usersById.put(u.id, u);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u);
		return ok(Json.obj().put("access_token", token));
	}

	/** user/nickname.json: the user, new to this game on the first start (StartGameTask). */
	synchronized Json startGame(Map<String, String> q, String base) {
		User u = tokens.get(q.get("access_token"));
		if (u == null)
			return reject(q);
		int gid = num(q, "gid", 0);
		play(u, gid);
		boolean isNew = u.started.add(gid);
		log(q, null);
		return ok(Json.obj().put("is_new_user", isNew ? 1 : 0).put("ref_user", user(u, base).put("phone", "")));
	}

	/** game/user.json: how many play this game, and the other players, the most recent first. */
	synchronized Json theyAlsoPlay(Map<String, String> q, String base) {
		User u = tokens.get(q.get("access_token"));
		if (u == null)
			return reject(q);
		int gid = num(q, "gid", 0);
		play(u, gid);
		List<User> list = new ArrayList<User>(players.get(gid).values());
		Collections.reverse(list);
		Json refUsers = Json.obj();
		for (User other : list)
			if (other != u && refUsers.size() < 8)
				refUsers.put(String.valueOf(other.id), Json.obj().put("id", other.id).put("head_url", avatarUrl(base, other)));
		return ok(Json.obj().put("main", Json.obj().put("total", list.size())).put("ref_users", refUsers));
	}

	/** user/interest/game.json: catalogue games the user has not started, the most played first. */
	synchronized Json interest(Map<String, String> q, String base) {
		User u = tokens.get(q.get("access_token"));
		if (u == null)
			return reject(q);
		play(u, num(q, "gid", 0));
		List<Json> content = new ArrayList<Json>();
		for (Game g : byPlayers(games))
			if (g.gid != num(q, "gid", 0) && !u.started.contains(g.gid))
				content.add(Json.obj().put("gid", g.gid).put("name", g.name).put("icon_url", iconUrl(base, g)));
		return ok(Json.obj().put("content", content));
	}

	/** user/status.json: the posts of other players of this game since the user's last logout. */
	synchronized Json status(Map<String, String> q) {
		User u = tokens.get(q.get("access_token"));
		if (u == null)
			return reject(q);
		int gid = num(q, "gid", 0);
		play(u, gid);
		int unread = 0;
		for (Post p : posts)
			if (p.gid == gid && p.userId != u.id && p.time > u.lastSeen.get(gid))
				unread++;
		return ok(Json.obj().put("all_status", unread));
	}

	/**
	 * game/score.json: score_type 1 keeps the best score (the signature is md5 hex of the
	 * score) and answers the all-time best and rank (SubmitScoreTask); score_type 2 records an
	 * achievement, and only the code is read.
	 */
	synchronized Json score(Map<String, String> q) {
		User u = tokens.get(q.get("access_token"));
		if (u == null)
			return reject(q);
		int gid = num(q, "gid", 0);
		String board = empty(q.get("score_key")) ? DEFAULT_BOARD : q.get("score_key");
		play(u, gid);
		if ("2".equals(q.get("score_type"))) {
			post(u, gid, "achievement", board, q.get("score_name") + "\t" + q.get("game_msg"));
			return code(0);
		}
		int score = num(q, "score", 0);
		if (!"1".equals(q.get("score_type")) || score <= 0 || !md5(String.valueOf(score)).equals(q.get("signature")))
			return code(-1);
		long now = System.currentTimeMillis();
		keepBest(board(gid, board, "all"), u, score, now);
		keepBest(board(gid, board, LocalDate.now().toString()), u, score, now);
		post(u, gid, "score", board, q.get("game_msg"));
		Json ext = Json.obj();
		place(ext, ranked(board(gid, board, "all")), u);
		return ok(ext);
	}

	/** msg/send.json by GET: a dynamic; the SDK reads nothing back. */
	synchronized Json dynamic(Map<String, String> q) {
		User u = tokens.get(q.get("access_token"));
		if (u == null)
			return reject(q);
		post(u, num(q, "gid", 0), "dynamic", q.get("model"), q.get("msg"));
		return code(0);
	}

	/** msg/send.json by multipart POST: a screenshot (UpdateIconTask judges by the HTTP status only). */
	synchronized Json screenshot(Map<String, String> fields, String fileName, byte[] image) {
		User u = tokens.get(fields.get("access_token"));
		if (u == null)
			return reject(fields);
		if (image == null || fileName == null)
			return code(-1);
		Post p = post(u, num(fields, "gid", 0), "screenshot", fields.get("content_type"), null);
		p.fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
		p.image = image;
		return ok(Json.obj().put("id", posts.size()));
	}

	/** game/user/logout.json: the session ends; what others post from now on is unread. */
	synchronized Json logout(Map<String, String> q) {
		User u = tokens.get(q.get("access_token"));
		if (u == null)
			return reject(q);
		int gid = num(q, "gid", 0);
		u.lastSeen.put(gid, System.currentTimeMillis());
		logouts.add(u.id + "\t" + gid);
		return code(0);
	}

	/** log/set.json: page and action codes, the device data comes as log_* headers (OperatorLog). */
	synchronized Json log(Map<String, String> q, Map<String, String> headers) {
		Map<String, String> entry = new LinkedHashMap<String, String>(q);
		if (headers != null)
			entry.putAll(headers);
		entry.put("time", String.valueOf(System.currentTimeMillis()));
		logs.add(entry);
		return code(0);
	}

	/** game/rank.json: one page of the day (rank_type 1) or all-time (2) board (GetDataTask type 6, no code read). */
	synchronized Json rank(Map<String, String> q, String base) {
		int gid = num(q, "gid", 0);
		List<Score> list = ranked(board(gid, boardOf(q), period(q)));
		int page = num(q, "page", 0), pageSize = num(q, "page_size", 20);
		List<Json> content = new ArrayList<Json>();
		for (int i = page * pageSize; i < list.size() && i < (page + 1) * pageSize; i++) {
			Score s = list.get(i);
			Json row = user(s.user, base).put("gid", gid).put("score", s.score).put("rank_unit", "分")
					.put("last_time", s.time);
			place(row, list, s.user);
			content.add(row);
		}
		return ok(Json.obj().put("page", page).put("page_size", pageSize).put("total", list.size()).put("content", content));
	}

	/** game/user/markinfo.json: the caller's score and place on that board; score 0 when none. */
	synchronized Json markInfo(Map<String, String> q, String base) {
		User u = tokens.get(q.get("access_token"));
		if (u == null)
			return reject(q);
		Json ext = user(u, base).put("rank_unit", "分");
		place(ext, ranked(board(num(q, "gid", 0), boardOf(q), period(q))), u);
		return ok(ext);
	}

	/** game/recommend.json: the catalogue, the most played first (GetDataTask type 2). */
	synchronized Json recommend(Map<String, String> q, String base) {
		return gameList(byPlayers(games), q, base);
	}

	/** user/dev/game.json: the other games of this game's developer (GetDataTask type 20). */
	synchronized Json devGames(Map<String, String> q, String base) {
		int gid = num(q, "gid", 0);
		Game own = null;
		for (Game g : games)
			if (g.gid == gid)
				own = g;
		List<Game> list = new ArrayList<Game>();
		for (Game g : games)
			if (own != null && g != own && g.developer.equals(own.developer))
				list.add(g);
		return gameList(list, q, base);
	}

	/** /img/u{id}.png and /img/g{gid}.png for the head_url and icon_url above; null when unknown. */
	synchronized byte[] image(String name) {
		try {
			int id = Integer.parseInt(name.substring(1, name.length() - ".png".length()));
			if (name.startsWith("u") && usersById.containsKey(id))
				return Png.avatar(id);
			if (name.startsWith("g"))
				for (Game g : games)
					if (g.gid == id)
						return Png.icon(id);
		} catch (RuntimeException e) {
			// not an image this server made
		}
		return null;
	}

	/** /apk/{package}.apk for the download_url above: a plain stand-in file naming the game, not an APK; null when unknown. */
	synchronized byte[] download(String name) {
		for (Game g : games)
			if (name.equals(g.packageName + ".apk"))
				return ("Stand-in download of " + g.name + " (" + g.packageName + "), not an APK.\n").getBytes(StandardCharsets.UTF_8);
		return null;
	}

	/* ------------------------------------------------ what it received ------------------------------------------------ */

	public synchronized List<Post> getPosts() {
		return new ArrayList<Post>(posts);
	}

	/** "userId\tgid" per logout received. */
	public synchronized List<String> getLogouts() {
		return new ArrayList<String>(logouts);
	}

	public synchronized List<Map<String, String>> getLogs() {
		return new ArrayList<Map<String, String>>(logs);
	}

	/* ------------------------------------------------ helpers ------------------------------------------------ */

	private Game gameOfClient(String clientId) {
		for (Game g : games)
			if (g.clientId != null && g.clientId.equals(clientId))
				return g;
		return null;
	}

	/** The user plays gid now: a player of it, the most recent; unread counts from the first time. */
	private void play(User u, int gid) {
		LinkedHashMap<Integer, User> list = players.get(gid);
		if (list == null)
			players.put(gid, list = new LinkedHashMap<Integer, User>());
		list.remove(u.id);
		list.put(u.id, u);
		if (!u.lastSeen.containsKey(gid))
			u.lastSeen.put(gid, System.currentTimeMillis());
	}

	private Post post(User u, int gid, String kind, String model, String text) {
		Post p = new Post();
		p.userId = u.id;
		p.gid = gid;
		p.kind = kind;
		p.model = model;
		p.text = text;
		p.time = System.currentTimeMillis();
		posts.add(p);
		return p;
	}

	private static String board(int gid, String board, String period) {
		return gid + "/" + board + "/" + period;
	}

	private static String boardOf(Map<String, String> q) {
		return empty(q.get("score_key")) ? DEFAULT_BOARD : q.get("score_key");
	}

	/** rank_type 1 is today's board, anything else the all-time one. */
	private static String period(Map<String, String> q) {
		return "1".equals(q.get("rank_type")) ? LocalDate.now().toString() : "all";
	}

	private void keepBest(String key, User u, int score, long now) {
		Map<Integer, Score> board = boards.get(key);
		if (board == null)
			boards.put(key, board = new HashMap<Integer, Score>());
		Score s = board.get(u.id);
		if (s == null || score > s.score) {
			s = new Score();
			s.user = u;
			s.score = score;
			s.time = now;
			board.put(u.id, s);
		}
	}

	/** The board's entries, the best first; equal scores in the order they were reached. */
	private List<Score> ranked(String key) {
		List<Score> list = new ArrayList<Score>();
		if (boards.containsKey(key))
			list.addAll(boards.get(key).values());
		Collections.sort(list, new Comparator<Score>() {
			public int compare(Score a, Score b) {
				return a.score != b.score ? Integer.compare(b.score, a.score) : Long.compare(a.time, b.time);
			}
		});
		return list;
	}

	/**
	 * Puts the user's place on the ranked board into o: score (0 if none), count_rank (1 + those
	 * with a higher score; 0 if none), count_all, and pre_id/pre_nickname of the next one above.
	 */
	private static void place(Json o, List<Score> list, User u) {
		Score mine = null;
		for (Score s : list)
			if (s.user == u)
				mine = s;
		int higher = 0;
		Score pre = null;
		for (Score s : list)
			if (mine != null && s.score > mine.score) {
				higher++;
				pre = s;
			}
		o.put("score", mine == null ? 0 : mine.score).put("count_rank", mine == null ? 0 : higher + 1)
				.put("count_all", list.size()).put("pre_id", pre == null ? 0 : pre.user.id)
				.put("pre_nickname", pre == null ? "" : pre.user.nickname);
	}

	private List<Game> byPlayers(List<Game> list) {
		List<Game> sorted = new ArrayList<Game>(list);
		Collections.sort(sorted, new Comparator<Game>() {
			public int compare(Game a, Game b) {
				return Integer.compare(playerCount(b.gid), playerCount(a.gid));
			}
		});
		return sorted;
	}

	private int playerCount(int gid) {
		return players.containsKey(gid) ? players.get(gid).size() : 0;
	}

	private Json gameList(List<Game> list, Map<String, String> q, String base) {
		int page = num(q, "page", 0), pageSize = num(q, "page_size", 20);
		List<Json> content = new ArrayList<Json>();
		for (int i = page * pageSize; i < list.size() && i < (page + 1) * pageSize; i++) {
			Game g = list.get(i);
			content.add(Json.obj().put("gid", g.gid).put("name", g.name).put("tag", g.tag).put("size", g.size)
					.put("package_name", g.packageName).put("count_user", playerCount(g.gid))
					.put("icon_url", iconUrl(base, g)).put("download_url", base + "/apk/" + g.packageName + ".apk"));
		}
		return ok(Json.obj().put("page", page).put("page_size", pageSize).put("total", list.size()).put("content", content));
	}

	private static Json user(User u, String base) {
		return Json.obj().put("id", u.id).put("nickname", u.nickname).put("head_url", avatarUrl(base, u));
	}

	private static String avatarUrl(String base, User u) {
		return base + "/img/u" + u.id + ".png";
	}

	private static String iconUrl(String base, Game g) {
		return base + "/img/g" + g.gid + ".png";
	}

	private static Json ok(Json ext) {
		return code(0).put("ext", ext);
	}

	private static Json code(int code) {
		return Json.obj().put("code", code);
	}

	/** A token this server did not issue: -302 when none was sent, -301 otherwise (EgameSns fetches a new one on both). */
	private static Json reject(Map<String, String> q) {
		String token = q.get("access_token");
		return code(empty(token) || "null".equals(token) ? -302 : -301);
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	static int num(Map<String, String> q, String key, int def) {
		try {
			return Integer.parseInt(q.get(key).trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	private static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
