package cn.egame.terminal.snsforgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.activitiy.RankActivity;
import cn.egame.terminal.snsforgame.bean.GameRankBean;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;

import community.CommunityServer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EgameSnsCommunityServerTest {

	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(true, done.getAsBoolean());
	}

	private static String text(Activity activity, String id) {
		return ((TextView) activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())))
				.getText().toString();
	}

	/** The build points egame.sns.server (UrlConfig's switch address) at a reserved port; the server takes it. */
	@Test
	public void gameInitChainRunsAgainstTheServerAndASubmittedScoreIsRankedOnTheRankScreen() throws Exception {
		String address = System.getProperty("egame.sns.server");
		final CommunityServer server = CommunityServer.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		try {
			EgameSns.gameInit(activity, 1, EgameSnsUtils.encrypt(activity.getPackageName()), "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
			// server switch (its "git" is the catalogue's id for this client), token, start game, they also play
			idleUntil(() -> EgameSns.getTheyAlsoPlay() != null && !EgameSns.getNickname().isEmpty());
			assertEquals(10001, EgameSns.gameId);
			assertEquals(1, EgameSns.getTheyAlsoPlay().getPlayTotalNumber());

			EgameSns.submitScore(3700, EgameSnsUtils.encrypt("3700"), "", "在游戏中提交了成绩");
			idleUntil(() -> EgameSns.getHistoryBestScore() != null);
			assertEquals("1/1", EgameSns.getHistoryBestScore().getBestRank());

			// the score went to the board the rank screen reads ("mark"), today's list first
			RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
			final ListView days = (ListView) rank.findViewById(rank.getResources().getIdentifier("lv_dayrank", "id", rank.getPackageName()));
			idleUntil(() -> days.getAdapter() != null);
			assertEquals(3700, ((GameRankBean) days.getAdapter().getItem(0)).getScore());
			assertEquals(EgameSns.getNickname(), text(rank, "tv_name"));

			EgameSns.gameExit();
			idleUntil(() -> !server.getStore().getLogouts().isEmpty());
		} finally {
			server.stop();
		}
	}
}
