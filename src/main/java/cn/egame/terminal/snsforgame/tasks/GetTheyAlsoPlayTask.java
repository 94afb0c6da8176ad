/*
 * Fetches the other players of a game in the background. On code 0 with a "ref_users" object, it
 * builds a TheyAlsoPlay whose total comes from ext.main and adds one PlayInfo, with id and head
 * URL, for each entry. The delegate receives the code, or 404 on failure, together with that
 * object on the UI thread. The object stays null when the code is not 0 or "ref_users" is absent.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.PlayInfo;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.GetTheyAlsoPlayDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import java.util.Iterator;

import org.json.JSONObject;

public class GetTheyAlsoPlayTask extends AsyncTask<String, Integer, Integer> {

	private int gameId;
	private String token;
	private GetTheyAlsoPlayDelegate delegate;
	private TheyAlsoPlay theyAlsoPlay;

	public GetTheyAlsoPlayTask(int gameId, String token, GetTheyAlsoPlayDelegate delegate) {
		this.gameId = gameId;
		this.token = token;
		this.delegate = delegate;
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		int code = 404;
		try {
			JSONObject jsonObject = new JSONObject(HttpConnect.getHttpString(UrlConfig.getTheyAlsoPlayUrl(gameId,
					token)));
			code = jsonObject.optInt("code", 404);
			if (code == 0) {
				JSONObject ext = jsonObject.optJSONObject("ext");
				// "ref_users" is a JSON object whose keys are iterated, not an array.
				JSONObject refUsers = ext.optJSONObject("ref_users");
				if (refUsers != null) {
					JSONObject main = ext.optJSONObject("main");
					// When "main" is missing, this line throws, so the delegate gets 404 and a
					// null object.
					theyAlsoPlay = new TheyAlsoPlay(main.optInt("total"));
					Iterator<String> keys = refUsers.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						// The object already exists at this point. If an entry is not a JSON
						// object, the delegate receives 404 together with the players added before
						// that entry.
						JSONObject info = refUsers.getJSONObject(key);
						int id = info.optInt("id");
						String headUrl = info.optString("head_url");
						PlayInfo playInfo = new PlayInfo(id, headUrl);
						theyAlsoPlay.addPlayInfo(playInfo);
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
			delegate.setResponse(result, theyAlsoPlay);
		}
	}
}
