/*
 * Persists user, score, achievement, recommended-game, player and token data in separate
 * SharedPreferences files named by StorageUtils, each save paired with a get that rebuilds the
 * objects. Lists are flattened into a size key plus per-item keys made by appending the index to a
 * base key, so each read depends on the size key written by the matching save. Most getters treat
 * a zero or missing leading value as no data and return null, while the cache score and cache
 * achievement getters merge stored data with the caller's argument. Every write uses commit, so it
 * runs synchronously on the calling thread.
 */
package cn.egame.terminal.snsforgame.storages;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import cn.egame.terminal.snsforgame.cores.CacheGameAchievement;
import cn.egame.terminal.snsforgame.cores.GameAchievement;
import cn.egame.terminal.snsforgame.cores.GameInfo;
import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.cores.HistoryBestScore;
import cn.egame.terminal.snsforgame.cores.PlayInfo;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.cores.UserInfo;
import cn.egame.terminal.snsforgame.cores.YouMaybeInterest;

import java.util.List;

/**
 * 偏好数据存储<br>
 * 存储数据包括用户信息(userinfo)、历史最佳分数(bestscore)、游戏缓存分数(cachescore)、<br>
 * 成就列表(achievements)、偏好游戏(yaymi)、玩过的人(yaop)<br>
 * 
 */
public class PreferenceStorage {
	
	/**
	 * 保存用户信息
	 */
	public static void saveUserInfo(Context context, UserInfo userInfo) {
		if (userInfo != null) {
			Editor editor = context.getSharedPreferences(StorageUtils.STORE_USER_DATA_NAME, Context.MODE_PRIVATE).edit();
			editor.putInt(StorageUtils.USER_ID, userInfo.getUserId())
					.putString(StorageUtils.USER_NICKNAME, userInfo.getNickname())
					.putString(StorageUtils.USER_PHONENUM, userInfo.getPhoneNum()).commit();
		}
	}
	
