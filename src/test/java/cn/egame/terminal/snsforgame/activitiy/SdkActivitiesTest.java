package cn.egame.terminal.snsforgame.activitiy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.ReplyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SdkActivitiesTest {

	private ReplyServer server;

	@Before
	public void runTasksInline() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = new ReplyServer();
	}

	private static View view(Activity activity, String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	private static <T extends Activity> T open(Class<T> type) {
		T activity = Robolectric.buildActivity(type).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void withoutAServerRankAndMoreGameShowTheirRetryButton() {
		server.stop();
		RankActivity rank = open(RankActivity.class);
		assertEquals(View.VISIBLE, view(rank, "rank_retry").getVisibility());
		assertEquals(View.GONE, view(rank, "progressbar").getVisibility());
		assertEquals("暂无数据", ((TextView) view(rank, "tv_name")).getText().toString());

		MoreGameActivity more = open(MoreGameActivity.class);
		assertEquals(View.VISIBLE, view(more, "moregame_retry").getVisibility());
		assertEquals(View.GONE, view(more, "progressbar").getVisibility());
	}

	@Test
	public void servedListsFillTheRankAndMoreGameRows() {
		server.reply("/api/v1/sns/game/rank.json", "{\"ext\":{\"page\":0,\"total\":2,\"content\":["
				+ "{\"id\":1,\"nickname\":\"low\",\"score\":10},{\"id\":2,\"nickname\":\"high\",\"score\":90,\"rank_unit\":\"km\"}]}}");
		server.reply("/api/v1/sns/user/dev/game.json", "{\"ext\":{\"content\":[{\"gid\":2001,\"name\":\"g2001\","
				+ "\"tag\":\"shooter\",\"size\":\"12.5\",\"package_name\":\"com.example.g2001\",\"count_user\":1234}]}}");

		RankActivity rank = open(RankActivity.class);
		ListView days = (ListView) view(rank, "lv_dayrank");
		assertEquals(View.GONE, view(rank, "rank_retry").getVisibility());
		assertEquals(3, days.getAdapter().getCount()); // two rows and the "more" footer
		View first = days.getAdapter().getView(0, null, days);
		assertEquals("high", ((TextView) view(first, rank, "rankusername")).getText().toString());
		assertEquals("km", ((TextView) view(first, rank, "sdk_game_rank_item_score_name")).getText().toString());

		MoreGameActivity more = open(MoreGameActivity.class);
		ListView games = (ListView) view(more, "lv_cp_moregame");
		View row = games.getAdapter().getView(0, null, games);
		assertEquals("g2001", ((TextView) view(row, more, "name")).getText().toString());
		assertEquals("12.5M", ((TextView) view(row, more, "size")).getText().toString());
		assertEquals("1234", ((TextView) view(row, more, "count_user")).getText().toString());
		assertEquals("下载", ((TextView) view(row, more, "tv_state")).getText().toString());
		server.stop();
	}

	private static View view(View parent, Activity activity, String name) {
		return parent.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}
}
