/*
 * Callback for an achievement submit: the result code, the cache of pending achievements and the
 * best-score record.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

import cn.egame.terminal.snsforgame.cores.CacheGameAchievement;
import cn.egame.terminal.snsforgame.cores.HistoryBestScore;

/**
 * 提交成就
 * 
 * 
 */
public interface SubmitAchievementDelegate {
	public void setResponse(int result, CacheGameAchievement cacheGameAchievement, HistoryBestScore historyBestScore);
}
