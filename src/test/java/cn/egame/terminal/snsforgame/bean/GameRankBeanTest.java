/*
 * Checks the order GameRankBean's compareTo gives: a higher score first, then the shown name,
 * where an empty nickname shows the id. Here 50 leads, and of the three 10s, id 5 sorts before amy
 * and bob.
 */
package cn.egame.terminal.snsforgame.bean;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRankBeanTest {

	private static GameRankBean bean(int id, String nickname, int score) throws Exception {
		return new GameRankBean(new JSONObject().put("id", id).put("nickname", nickname).put("score", score));
	}

	@Test
	public void entriesSortByScoreDescendingThenByDisplayNameWithTheIdStandingInForAnEmptyName() throws Exception {
		List<GameRankBean> list = new ArrayList<GameRankBean>();
		list.add(bean(7, "bob", 10));
		list.add(bean(9, "", 50));
		list.add(bean(8, "amy", 10));
		list.add(bean(5, "", 10));
		Collections.sort(list);

		assertEquals("9", list.get(0).getNicknameStr());
		assertEquals("5", list.get(1).getNicknameStr());
		assertEquals("amy", list.get(2).getNicknameStr());
		assertEquals("bob", list.get(3).getNicknameStr());
		// Comparing with null gives 0 rather than throwing.
		assertEquals(0, list.get(0).compareTo(null));
	}
}
