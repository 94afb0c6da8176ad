/*
 * Submits one game score, with its plain, encrypted and dynamic values, in the background. The
 * server's code, the score object and, on success, a HistoryBestScore built from the reply go to a
 * delegate on the UI thread.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.cores.HistoryBestScore;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.SubmitScoreDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import org.json.JSONObject;

/**
 * 提交积分异步线程
 */
public class SubmitScoreTask extends AsyncTask<String, Integer, Integer> {

	// token
	private String token = null;
	// 游戏id
	private int gameId = -1;
	// 要提交的游戏积分
	private GameScore gameScore = null;
	// 详细游戏记录
	private HistoryBestScore historyBestScore = null;
	// 回调
	private SubmitScoreDelegate delegate = null;

	public SubmitScoreTask(int gameId, String token, GameScore item,
			SubmitScoreDelegate dele) {
		this.gameId = gameId;
		this.token = token;
		this.gameScore = item;
		this.delegate = dele;
	}

	@Override
	protected Integer doInBackground(String... params) {
		JSONObject json = null;
		int code = 0;
		try {
			String url = UrlConfig.getSubmitScoreUrl(gameId, token,
					gameScore.getModel(), gameScore.getScore(), gameScore.getEncryptScore(), gameScore.getDynamic());
			String result = HttpConnect.getHttpString(url);
			json = new JSONObject(result);
			code = json.optInt("code", 404);
			// Only code 0 builds the record; for example, count_rank "3" and count_all "120" give
			// the rank text "3/120". A missing ext object throws inside the try, so the task
			// returns 404 instead of 0.
			if (code == 0) {
				JSONObject jObject = json.optJSONObject("ext");
				historyBestScore = new HistoryBestScore(jObject.optInt("score",
						0), jObject.optString("count_rank", "")
						+ "/" + jObject.optString("count_all", ""),
						gameScore.getModel(), jObject.optInt("pre_id", 0),
						jObject.optString("pre_nickname",""));
			}
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
			code = 404;
		}
		return code;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// For any nonzero code, historyBestScore is still null when it is handed to the delegate.
		if (delegate != null) {
			delegate.setResponse(result, gameScore, historyBestScore);
		}
	}

}
