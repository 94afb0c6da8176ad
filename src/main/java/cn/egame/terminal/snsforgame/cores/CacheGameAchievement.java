package cn.egame.terminal.snsforgame.cores;

import java.util.ArrayList;
import java.util.List;

/**
 * 未提交成功的成就缓存
 */
public class CacheGameAchievement {
	/**
	 * Entries keep the order they were added in.
	 */
	private List<GameAchievement> cacheGameAchievements = new ArrayList<GameAchievement>();

	/**
	 * Returns the list itself: SubmitAchievementTask removes each entry from it once it is sent.
	 */
	public List<GameAchievement> getCacheGameAchievements() {
		return cacheGameAchievements;
	}

	/**
	 * Duplicates are not checked, so the same achievement added twice is stored twice.
	 */
	public void addCacheGameAchievement(GameAchievement gameAchievement) {
		cacheGameAchievements.add(gameAchievement);
	}
}
