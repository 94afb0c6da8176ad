/*
 * Callback taking a result code, the server string and the game id.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

/**
 * 获取服务器
 * 
 * 
 */
public interface SwitchServerDelegate {
	public void setResponse(int result, String server, int gameId);
}
