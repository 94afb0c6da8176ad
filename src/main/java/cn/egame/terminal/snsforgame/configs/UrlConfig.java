/*
 * Builds full request URLs for the SNS server by joining a base address, a fixed endpoint path and
 * query parameters. The base address lives in the mutable static IP, which is chosen once from the
 * SnsConfig flags at class load and can be replaced later through switchServer, so each builder
 * reads whatever address was set most recently. Every endpoint path ends in '?', so builders
 * append the first parameter with no leading separator. Some builders URL-encode their free-text
 * values, while ids and tokens are appended as given.
 */
package cn.egame.terminal.snsforgame.configs;

import cn.egame.terminal.snsforgame.operators.OperatorLog;

import java.net.URLEncoder;

/**
 * 资源地址配置表
 * 
 */
public class UrlConfig {

	/*----------------------------------------------------------网络请求域名-------------------------------------------------------------*/
	// 开发域名
	private static final String DEV_IP = "http://203.0.113.27:8082";
	// 联调域名
	private static final String CP_IP = "http://203.0.113.28:8083";
	// 正式环境域名(切换到正式服务器地址)
	private static final String RELEASE_IP = System.getProperty("egame.sns.server", "http://api.sns.example");
	/*----------------------------------------------------------网络请求域名-------------------------------------------------------------*/

	// 根据不同环境设置域名
	public static String IP = SnsConfig.IS_RELEASE ? RELEASE_IP
			: (SnsConfig.IS_CP_VERSION ? CP_IP : DEV_IP);

	/**
	 * Built from RELEASE_IP rather than IP when the class loads, so later calls to switchServer
	 * never change this address.
	 */
	public static final String URL_SWITCH_SERVER = RELEASE_IP
			+ "/api/v1/sns/server.json?";// 切换服务器地址(防止外面更改域名，需要动态获取服务器地址)
	private static final String URL_TOKEN = "/oauth/access_token?"; // access_token获取地址
	private static final String URL_ADVICE_GAME = "/api/v1/sns/game/recommend.json?"; // 游戏推荐地址
	private static final String URL_MSG_NUM = "/api/v1/sns/user/status.json?"; // 消息地址
	private static final String URL_YOU_MAYBE_INTEREST = "/api/v1/sns/user/interest/game.json?"; // 你可能感兴趣的游戏地址
	private static final String URL_GAME_CLIENT_RANK_LIST = "/api/v1/sns/game/rank.json?"; // 游戏排行榜地址
	private static final String URL_GAME_CLIENT_SCORE_INFO = "/api/v1/sns/game/user/markinfo.json?"; // 游戏个人成绩信息地址
	private static final String URL_SET_LOG_USER = "/api/v1/sns/log/set.json?";// 设置日志用户
	private static final String URL_QUIT_GAME = "/api/v1/sns/game/user/logout.json?";// 发送游戏退出信息
	private static final String URL_HEAD_IMAGE_UPLOAD = "/api/v1/sns/msg/send.json?";// 头像上传
	private static final String URL_GAME_DEVELOPMENT = "/api/v1/sns/user/dev/game.json?";// 游戏研发后地址
	private static final String URL_THEY_ALSO_PLAY = "/api/v1/sns/game/user.json?";
	private static final String URL_START_GAME = "/api/v1/user/nickname.json?";// 开始游戏地址
	private static final String URL_SNS_COMMENTS = "/api/v1/sns/game/score.json?";
	/**
	 * 设置服务器地址
	 * 
	 */
	public static void switchServer(String hostIp) {
		IP = hostIp;
	}

	/**
	 * 设置服务器切换URL
	 * @param clientId
	 * @param clientSecret
	 * @return
	 */
	public static String getSwitchServerUrl(String clientId, String clientSecret) {
		// Example: clientId "a" and clientSecret "b" give RELEASE_IP +
		// "/api/v1/sns/server.json?client_id=a&client_secret=b"; neither value is URL-encoded.
		StringBuilder sb = new StringBuilder();
		sb.append(URL_SWITCH_SERVER);
		sb.append("client_id=");
		sb.append(clientId);
		sb.append("&client_secret=");
		sb.append(clientSecret);
		return sb.toString();
	}

	/**
	 * 获取token
	 * 
	 * @param client_id
	 * @param client_secret
	 * @return
	 */
	public static String getToken(String client_id, String client_secret, String imsi) {
		// Uses the current IP; all three values are appended unencoded, and a null argument shows
		// up as the text "null" because StringBuilder.append renders null that way.
		StringBuilder sb = new StringBuilder();
		sb.append(IP);
		sb.append(URL_TOKEN);
		sb.append("grant_type=password&client_id=");
		sb.append(client_id);
		sb.append("&client_secret=");
		sb.append(client_secret);
		sb.append("&imsi=");
		sb.append(imsi);
		return sb.toString();
	}
    /**
     * 你可能感兴趣
     * @return
     */
	public static String getYouMaybeInterest(int gamedId, String token) {
		// Same gid/access_token query shape as getMsgNumUrl, getQuitGameUrl and
		// getTheyAlsoPlayUrl; e.g. gamedId 12 and token "t" give IP + path +
		// "gid=12&access_token=t".
		StringBuilder sb = new StringBuilder();
		sb.append(IP);
		sb.append(URL_YOU_MAYBE_INTEREST);
		sb.append("gid=");
		sb.append(gamedId);
		sb.append("&access_token=");
		sb.append(token);
		return sb.toString();
	}

	/**
	 * 游戏推荐
	 * @return
	 */
	public static String getRecommendGameUrl() {
		// Returns only the base plus a path ending in '?', so the caller must append its own
		// parameters; the same holds for the other no-argument getters below.
		return IP + URL_ADVICE_GAME;
	}

