/*
 * Checks the they-also-play popup built from what PreferenceStorage holds, and
 * TimeUtils.computeAge on either side of a birthday. The popup is made in a plain Activity, and
 * its views are found by resource name.
 */
package cn.egame.terminal.snsforgame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.cores.PlayInfo;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.storages.PreferenceStorage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EgameSnsViewUtilsTest {

	private static View view(View parent, String name) {
		return parent.findViewById(parent.getResources().getIdentifier(name, "id", parent.getContext().getPackageName()));
	}

	@Test
	public void theyAlsoPlayShowsTheStoredTotalAndPadsThePlayersToFiveInPortrait() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With nothing stored, no popup view is made at all.
		assertNull(EgameSnsViewUtils.makeTheyAlsoPlayContentView(activity));

		TheyAlsoPlay stored = new TheyAlsoPlay(52);
		// Empty icon URLs: the players are checked only through the ids in their row tags.
		stored.addPlayInfo(new PlayInfo(1002, ""));
		stored.addPlayInfo(new PlayInfo(1003, ""));
		PreferenceStorage.saveTheyAlsoPlay(activity, stored);
		View popup = EgameSnsViewUtils.makeTheyAlsoPlayContentView(activity);

		// The expected text is the same markup passed through Html.fromHtml, so only the visible
		// characters are compared.
		assertEquals(Html.fromHtml("已有<font color='#ffe50d'>52</font>位玩家和你一起玩哦").toString(),
				((TextView) view(popup, "egame_txt_they_also_play")).getText().toString());
		ViewGroup players = (ViewGroup) view(popup, "egame_play_list");
		// Two stored players fill five portrait slots. Padding comes first, the first slot tagged
		// 1, and the stored ids 1002 and 1003 take slots 3 and 4.
		assertEquals(5, players.getChildCount());
		assertEquals("1", players.getChildAt(0).getTag());
		assertEquals("1002", players.getChildAt(3).getTag());
		assertEquals("1003", players.getChildAt(4).getTag());
	}

	@Test
	public void computeAgeCountsAYearOnlyOnceTheBirthdayHasCome() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar birthday = Calendar.getInstance();
		birthday.add(Calendar.YEAR, -30);
		// Thirty years ago plus 3 days is a birthday still to come, so the age is 29. Taking the 3
		// days back puts it today, which already counts, giving 30.
		birthday.add(Calendar.DAY_OF_MONTH, 3);
		assertEquals(29, TimeUtils.computeAge(format.format(birthday.getTime())));
		birthday.add(Calendar.DAY_OF_MONTH, -3);
		assertEquals(30, TimeUtils.computeAge(format.format(birthday.getTime())));
	}
}
