/*
 * Callback that receives a status code and a text message.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

/**
 * 登录
 * 
 * 
 */
public interface GetTakenDelegate {
	public void setResponse(int status, String msg);
}
