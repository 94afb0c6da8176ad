/*
 * Callback that receives a status code, a UserInfo and whether that user is new.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

import cn.egame.terminal.snsforgame.cores.UserInfo;

/**
 * 登录
 * 
 * 
 */
public interface StartGameDelegate {
	public void setResponse(int status, UserInfo user, boolean isNew);
}
