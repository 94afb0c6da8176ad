/*
 * Fetches games the player may be interested in, in the background. On code 0, it turns each
 * element of ext.content into a GameInfo made of gid, name and icon URL, collected in a
 * YouMaybeInterest. The delegate receives the code, or 404 on failure, with that object on the UI
 * thread.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.GameInfo;
import cn.egame.terminal.snsforgame.cores.YouMaybeInterest;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.GetYouMaybeInterestDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetYouMaybeInterestTask extends AsyncTask<String, Integer, Integer> {

	private int gameId;
	private String token;
	private GetYouMaybeInterestDelegate delegate;
	private YouMaybeInterest youMaybeInterest;

	public GetYouMaybeInterestTask(int gameId, String token, GetYouMaybeInterestDelegate delegate) {
		this.gameId = gameId;
		this.token = token;
		this.delegate = delegate;
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		int code = 404;
		try {
			JSONObject jsonObject = new JSONObject(HttpConnect.getHttpString(UrlConfig.getYouMaybeInterest(gameId,
					token)));
			code = jsonObject.optInt("code", 404);
			if (code == 0) {
				JSONObject ext = jsonObject.optJSONObject("ext");
				JSONArray content = ext.optJSONArray("content");
				// A missing "content" leaves the result null even with code 0, while an empty
				// array gives an empty YouMaybeInterest.
				if (content != null) {
					youMaybeInterest = new YouMaybeInterest();
					for (int i = 0; i < content.length(); i++) {
						// A non-object element throws here. The delegate then gets 404 together
						// with the games added so far, because the object was created before the
						// loop.
						JSONObject info = content.getJSONObject(i);
						int id = info.optInt("gid");
						String name = info.optString("name");
						String url = info.optString("icon_url");
						youMaybeInterest.addGameInfo(new GameInfo(id, name, url));
					}
				}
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
		if (delegate != null) {
			delegate.setResponse(result, youMaybeInterest);
		}
	}
}
