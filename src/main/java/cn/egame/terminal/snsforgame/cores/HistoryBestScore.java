/*
 * Immutable best-score record passed back with score and achievement submit results: the best
 * score, its rank text, its mode, and the id and nickname of the user just ahead.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 历史最佳成绩，bestRank为"名次/总人数"
 */
public class HistoryBestScore {
	private int bestScore;
	private String bestRank;
	private String bestModel;
	// 排在前一名的用户
	private int preUserId;
	private String preNickname;

	/**
	 * The rank stays text in the form "position/total", for example "3/120", so a caller must
	 * split it to get numbers.
	 */
	public HistoryBestScore(int bestScore, String bestRank, String bestModel, int preUserId, String preNickname) {
		this.bestScore = bestScore;
		this.bestRank = bestRank;
		this.bestModel = bestModel;
		this.preUserId = preUserId;
		this.preNickname = preNickname;
	}

	public int getBestScore() {
		return bestScore;
	}

	public String getBestRank() {
		return bestRank;
	}

	public String getBestModel() {
		return bestModel;
	}

	public int getPreUserId() {
		return preUserId;
	}

	public String getPreNickname() {
		return preNickname;
	}
}
