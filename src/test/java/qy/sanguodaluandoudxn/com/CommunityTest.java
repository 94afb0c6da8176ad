/*
 * Plays the game through the harness it extends while a local community server records what the
 * SDK sends. It checks both sides: the windows the SDK adds to the activity, and the server's
 * store of posts, logs and logouts. Helpers act as a second client over plain HTTP, reading each
 * reply's ext, to make the tokens and scores the game must meet. Waits idle the main looper
 * between sleeps. Several steps first sleep 500 ms, because the SDK drops calls closer together
 * than that.
 */
package qy.sanguodaluandoudxn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import Game_Background.Background;
import Player.Player;
import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.cores.GameInfo;
import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.storages.PreferenceStorage;
import cn.egame.terminal.snsforgame.utils.EgameSnsFinalUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;
import community.CommunityServer;
import community.CommunityStore;

/**
 * The game joined to the community SDK (GameActivity), against the replacement server
 * (stubs/community) started here on the port the build set in egame.sns.server. The player's
 * phone has no IMSI here, so the server knows him as imsi "null". The they-also-play popup goes
 * away by a 5 s timer that outlives its test, so the test that times it runs first (by name).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommunityTest extends GameTest {
	CommunityServer server;

	@Before
	public void startServer() throws Exception {
		server = CommunityServer.start(port());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static int port() {
		String address = System.getProperty("egame.sns.server");
		// Takes the digits after the last colon, so the property must end in :port or parseInt
		// throws.
		return Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
	}

	/** Runs the main looper, where the SDK's replies come back, until done holds. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 400 rounds with a 20 ms sleep each, about 8 s of waiting, before the assert fails.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** A request of another client of the server; the reply's ext. */
	JSONObject get(String path) throws Exception {
		// The stream is closed by try-with-resources, and optJSONObject gives null when a reply
		// has no ext.
		try (InputStream in = new URL(server.getAddress() + path).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8")).optJSONObject("ext");
		}
	}

	String token(String imsi) throws Exception {
		// Uses the same client id and secret as the SDK's tasks; getString throws if ext has no
		// access_token.
		return get("/oauth/access_token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&imsi=" + imsi)
				.getString("access_token");
	}

	void score(String token, int score) throws Exception {
		get("/api/v1/sns/game/score.json?gid=10001&access_token=" + token + "&score_key=&score_type=1&score=" + score
				+ "&signature=" + EgameSnsUtils.encrypt(score + ""));
	}

	int id(String name) {
		// Resolves a view id by name in the game activity's package.
		return game.activity.getResources().getIdentifier(name, "id", game.activity.getPackageName());
	}

	/** The window (float bar, popup) that holds the view of that id, or null. */
	View window(String id) {
		// The shadow window manager lists every view added as a window; the first one containing
		// the id is returned.
		ShadowWindowManagerImpl windows = Shadow.extract(game.activity.getWindowManager());
		for (View window : windows.getViews()) {
			if (window.findViewById(id(id)) != null) {
				return window;
			}
		}
		return null;
	}

	List<CommunityStore.Post> posts(String kind) {
		List<CommunityStore.Post> list = new ArrayList<CommunityStore.Post>();
		for (CommunityStore.Post p : server.getStore().getPosts()) {
			// Keeps only posts of the given kind, in the store's order.
			if (p.kind.equals(kind)) {
				list.add(p);
			}
		}
		return list;
	}

	/** Puts the game on the revive screen, as the hero's last death does, with that score; skips. */
	void loseAndSkip(int score) throws InterruptedException {
		Thread.sleep(500);                                  // the SDK takes one call per 500 ms
		Background.SCORE = score;
		GameVeiw.GAME_LOST = false;
		GameVeiw.isRUN = false;
		// Sets the state a last death leaves: game loop stopped, revive screen up, not yet lost.
		// The skip tap must then set GAME_LOST.
		GameVeiw.REPALY = true;
		game.tap(428, 223);
		assertTrue(GameVeiw.GAME_LOST);
	}

	@Test
	public void fromTheStartTheGameJoinsWelcomesBackThePlayerAndShowsWhoElsePlaysForFiveSeconds() throws Exception {
		String me = token("null");                          // the player's earlier session
		get("/api/v1/user/nickname.json?gid=10001&access_token=" + me);
		get("/api/v1/sns/game/user/logout.json?gid=10001&access_token=" + me);
		// A few ms, so the other player's score is stored after this player's logout.
		Thread.sleep(5);
		score(token("460001"), 900);                        // another player since
		// Timed from before the game starts. The popup must be gone no sooner than 5 s after this,
		// and no later than 5.5 s after it was first seen.
		long started = System.currentTimeMillis();
		game = GameLoop.start().menu();
		idleUntil(() -> window("egame_txt_they_also_play") != null);
		long shown = System.currentTimeMillis();

		// On a fresh server, imsi "null" got the first id, 1001.
		assertEquals("玩家1001", EgameSns.getNickname());
		assertTrue(ShadowToast.showedCustomToast("玩家1001", id("egame_txt_nickname")));
		View popup = window("egame_txt_they_also_play");
		// Only the vertical bits of the gravity are compared, so any horizontal setting is
		// ignored.
		assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) popup.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
		// Two players: this one and the player with imsi 460001.
		assertEquals("已有2位玩家和你一起玩哦", ((TextView) popup.findViewById(id("egame_txt_they_also_play"))).getText().toString());
		// The last of five slots holds the other player, 1002.
		assertEquals("1002", ((ViewGroup) popup.findViewById(id("egame_play_list"))).getChildAt(4).getTag());
		List<Integer> interests = new ArrayList<Integer>();
		for (GameInfo g : EgameSns.getYouMaybeInterest().getGameInfoList()) {
			interests.add(g.getGameId());
		}
		assertEquals(Arrays.asList(10002, 10003, 20001, 20002), interests);   // the catalogue's others
		TextView unread = (TextView) window("egame_float").findViewById(id("egame_float_txt_msg_number"));
		assertEquals("1", unread.getText().toString());
		assertEquals(View.VISIBLE, unread.getVisibility());

		idleUntil(() -> window("egame_txt_they_also_play") == null);
		assertTrue(System.currentTimeMillis() - started >= 5000);
		assertTrue(System.currentTimeMillis() - shown <= 5500);
	}

	@Test
	public void levelLostAndSkippedOnTheReviveScreenSubmitsItsScoreWhichTheServerRanks() throws Exception {
		// Another player's 100000 is stored first, so the game's score ranks 2 of 2.
		score(token("460001"), 100000);
		GameLoop.tutorialDone(1, 0, 0);
		game = GameLoop.start().level(1);
		game.until(() -> Background.SCORE > 0, 600);        // an enemy shot down
		Player.state = 3;                                 // then the hero
		game.until(() -> GameVeiw.REPALY, 100);
		idleUntil(() -> EgameSns.accessToken != null);
		// The submitted score is Background.SCORE times 100; with SCORE 3 the server would rank
		// 300.
		int score = Background.SCORE * 100;
		Thread.sleep(500);                                  // the SDK takes one call per 500 ms
		game.tap(428, 223);                                 // skip
		idleUntil(() -> EgameSns.getHistoryBestScore() != null);
		assertEquals(score, EgameSns.getHistoryBestScore().getBestScore());
		assertEquals("2/2", EgameSns.getHistoryBestScore().getBestRank());
		// Today's board (rank_type 1) under score_key mark: row 0 is the 100000, row 1 is this
		// player.
		JSONArray today = get("/api/v1/sns/game/rank.json?gid=10001&score_key=mark&rank_type=1&page=0&page_size=20")
				.getJSONArray("content");
		assertEquals(score, today.getJSONObject(1).getInt("score"));
		assertEquals(EgameSns.getNickname(), today.getJSONObject(1).getString("nickname"));
	}

	@Test
	public void scoreSentWhileTheServerIsDownIsKeptAndGoesOutWithTheNextOnceTheRejectedTokenIsReplaced() throws Exception {
		GameLoop.tutorialDone(1, 0, 0);
		game = GameLoop.start().level(1);
		// Waits for the SDK's token first, so the token it holds comes from the server about to
		// stop.
		idleUntil(() -> EgameSns.accessToken != null);
		String token = EgameSns.accessToken;
		server.stop();
		loseAndSkip(50);
		// 50 is cached as 5000, the same factor of 100. Reading with a lower new score of 1
		// returns the cached one.
		idleUntil(() -> PreferenceStorage.getCacheGameScore(game.activity, new GameScore(1, "", "", "")).getScore() == 5000);

		server = CommunityServer.start(port());             // back, without the tokens it gave out
		loseAndSkip(20);                                    // -301: kept, and a new token
		idleUntil(() -> !token.equals(EgameSns.accessToken));
		// The refused send brought back no best score.
		assertNull(EgameSns.getHistoryBestScore());
		loseAndSkip(10);
		// The third send carries the cache: 5000 beats 10's 1000, so the best is 5000, and exactly
		// one score post names it.
		idleUntil(() -> EgameSns.getHistoryBestScore() != null);
		assertEquals(5000, EgameSns.getHistoryBestScore().getBestScore());
		assertEquals(1, posts("score").size());
		assertTrue(posts("score").get(0).text.contains("5000"));
	}

	@Test
	public void leavingTheGameHidesTheFloatBarAndComingBackShowsIt() throws Exception {
		game = GameLoop.start().menu();
		View bar = window("egame_float");
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Lifecycle pause and resume only hide and show the bar; its window stays added.
		game.controller.pause();
		assertEquals(View.GONE, bar.getVisibility());
		game.controller.resume();
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	@Test
	public void theFloatBarsScreenshotButtonUploadsTheGamesFrame() throws Exception {
		game = GameLoop.start().menu();
		idleUntil(() -> EgameSns.accessToken != null);
		window("egame_float").findViewById(id("egame_float_btn_screenshot")).performClick();
		idleUntil(() -> posts("screenshot").size() == 1);
		// The shot is also saved on the device under the SDK's screenshot path, by the name the
		// server recorded.
		assertTrue(new File(EgameSnsFinalUtils.SNS_PLATFORM_SCREENTSHOT_PATH, posts("screenshot").get(0).fileName).exists());
		idleUntil(() -> "截图同步保存至社区个人主页“截图相册”中".equals(ShadowToast.getTextOfLatestToast()));
		byte[] jpeg = posts("screenshot").get(0).image;
		Bitmap shot = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The image is the full logical frame, KF_SW by KF_SH.
		assertEquals(GameVeiw.KF_SW, shot.getWidth());
		assertEquals(GameVeiw.KF_SH, shot.getHeight());
		// Three sample points are checked against the game's back buffer, with the summed RGB
		// difference held under 30 to allow for JPEG loss.
		for (int[] p : new int[][] { { 10, 10 }, { 240, 400 }, { 400, 700 } }) {
			int a = game.view.buf.getPixel(p[0], p[1]), b = shot.getPixel(p[0], p[1]);
			assertTrue(Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
					+ Math.abs(Color.blue(a) - Color.blue(b)) < 30);
		}
	}

	@Test
	public void quittingFromTheMenuSendsTheLogout() throws Exception {
		game = GameLoop.start().menu();
		idleUntil(() -> EgameSns.accessToken != null);
		// Back on the menu brings up the quit dialog.
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();   // 退出游戏
		idleUntil(() -> server.getStore().getLogouts().size() == 1);
		// The logout is stored as user id and game id separated by a tab: player 1001 in game
		// 10001.
		assertEquals("1001\t10001", server.getStore().getLogouts().get(0));
		// On quit the float bar's window is removed, not just hidden as on pause.
		assertNull(window("egame_float"));
		assertEquals(GameVeiw.GAME_QUIT, GameVeiw.CANVASINDEX);
	}
}
