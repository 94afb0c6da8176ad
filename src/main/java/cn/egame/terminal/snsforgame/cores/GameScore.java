/*
 * Immutable score waiting to be sent: it carries the plain score and its encrypted string, plus
 * mode and dynamic text. SubmitScoreDelegate gets it back with the result.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 待提交的游戏成绩
 */
public class GameScore {
	// 成绩
	private int score;
	// 加密后的成绩
	private String encryptScore;
	// 成绩模式
	private String model;
	// 动态
	private String dynamic;

	public GameScore(int score, String encryptScore, String model, String dynamic) {
		this.score = score;
		this.encryptScore = encryptScore;
		this.model = model;
		this.dynamic = dynamic;
	}

	public int getScore() {
		return score;
	}

	public String getEncryptScore() {
		return encryptScore;
	}

	public String getModel() {
		return model;
	}

	public String getDynamic() {
		return dynamic;
	}
}
