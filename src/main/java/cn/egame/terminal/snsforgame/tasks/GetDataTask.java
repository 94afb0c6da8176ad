/*
 * Downloads JSON from the URL given at construction on a background thread, parses it by the type
 * code into a list of IData beans, and delivers that list to an IResponse callback on the UI
 * thread. The type code picks one branch of the switch. The recommend, develop-home, current,
 * develop, rank and score-info codes produce beans, and every other code yields an empty list. The
 * fields objectList and resultCode are written during parsing and read in onPostExecute, which
 * passes them with the list. Any fetch or parse failure delivers null instead of a list.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.bean.GameBean;
import cn.egame.terminal.snsforgame.bean.GameRankBean;
import cn.egame.terminal.snsforgame.bean.IData;
import cn.egame.terminal.snsforgame.bean.PageBean;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.utils.Trace;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 获取网络数据Task
 */
public class GetDataTask extends AsyncTask<String, Void, ArrayList<IData>> {

	/** provides program type code **/
	public final class SDKType {
		/** 主页的名人信息 **/
		public static final int TYPE_HOMEMYINFO = 1;
		/** 热门推荐 **/
		public static final int TYPE_GAME_RECOMMEND = 2;
		/** 谁在玩 **/
		public static final int TYPE_WHO_IS_PLAY = 3;
		/** 用户好友 **/
		public static final int TYPE_FRIENDS = 4;
		/** 当前游戏 **/
		public static final int TYPE_GAME_CURRENT = 5;
		/** 游戏排行用户游戏信息 **/
		public static final int TYPE_GAME_RANK = 6;
		/** 游戏积分信息 **/
		public static final int TYPE_GAME_SCORE_INFO = 7;

		public static final int TYPE_TOKEN = 8;

		public static final int TYPE_WHO_IS_PLAY_FOR_HOME = 9;
		/** 游戏访问者信息 **/
		public static final int TYPE_VISITORS = 10;
		/** 游戏访问者数量信息 **/
		public static final int TYPE_VISITORS_COUNT = 11;

		public static final int TYPE_RECHARGE = 12;
		/** 游戏详情 **/
		public static final int TYPE_GAME_DETAIL = 13;
		/**用户注册**/
		public static final int TYPE_REGISTER = 14;
		/** 登录游戏 **/
		public static final int TYPE_LOGIN = 15;
		/** 游戏专区游戏截图 **/
		public static final int TYPE_GAME_SCREENSHOT = 17;

		public static final int TYPE_GAME_SCREENSHOT_HOME = 18;
		/** 对应一起玩游戏专区列表 **/
		public static final int TYPE_GAME_DEVELOP_HOME = 19;
		/** 对应游戏专区列表 **/
		public static final int TYPE_GAME_DEVELOP = 20;

	}

	/**
	 * Only the recommend and rank branches fill this, each with a single PageBean. For other types
	 * it stays null, so the callback receives null extras.
	 */
	private ArrayList<Object> objectList;
	private ProgressDialog progressDialog;
	private Activity context;
	private IResponse iResponse;
	private boolean cancelable;
	private int type;
	private boolean hasProgressbar;
	/**
	 * Only the score-info branch sets this, so every other type reports 0.
	 */
	private int resultCode;
	/**
	 * This is the address that doInBackground fetches; the arguments passed to execute are
	 * ignored.
	 */
	private String URL;

	public GetDataTask(Activity context, IResponse iResponse, int type, boolean hasProgressbar, boolean isCanCancelAble,
			String url) {
		this.context = context;
		this.iResponse = iResponse;
		this.cancelable = isCanCancelAble;
		this.type = type;
		this.hasProgressbar = hasProgressbar;
		this.URL = url;
	}

