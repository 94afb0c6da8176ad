package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

/**
 * 图片任务基类，CommunityUtils.cancelIconTask先stop再cancel
 */
public abstract class BaseIconTask extends AsyncTask<String, Integer, String> {

	/**
	 * 停止后续的图片加载
	 */
	public abstract void stop();
}
