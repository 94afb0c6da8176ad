/*
 * Shared constants: integer codes for view types and list sizes, and the community package,
 * activity class and bundled file names. It also holds HTML snippets with %1$d or %1$s slots for
 * String.format, and storage paths built from the external storage directory. The HTML format
 * strings are non-final static fields, so other code can reassign them.
 */
package cn.egame.terminal.snsforgame.utils;

import android.os.Environment;

/**
 * 常量类
 * 
 * 
 */
public class EgameSnsFinalUtils {
	public static final String FROMER = "10010107";
	/** 好友 */
	public static final int USER = 1;
	/** 游戏 */
	public static final int GAME = 2;
	/** 排行 */
	public static final int RANK = 3;
	/** 或者他们也在玩 */
	public static final int ALSO_PLAY = 4;
	/** 给联变玩时显示几条信息 */
	public static final int THEY_ALSO_PLAY_PORTRAIT_NUMBER = 5;
	/** 给联变玩时显示几条信息 */
	public static final int THEY_ALSO_PLAY_LANDSCAPE_NUMBER = 8;

	public static final int MORE_GAME = 5;
	// 游戏详细类
	public final static int GAME_DETAIL = 7;
	public final static int DEVELOP_MORE_GAME = 8;
	public final static int PLAY_HOME = 9;
	/** 社区组件 */
	public final static String SNS_PLATFORM_APK_PACKAGE_NAME = "cn.egame.terminal.snsplatform";
	public final static String SNS_PLATFORM_CLASS_NAME = "cn.egame.terminal.snsplatform.activitys.CommunityActivityGroup";
	/**
	 * Same value as EgameSnsUtils.APK_NAME, the asset name that is copied out before install.
	 */
	public final static String SNS_PLATFORM_FILE_NAME = "egame.terminal.snsplatform.jet";

	/** 已有52位玩家和你一起玩哦 */
	public static String THEY_ALSO_PLAY_NUMBER_TXT = "已有" + "<font color='#ffe50d'>"
			+ "%1$d" + "</font>" + "位玩家和你一起玩哦";
	/** 0分 */
	public static String BLUE_HTML = "<font color='#429fff'>" + "%1$s" + "</font>";
	/** 0分 */
	public static String RED_HTML = "<font color='#ff642e'>" + "%1$s" + "</font>";
	/** 您最好成绩： 628 */
	public static String WELCOME_SCORE = "您最好成绩：" + "<font color='#ffe50d'>"
			+ "<b>%1$d</b>" + "</font>";
	/** 位居排行榜： 第23名 */
	public static String WELCOME_RANK = "位居排行榜：" + "<font color='#ffe50d'>"
			+ "<b>%1$s名</b>" + "</font>";
	/**
	 * Computed once when the class initializes. The trailing slash lets subpaths such as the
	 * screenshot directory be appended directly.
	 */
	public static final String SNS_PLATFORM_PATH = Environment
			.getExternalStorageDirectory() + "/egamesns/";
	/***
	 * 进群用的截屏目录
	 */
	public static final String SNS_PLATFORM_SCREENTSHOT_PATH = SNS_PLATFORM_PATH
			+ "screentshot/";
}