	@Override
	protected ArrayList<IData> doInBackground(String... arg0) {
		ArrayList<IData> iDatas = null;
		try {
			// getJSONObject and getJSONArray throw when "ext" or "content" is missing, so such a
			// response ends in the catch and yields null, not an empty list.
			JSONObject jsonObject = new JSONObject(HttpConnect.getHttpString(URL));
			iDatas = new ArrayList<IData>();
			int code;
			JSONArray jsonArray;
			JSONObject ext;
			switch (type) {
			case SDKType.TYPE_GAME_RECOMMEND:
				ext = jsonObject.getJSONObject("ext");
				// The page data and the "content" array are read from the same "ext" object. The
				// PageBean reaches the callback as the first extra object.
				PageBean pageBean = new PageBean(ext);
				objectList = new ArrayList<Object>();
				objectList.add(pageBean);
				jsonArray = ext.getJSONArray("content");
				for (int i = 0, size = jsonArray.length(); i < size; i++) {
					JSONObject jo = jsonArray.optJSONObject(i);
					GameBean gameBean = new GameBean(jo);
					iDatas.add(gameBean);
				}
				break;
			case SDKType.TYPE_GAME_DEVELOP_HOME:
			case SDKType.TYPE_GAME_CURRENT:
			case SDKType.TYPE_GAME_DEVELOP:

				ext = jsonObject.getJSONObject("ext");
				jsonArray = ext.getJSONArray("content");
				// For the home list, a 7-entry array is cut to 4 games, while a 3-entry array
				// keeps all 3. The current and develop types below reset the count to the full
				// length.
				int tempCount = jsonArray.length();
				// the home list shows at most four games
				if (type == SDKType.TYPE_GAME_DEVELOP_HOME && tempCount > 4)
					tempCount = 4 ;
				
				if (type == SDKType.TYPE_GAME_CURRENT)
					tempCount = jsonArray.length();
				
				if (type == SDKType.TYPE_GAME_DEVELOP)
					tempCount = jsonArray.length();
				
				for (int i = 0; i < tempCount; i++) {
					JSONObject jo = jsonArray.optJSONObject(i);
					GameBean gameBean = new GameBean(jo);
					iDatas.add(gameBean);
				}
				break;
			case SDKType.TYPE_GAME_RANK:
				ext = jsonObject.getJSONObject("ext");
				PageBean pageBean2 = new PageBean(ext);
				objectList = new ArrayList<Object>();
				objectList.add(pageBean2);
				jsonArray = ext.getJSONArray("content");
				for (int i = 0, size = jsonArray.length(); i < size; i++) {
					JSONObject jo = jsonArray.optJSONObject(i);
					GameRankBean gameBean = new GameRankBean(jo);
					iDatas.add(gameBean);
				}
				break;
			case SDKType.TYPE_GAME_SCORE_INFO:
				// A missing "code" counts as 404. Only code 0 adds a bean, and that bean is built
				// from "ext" itself rather than from a content array. Any other code gives an
				// empty list, with the code kept for the caller.
				code = jsonObject.optInt("code", 404);
				if (code == 0) {
					JSONObject jo = jsonObject.getJSONObject("ext");
					GameRankBean gameBean = new GameRankBean(jo);
					iDatas.add(gameBean);
				}
				resultCode = code;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// The result becomes null, so the callback can tell a failure apart from an empty
			// list.
			Trace.w("SNS_SDK", e.getLocalizedMessage());
			iDatas = null;
		}
		return iDatas;
	}

	/**
	 * AsyncTask runs onCancelled instead of onPostExecute after a cancel, so the callback is not
	 * invoked. The dialog dismissal is posted to the activity's UI thread so this method may be
	 * called from any thread.
	 */
	public void interrpt(boolean mayInterruptIfRunning) {
		this.cancel(mayInterruptIfRunning);
		if (progressDialog != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					progressDialog.dismiss();
				}
			});
		}
	}

	@Override
	protected void onPostExecute(ArrayList<IData> result) {
		// The dialog is dismissed only when the task was created with hasProgressbar set.
		if (hasProgressbar && progressDialog != null) {
			progressDialog.dismiss();
		}
		if (iResponse != null) {
			Object[] objects = null;
			// The extras list is copied into an array; a null or empty list is passed on as null.
			if (objectList != null && !objectList.isEmpty()) {
				objects = new Object[objectList.size()];
				objectList.toArray(objects);
			}
			iResponse.response(result, resultCode, objects);
		}
	}
}
