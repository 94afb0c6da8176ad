/*
 * Runs the SDK's network tasks against a fresh local community server for each test, started in
 * @Before and stopped in @After, and checks how each reply is parsed. got is shared between a
 * delegate and the waiting test. Slot 0 holds the result code and slot 1 the parsed object, and a
 * wait ends once the delegate has filled them. The last test checks that the HTTP pool keeps
 * running tasks after cancelTask.
 */
package cn.egame.terminal.snsforgame.tasks;

import static cn.egame.terminal.snsforgame.LocalCommunity.idleUntil;
import static cn.egame.terminal.snsforgame.LocalCommunity.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.snsforgame.LocalCommunity;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.cores.HistoryBestScore;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.server.pool.HttpThreadPool;
import cn.egame.terminal.snsforgame.tasks.delegates.GetTheyAlsoPlayDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.SubmitScoreDelegate;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;

import community.CommunityServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRepliesTest {

	private CommunityServer server;
	private final Object[] got = new Object[2];

	@Before
	public void startServer() throws Exception {
		server = LocalCommunity.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void submit(String token, int score) throws InterruptedException {
		// Slot 0 is reset before each call: the wait ends when it becomes non-null, so a stale
		// code would end it at once.
		got[0] = null;
		// The encrypted score is the encrypt of the score's decimal text, the same form the server
		// checks against.
		new SubmitScoreTask(10001, token, new GameScore(score, EgameSnsUtils.encrypt(score + ""), "mark", "msg"), new SubmitScoreDelegate() {
			@Override
			public void setResponse(int result, GameScore gameScore, HistoryBestScore best) {
				got[0] = result;
				got[1] = best;
			}
		}).execute();
		idleUntil(() -> got[0] != null);
	}

	@Test
	public void submitScoreReadsTheBestScoreAndPlaceFromExtAndReportsRefusalsAndFailuresByCode() throws Exception {
		// Another player scores 5000 first, so the player below ranks second.
		submit(token("460000000000001"), 5000);
		String mine = token("460000000000002");
		submit(mine, 4200);
		// A lower second score: the reply still reports this player's best of 4200, ranked 2 of 2,
		// with the player just above, 1001.
		submit(mine, 3700);
		HistoryBestScore best = (HistoryBestScore) got[1];
		assertEquals(0, got[0]);
		assertEquals(4200, best.getBestScore());
		assertEquals("2/2", best.getBestRank());
		assertEquals("mark", best.getBestModel());
		assertEquals(1001, best.getPreUserId());
		// 1001 is the first player this server issued a token to; his nickname is built from that
		// id.
		assertEquals("玩家1001", best.getPreNickname());

		// An unknown token is refused with -301, and no best score is parsed.
		submit("unknown", 3700);
		assertEquals(-301, got[0]);
		assertNull(got[1]);

		// no server: 404
		server.stop();
		// Same token as before, so the only change is the stopped server.
		submit(mine, 3700);
		assertEquals(404, got[0]);
	}

	@Test
	public void theyAlsoPlayReadsTheTotalAndOnePlayerPerKeyOfRefUsers() throws Exception {
		// Three players join game 10001. got holds whatever the latest reply parsed, so the wait
		// is for a total of 3 rather than for the first reply.
		for (String imsi : new String[] { "460000000000001", "460000000000002", "460000000000003" })
			new GetTheyAlsoPlayTask(10001, token(imsi), new GetTheyAlsoPlayDelegate() {
				@Override
				public void setResponse(int result, TheyAlsoPlay theyAlsoPlay) {
					got[0] = result;
					got[1] = theyAlsoPlay;
				}
			}).execute();
		idleUntil(() -> got[1] != null && ((TheyAlsoPlay) got[1]).getPlayTotalNumber() == 3);

		// the other two, the most recent first
		TheyAlsoPlay play = (TheyAlsoPlay) got[1];
		assertEquals(0, got[0]);
		// The asking player is left out: two entries for three players.
		assertEquals(2, play.getPlayInfoList().size());
		assertEquals(1002, play.getPlayInfoList().get(0).getPlayId());
		// The icon URL comes back absolute, built on the server's own address.
		assertEquals(server.getAddress() + "/img/u1002.png", play.getPlayInfoList().get(0).getPlayIconUrl());
		assertEquals(1001, play.getPlayInfoList().get(1).getPlayId());
	}

	@Test
	public void developHomeListsAtMostFourGamesAndCurrentGameListsThemAll() throws Exception {
		// Both types share one request for five games, so any difference in list size comes from
		// the type alone.
		String fiveGames = UrlConfig.getRecommendGameUrl() + "page=0&page_size=20";
		int[] types = { GetDataTask.SDKType.TYPE_GAME_DEVELOP_HOME, GetDataTask.SDKType.TYPE_GAME_CURRENT };
		// -1 marks a callback that has not run yet, since a real size is never negative.
		final int[] sizes = { -1, -1 };
		for (int i = 0; i < types.length; i++) {
			final int k = i;
			new GetDataTask(null, (list, code, params) -> sizes[k] = list.size(), types[i], false, true, fiveGames).execute();
		}
		idleUntil(() -> sizes[0] >= 0 && sizes[1] >= 0);
		// The developer home type is capped at four games, while the current-game type keeps all
		// five.
		assertEquals(4, sizes[0]);
		assertEquals(5, sizes[1]);
	}

	@Test
	public void theHttpPoolRunsTasksExecutedAfterACancel() throws Exception {
		HttpThreadPool pool = HttpThreadPool.getInstance();
		// both workers busy at once, so both are running when the cancel comes
		final CountDownLatch busy = new CountDownLatch(2);
		for (int i = 0; i < 2; i++)
			pool.execute(() -> {
				busy.countDown();
				try {
					// Each worker waits until both have counted down, so both threads are still
					// busy when cancelTask runs.
					busy.await();
				} catch (InterruptedException e) {
				}
			});
		// The 5 s bound turns a pool that cannot run two tasks at once into a failure rather than
		// a hang.
		assertTrue(busy.await(5, TimeUnit.SECONDS));
		pool.cancelTask();
		CountDownLatch ran = new CountDownLatch(1);
		pool.execute(ran::countDown);
		// After the cancel a new task must still run within 5 s; otherwise the latch stays at 1
		// and the assert fails.
		assertTrue(ran.await(5, TimeUnit.SECONDS));
	}
}
