/*
 * Declares an AsyncTask with String inputs and an Integer result, whose background step returns
 * null.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

public class UpLoadScreenShotTask extends AsyncTask<String, Integer, Integer> {
	private int gameId;
	private String token;
	private String msgType;
	private String contentType;
	private String msg;

	@Override
	protected Integer doInBackground(String... params) {
		return null;
	}

}
