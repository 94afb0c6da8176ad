package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.utils.Trace;

import org.json.JSONObject;

/**
 * 退出游戏异步线程
 */
public class QuitGameTask extends AsyncTask<String, Integer, Integer> {

	// token
	private String token = null;
	// 游戏id
	private int gameId = -1;

	/**
	 * Both values go into the URL built by UrlConfig.getQuitGameUrl.
	 */
	public QuitGameTask(int gameId, String token) {
		this.gameId = gameId;
		this.token = token;
	}

	/**
	 * Returns the server "code", or 404 when the field is missing or the request or parse throws.
	 * Nobody reads the result.
	 */
	@Override
	protected Integer doInBackground(String... params) {
		JSONObject json = null;
		try {
			String url = UrlConfig.getQuitGameUrl(gameId, token);
			String result = HttpConnect.getHttpString(url);
			// A body that is not JSON throws here and falls through to the 404 below.
			json = new JSONObject(result);
			// A reply without "code" also gives 404, the same value as a failed request, so the
			// two look alike.
			return json.optInt("code", 404);
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
		return 404;
	}
}
