package cn.egame.terminal.snsforgame;

import static cn.egame.terminal.snsforgame.LocalCommunity.idleUntil;
import static cn.egame.terminal.snsforgame.LocalCommunity.token;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.activitiy.MoreGameActivity;
import cn.egame.terminal.snsforgame.activitiy.RankActivity;
import cn.egame.terminal.snsforgame.bean.GameRankBean;
import cn.egame.terminal.snsforgame.cores.GameDynamic;
import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.tasks.SubmitDynamicTask;
import cn.egame.terminal.snsforgame.tasks.SubmitScoreTask;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;

import community.CommunityServer;
import community.CommunityStore;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the SDK against a fresh local community server in every test, so players, posts and logs
 * start empty.
 */
@RunWith(RobolectricTestRunner.class)
public class EgameSnsCommunityServerTest {

	private CommunityServer server;
	private Activity activity;

	@Before
	public void startServerAndGame() throws Exception {
		server = LocalCommunity.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Granted before any gameInit so every test runs with phone-state permission.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void exitAndStopServer() {
		EgameSns.gameExit();
		// The server takes the same reserved port each time, so it must stop before the next
		// test's start.
		server.stop();
	}

	/** The build points egame.sns.server (UrlConfig's switch address) at the reserved port the server takes. */
	private void gameInit() {
		// The client id and secret must match those LocalCommunity.token passes, or the server
		// knows no such client.
		EgameSns.gameInit(activity, 1, EgameSnsUtils.encrypt(activity.getPackageName()), "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
	}

	private void gameInitAndWait() throws InterruptedException {
		gameInit();
		// server switch (its "git" is the catalogue's id for this client), token, start game, they also play, interest
		idleUntil(() -> EgameSns.getTheyAlsoPlay() != null && !EgameSns.getNickname().isEmpty() && EgameSns.getYouMaybeInterest() != null);
	}

	private List<CommunityStore.Post> posts(String kind) {
		// Kinds seen in these tests are "dynamic", "achievement" and "score".
		return server.getStore().getPosts().stream().filter(p -> p.kind.equals(kind)).toList();
	}

	private boolean logged(String key, String code) {
		// Comparing with code.equals also copes with a log that lacks the key.
		return server.getStore().getLogs().stream().anyMatch(l -> code.equals(l.get(key)));
	}

	private static String text(View parent, Activity activity, String id) {
		return ((TextView) parent.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()))).getText().toString();
	}

	private void installCommunityApp() {
		PackageInfo app = new PackageInfo();
		app.packageName = "cn.egame.terminal.snsplatform";
		shadowOf(activity.getPackageManager()).installPackage(app);
	}

	private static Intent started(Activity activity) {
		// Runs one second of main-looper time so posted starts happen; getNextStartedActivity then
		// consumes the intent or returns null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void gettersReturnWhatGameInitAndSubmitScoreStored() throws Exception {
		gameInitAndWait();
		assertEquals(10001, EgameSns.gameId);
		assertEquals("玩家1001", EgameSns.getNickname());
		// Only this player has played, so the total is 1.
		assertEquals(1, EgameSns.getTheyAlsoPlay().getPlayTotalNumber());
		// the catalogue's other games, none started yet
		assertEquals(4, EgameSns.getYouMaybeInterest().getGameInfoList().size());

		EgameSns.submitScore(3700, EgameSnsUtils.encrypt("3700"), "", "在游戏中提交了成绩");
		idleUntil(() -> EgameSns.getHistoryBestScore() != null);
		assertEquals(3700, EgameSns.getHistoryBestScore().getBestScore());
		// The rank reads place over players: first of one.
		assertEquals("1/1", EgameSns.getHistoryBestScore().getBestRank());

		EgameSns.gameExit();
		// gameExit sends a logout; waiting for it keeps the request from spilling into teardown.
		idleUntil(() -> !server.getStore().getLogouts().isEmpty());
	}

