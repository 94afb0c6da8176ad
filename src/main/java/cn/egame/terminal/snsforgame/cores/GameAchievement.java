/*
 * Immutable record of one achievement: id, name, mode and dynamic text are set once in the
 * constructor and only read through getters. CacheGameAchievement holds a list of these.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 游戏成就
 */
public class GameAchievement {
	private int achievementId;
	private String achievementName;
	private String model;
	private String dynamic;

	public GameAchievement(int achievementId, String achievementName, String model, String dynamic) {
		this.achievementId = achievementId;
		this.achievementName = achievementName;
		this.model = model;
		this.dynamic = dynamic;
	}

	public int getAchievementId() {
		return achievementId;
	}

	public String getAchievementName() {
		return achievementName;
	}

	public String getModel() {
		return model;
	}

	public String getDynamic() {
		return dynamic;
	}
}
