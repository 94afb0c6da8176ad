/*
 * Reports the start of a game for a game id and token in the background. On code 0, it reads the
 * new-user flag and the user's id, nickname and phone into a UserInfo. The delegate receives the
 * code, or 404 on failure, with the user and the flag on the UI thread.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.UserInfo;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.StartGameDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import org.json.JSONObject;

public class StartGameTask extends AsyncTask<String, Integer, Integer> {

	private int gameId;
	private String token;
	private UserInfo userInfo;
	private boolean isNewUser;
	private StartGameDelegate delegate;

	public StartGameTask(int gameId, String token, StartGameDelegate delegate) {
		this.gameId = gameId;
		this.token = token;
		this.delegate = delegate;
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		int code = 404;
		try {
			JSONObject jsonObject = new JSONObject(HttpConnect.getHttpString(UrlConfig.getStartGameUrl(gameId, token)));
			code = jsonObject.optInt("code", 404);
			if (code == 0) {
				JSONObject ext = jsonObject.optJSONObject("ext");
				int is_new_user = ext.optInt("is_new_user", 0);
				// Only the value 1 counts as a new user; a missing field or any other value gives
				// false.
				isNewUser = is_new_user == 1 ? true : false;
				// A missing "ref_user" throws on the next line after the flag has been set. With
				// is_new_user 1, the delegate then gets setResponse(404, null, true).
				JSONObject ref_user = ext.optJSONObject("ref_user");
				int id = ref_user.optInt("id");
				String nickname = ref_user.optString("nickname");
				String phone = ref_user.optString("phone");
				userInfo = new UserInfo(id, nickname, phone);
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
			delegate.setResponse(result, userInfo, isNewUser);
		}
	}
}
