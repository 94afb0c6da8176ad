/*
 * Requests an access token for a client id, client secret and IMSI in the background. The server's
 * code goes to the delegate on the UI thread with the token, or 404 if the request or parsing
 * fails.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.GetTakenDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import org.json.JSONObject;

/**
 * <p>
 * 获取token相关任务
 */
public class GetTakenTask extends AsyncTask<String, Integer, Integer> {

	private String clientId;
	private String clientSecret;
	private String imsi;
	/**
	 * The token is filled only when the response code is 0, and stays null otherwise.
	 */
	private String token;
	private GetTakenDelegate delegate;

	public GetTakenTask(String clientId, String clientSecret, String imsi, GetTakenDelegate delegate) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.imsi = imsi;
		this.delegate = delegate;
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		int code = 404;
		try {
			JSONObject jsonObject = new JSONObject(HttpConnect.getHttpString(UrlConfig.getToken(clientId, clientSecret,
					imsi)));
			code = jsonObject.optInt("code", 404);
			if (code == 0) {
				JSONObject ext = jsonObject.optJSONObject("ext");
				// When "ext" is missing, this line throws, so the delegate receives 404 and a null
				// token.
				token = ext.optString("access_token");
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
			delegate.setResponse(result, token);
		}
	}
}
