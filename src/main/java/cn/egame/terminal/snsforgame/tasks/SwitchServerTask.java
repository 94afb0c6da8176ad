/*
 * Asks the routing service, using the client id and secret, which server path and game id to use.
 * It then gives the code, the path and the id to a delegate on the UI thread.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.SwitchServerDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import org.json.JSONObject;

/**
 * 转换服务器异步线程
 */
public class SwitchServerTask extends AsyncTask<String, Integer, Integer> {

	// 获取服务器异步线程执行后的回调接口
	private SwitchServerDelegate delegate = null;
	// sdk客户端id
	private String clientId = null;
	// sdk客户端密钥
	private String clientSecret = null;

	// 服务器路径
	private String server = null;
	// 游戏id
	private int gid = -1;
	// 路由超时时间
	private static final int TIME_OUT = 5000;

	public SwitchServerTask(String id, String secret, SwitchServerDelegate dele) {
		this.clientId = id;
		this.clientSecret = secret;
		this.delegate = dele;
	}

	@Override
	protected Integer doInBackground(String... params) {
		JSONObject json = null;
		int code = 0;
		try {
			String url = UrlConfig.getSwitchServerUrl(clientId,
					clientSecret);
			// Uses the overload with a 5000 ms timeout. Any exception, including a reply with code
			// 0 but no ext object, turns the result into 404.
			String result = HttpConnect.getHttpString(url, TIME_OUT);
			json = new JSONObject(result);
			code = json.optInt("code", 404);
			if (code == 0) {
				JSONObject jObject = json.optJSONObject("ext");
				server = jObject.optString("server_path");
				// The id is read from the ext key "git" and defaults to 0 if absent. When the code
				// is nonzero, server stays null and gid stays -1.
				gid = jObject.optInt("git");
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
			delegate.setResponse(result, server, gid);
		}
	}

}
