/*
 * Immutable player entry, an id and an avatar address; TheyAlsoPlay keeps a list of them beside
 * its total.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 玩过本游戏的一位玩家，占位项的头像url为null
 */
public class PlayInfo {
	private int playId;
	private String playIconUrl;

	public PlayInfo(int playId, String playIconUrl) {
		this.playId = playId;
		this.playIconUrl = playIconUrl;
	}

	public int getPlayId() {
		return playId;
	}

	public String getPlayIconUrl() {
		return playIconUrl;
	}
}
