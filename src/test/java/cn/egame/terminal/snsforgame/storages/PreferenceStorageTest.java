/*
 * Exercises PreferenceStorage against the Robolectric application's preferences: the cached score,
 * the cached achievement batch and the token kept per imsi. For scores and achievements the getter
 * merges the cache with the new value passed in. The tests therefore check both what is saved and
 * what a send would carry.
 */
package cn.egame.terminal.snsforgame.storages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import cn.egame.terminal.snsforgame.cores.CacheGameAchievement;
import cn.egame.terminal.snsforgame.cores.GameAchievement;
import cn.egame.terminal.snsforgame.cores.GameScore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStorageTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theCachedScoreKeepsTheHigherScoreAndTheSubmitSendsTheHigherOfCacheAndNew() {
		GameScore fresh = new GameScore(300, "e300", "m", "d300");
		// With nothing cached, the passed score itself comes back as the same object.
		assertSame(fresh, PreferenceStorage.getCacheGameScore(context, fresh));

		PreferenceStorage.saveCacheGameScore(context, new GameScore(500, "e500", "m5", "d500"));
		// The lower 400 saved after 500 does not replace the cache, and every field stays from
		// 500, not only the score.
		PreferenceStorage.saveCacheGameScore(context, new GameScore(400, "e400", "m4", "d400"));
		GameScore merged = PreferenceStorage.getCacheGameScore(context, fresh);
		assertEquals(500, merged.getScore());
		assertEquals("e500", merged.getEncryptScore());
		assertEquals("m5", merged.getModel());
		assertEquals("d500", merged.getDynamic());
		GameScore better = new GameScore(900, "e900", "m", "d900");
		// A new score above the cache wins and is returned as passed.
		assertSame(better, PreferenceStorage.getCacheGameScore(context, better));

		PreferenceStorage.clearCacheGameScore(context);
		// Once cleared, the cache no longer takes part in the merge.
		assertSame(fresh, PreferenceStorage.getCacheGameScore(context, fresh));
	}

	@Test
	public void cachedAchievementsAreReadBackInOrderBeforeTheNewOneAndClearedAfterASend() {
		// The returned batch ends with the new achievement; with nothing cached, it is the only
		// entry.
		CacheGameAchievement unsent = PreferenceStorage.getCacheGameAchievement(context, new GameAchievement(1, "first", "m1", "d1"));
		unsent.addCacheGameAchievement(new GameAchievement(2, "second", "m2", "d2"));
		PreferenceStorage.saveCacheGameAchievement(context, unsent);

		// The two saved entries come back in their saved order with the new one appended last,
		// giving 3.
		List<GameAchievement> list = PreferenceStorage.getCacheGameAchievement(context, new GameAchievement(3, "third", "m3", "d3")).getCacheGameAchievements();
		assertEquals(3, list.size());
		assertEquals("first", list.get(0).getAchievementName());
		assertEquals(2, list.get(1).getAchievementId());
		assertEquals("m2", list.get(1).getModel());
		assertEquals("d2", list.get(1).getDynamic());
		assertEquals("third", list.get(2).getAchievementName());

		PreferenceStorage.clearCacheGameAchievement(context);
		// A cleared cache yields only the new achievement, and a null new one adds nothing.
		assertEquals(1, PreferenceStorage.getCacheGameAchievement(context, new GameAchievement(4, "fourth", "", "")).getCacheGameAchievements().size());
		assertEquals(0, PreferenceStorage.getCacheGameAchievement(context, null).getCacheGameAchievements().size());
	}

	@Test
	public void theTokenIsKeptForTheImsiItWasFetchedWith() {
		// Nothing is stored yet, so the lookup is null.
		assertNull(PreferenceStorage.getTaken(context, "460001"));
		PreferenceStorage.saveTaken(context, "460001", "tok-a");
		assertEquals("tok-a", PreferenceStorage.getTaken(context, "460001"));
		// The token is bound to its imsi; another imsi reads null.
		assertNull(PreferenceStorage.getTaken(context, "460002"));

		// an empty token or imsi stores nothing
		PreferenceStorage.saveTaken(context, "460001", "");
		PreferenceStorage.saveTaken(context, null, "tok-b");
		assertEquals("tok-a", PreferenceStorage.getTaken(context, "460001"));
		assertNull(PreferenceStorage.getTaken(context, null));

		// A save for a different imsi replaces the stored pair, so only one imsi's token is held
		// at a time.
		PreferenceStorage.saveTaken(context, "460002", "tok-c");
		assertEquals("tok-c", PreferenceStorage.getTaken(context, "460002"));
		assertNull(PreferenceStorage.getTaken(context, "460001"));
	}
}
