/*
 * Immutable pair of a mode and a dynamic text, fixed at construction and read through getters.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 游戏动态
 */
public class GameDynamic {
	private String model;
	private String dynamic;

	public GameDynamic(String model, String dynamic) {
		this.model = model;
		this.dynamic = dynamic;
	}

	public String getModel() {
		return model;
	}

	public String getDynamic() {
		return dynamic;
	}
}
