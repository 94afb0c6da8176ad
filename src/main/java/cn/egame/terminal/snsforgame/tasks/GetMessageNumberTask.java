/*
 * Fetches the message count for a game and token in the background. It returns the server's code,
 * or 404 on any failure, and passes that code with the count to the delegate on the UI thread. The
 * count is read only when the code is 0.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.GetMessageNumberDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import org.json.JSONObject;

public class GetMessageNumberTask extends AsyncTask<String, Integer, Integer> {

	private int gameId;
	private String token;
	/**
	 * This count stays 0 unless the response carries code 0.
	 */
	private int msgNum = 0;
	private GetMessageNumberDelegate delegate;

	public GetMessageNumberTask(int gameId, String token, GetMessageNumberDelegate delegate) {
		this.gameId = gameId;
		this.token = token;
		this.delegate = delegate;
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		int code = 404;

		try {
			JSONObject jsonObject = new JSONObject(HttpConnect.getHttpString(UrlConfig.getMsgNumUrl(gameId, token)));
			code = jsonObject.optInt("code", 404);
			if (code == 0) {
				JSONObject ext = jsonObject.optJSONObject("ext");
				// For example, {"code":0,"ext":{"all_status":3}} gives setResponse(0, 3). A
				// missing "ext" throws here, so the code becomes 404 and the count stays 0.
				msgNum = ext.optInt("all_status");
			}
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
			// The code is forced to 404 even when a code of 0 was already parsed before the
			// failure.
			code = 404;
		}
		return code;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (delegate != null) {
			delegate.setResponse(result, msgNum);
		}
	}
}
