package cn.egame.terminal.snsforgame.storages;

/**
 * SharedPreferences数据相关Key
 * 
 *
 */
public class StorageUtils {
	
	/**
	 * 历史最佳
	 */
	public static final String STORE_BEST_SCORE_DATA_NAME = "egame_best_score";
	/**
	 * 历史最佳分数
	 */
	public static final String BEST_SCORE = "best_score";
	/**
	 * 历史最佳排行
	 */
	public static final String BEST_RANK = "best_rank";
	/**
	 * 历史最佳校验码
	 */
	public static final String BEST_MODEL = "best_model";
	/**
	 * 打败的用户id
	 */
	public static final String BEST_PRE_USER_ID = "best_pre_user_id";
	/**
	 * 打败的用户昵称
	 */
	public static final String BEST_PRE_NICKNAME = "best_pre_nickname";
	
	/**
	 * 缓存分数
	 */
	public static final String STORE_CACHE_SCORE_DATA_NAME = "egame_cache_score";
	/**
	 * 缓存分数
	 */
	public static final String CACHE_SCORE = "cache_score";
	/**
	 * 缓存加密分数
	 */
	public static final String CACHE_ENCRYPT_SCORE = "cache_encrypt_score";
	/**
	 * 缓存加密分数校验码
	 */
	public static final String CACHE_MODEL = "cache_model";
	/**
	 * 缓存动力
	 */
	public static final String CACHE_DYNAMIC = "cache_dynamic";
	
	/**
	 * 偏好游戏
	 */
	public static final String STORE_INTEREST_GAME_DATA_NAME = "egame_interest_game";
	/**
	 * 偏好游戏列表大小
	 */
	public static final String INTEREST_GAME_LIST_SIZE = "interest_game_list_size";
	/**
	 * 偏好游戏id
	 */
	public static final String INTEREST_GAME_ID = "interest_game_id";
	/**
	 * 偏好游戏名称
	 */
	public static final String INTEREST_GAME_NAME = "interest_game_name";
	/**
	 * 偏好游戏图标url
	 */
	public static final String INTEREST_GAME_ICON = "interest_game_icon";
	
	/**
	 * 玩过本游戏
	 */
	public static final String STORE_GAME_PLAY_DATA_NAME = "egame_game_play";
	/**
	 * 游戏总人数
	 */
	public static final String GAME_PLAY_NUMBER = "game_play_number";
	/**
	 * 游戏列表大小
	 */
	public static final String GAME_PLAY_LIST_SIZE = "game_play_list_size";
	/**
	 * 游戏ID
	 */
	public static final String GAME_PLAY_ID = "game_play_id";
	/**
	 * 游戏ICON
	 */
	public static final String GAME_PLAY_ICON = "game_play_icon";
	
	/**
	 * 用户基本信息
	 */
	public static final String STORE_USER_DATA_NAME = "egame_user";
	/**
	 * 用户ID
	 */
	public static final String USER_ID = "user_id";
	/**
	 * 用户昵称
	 */
	public static final String USER_NICKNAME = "user_nickname";
	/**
	 * 用户手机号码
	 */
	public static final String USER_PHONENUM = "user_phonenum";
	
	/**
	 * 缓存成就
	 */
	public static final String STORE_CACHE_ACHIEVEMENT_DATA_NAME = "egame_cache_achievement";
	/**
	 * 缓存成就列表大小
	 */
	public static final String CACHE_ACHIEVEMENT_LIST_SIZE = "cache_achievement_list_size";
	/**
	 * 缓存成就ID
	 */
	public static final String CACHE_ACHIEVEMENT_ID = "cache_achievement_id";
	/**
	 * 缓存成就名称
	 */
	public static final String CACHE_ACHIEVEMENT_NAME = "cache_achievement_name";
	/**
	 * 缓存成就校验码
	 */
	public static final String CACHE_ACHIEVEMENT_MODEL = "cache_achievement_model";
	/**
	 * 缓存动力
	 */
	public static final String CACHE_ACHIEVEMENT_DYNAMIC = "cache_achievement_dynamic";
	
	/**
	 * taken 存储文件
	 */
	public static final String STORE_TAKEN_DATA_NAME = "egame_taken";
	/**
	 * taken
	 */
	public static final String TAKEN = "taken";
	/**
	 * 手机IMSI
	 */
	public static final String IMSI = "imsi";

}