	/**
	 * 获取用户信息
	 */
	public static UserInfo getUserInfo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(StorageUtils.STORE_USER_DATA_NAME,
				Context.MODE_PRIVATE);
		int userId = sharedPreferences.getInt(StorageUtils.USER_ID, 0);
		// An id of 0 or below, including the default when nothing was saved, means no user and
		// yields null.
		if (userId > 0) {
			return new UserInfo(userId, sharedPreferences.getString(StorageUtils.USER_NICKNAME, ""),
					sharedPreferences.getString(StorageUtils.USER_PHONENUM, "00000000000"));
		}
		return null;
	}
	
	/**
	 * 保存历史最佳分数
	 * 
	 * @param historyBestScore
	 */
	public static void saveHistoryBestScore(Context context, HistoryBestScore historyBestScore) {
		if (historyBestScore != null) {
			Editor editor = context.getSharedPreferences(StorageUtils.STORE_BEST_SCORE_DATA_NAME, Context.MODE_PRIVATE)
					.edit();
			// The five fields are spread over two statements on the same editor, and only the
			// commit at the end of the next line persists them.
			editor.putInt(StorageUtils.BEST_SCORE, historyBestScore.getBestScore()).putString(StorageUtils.BEST_RANK, historyBestScore.getBestRank()).putString(StorageUtils.BEST_MODEL, historyBestScore.getBestModel());
			editor.putInt(StorageUtils.BEST_PRE_USER_ID, historyBestScore.getPreUserId()).putString(StorageUtils.BEST_PRE_NICKNAME, historyBestScore.getPreNickname()).commit();
		}
	}
	
	/**
	 * 获取历史最佳分数
	 * 
	 * @return History_Best_Score
	 */
	public static HistoryBestScore getHistoryBestScore(Context context) {
		SharedPreferences sPreferences = context.getSharedPreferences(StorageUtils.STORE_BEST_SCORE_DATA_NAME,
				Context.MODE_PRIVATE);
		int bestScore = sPreferences.getInt(StorageUtils.BEST_SCORE, 0);
		// A best score of 0 or less reads as no record, so a stored score of zero comes back as
		// null.
		if (bestScore > 0)
			return new HistoryBestScore(bestScore, sPreferences.getString(StorageUtils.BEST_RANK, ""), sPreferences.getString(StorageUtils.BEST_MODEL, ""), sPreferences.getInt(StorageUtils.BEST_PRE_USER_ID, 0), sPreferences.getString(StorageUtils.BEST_PRE_NICKNAME, ""));
		return null;
	}
	
	/**
	 * 保存游戏缓存分数
	 * 
	 * @param gameScore
	 */
	public static void saveCacheGameScore(Context context, GameScore gameScore) {
		if (gameScore != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					StorageUtils.STORE_CACHE_SCORE_DATA_NAME, Context.MODE_PRIVATE);
			int cacheScore = sharedPreferences.getInt(StorageUtils.CACHE_SCORE, 0);
			// Keeps only the higher score: with 120 cached, a new 90 is ignored and a new 150
			// replaces score, encrypted score, model and dynamic together. An equal score leaves
			// the cache alone.
			if (cacheScore < gameScore.getScore()) {
				Editor editor = sharedPreferences.edit();
				editor.putInt(StorageUtils.CACHE_SCORE, gameScore.getScore())
						.putString(StorageUtils.CACHE_ENCRYPT_SCORE, gameScore.getEncryptScore())
						.putString(StorageUtils.CACHE_MODEL, gameScore.getModel())
						.putString(StorageUtils.CACHE_DYNAMIC, gameScore.getDynamic()).commit();
			}
		}
	}
	
	/**
	 * 获取游戏缓存分数
	 * 
	 * @return
	 */
	public static GameScore getCacheGameScore(Context context, GameScore gameScore) {
		SharedPreferences sPreferences = context.getSharedPreferences(StorageUtils.STORE_CACHE_SCORE_DATA_NAME,
				Context.MODE_PRIVATE);
		int cacheScore = sPreferences.getInt(StorageUtils.CACHE_SCORE, 0);
		// Returns whichever score is higher: with 150 cached and 90 given it rebuilds the cached
		// GameScore, while on a tie or a null argument the argument itself comes back.
		if (gameScore != null && cacheScore > gameScore.getScore()) {
			return new GameScore(cacheScore, sPreferences.getString(StorageUtils.CACHE_ENCRYPT_SCORE, ""), sPreferences.getString(StorageUtils.CACHE_MODEL, ""), sPreferences.getString(StorageUtils.CACHE_DYNAMIC, ""));
		}
		return gameScore;
	}
	
	/**
	 * 保存缓存成就
	 * 
	 * @param cacheGameAchievement
	 */
	public static void saveCacheGameAchievement(Context context, CacheGameAchievement cacheGameAchievement) {
		if (cacheGameAchievement != null) {
			Editor editor = context.getSharedPreferences(StorageUtils.STORE_CACHE_ACHIEVEMENT_DATA_NAME,
					Context.MODE_PRIVATE).edit();
			// Clears and commits first so entries left from a longer previous list don't linger;
			// the puts below go on the same editor and are saved by the final commit.
			editor.clear().commit(); // 先清空
			
			List<GameAchievement> achiList = cacheGameAchievement.getCacheGameAchievements();
			int listSize = achiList.size();
			editor.putInt(StorageUtils.CACHE_ACHIEVEMENT_LIST_SIZE, listSize);
			
			GameAchievement ga;
			for (int i = 0; i < listSize; i++) {
				ga = achiList.get(i);
				// Item i is stored under each base key with i appended, e.g.
				// cache_achievement_id0, cache_achievement_id1, matching the read loop in
				// getCacheGameAchievement.
				editor.putInt(StorageUtils.CACHE_ACHIEVEMENT_ID + i, ga.getAchievementId());
				editor.putString(StorageUtils.CACHE_ACHIEVEMENT_NAME + i, ga.getAchievementName());
				editor.putString(StorageUtils.CACHE_ACHIEVEMENT_MODEL + i, ga.getModel());
				editor.putString(StorageUtils.CACHE_ACHIEVEMENT_DYNAMIC + i, ga.getDynamic());
			}
			editor.commit();
		}
	}
	
	/**
	 * 获取缓存成就列表
	 * @param context
	 * @return
	 */
	public static CacheGameAchievement getCacheGameAchievement(Context context, GameAchievement gameAchievement) {
		SharedPreferences sPreferences = context.getSharedPreferences(StorageUtils.STORE_CACHE_ACHIEVEMENT_DATA_NAME,
				Context.MODE_PRIVATE);
		
		int listSize = sPreferences.getInt(StorageUtils.CACHE_ACHIEVEMENT_LIST_SIZE, 0);
		
		// The result is never null; it is empty when nothing is stored and no achievement is
		// passed.
		CacheGameAchievement cacheGA = new CacheGameAchievement();
		if (listSize > 0) {
			for (int i = 0; i < listSize; i++) {
				cacheGA.addCacheGameAchievement(new GameAchievement(sPreferences.getInt(StorageUtils.CACHE_ACHIEVEMENT_ID
						+ i, 0),
						sPreferences.getString(StorageUtils.CACHE_ACHIEVEMENT_NAME + i, ""), sPreferences.getString(StorageUtils.CACHE_ACHIEVEMENT_MODEL + i, ""), sPreferences.getString(StorageUtils.CACHE_ACHIEVEMENT_DYNAMIC + i, "")));
			}
		}
		
		// The passed achievement is appended after the stored ones but not written; it is only
		// persisted if the result is later given to saveCacheGameAchievement.
		if (gameAchievement != null)
			cacheGA.addCacheGameAchievement(gameAchievement);
		
		return cacheGA;
	}
	
	/**
	 * 清空缓存成就
	 * 
	 * @param context
	 */
	public static void clearCacheGameAchievement(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				StorageUtils.STORE_CACHE_ACHIEVEMENT_DATA_NAME, Context.MODE_PRIVATE);
		// Removes every key in the file, including the size key, so a later get returns only its
		// argument.
		sharedPreferences.edit().clear().commit();
	}
	
	/**
	 * 清空缓存分数
	 * 
	 * @param context
	 */
	public static void clearCacheGameScore(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				StorageUtils.STORE_CACHE_SCORE_DATA_NAME, Context.MODE_PRIVATE);
		// After clearing, the stored score reads as 0, so getCacheGameScore hands back its
		// argument unless that score is negative.
		sharedPreferences.edit().clear().commit();
	}
	
	/**
	 * 保存偏好游戏
	 * 
	 * @param yaoMaybeInterest
	 */
	public static void saveYouMaybeInterest(Context context, YouMaybeInterest yaoMaybeInterest) {
		if (yaoMaybeInterest != null) {
			Editor editor = context.getSharedPreferences(StorageUtils.STORE_INTEREST_GAME_DATA_NAME, Context.MODE_PRIVATE)
					.edit();
			// clear() takes effect before the puts when commit runs, so the old list is replaced
			// wholesale even if it was longer.
			editor.clear(); // 先清空
			
			List<GameInfo> gameInfoList = yaoMaybeInterest.getGameInfoList();
			int size = gameInfoList.size();
			editor.putInt(StorageUtils.INTEREST_GAME_LIST_SIZE, size);
			// Keys take the form interest_game_id0, interest_game_name0 and so on, read back by
			// the same index in getYouMaybeInterest.
			for (int i = 0; i < size; i++) {
				GameInfo gi = gameInfoList.get(i);
				editor.putInt(StorageUtils.INTEREST_GAME_ID + i, gi.getGameId());
				editor.putString(StorageUtils.INTEREST_GAME_NAME + i, gi.getGameName());
				editor.putString(StorageUtils.INTEREST_GAME_ICON + i, gi.getGameIconUrl());
			}
			editor.commit();
		}
	}
	
	public static YouMaybeInterest getYouMaybeInterest(Context context) {
		SharedPreferences yaoMaybe = context.getSharedPreferences(StorageUtils.STORE_INTEREST_GAME_DATA_NAME,
				Context.MODE_PRIVATE);
		int listSize = yaoMaybe.getInt(StorageUtils.INTEREST_GAME_LIST_SIZE, 0);
		// A size of 0 yields null rather than an empty object, so a saved empty list also reads
		// back as null.
		if (listSize > 0) {
			YouMaybeInterest youMaybeInterest = new YouMaybeInterest();
			for (int i = 0; i < listSize; i++) {
				youMaybeInterest.addGameInfo(new GameInfo(yaoMaybe.getInt(StorageUtils.INTEREST_GAME_ID + i, 0), yaoMaybe.getString(StorageUtils.INTEREST_GAME_NAME + i, ""), yaoMaybe.getString(StorageUtils.INTEREST_GAME_ICON + i, "")));
			}
			return youMaybeInterest;
		}
		return null;
	}
	
	/**
	 * 保存玩过本游戏的人
	 * 
	 * @param theyAlsoPlay
	 *            玩家信息
	 */
	public static void saveTheyAlsoPlay(Context context, TheyAlsoPlay theyAlsoPlay) {
		if (theyAlsoPlay != null) {
			Editor editor = context.getSharedPreferences(StorageUtils.STORE_GAME_PLAY_DATA_NAME, Context.MODE_PRIVATE).edit();
			// Same clear-then-put pattern as saveYouMaybeInterest, so a shorter new list fully
			// replaces the old one.
			editor.clear(); // 先清空
			
			editor.putInt(StorageUtils.GAME_PLAY_NUMBER, theyAlsoPlay.getPlayTotalNumber());
			List<PlayInfo> playList = theyAlsoPlay.getPlayInfoList();
			int listSize = playList.size();
			editor.putInt(StorageUtils.GAME_PLAY_LIST_SIZE, listSize);
			PlayInfo pi;
			for (int i = 0; i < listSize; i++) {
				pi = playList.get(i);
				editor.putInt(StorageUtils.GAME_PLAY_ID + i, pi.getPlayId());
				editor.putString(StorageUtils.GAME_PLAY_ICON + i, pi.getPlayIconUrl());
			}
			editor.commit();
		}
	}
	
	public static TheyAlsoPlay getTheyAlsoPlay(Context context) {
		SharedPreferences shaPreferences = context.getSharedPreferences(StorageUtils.STORE_GAME_PLAY_DATA_NAME,
				Context.MODE_PRIVATE);
		int totalPlay = shaPreferences.getInt(StorageUtils.GAME_PLAY_NUMBER, 0);
		// Presence depends on the total count, not the list: a total of 0 returns null even if
		// icons were saved, and a positive total with no saved items returns an object without
		// PlayInfo entries.
		if (totalPlay > 0) {
			int listSize = shaPreferences.getInt(StorageUtils.GAME_PLAY_LIST_SIZE, 0);
			TheyAlsoPlay theyAlsoPlay = new TheyAlsoPlay(totalPlay);
			for (int i = 0; i < listSize; i++) {
				theyAlsoPlay.addPlayInfo(new PlayInfo(shaPreferences.getInt(StorageUtils.GAME_PLAY_ID + i, 0), shaPreferences.getString(StorageUtils.GAME_PLAY_ICON + i, "")));
			}
			return theyAlsoPlay;
		}
		
		return null;
	}
	
	/**
	 * 保存taken
	 * 
	 * @param context
	 * @param key 手机IMSI
	 * @param value taken
	 */
	public static void saveTaken(Context context, String key, String value) {
		// Only one IMSI/token pair is kept, so saving under a new IMSI overwrites the previous
		// pair; an empty key or value skips the write.
		if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
			context.getSharedPreferences(StorageUtils.STORE_TAKEN_DATA_NAME, Context.MODE_PRIVATE).edit()
					.putString(StorageUtils.IMSI, key).putString(StorageUtils.TAKEN, value).commit();
		}
	}
	
	/**
	 * 获取taken
	 * 
	 * @param context
	 * @param key 手机IMSI
	 * @return 为该IMSI保存的taken，没有时为null
	 */
	public static String getTaken(Context context, String key) {
		SharedPreferences sPreferences = context.getSharedPreferences(StorageUtils.STORE_TAKEN_DATA_NAME,
				Context.MODE_PRIVATE);
		// The token is returned only when the stored IMSI equals the given one: saved under key A,
		// a request with key B gets null.
		if (!TextUtils.isEmpty(key) && key.equals(sPreferences.getString(StorageUtils.IMSI, null)))
			return sPreferences.getString(StorageUtils.TAKEN, null);
		return null;
	}
	
	/**
	 * 读取截屏功能开关(享游中获取)
	 * 
	 * @return 开关值,读取不到时为2
	 */
	public static int readScreenShotSettting(Context context) {
		// 2 is the result when the other package is not installed or has no screen_shot value.
		int screenShot = 2;
		try {
			// Builds a Context for another installed package to read its preferences file; the
			// NameNotFoundException thrown when that package is absent falls back to the default.
			Context shotContext = context.createPackageContext("cn.egame.terminal.snsplatform", Context.CONTEXT_IGNORE_SECURITY);
			SharedPreferences sharedPreferences = shotContext.getSharedPreferences("cn_egame_screenshot",
					Context.MODE_WORLD_READABLE);
			screenShot = sharedPreferences.getInt("screen_shot", 2);
		} catch (NameNotFoundException e) {
			return screenShot;
		}
		
		return screenShot;
	}
	
}
