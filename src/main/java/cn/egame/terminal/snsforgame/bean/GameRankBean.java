/*
 * Holds one leaderboard entry parsed from a JSON object and defines the sort order used for rank
 * lists. Missing keys become 0 or empty strings through the opt getters, so construction does not
 * fail on absent fields. compareTo orders by score descending and then by display name.
 * getNicknameStr supplies that display name, and getLastTime turns the achievement timestamp into
 * a relative-time label built from the SpecifyString constants.
 */
package cn.egame.terminal.snsforgame.bean;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Locale;

import org.json.JSONObject;

public class GameRankBean extends BaseIconBean implements Comparable<GameRankBean>, IData {

	private int id;
	private int gid;
	private int pre_id;
	private int gender;
	private String head_url;
	private String nickname;
	private int score;
	private int count_flowers;
	private int count_all;
	private int count_rank;
	private String pre_nickname;
	private String phone;
	private long last_time;
	private String rankUnit;

	/**
	 * Each field uses an opt getter, so absent keys give 0, 0L or an empty string; the rank_unit
	 * key maps to rankUnit.
	 */
	public GameRankBean(JSONObject object) {
		id = object.optInt("id");
		gid = object.optInt("gid");
		pre_id = object.optInt("pre_id");
		gender = object.optInt("gender");
		head_url = object.optString("head_url");
		nickname = object.optString("nickname");
		score = object.optInt("score");
		count_flowers = object.optInt("count_flowers");
		count_all = object.optInt("count_all");
		count_rank = object.optInt("count_rank");
		pre_nickname = object.optString("pre_nickname");
		phone = object.optString("phone");
		last_time = object.optLong("last_time");
		rankUnit = object.optString("rank_unit");
	}

	@Override
	public int compareTo(GameRankBean another) {
		int flag = 0;
		if (another == null) {
			flag = 0;
		} else {
			int a = another.getScore() - getScore();
			if (a != 0) {
				flag = a;
			} else {
				Collator cmp = Collator.getInstance(Locale.CHINA);
				flag = cmp.getCollationKey(getNicknameStr()).compareTo(cmp.getCollationKey(another.getNicknameStr()));
			}
		}
		return flag;

	}

	public int getCount_all() {
		return count_all;
	}

	public int getCount_flowers() {
		return count_flowers;
	}

	public int getCount_rank() {
		return count_rank;
	}

	public int getGender() {
		return gender;
	}

	public int getGid() {
		return gid;
	}

	public String getHead_url() {
		return head_url;
	}

	@Override
	public String getIcon_url() {
		return getHead_url();
	}

	public int getId() {
		return id;
	}

	/**
	 * Splits the milliseconds elapsed since last_time into buckets. 31 days or more gives the
	 * near-completion label; 1 to 30 days gives the day count, so 3 days 5 hours ago gives 3 plus
	 * the day suffix. Under a day it gives whole hours, or whole minutes when under an hour, so 0
	 * h 12 min gives 12 plus the minute suffix.
	 */
	public String getLastTime() {
		long time = last_time;
		long time_current = System.currentTimeMillis() - time;
		long time_day = time_current / (1000 * 60 * 60 * 24);
		if (time_day >= 31) {
			return GameRankBean.SpecifyString.TIME_NEAR_COMPLETED;
		} else if (time_day > 0) {
			return new StringBuilder(String.valueOf(time_day)).append(GameRankBean.SpecifyString.TIME_DAY_COMPLETED).toString();
		} else {
			// Takes the remainder within one day; hours and minutes are cut from it, so only whole
			// units are shown.
			long time_day_left = time_current % (1000 * 60 * 60 * 24);
			long time_hour = time_day_left / (1000 * 60 * 60);
			if (time_hour > 0) {
				return new StringBuilder(String.valueOf(time_hour)).append(GameRankBean.SpecifyString.TIME_HOUR_COMPLETED).toString();
			} else {
				long time_minute = time_day_left % (1000 * 60 * 60) / (1000 * 60);
				return new StringBuilder(String.valueOf(time_minute)).append(GameRankBean.SpecifyString.TIME_MINUTE_COMPLETED).toString();
			}
		}
	}

	public long getLast_time() {
		return last_time;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNicknameStr() {
		// An empty nickname, including a missing key, falls back to the numeric id, so id 1024
		// gives "1024". compareTo uses this value to break ties.
		return "".equals(nickname) ? String.valueOf(id) : nickname;
	}

	public String getPhone() {
		return phone;
	}

	public int getPre_id() {
		return pre_id;
	}

	public String getPre_nickname() {
		return pre_nickname;
	}

	public String getRankUnit() {
		// An empty or missing rank_unit falls back to the default unit string.
		return TextUtils.isEmpty(rankUnit) ? "分" : rankUnit;
	}

	public int getScore() {
		return score;
	}

	/**
	 * Label fragments for relative times and pronouns; each *_COMPLETED form appends the same
	 * suffix to its time unit.
	 */
	public class SpecifyString {

		public static final String ME = "我";
		public static final String HE = "他";
		public static final String SIZE = "M";
		public static final String TIME_NEAR_COMPLETED = "近期达成";
		public static final String TIME_DAY = "天前";
		public static final String TIME_DAY_COMPLETED = TIME_DAY + "达成";
		public static final String TIME_HOUR = "小时前";
		public static final String TIME_HOUR_COMPLETED = TIME_HOUR + "达成";
		public static final String TIME_MINUTE = "分钟前";
		public static final String TIME_MINUTE_COMPLETED = TIME_MINUTE + "达成";

	}
}
