/*
 * Callback for a score submit: the result code, the score that was sent and the best-score record.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.cores.HistoryBestScore;

/**
 * 提交积分
 * 
 * 
 */
public interface SubmitScoreDelegate {
	public void setResponse(int result, GameScore gameScore, HistoryBestScore historyBestScore);
}
