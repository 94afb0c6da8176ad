package cn.egame.terminal.snsforgame.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.egame.terminal.snsforgame.ReplyServer;
import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.cores.HistoryBestScore;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.tasks.delegates.GetTheyAlsoPlayDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.SubmitScoreDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TaskRepliesTest {

	private static final String SCORE = "/api/v1/sns/game/score.json";
	private ReplyServer server;
	private final Object[] got = new Object[2];

	@Before
	public void runTasksInline() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = new ReplyServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void submit(GameScore score) {
		new SubmitScoreTask(1, "tok", score, new SubmitScoreDelegate() {
			@Override
			public void setResponse(int result, GameScore gameScore, HistoryBestScore best) {
				got[0] = result;
				got[1] = best;
			}
		}).execute();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void submitScoreReadsTheBestScoreFromExtAndReportsRefusalsAndFailuresByCode() {
		GameScore score = new GameScore(3700, "sig", "mark", "msg");
		server.reply(SCORE, "{\"code\":0,\"ext\":{\"score\":4200,\"count_rank\":3,\"count_all\":120,\"pre_id\":1005,\"pre_nickname\":\"\\u524d\"}}");
		submit(score);
		HistoryBestScore best = (HistoryBestScore) got[1];
		assertEquals(0, got[0]);
		assertEquals(4200, best.getBestScore());
		assertEquals("3/120", best.getBestRank());
		assertEquals("mark", best.getBestModel());
		assertEquals(1005, best.getPreUserId());
		assertEquals("前", best.getPreNickname());

		server.reply(SCORE, "{\"code\":-301}");
		submit(score);
		assertEquals(-301, got[0]);
		assertNull(got[1]);

		// code 0 without ext, a reply without code and an HTTP error all count as 404
		for (String reply : new String[] { "{\"code\":0}", "{}", null }) {
			server.reply(SCORE, reply);
			submit(score);
			assertEquals(404, got[0]);
		}
	}

	@Test
	public void theyAlsoPlayReadsTheTotalAndOnePlayerPerKeyOfRefUsers() {
		server.reply("/api/v1/sns/game/user.json", "{\"code\":0,\"ext\":{\"main\":{\"total\":52},\"ref_users\":{"
				+ "\"1002\":{\"id\":1002,\"head_url\":\"http://h/1002.png\"},\"1003\":{\"id\":1003,\"head_url\":\"\"}}}}");
		new GetTheyAlsoPlayTask(1, "tok", new GetTheyAlsoPlayDelegate() {
			@Override
			public void setResponse(int result, TheyAlsoPlay theyAlsoPlay) {
				got[0] = result;
				got[1] = theyAlsoPlay;
			}
		}).execute();
		shadowOf(Looper.getMainLooper()).idle();

		TheyAlsoPlay play = (TheyAlsoPlay) got[1];
		assertEquals(0, got[0]);
		assertEquals(52, play.getPlayTotalNumber());
		assertEquals(2, play.getPlayInfoList().size());
		assertEquals(1002, play.getPlayInfoList().get(0).getPlayId());
		assertEquals("http://h/1002.png", play.getPlayInfoList().get(0).getPlayIconUrl());
		assertEquals(1003, play.getPlayInfoList().get(1).getPlayId());
	}
}
