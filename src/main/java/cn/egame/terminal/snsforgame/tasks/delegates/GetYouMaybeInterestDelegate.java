/*
 * Callback taking a result code and the loaded suggested-games data.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

import cn.egame.terminal.snsforgame.cores.YouMaybeInterest;

/**
 * 你可能感兴趣的游戏
 * 
 * 
 */
public interface GetYouMaybeInterestDelegate {
	public void setResponse(int result, YouMaybeInterest youMaybeInterest);
}
