/*
 * Uploads a game's locally cached achievements one at a time on a background thread, then reports
 * the outcome to a delegate on the UI thread. The constructor captures the game id, token, cache
 * and delegate. doInBackground works through the cache list from front to back. onPostExecute
 * hands back the final code together with the same cache, so the caller can see which entries
 * remain.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.CacheGameAchievement;
import cn.egame.terminal.snsforgame.cores.GameAchievement;
import cn.egame.terminal.snsforgame.cores.HistoryBestScore;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.SubmitAchievementDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import java.util.List;

import org.json.JSONObject;

/**
 * 提交成就异步线程
 */
public class SubmitAchievementTask extends AsyncTask<String, Integer, Integer> {

	// token
	private String token = null;
	// 游戏id
	private int gameId = -1;
	// 游戏本地缓存的成就
	private CacheGameAchievement cacheGameAchievement = null;
	// 详细游戏记录
	private HistoryBestScore historyBestScore = null;
	// 回调
	private SubmitAchievementDelegate delegate = null;

	public SubmitAchievementTask(int gameId, String token,
			CacheGameAchievement cacheGameAchievement,
			SubmitAchievementDelegate delegate) {
		this.gameId = gameId;
		this.token = token;
		this.cacheGameAchievement = cacheGameAchievement;
		this.delegate = delegate;
	}

	@Override
	protected Integer doInBackground(String... params) {
		JSONObject json = null;
		int code = 0;
		List<GameAchievement> gameAchievements = null;
		String url = null;
		GameAchievement gameAchievement = null;
		try {
			gameAchievements = cacheGameAchievement.getCacheGameAchievements();
			// An entry is removed only after the server answers code 0. On a nonzero code or an
			// exception, the failed entry and everything after it stay in the list for a later
			// attempt. An empty list sends no request and returns 0.
			while (gameAchievements.size() > 0) {
				gameAchievement = gameAchievements.get(0);
				url = UrlConfig.getSubmitAchievementUrl(gameId, token,
						gameAchievement.getModel(),
						gameAchievement.getAchievementName(),
						gameAchievement.getDynamic());
				String result = HttpConnect.getHttpString(url);
				json = new JSONObject(result);
				// A reply without a code field counts as 404, and that nonzero value ends the
				// loop.
				code = json.optInt("code", 404);
				if (code != 0) {
					return code;
				} else {
					gameAchievements.remove(0);
				}
			}
			return 0;
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
		return 404;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (delegate != null) {
			delegate.setResponse(result, cacheGameAchievement, historyBestScore);
		}
	}

}
