package cn.egame.terminal.snsforgame.cores;

import java.util.ArrayList;
import java.util.List;

/**
 * 他们也在玩：总人数和部分玩家
 */
public class TheyAlsoPlay {
	private int playTotalNumber;
	private List<PlayInfo> playInfoList = new ArrayList<PlayInfo>();

	/**
	 * The total is kept apart from the list, which may hold fewer players than it counts.
	 */
	public TheyAlsoPlay(int playTotalNumber) {
		this.playTotalNumber = playTotalNumber;
	}

	/**
	 * Nulls and duplicates are added as given.
	 */
	public void addPlayInfo(PlayInfo playInfo) {
		playInfoList.add(playInfo);
	}

	public int getPlayTotalNumber() {
		return playTotalNumber;
	}

	/**
	 * Returns the list itself: EgameSnsViewUtils pads it with placeholders in place.
	 */
	public List<PlayInfo> getPlayInfoList() {
		return playInfoList;
	}
}