	/**
	 * 获取消息数量地址
	 * 
	 * @return 消息数量地址
	 */
	public static String getMsgNumUrl(int gameId, String token) {
		StringBuilder sb = new StringBuilder();
		sb.append(IP);
		sb.append(URL_MSG_NUM);
		sb.append("gid=");
		sb.append(gameId);
		sb.append("&access_token=");
		sb.append(token);
		return sb.toString();
	}

	/**
	 * 游戏排行榜地址
	 * @return
	 */
	public static String getGameRankUrl() {
		return IP + URL_GAME_CLIENT_RANK_LIST;
	}

	/** 
	 * 游戏个人成绩信息地址
	 * @return
	 */
	public static String getGameScoreInfoUrl() {
		return IP + URL_GAME_CLIENT_SCORE_INFO;
	}

	/**
	 * 头像上传地址
	 * 
	 * @return
	 */
	public static String getImageUploadUrl() {
		return IP + URL_HEAD_IMAGE_UPLOAD;
	}

	/**
	 * 提交动态
	 * 
	 * @return 提交动态的URL
	 */
	public static String getSubmitDynamicUrl(int gameId, String access_token, String models, String msg) {
		StringBuilder url = new StringBuilder();
		url.append(IP);
		// Reuses the head-image upload path with msg_type=1, so this request and getImageUploadUrl
		// hit the same endpoint.
		url.append(URL_HEAD_IMAGE_UPLOAD);
		url.append("gid=").append(gameId);
		url.append("&msg_type=1");
		// The one-argument URLEncoder.encode uses the platform default charset.
		url.append("&model=").append(URLEncoder.encode(models));
		url.append("&msg=").append(URLEncoder.encode(msg));
		url.append("&access_token=").append(access_token);
		return url.toString();
	}

	/**
	 * 设置LogURL
	 * 
	 * @return 设置LogURL
	 */
	public static String getLogSetUrl() {
		return IP + URL_SET_LOG_USER;
	}

	/**
	 * 获取退出日志的URL
	 * 
	 * @return
	 */
	public static String getQuitGameUrl(int gamedId, String token) {
		StringBuilder sb = new StringBuilder();
		sb.append(IP);
		sb.append(URL_QUIT_GAME);
		sb.append("gid=");
		sb.append(gamedId);
		sb.append("&access_token=");
		sb.append(token);
		return sb.toString();
	}

	/**
	 * 游戏研发地址
	 * @return
	 */
	public static String getGameDevelopUrl() {
		return IP + URL_GAME_DEVELOPMENT;
	}

	/**
	 * 他也在玩
	 * @return
	 */
	public static String getTheyAlsoPlayUrl(int gamedID, String access_token) {
		StringBuilder sb = new StringBuilder();
		sb.append(IP);
		sb.append(URL_THEY_ALSO_PLAY);
		sb.append("gid=");
		sb.append(gamedID);
		sb.append("&access_token=");
		sb.append(access_token);
		return sb.toString();
	}

	/** 
	 * 开始游戏
	 * @return 
	 */
	public static String getStartGameUrl(int gameId, String userToken) {
		StringBuilder sb = new StringBuilder();
		sb.append(IP);
		sb.append(URL_START_GAME);
		sb.append("gid=");
		sb.append(gameId);
		sb.append("&access_token=");
		sb.append(userToken);
		// Whatever getACParam returns for START_GAME is appended straight after the token, with no
		// separator added here.
		sb.append(OperatorLog.getACParam(OperatorLog.ACTION_CODE.START_GAME));
		return sb.toString();
	}

	/**
	 * 获取提交成绩的URL
	 * @return
	 */
	public static String getSubmitAchievementUrl(int gameId, String access_token, String scoreKey, String scoreName, String gameMsg) {
		// score_type=2 separates this request from getSubmitScoreUrl, which uses the same path
		// with score_type=1; the text fields are encoded, gameId and token are not.
		StringBuilder sb = new StringBuilder();
		sb.append(IP);
		sb.append(URL_SNS_COMMENTS);
		sb.append("gid=");
		sb.append(gameId);
		sb.append("&");
		sb.append("access_token=");
		sb.append(access_token);
		sb.append("&");
		sb.append("score_key=");
		sb.append(URLEncoder.encode(scoreKey));
		sb.append("&");
		sb.append("score_type=2");
		sb.append("&");
		sb.append("score_name=");
		sb.append(URLEncoder.encode(scoreName));
		sb.append("&");
		sb.append("game_msg=");
		sb.append(URLEncoder.encode(gameMsg));
		return sb.toString();
	}
	
	/**
	 * 获取提交积分的URL
	 * @return
	 */
	public static String getSubmitScoreUrl(int gameId, String access_token, String scoreKey, int score, String signature, String gameMsg) {
		// Example: gameId 5, token "t", scoreKey "k", score 100, signature "s", gameMsg "m" give
		// IP +
		// "/api/v1/sns/game/score.json?gid=5&access_token=t&score_key=k&score_type=1&score=100&signature=s&game_msg=m".
		StringBuilder sb = new StringBuilder();
		sb.append(IP);
		sb.append(URL_SNS_COMMENTS);
		sb.append("gid=");
		sb.append(gameId);
		sb.append("&");
		sb.append("access_token=");
		sb.append(access_token);
		sb.append("&");
		sb.append("score_key=");
		sb.append(URLEncoder.encode(scoreKey));
		sb.append("&");
		sb.append("score_type=1");
		sb.append("&");
		sb.append("score=");
		sb.append(score);
		sb.append("&");
		sb.append("signature=");
		sb.append(URLEncoder.encode(signature));
		sb.append("&");
		sb.append("game_msg=");
		sb.append(URLEncoder.encode(gameMsg));
		return sb.toString();
	}
}
