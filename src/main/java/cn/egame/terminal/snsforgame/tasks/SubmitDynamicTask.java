/*
 * Sends one game dynamic to the server in the background and returns the server's code, or 404
 * when the request or JSON parsing fails or the reply has no code field. The params argument is
 * not read, and onPostExecute is not overridden, so callers get the code only through AsyncTask's
 * own result methods.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.GameDynamic;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.utils.Trace;

import org.json.JSONObject;

/**
 * 提交动态异步线程
 */
public class SubmitDynamicTask extends AsyncTask<String, Integer, Integer> {

	// 动态
	private GameDynamic gameDynamic = null;

	// token
	private String token = null;
	// 游戏id
	private int gameId = -1;

	public SubmitDynamicTask(int gameId, String token, GameDynamic item) {
		this.gameId = gameId;
		this.token = token;
		this.gameDynamic = item;
	}

	@Override
	protected Integer doInBackground(String... params) {
		JSONObject json = null;
		try {
			String url = UrlConfig.getSubmitDynamicUrl(gameId, token, gameDynamic.getModel(), gameDynamic.getDynamic());
			String result = HttpConnect.getHttpString(url);
			json = new JSONObject(result);
			return json.optInt("code", 404);
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
		return 404;
	}
}
