/*
 * Callback taking a result code and the loaded they-also-play data.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;

/**
 * 他们也在玩
 * 
 * 
 */
public interface GetTheyAlsoPlayDelegate {
	public void setResponse(int result, TheyAlsoPlay theyAlsoPlay);
}