	@Test
	public void rankViewListsBothBoardsWithScoresTimesAndAvatarsAndTheHeaderShowsTheOwnPlace() throws Exception {
		// Fetched before gameInit, this player is 玩家1001 with 5000, so the game's player, 玩家1002
		// with 3700, ranks 2/2.
		new SubmitScoreTask(10001, token("460000000000002"), new GameScore(5000, EgameSnsUtils.encrypt("5000"), "", "m"), null).execute();
		gameInitAndWait();
		EgameSns.submitScore(3700, EgameSnsUtils.encrypt("3700"), "", "在游戏中提交了成绩");
		idleUntil(() -> EgameSns.getHistoryBestScore() != null);

		Thread.sleep(510); // one call per 500 ms
		EgameSns.showRankView(null);
		// Builds the rank screen from the intent showRankView started.
		RankActivity rank = Robolectric.buildActivity(RankActivity.class, started(activity)).setup().get();
		View page = rank.getWindow().getDecorView();
		for (String tab : new String[] { "lv_dayrank", "lv_totalrank" }) {
			// The total board only fills once its tab is chosen.
			if (tab.equals("lv_totalrank"))
				page.findViewById(rank.getResources().getIdentifier("rb_total", "id", rank.getPackageName())).performClick();
			final ListView list = (ListView) page.findViewById(rank.getResources().getIdentifier(tab, "id", rank.getPackageName()));
			// Row icons load after the rows themselves, so the wait includes row 1's avatar.
			idleUntil(() -> list.getAdapter() != null && ((GameRankBean) list.getAdapter().getItem(1)).getDrawable() != null);
			View second = list.getAdapter().getView(1, null, list);
			assertEquals("玩家1002", text(second, rank, "rankusername"));
			assertEquals("3700", text(second, rank, "rankuserscore"));
			// The score was submitted moments ago, hence zero minutes.
			assertEquals("0分钟前", text(second, rank, "tv_time"));
			assertTrue(((GameRankBean) list.getAdapter().getItem(0)).getDrawable() != null);
		}
		for (String tab : new String[] { "lv_dayrank", "lv_totalrank" }) { // each list lays out a footer of its own
			ListView list = (ListView) page.findViewById(rank.getResources().getIdentifier(tab, "id", rank.getPackageName()));
			// The last adapter position is the footer.
			View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
			assertSame(list, footer.getParent());
			assertTrue(footer.hasOnClickListeners());
		}
		// The header shows the SDK's own nickname.
		assertEquals(EgameSns.getNickname(), text(page, rank, "tv_name"));
		assertEquals("3700 分", text(page, rank, "tv_score"));
		assertEquals("全站排名：2/2", text(page, rank, "tv_rank"));
		// The catch-up target is the player just above: 玩家1001 with 5000.
		assertEquals("即将赶超：玩家1001", text(page, rank, "tv_catch_who"));
		assertEquals("全站排名：2/2", text(page, rank, "tv_rank_total"));
	}

