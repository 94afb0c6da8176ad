/*
 * Immutable record of one game: id, name and icon address. YouMaybeInterest collects these, and
 * they are only read through getters.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 游戏信息
 */
public class GameInfo {
	private int gameId;
	private String gameName;
	private String gameIconUrl;

	public GameInfo(int gameId, String gameName, String gameIconUrl) {
		this.gameId = gameId;
		this.gameName = gameName;
		this.gameIconUrl = gameIconUrl;
	}

	public int getGameId() {
		return gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public String getGameIconUrl() {
		return gameIconUrl;
	}
}
