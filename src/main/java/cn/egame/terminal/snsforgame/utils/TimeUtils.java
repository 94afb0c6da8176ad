/*
 * Date helpers: computeAge turns a yyyy-MM-dd birthday into whole years, and computeTimeText turns
 * a millisecond timestamp into relative Chinese text (minutes, hours or days ago), or into a
 * yyyy/MM/dd HH:mm date beyond 30 days.
 */
package cn.egame.terminal.snsforgame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm";
	private static final SimpleDateFormat FORMATER = new SimpleDateFormat(DATE_FORMAT);
	private static final Calendar CALENDAR = Calendar.getInstance();

	/**
	 * 计算年龄
	 * @param birthday : 1981-02-03
	 */
	public static int computeAge(String birthday) {
		int age = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date();
		Date birthdayDate;

		try {
			birthdayDate = format.parse(birthday);
		} catch (ParseException e) {
			// An unparsable birthday yields 0.
			return age;
		}
		Calendar today = Calendar.getInstance();
		today.setTime(now);
		Calendar born = Calendar.getInstance();
		born.setTime(birthdayDate);
		// Someone born in March, checked in January thirty years later, first gets 30 here; the
		// March birthday has not yet come, so the result is 29.
		age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		// the last year counts only once this year's birthday has come
		born.set(Calendar.YEAR, today.get(Calendar.YEAR));
		if (today.before(born)) {
			age--;
		}
		return age;
	}

	/**
	 * Worked examples for the age of the time: 2 days 3 hours gives "2天前", 3 h 20 min gives "3小时前"
	 * and 45 min gives "45分钟前". A time of 0 or less gives an empty string, and a future time gives
	 * "0分钟前".
	 */
	public static String computeTimeText(long time) {
		String displayText = "";
		if (time <= 0 ) {
			return displayText;
		}

		long diff = System.currentTimeMillis() - time;
		if (diff < 0) {
			return "0分钟前";
		}
		long days = diff / (1000 * 60 * 60 * 24);
		if (days > 0 && days <= 30) {
			displayText = String.valueOf(days) + "天前";
		}
		else if (days > 30) {
			CALENDAR.setTimeInMillis(time);
			displayText = FORMATER.format(CALENDAR.getTime());
		} else {
			// Hours and minutes come from the remainder left after whole days, so only the largest
			// nonzero unit is shown.
			long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
			if (hours > 0) {
				displayText = String.valueOf(hours) + "小时前";
			} else {
				long minutes= (diff % (1000 * 60 * 60 * 24)% (1000 * 60 * 60)) / (1000*60 );
				displayText = String.valueOf(minutes) + "分钟前";
			}
		}
		return displayText;
	}

}
