/*
 * Opens the SDK's rank and more-game activities under Robolectric with tasks run inline, first
 * with the local community server down and then with it up. It checks what each screen shows. The
 * view helpers resolve ids by resource name, so layouts are reached without the generated R class.
 * The second test seeds the server through the SDK's own token and they-also-play tasks and
 * installs one package. It then follows each tab, both list footers and a download click through
 * to the started intent and the server's log.
 */
package cn.egame.terminal.snsforgame.activitiy;

import static cn.egame.terminal.snsforgame.LocalCommunity.idleUntil;
import static cn.egame.terminal.snsforgame.LocalCommunity.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.LocalCommunity;
import cn.egame.terminal.snsforgame.bean.GameBean;
import cn.egame.terminal.snsforgame.tasks.GetTheyAlsoPlayTask;

import community.CommunityServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SdkActivitiesTest {

	/**
	 * Looks an id up by its name in the activity's package rather than through R.
	 */
	private static View view(Activity activity, String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	/**
	 * Same lookup, but searched inside a parent such as a list row built outside the activity's
	 * tree.
	 */
	private static View view(View parent, Activity activity, String name) {
		return parent.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	private static <T extends Activity> T open(Class<T> type) {
		// setup() takes the activity through create, start and resume; idling afterwards delivers
		// whatever it posted to the main looper.
		T activity = Robolectric.buildActivity(type).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void withTheServerDownRankAndMoreGameShowTheirRetryButtonAndReloadOnceItIsUp() throws Exception {
		// Tasks run on the calling thread, so with no server both loads have already failed by the
		// time open returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		EgameSns.gameId = 10001;
		view(open(MoreGameActivity.class), "rb_recommend").performClick(); // an earlier visit left on the other tab
		// This fresh instance is the one checked; the first only served to switch the tab.
		MoreGameActivity more = open(MoreGameActivity.class);
		assertEquals(View.VISIBLE, view(more, "moregame_retry").getVisibility());
		assertEquals(View.GONE, view(more, "progressbar").getVisibility());
		RankActivity rank = open(RankActivity.class);
		assertEquals(View.VISIBLE, view(rank, "rank_retry").getVisibility());
		assertEquals(View.GONE, view(rank, "progressbar").getVisibility());
		// With no reply, the rank header's name field shows the empty-data text instead of a
		// player.
		assertEquals("暂无数据", ((TextView) view(rank, "tv_name")).getText().toString());

		// Started only after both screens failed, so a retry click is the only way their data can
		// arrive.
		CommunityServer server = LocalCommunity.start();
		try {
			view(rank, "rank_retry").performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, view(rank, "rank_retry").getVisibility());
			// Rank is checked before more-game, and each retry is followed by an idle so the reply
			// posted to the main thread is applied.
			assertEquals(1, ((ListView) view(rank, "lv_dayrank")).getAdapter().getCount()); // no scores yet: the "more" footer
			view(more, "moregame_retry").performClick(); // reloads the tab it shows: the developer's games
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, view(more, "moregame_retry").getVisibility());
			assertEquals(3, ((ListView) view(more, "lv_cp_moregame")).getAdapter().getCount());
		} finally {
			server.stop();
		}
	}

	@Test
	public void moreGameTabsListTheCataloguesGamesWithIconsSizeAndPlayersAndOfferADownloadOrSayInstalled() throws Exception {
		CommunityServer server = LocalCommunity.start();
		try {
			EgameSns.gameId = 10001;
			String player = token("460000000000001");
			for (int gid : new int[] { 10002, 10003 })
				new GetTheyAlsoPlayTask(gid, player, null).execute(); // one player each
			PackageInfo installed = new PackageInfo();
			installed.packageName = "com.example.tiejiazhanji";
			MoreGameActivity more = open(MoreGameActivity.class);
			// Installed after the activity opened, so the rows read below must still report it as
			// installed.
			shadowOf(more.getPackageManager()).installPackage(installed);

			// the developer's other games first, then the recommended catalogue, the most played first
			// (10002 is installed, 10003 not)
			for (String tab : new String[] { "lv_cp_moregame", "lv_recommend_morgame" }) {
				if (tab.equals("lv_recommend_morgame"))
					view(more, "rb_recommend").performClick();
				final ListView games = (ListView) view(more, tab);
				// Waits for row 1's icon as well as the adapter, so the image loads have come back
				// before any row is built.
				idleUntil(() -> games.getAdapter() != null && ((GameBean) games.getAdapter().getItem(1)).getDrawable() != null);
				// A null convert view makes the adapter build a fresh row for that position, so
				// each check reads that position's own data.
				View installedRow = games.getAdapter().getView(0, null, games);
				assertEquals("铁甲战机", ((TextView) view(installedRow, more, "name")).getText().toString());
				assertEquals("已安装", ((TextView) view(installedRow, more, "tv_state")).getText().toString());
				View row = games.getAdapter().getView(1, null, games);
				assertEquals("水墨象棋", ((TextView) view(row, more, "name")).getText().toString());
				assertEquals("4.2M", ((TextView) view(row, more, "size")).getText().toString());
				assertEquals("1", ((TextView) view(row, more, "count_user")).getText().toString());
				assertEquals("下载", ((TextView) view(row, more, "tv_state")).getText().toString());
			}
			ListView shown = (ListView) view(more, "lv_recommend_morgame");
			shown.scrollListBy(1000); // scrolled down to its footer
			for (String tab : new String[] { "lv_cp_moregame", "lv_recommend_morgame" }) { // each list lays out a footer of its own
				ListView games = (ListView) view(more, tab);
				View footer = games.getAdapter().getView(games.getAdapter().getCount() - 1, null, games);
				// A single footer view reused by both lists could have only one of them as its
				// parent, so one of the two checks would fail.
				assertSame(games, footer.getParent());
				assertTrue(footer.hasOnClickListeners());
			}

			View row = ((ListView) view(more, "lv_recommend_morgame")).getAdapter().getView(1, null, null);
			// A click on the state area of the game that is not installed starts an ACTION_VIEW
			// intent on the apk's URL under the server's address.
			view(row, more, "layout_state").performClick();
			Intent download = shadowOf(more).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(Uri.parse(server.getAddress() + "/apk/com.example.shuimoxiangqi.apk"), download.getData());
			// The download is also logged to the server under action code 61006; the wait ends
			// once that log is stored.
			idleUntil(() -> server.getStore().getLogs().stream().anyMatch(l -> "61006".equals(l.get("log_action_code"))));
		} finally {
			server.stop();
		}
	}
}