	@Test
	public void enterCallsOpenTheCommunityAppWithGameIdPageAndTokenOrOfferToInstallItFromTheAssets() throws Exception {
		gameInitAndWait();
		// the game's state goes with the token to the community app alone
		Intent state = shadowOf(activity.getApplication()).getBroadcastIntents().stream()
				.filter(i -> i.getAction().endsWith("ACTION_GAME_STATE")).findFirst().get();
		// The game-state broadcast is restricted to the community app's package and carries the
		// current token.
		assertEquals("cn.egame.terminal.snsplatform", state.getPackage());
		assertEquals(EgameSns.accessToken, state.getStringExtra("key_token"));

		// Without the community app installed, enterSns asks first; the positive button starts the
		// install.
		EgameSns.enterSns();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		final Intent[] install = new Intent[1];
		// install[0] is kept once found, because getNextStartedActivity consumes each intent it
		// returns.
		idleUntil(() -> install[0] != null || (install[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The installer gets a file byte-identical to the bundled asset.
		assertArrayEquals(activity.getAssets().open("egame.terminal.snsplatform.jet").readAllBytes(),
				Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
		// The install offer must also reach the server as action code 61000.
		idleUntil(() -> logged("log_action_code", "61000"));

		installCommunityApp();
		Runnable[] calls = { EgameSns::enterSns, EgameSns::enterRank, () -> EgameSns.enterRankByModel("boss"), EgameSns::enterMoreGame };
		// Expected page index per call: enterRank and enterRankByModel both open page 3.
		int[] pages = { 2, 3, 3, 5 };
		for (int i = 0; i < calls.length; i++) {
			// Keeps each call outside the shared 500 ms throttle.
			Thread.sleep(510);
			calls[i].run();
			Intent open = started(activity);
			assertEquals("cn.egame.terminal.snsplatform.Main", open.getAction());
			assertEquals("cn.egame.terminal.snsplatform", open.getPackage());
			assertEquals(10001, open.getIntExtra("gid", 0));
			assertEquals(pages[i], open.getIntExtra("index", 0));
			// Only enterRankByModel carries a model.
			assertEquals(i == 2 ? "boss" : null, open.getStringExtra("model"));
			assertEquals(EgameSns.accessToken, open.getStringExtra("token"));
		}
	}

	@Test
	public void achievementsAndDynamicsReachTheServerAFailedAchievementIsSentLaterAndCustomCodesAreLogged() throws Exception {
		gameInitAndWait();
		EgameSns.submitDynamic("", "通关了");
		idleUntil(() -> posts("dynamic").size() == 1);
		assertEquals("通关了", posts("dynamic").get(0).text);

		// a token the server refuses: the achievement stays cached, and the SDK fetches a new token
		EgameSns.accessToken = "expired";
		// Without the pause the throttle would drop this call.
		Thread.sleep(510);
		EgameSns.submitAchievement(1, "首杀", "", "d1");
		idleUntil(() -> !"expired".equals(EgameSns.accessToken));
		// The refused achievement is held back, not posted.
		assertEquals(0, posts("achievement").size());
		Thread.sleep(510);
		EgameSns.submitAchievement(2, "无伤", "", "d2");
		// The second send carries the cached first one along, so both arrive, cached first.
		idleUntil(() -> posts("achievement").size() == 2);
		// Achievement text is name, a tab, then the description.
		assertEquals("首杀\td1", posts("achievement").get(0).text);
		assertEquals("无伤\td2", posts("achievement").get(1).text);

		// a model with a space reaches the server as it is
		Thread.sleep(510);
		EgameSns.submitDynamic("boss 1", "通关了");
		Thread.sleep(510);
		EgameSns.submitAchievement(3, "通关", "boss 1", "d3");
		Thread.sleep(510);
		EgameSns.submitScore(3700, EgameSnsUtils.encrypt("3700"), "boss 1", "m");
		idleUntil(() -> posts("dynamic").size() == 2 && posts("achievement").size() == 3 && posts("score").size() == 1);
		assertEquals("boss 1", posts("dynamic").get(1).model);
		assertEquals("boss 1", posts("achievement").get(2).model);
		assertEquals("boss 1", posts("score").get(0).model);

		EgameSns.postCustomActionCode(70001);
		EgameSns.postCustomPageCode(70002);
		idleUntil(() -> logged("log_action_code", "70001") && logged("log_page_code", "70002"));
		// Only the two custom codes are flagged is_cp "1"; the SDK's own logs are not.
		assertEquals(2, server.getStore().getLogs().stream().filter(l -> "1".equals(l.get("is_cp"))).count());
	}

	@Test
	public void aPushMessageForThisGameIsShownWhileTheGameIsOnTop() throws Exception {
		gameInitAndWait();
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = activity.getComponentName();
		// The push only shows while this activity is the top task.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(top));
		activity.sendBroadcast(new Intent("cn.egame.terminal.snsplatform.community.ACTION_PUSH_MSG")
				.putExtra("key_gid", "10001").putExtra("key_push_msg", "好友上线了"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("好友上线了", text(ShadowToast.getLatestToast().getView(), activity, "egame_txt_push_msg"));
	}

	private View floatView(String id) {
		return EgameSns.snsFloatView.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	private Intent openAndClick(String button) {
		// Tapping the collapsed icon spreads the bar.
		EgameSns.snsFloatView.egameFloatView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, floatView("egame_float_spread").getVisibility());
		floatView(button).performClick();
		return started(activity);
	}

	@Test
	public void floatBarShowsTheUnreadCountAndOpensTheScreensAndTheApp() throws Exception {
		// we played before; while we were away another player posted
		gameInitAndWait();
		EgameSns.gameExit();
		idleUntil(() -> !server.getStore().getLogouts().isEmpty());
		// Another player posts while the game's player is logged out; that post is the one unread
		// item.
		new SubmitDynamicTask(10001, token("460000000000002"), new GameDynamic("", "hi")).execute();

		gameInit();
		EgameSns.showFloatView(activity, null);   // the screenshot button: CommunityTest, with the game's frame
		final TextView badge = (TextView) floatView("egame_float_txt_msg_number");
		idleUntil(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());

		// ranking and more games retract the bar, then open their screens
		assertEquals(RankActivity.class.getName(), openAndClick("egame_float_btn_ranking").getComponent().getClassName());
		// After opening a screen the bar is back to its collapsed icon.
		assertEquals(View.VISIBLE, EgameSns.snsFloatView.egameFloatView.getVisibility());
		Thread.sleep(510);
		assertEquals(MoreGameActivity.class.getName(), openAndClick("egame_float_btn_more_game").getComponent().getClassName());

		installCommunityApp();
		floatView("egame_float_btn_community").performClick();
		// The community button opens page 2, the same page as enterSns.
		assertEquals(2, started(activity).getIntExtra("index", 0));

		floatView("egame_float_btn_retracting").performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Retracting hides the spread bar and shows the collapsed icon again.
		assertEquals(View.GONE, floatView("egame_float_spread").getVisibility());
		assertEquals(View.VISIBLE, EgameSns.snsFloatView.egameFloatView.getVisibility());
	}
}
